/*
 * Adds an INTEGER tipoConsumidor column to cliente, which reads NULL on every existing row because
 * no DEFAULT or UPDATE follows.
 */
package com.fenrevio.mobile.db.versions.impl;

import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.support.ConnectionSource;
import com.fenrevio.mobile.db.versions.VersionInterface;
import com.fenrevio.mobile.util.LoggerUtil;

import java.sql.SQLException;

public class Version0074 implements VersionInterface {

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource) throws SQLException {
        try {
            // If the ALTER fails, the exception is logged and swallowed, so the upgrade continues.
            sqLiteDatabase.execSQL("alter TABLE cliente ADD COLUMN tipoConsumidor INTEGER");
        } catch (Exception e) {
            LoggerUtil.logError(getClass().getCanonicalName(), e.getMessage(), e);
        }
    }

}
