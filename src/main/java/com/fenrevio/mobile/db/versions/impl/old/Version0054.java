/*
 * Extends condicoes_pagamento, opcoes_mobile and pedido with new integer columns and creates the
 * MeioPagamento table. Two of the columns are backfilled to 1, and the other two stay NULL on
 * existing rows.
 */
package com.fenrevio.mobile.db.versions.impl.old;

import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.fenrevio.mobile.db.versions.VersionInterface;
import com.fenrevio.mobile.model.MeioPagamento;
import com.fenrevio.mobile.util.LoggerUtil;

import java.sql.SQLException;

public class Version0054 implements VersionInterface {

    @Override
    public void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource) throws SQLException {

        try {
            db.execSQL("alter TABLE condicoes_pagamento   ADD COLUMN disponivelMobile integer");
            // Existing payment conditions get 1 here rather than 0 in SQLite's integer form. This
            // runs only when the ALTER above it succeeds.
            db.execSQL("update condicoes_pagamento  set disponivelMobile = 1 where disponivelMobile is null");
        } catch (Exception ex) {
            LoggerUtil.logError(getClass().getCanonicalName(),ex.getMessage(), ex);
        }


        try {
            db.execSQL("alter TABLE opcoes_mobile   ADD COLUMN recalcularItensPedSalvar integer");
            // Options rows that already exist get 1 in recalcularItensPedSalvar. A rerun skips
            // this update because the ALTER fails first.
            db.execSQL("update opcoes_mobile  set recalcularItensPedSalvar = 1 where recalcularItensPedSalvar is null");
        } catch (Exception ex) {
            LoggerUtil.logError(getClass().getCanonicalName(),ex.getMessage(), ex);
        }

        try {
            // No backfill is done, so opcoes_mobile rows keep NULL until the app writes a value.
            db.execSQL("alter TABLE opcoes_mobile   ADD COLUMN idMeioPagamentoPadrao integer");
        } catch (Exception ex) {
            LoggerUtil.logError(getClass().getCanonicalName(),ex.getMessage(), ex);
        }

        try {
            // Orders saved before the upgrade are left with NULL in this column.
            db.execSQL("alter TABLE pedido   ADD COLUMN meioPagamento_id integer");
        } catch (Exception ex) {
            LoggerUtil.logError(getClass().getCanonicalName(),ex.getMessage(), ex);
        }

        try {
            TableUtils.createTableIfNotExists(connectionSource, MeioPagamento.class);
        } catch (Exception ex) {
            LoggerUtil.logError(getClass().getCanonicalName(), ex.getMessage(), ex);
        }
    }
}
