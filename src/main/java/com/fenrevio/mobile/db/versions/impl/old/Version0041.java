/*
 * Creates the tables mapped by five ORMLite models, one per try block: AtivoCentroEstoque, Ativo,
 * CentroEstoque, ContratoLocacao and ContratoLocacaoBem. Each block catches Throwable and does
 * nothing with it, so a failure, including one for an existing table, is neither logged nor
 * rethrown, and the next table is still tried.
 */
package com.fenrevio.mobile.db.versions.impl.old;

import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.fenrevio.mobile.db.versions.VersionInterface;
import com.fenrevio.mobile.model.Ativo;
import com.fenrevio.mobile.model.AtivoCentroEstoque;
import com.fenrevio.mobile.model.CentroEstoque;
import com.fenrevio.mobile.model.ContratoLocacao;
import com.fenrevio.mobile.model.ContratoLocacaoBem;

import java.sql.SQLException;

public class Version0041 implements VersionInterface {

    @Override
    public void onUpgrade(final SQLiteDatabase db,
            final ConnectionSource cs) throws SQLException {

        try {
            // Catching Throwable covers Error subclasses as well as exceptions, so nothing thrown
            // by createTable leaves this method.
            TableUtils.createTable(cs, AtivoCentroEstoque.class);
        } catch (Throwable ex) {
        }
        try {
            TableUtils.createTable(cs, Ativo.class);
        } catch (Throwable ex) {
        }
        try {
            TableUtils.createTable(cs, CentroEstoque.class);
        } catch (Throwable ex) {
        }
        try {
            TableUtils.createTable(cs, ContratoLocacao.class);
        } catch (Throwable ex) {
        }
        try {
            TableUtils.createTable(cs, ContratoLocacaoBem.class);
        } catch (Throwable ex) {
        }
    }
}
