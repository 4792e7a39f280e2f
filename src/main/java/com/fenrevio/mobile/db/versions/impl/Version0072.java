/*
 * Adds an INTEGER idMentorERP column to check_list_item_foto.
 */
package com.fenrevio.mobile.db.versions.impl;

import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.support.ConnectionSource;
import com.fenrevio.mobile.db.versions.VersionInterface;
import com.fenrevio.mobile.util.LoggerUtil;

import java.sql.SQLException;

public class Version0072 implements VersionInterface {

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource) throws SQLException {
        try {
            // Version0069 adds the same column, so on a database that already ran it SQLite
            // rejects this ALTER. The catch logs the error and the upgrade carries on, which means
            // only databases lacking the column are changed.
            sqLiteDatabase.execSQL("alter TABLE check_list_item_foto ADD COLUMN idMentorERP INTEGER");
        } catch (Exception e) {
            LoggerUtil.logError(getClass().getCanonicalName(), e.getMessage(), e);
        }

    }

}
