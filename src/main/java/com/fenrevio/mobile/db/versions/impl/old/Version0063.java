/*
 * Schema step that adds the localCheckinout_id INTEGER and foto TEXT columns to
 * check_in_out_visita through raw SQL. Existing rows get NULL in both columns.
 */
package com.fenrevio.mobile.db.versions.impl.old;

import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.support.ConnectionSource;
import com.fenrevio.mobile.db.versions.VersionInterface;
import com.fenrevio.mobile.util.LoggerUtil;

import java.sql.SQLException;

public class Version0063 implements VersionInterface{



    @Override
    public void onUpgrade(SQLiteDatabase bd, ConnectionSource cs) throws SQLException {

        // If the column already exists, SQLite rejects the ALTER. Each ALTER has its own try, so
        // that error is logged and the next column is still added.
        try{
            bd.execSQL("alter TABLE check_in_out_visita ADD COLUMN localCheckinout_id INTEGER");
        } catch (Exception e) {
            LoggerUtil.logError(this.getClass().getCanonicalName(), e.getMessage(), e);
        }

        try{
            bd.execSQL("alter TABLE check_in_out_visita ADD COLUMN foto TEXT");
        } catch (Exception e) {
            LoggerUtil.logError(this.getClass().getCanonicalName(), e.getMessage(), e);
        }

    }

}
