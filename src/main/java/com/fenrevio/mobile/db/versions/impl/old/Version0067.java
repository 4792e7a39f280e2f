/*
 * Schema step that adds a modeloCheckListItemOpcao_id INTEGER column to check_list_item. Existing
 * rows get NULL, and a failed ALTER is logged without stopping the upgrade.
 */
package com.fenrevio.mobile.db.versions.impl.old;

import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.support.ConnectionSource;
import com.fenrevio.mobile.db.versions.VersionInterface;
import com.fenrevio.mobile.util.LoggerUtil;

import java.sql.SQLException;

public class Version0067 implements VersionInterface{

    @Override
    public void onUpgrade(SQLiteDatabase bd, ConnectionSource cs) throws SQLException {

        try {
            bd.execSQL("alter TABLE check_list_item ADD COLUMN modeloCheckListItemOpcao_id Integer");
        } catch (Exception ex) {
            LoggerUtil.logError(this.getClass().getCanonicalName(), ex.getMessage(), ex);
        }

    }
}
