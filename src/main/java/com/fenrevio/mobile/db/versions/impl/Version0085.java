/*
 * Schema step for customer groups and classifications. It creates the GrupoPessoas and
 * ClassificacaoClientes tables, then adds integer columns for their ids to
 * tabela_precos_dinamica_cond and cliente. Each of the six changes has its own try, so one
 * failure, such as a column that already exists, is logged while the others still run. The method
 * does not throw.
 */
package com.fenrevio.mobile.db.versions.impl;

import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.fenrevio.mobile.db.versions.VersionInterface;
import com.fenrevio.mobile.model.ClassificacaoClientes;
import com.fenrevio.mobile.model.GrupoPessoas;
import com.fenrevio.mobile.util.LoggerUtil;

import java.sql.SQLException;

public class Version0085 implements VersionInterface {

    @Override
    public void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource) throws SQLException {

        try {
            TableUtils.createTable(connectionSource, GrupoPessoas.class);
        } catch (Exception ex) {
            LoggerUtil.logError(getClass().getCanonicalName(), ex.getMessage(), ex);
        }

        try {
            TableUtils.createTable(connectionSource, ClassificacaoClientes.class);
        } catch (Exception ex) {
            LoggerUtil.logError(getClass().getCanonicalName(), ex.getMessage(), ex);
        }

        try {
            // No default is given, so existing price condition rows get NULL in the new column.
            db.execSQL("alter TABLE tabela_precos_dinamica_cond ADD COLUMN idGrupoPessoas integer");
        } catch (Exception ex) {
            LoggerUtil.logError(getClass().getCanonicalName(), ex.getMessage(), ex);
        }

        try {
            db.execSQL("alter TABLE tabela_precos_dinamica_cond ADD COLUMN idClassificacaoClientes integer");
        } catch (Exception ex) {
            LoggerUtil.logError(getClass().getCanonicalName(), ex.getMessage(), ex);
        }

        try {
            // Existing cliente rows start with NULL here until filled by later writes.
            db.execSQL("alter TABLE cliente ADD COLUMN idGrupoPessoas integer");
        } catch (Exception ex) {
            LoggerUtil.logError(getClass().getCanonicalName(), ex.getMessage(), ex);
        }

        try {
            // The cliente column is named idClassificacaoCliente in the singular, while
            // tabela_precos_dinamica_cond uses idClassificacaoClientes. Queries must use each name
            // exactly as written.
            db.execSQL("alter TABLE cliente ADD COLUMN idClassificacaoCliente integer");
        } catch (Exception ex) {
            LoggerUtil.logError(getClass().getCanonicalName(), ex.getMessage(), ex);
        }
    }
}
