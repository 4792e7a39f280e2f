/*
 * Adds a nullable INTEGER column, modeloCheckListItemOpcao_id, to check_list_item, and existing
 * rows read NULL in it.
 */
package com.fenrevio.mobile.db.versions.impl;

import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.support.ConnectionSource;
import com.fenrevio.mobile.db.versions.VersionInterface;
import com.fenrevio.mobile.util.LoggerUtil;

import java.sql.SQLException;

public class Version0067 implements VersionInterface {

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource) throws SQLException {
        try {
            // Any failure, such as the column already existing, is logged under this class's name,
            // and the method then returns normally.
            sqLiteDatabase.execSQL("alter TABLE check_list_item ADD COLUMN modeloCheckListItemOpcao_id Integer");
        } catch (Exception e) {
            LoggerUtil.logError(getClass().getCanonicalName(), e.getMessage(), e);
        }
    }

}
