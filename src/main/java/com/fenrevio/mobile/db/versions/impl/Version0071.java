/*
 * Adds an INTEGER ativo column to avaliador_exp_formulas and sets it to 0 wherever it is NULL, so
 * existing rows start out as 0.
 */
package com.fenrevio.mobile.db.versions.impl;

import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.support.ConnectionSource;
import com.fenrevio.mobile.db.versions.VersionInterface;
import com.fenrevio.mobile.util.LoggerUtil;

import java.sql.SQLException;

public class Version0071 implements VersionInterface {

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource) throws SQLException {

        try {
            sqLiteDatabase.execSQL("alter TABLE avaliador_exp_formulas ADD COLUMN ativo Integer");
        } catch (Exception e) {
            LoggerUtil.logError(getClass().getCanonicalName(), e.getMessage(), e);
        }

        try {
            // This UPDATE is in a separate try block from the ALTER, so NULL entries are still
            // filled even if the column already existed; non-NULL values are kept.
            sqLiteDatabase.execSQL("update avaliador_exp_formulas set ativo = 0 where ativo is null");
        } catch (Exception e) {
            LoggerUtil.logError(getClass().getCanonicalName(), e.getMessage(), e);
        }

    }

}
