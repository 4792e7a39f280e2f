/*
 * Adds three INTEGER columns to item_pedido (formTabDinCalcPreco_id, formTabDinCalcComissao_id,
 * tipoTabPreco) and then fills tipoTabPreco with 0 wherever it is NULL.
 */
package com.fenrevio.mobile.db.versions.impl;

import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.support.ConnectionSource;
import com.fenrevio.mobile.db.versions.VersionInterface;
import com.fenrevio.mobile.util.LoggerUtil;

import java.sql.SQLException;

public class Version0070 implements VersionInterface {

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource) throws SQLException {

        try {
            sqLiteDatabase.execSQL("alter TABLE item_pedido ADD COLUMN formTabDinCalcPreco_id Integer");
        } catch (Exception e) {
            LoggerUtil.logError(getClass().getCanonicalName(), e.getMessage(), e);
        }

        try {
            sqLiteDatabase.execSQL("alter TABLE item_pedido ADD COLUMN formTabDinCalcComissao_id Integer");
        } catch (Exception e) {
            LoggerUtil.logError(getClass().getCanonicalName(), e.getMessage(), e);
        }

        try {
            sqLiteDatabase.execSQL("alter TABLE item_pedido ADD COLUMN tipoTabPreco Integer");
        } catch (Exception e) {
            LoggerUtil.logError(getClass().getCanonicalName(), e.getMessage(), e);
        }

        try {
            // This UPDATE has its own try block after the ALTER, so it also runs when an earlier
            // attempt already added the column. The IS NULL filter keeps any value already set: a
            // row with NULL becomes 0, while a row holding 2 stays 2.
            sqLiteDatabase.execSQL("update item_pedido set tipoTabPreco = 0 where tipoTabPreco is null");
        } catch (Exception e) {
            LoggerUtil.logError(getClass().getCanonicalName(), e.getMessage(), e);
        }

    }

}
