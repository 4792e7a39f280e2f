package com.fenrevio.mobile;

import org.robolectric.RuntimeEnvironment;

import android.content.Context;

import com.fenrevio.mobile.db.DBHelper;

import java.lang.reflect.Field;

/** Robolectric gives each test a new application and database file: the app's singletons must follow. */
public class TestSupport {

    public static Context resetApp() throws Exception {
        clear(DBHelper.class, "databaseHelper");
        clear(StaticObjects.class, "instance");
        return RuntimeEnvironment.getApplication();
    }

    private static void clear(Class<?> type, String name) throws Exception {
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, null);
    }
}
