/*
 * Schema step that adds a finalizado column to check_list_item and sets it to 0 on every row.
 */
package com.fenrevio.mobile.db.versions.impl.old;

import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.support.ConnectionSource;
import com.fenrevio.mobile.db.versions.VersionInterface;
import com.fenrevio.mobile.util.LoggerUtil;

import java.sql.SQLException;

public class Version0065 implements VersionInterface{

    @Override
    public void onUpgrade(SQLiteDatabase bd, ConnectionSource cs) throws SQLException {


        // Both statements share one try. If the ALTER fails, for example because the column
        // exists, the update is skipped and current values stay.
        try {
            bd.execSQL("alter TABLE check_list_item ADD COLUMN finalizado Integer");
            // The update has no WHERE clause, so every row gets 0, not just the new NULLs.
            bd.execSQL("update check_list_item set finalizado = 0 ");
        } catch (Exception ex) {
            LoggerUtil.logError(this.getClass().getCanonicalName(), ex.getMessage(), ex);
        }

    }
}
