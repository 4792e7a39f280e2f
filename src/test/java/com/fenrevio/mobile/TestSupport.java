package com.fenrevio.mobile;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;

import com.fenrevio.mobile.db.DBHelper;

import java.lang.reflect.Field;

/** Robolectric gives each test a new application and database file: the app's singletons must follow. */
public class TestSupport {

    public static Context resetApp() throws Exception {
        clear(DBHelper.class, "databaseHelper");
        clear(StaticObjects.class, "instance");
        return RuntimeEnvironment.getApplication();
    }

    /** The manifest's permissions, granted: screens then start without asking for them. */
    public static void grantPermissions() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app).grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
    }

    private static void clear(Class<?> type, String name) throws Exception {
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, null);
    }
}
