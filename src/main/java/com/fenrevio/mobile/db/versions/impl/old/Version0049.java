/*
 * Adds four REAL columns to tabela_preco_base_prod: two commission percentage limits and two value
 * limits. After adding each column it turns NULL into 0 for existing rows. Each column and its
 * backfill share one try block, so a failure affects only that pair.
 */
package com.fenrevio.mobile.db.versions.impl.old;

import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.support.ConnectionSource;
import com.fenrevio.mobile.db.versions.VersionInterface;
import com.fenrevio.mobile.util.LoggerUtil;

import java.sql.SQLException;

public class Version0049 implements VersionInterface {

    @Override
    public void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource) throws SQLException {
        try {
            // If the ALTER fails, for example because the column already exists, the UPDATE in the
            // same block is skipped. Rows are then backfilled only on the run that adds the
            // column.
            db.execSQL("alter TABLE tabela_preco_base_prod   ADD COLUMN percMinimoComissao REAL");
            // ADD COLUMN without a default leaves every existing row NULL. A product row with no
            // value thus reads 0 after this statement, and rows that already have a value are left
            // alone.
            db.execSQL("update tabela_preco_base_prod  set percMinimoComissao =0 where percMinimoComissao is null");
        } catch (Exception ex) {
            LoggerUtil.logError(getClass().getCanonicalName(),ex.getMessage(), ex);
        }

        try {
            db.execSQL("alter TABLE tabela_preco_base_prod   ADD COLUMN percMaximoComissao REAL");
            db.execSQL("update tabela_preco_base_prod  set percMaximoComissao =0 where percMaximoComissao is null");
        } catch (Exception ex) {
            LoggerUtil.logError(getClass().getCanonicalName(),ex.getMessage(), ex);
        }
        try {
            db.execSQL("alter TABLE tabela_preco_base_prod   ADD COLUMN valorMinimo REAL");
            db.execSQL("update tabela_preco_base_prod  set valorMinimo =0 where valorMinimo is null");
        } catch (Exception ex) {
            LoggerUtil.logError(getClass().getCanonicalName(),ex.getMessage(), ex);
        }

        try {
            // The same add-then-zero pattern as above, here for valorMaximo.
            db.execSQL("alter TABLE tabela_preco_base_prod   ADD COLUMN valorMaximo REAL");
            db.execSQL("update tabela_preco_base_prod  set valorMaximo =0 where valorMaximo is null");
        } catch (Exception ex) {
            LoggerUtil.logError(getClass().getCanonicalName(),ex.getMessage(), ex);
        }



    }

}
