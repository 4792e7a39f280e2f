/*
 * Adds an INTEGER finalizado column to check_list_item and sets it to 0 on every existing row, so
 * old rows hold 0 rather than NULL.
 */
package com.fenrevio.mobile.db.versions.impl;

import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.support.ConnectionSource;
import com.fenrevio.mobile.db.versions.VersionInterface;
import com.fenrevio.mobile.util.LoggerUtil;

import java.sql.SQLException;

public class Version0065 implements VersionInterface {

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource) throws SQLException {
        try {
            // Both statements share one try block, so if the ALTER throws, the UPDATE is skipped
            // and the rows are left unchanged.
            sqLiteDatabase.execSQL("alter TABLE check_list_item ADD COLUMN finalizado Integer");
            sqLiteDatabase.execSQL("update check_list_item set finalizado = 0 ");
        } catch (Exception e) {
            LoggerUtil.logError(getClass().getCanonicalName(), e.getMessage(), e);
        }
    }


}
