/*
 * Repeats the two steps of Version0076: adds an INTEGER ativo column to grade_produto, then sets
 * NULL entries to 1.
 */
package com.fenrevio.mobile.db.versions.impl;

import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.support.ConnectionSource;
import com.fenrevio.mobile.db.versions.VersionInterface;
import com.fenrevio.mobile.util.LoggerUtil;

import java.sql.SQLException;

public class Version0077 implements VersionInterface {

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource) throws SQLException {

        try {
            // Where Version0076 already added the column, this ALTER throws and the error is
            // logged. The UPDATE below still runs, and its IS NULL filter means it only touches
            // rows whose ativo is still NULL.
            sqLiteDatabase.execSQL("alter TABLE grade_produto ADD COLUMN ativo INTEGER");
        } catch (Exception e) {
            LoggerUtil.logError(getClass().getCanonicalName(), e.getMessage(), e);
        }

        try {
            sqLiteDatabase.execSQL("update grade_produto set ativo = 1 where ativo is null");
        } catch (Exception e) {
            LoggerUtil.logError(getClass().getCanonicalName(), e.getMessage(), e);
        }

    }

}
