/*
 * Adds an INTEGER ativo column to grade_produto and sets it to 1 on every row where it is NULL, so
 * existing rows start as 1 rather than NULL.
 */
package com.fenrevio.mobile.db.versions.impl;

import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.support.ConnectionSource;
import com.fenrevio.mobile.db.versions.VersionInterface;
import com.fenrevio.mobile.util.LoggerUtil;

import java.sql.SQLException;

public class Version0076 implements VersionInterface {

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource) throws SQLException {

        try {
            sqLiteDatabase.execSQL("alter TABLE grade_produto ADD COLUMN ativo INTEGER");
        } catch (Exception e) {
            LoggerUtil.logError(getClass().getCanonicalName(), e.getMessage(), e);
        }

        try {
            // This UPDATE is kept in its own try block so the fill still runs if the ALTER failed
            // because the column exists. Rows that already hold 0 or 1 are not changed.
            sqLiteDatabase.execSQL("update grade_produto set ativo = 1 where ativo is null");
        } catch (Exception e) {
            LoggerUtil.logError(getClass().getCanonicalName(), e.getMessage(), e);
        }

    }

}
