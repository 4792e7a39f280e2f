/*
 * Adds INTEGER columns idEspecie and idSubespecie to produto, each in its own try block so one
 * failing does not block the other; existing products read NULL in both.
 */
package com.fenrevio.mobile.db.versions.impl;

import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.support.ConnectionSource;
import com.fenrevio.mobile.db.versions.VersionInterface;
import com.fenrevio.mobile.util.LoggerUtil;

import java.sql.SQLException;

public class Version0073 implements VersionInterface {

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource) throws SQLException {

        try {
            // Errors, such as the column already existing, are logged with this class's canonical
            // name as the tag and are not rethrown.
            sqLiteDatabase.execSQL("alter TABLE produto ADD COLUMN idEspecie INTEGER");
        } catch (Exception e) {
            LoggerUtil.logError(getClass().getCanonicalName(), e.getMessage(), e);
        }

        try {
            sqLiteDatabase.execSQL("alter TABLE produto ADD COLUMN idSubespecie INTEGER");
        } catch (Exception e) {
            LoggerUtil.logError(getClass().getCanonicalName(), e.getMessage(), e);
        }

    }

}
