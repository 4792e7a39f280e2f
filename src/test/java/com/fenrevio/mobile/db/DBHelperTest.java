package com.fenrevio.mobile.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.fenrevio.mobile.TestSupport;
import com.j256.ormlite.table.DatabaseTableConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DBHelperTest {

    @Test
    public void freshDatabaseHasEveryTable() throws Exception {
        SQLiteDatabase db = DBHelper.getHelper(TestSupport.resetApp()).getWritableDatabase();
        Set<String> tables = new HashSet<>();
        Cursor c = db.rawQuery("select name from sqlite_master where type='table'", null);
        while (c.moveToNext()) {
            tables.add(c.getString(0));
        }
        c.close();
        Method classTables = DBHelper.class.getDeclaredMethod("getClassTables");
        classTables.setAccessible(true);
        for (Class<?> model : (List<Class<?>>) classTables.invoke(null)) {
            String name = DatabaseTableConfig.extractTableName(null, model);
            assertTrue(name + " missing", tables.contains(name));
        }
    }
}
