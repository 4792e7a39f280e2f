/*
 * Adds four columns to check_in_out_visita: two REAL coordinates, an INTEGER checkInLiberado and a
 * REAL distanciaLocal. Each ALTER TABLE sits in its own try block, so if one fails (for example
 * because the column already exists) the error is logged and the remaining columns are still
 * added.
 */
package com.fenrevio.mobile.db.versions.impl;

import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.support.ConnectionSource;
import com.fenrevio.mobile.db.versions.VersionInterface;
import com.fenrevio.mobile.util.LoggerUtil;

import java.sql.SQLException;

public class Version0064 implements VersionInterface {

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource) throws SQLException {
        // No DEFAULT is given, so existing rows read NULL in every new column until something
        // writes to it.
        try {
            String sql = "alter TABLE check_in_out_visita ADD COLUMN latitude REAL";
            sqLiteDatabase.execSQL(sql);
        } catch (Exception e) {
            // The class's canonical name is the log tag, so a failure in any of these steps
            // appears under this upgrade class.
            LoggerUtil.logError(getClass().getCanonicalName(), e.getMessage(), e);
        }
        try {
            String sql = "alter TABLE check_in_out_visita ADD COLUMN longitude REAL";
            sqLiteDatabase.execSQL(sql);
        } catch (Exception e) {
            LoggerUtil.logError(getClass().getCanonicalName(), e.getMessage(), e);
        }
        try {
            String sql = "alter TABLE check_in_out_visita ADD COLUMN checkInLiberado INTEGER";
            sqLiteDatabase.execSQL(sql);
        } catch (Exception e) {
            LoggerUtil.logError(getClass().getCanonicalName(), e.getMessage(), e);
        }
        try {
            String sql = "alter TABLE check_in_out_visita ADD COLUMN distanciaLocal REAL";
            sqLiteDatabase.execSQL(sql);
        } catch (Exception e) {
            LoggerUtil.logError(getClass().getCanonicalName(), e.getMessage(), e);
        }
    }
}
