/*
 * Schema step that adds four location columns to check_in_out_visita: latitude, longitude and
 * distanciaLocal as REAL, and checkInLiberado as INTEGER. Existing rows hold NULL in each new
 * column.
 */
package com.fenrevio.mobile.db.versions.impl.old;

import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.support.ConnectionSource;
import com.fenrevio.mobile.db.versions.VersionInterface;
import com.fenrevio.mobile.util.LoggerUtil;

import java.sql.SQLException;

public class Version0064 implements VersionInterface {


    @Override
    public void onUpgrade(SQLiteDatabase bd, ConnectionSource cs) throws SQLException {

        // Each ALTER has its own try, so a column that already exists only logs a duplicate-column
        // error and does not block the others.
        try {
            bd.execSQL("alter TABLE check_in_out_visita ADD COLUMN latitude REAL");
        } catch (Exception e) {
            LoggerUtil.logError(this.getClass().getCanonicalName(), e.getMessage(), e);
        }

        try {
            bd.execSQL("alter TABLE check_in_out_visita ADD COLUMN longitude REAL");
        } catch (Exception e) {
            LoggerUtil.logError(this.getClass().getCanonicalName(), e.getMessage(), e);
        }

        try {
            // No default is set, so this flag stays NULL on old rows, not 0.
            bd.execSQL("alter TABLE check_in_out_visita ADD COLUMN checkInLiberado INTEGER");
        } catch (Exception e) {
            LoggerUtil.logError(this.getClass().getCanonicalName(), e.getMessage(), e);
        }


        try {
            bd.execSQL("alter TABLE check_in_out_visita ADD COLUMN distanciaLocal REAL");
        } catch (Exception e) {
            LoggerUtil.logError(this.getClass().getCanonicalName(), e.getMessage(), e);
        }
    }
}
