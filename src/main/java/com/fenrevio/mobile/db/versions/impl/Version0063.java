/*
 * Adds two nullable columns to the check_in_out_visita table with raw SQL on the SQLiteDatabase
 * handle rather than through ORMLite; existing rows get NULL in both.
 */
package com.fenrevio.mobile.db.versions.impl;

import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.support.ConnectionSource;
import com.fenrevio.mobile.db.versions.VersionInterface;
import com.fenrevio.mobile.util.LoggerUtil;

import java.sql.SQLException;

public class Version0063 implements VersionInterface {

    @Override
    public void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource) throws SQLException {
        try {
            // SQLite rejects adding a column that already exists; that error is caught and logged,
            // and the second ALTER still runs.
            db.execSQL("alter TABLE check_in_out_visita ADD COLUMN localCheckinout_id INTEGER");
        } catch (Exception e) {
            LoggerUtil.logError(getClass().getCanonicalName(), e.getMessage(), e);
        }
        try {
            db.execSQL("alter TABLE check_in_out_visita ADD COLUMN foto TEXT");
        } catch (Exception e) {
            LoggerUtil.logError(getClass().getCanonicalName(), e.getMessage(), e);
        }
    }
}
