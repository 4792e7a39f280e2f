/*
 * Upgrades the local SQLite schema by creating eleven ORMLite-mapped tables (dynamic price tables,
 * expression evaluator tables, city groups and price regions) and then adding one column each to
 * cliente and pedido. Every step sits in its own try block, so a failing step is logged and the
 * method goes on to the next one. Because of this, the declared SQLException never leaves the
 * method body, and a partly upgraded database still gets every later step tried.
 */
package com.fenrevio.mobile.db.versions.impl.old;

import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.fenrevio.mobile.db.versions.VersionInterface;
import com.fenrevio.mobile.model.AvaliadorExpConstVar;
import com.fenrevio.mobile.model.AvaliadorExpFormulas;
import com.fenrevio.mobile.model.AvaliadorExpTabExp;
import com.fenrevio.mobile.model.AvaliadorExpTabExpValor;
import com.fenrevio.mobile.model.AvaliadorExpressoes;
import com.fenrevio.mobile.model.GrupoCidades;
import com.fenrevio.mobile.model.GrupoCidadesCidade;
import com.fenrevio.mobile.model.RegiaoTabPrecoDinamica;
import com.fenrevio.mobile.model.TabelaPrecosDinamica;
import com.fenrevio.mobile.model.TabelaPrecosDinamicaCond;
import com.fenrevio.mobile.model.TabelaPrecosDinamicaEmp;
import com.fenrevio.mobile.util.LoggerUtil;

import java.sql.SQLException;

public class Version0048 implements VersionInterface {

    @Override
    public void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource) throws SQLException {

        // Each table is created in a separate try so that one mapping or SQL error cannot stop the
        // creation of the remaining tables.
        try {
            // createTableIfNotExists builds the table from the entity's ORMLite annotations and
            // leaves an existing table as it is, so running this upgrade twice creates nothing
            // new.
            TableUtils.createTableIfNotExists(connectionSource, TabelaPrecosDinamica.class);
        } catch (Exception ex) {
            // The error goes to the logger with this class's canonical name as its tag and is not
            // rethrown. The upgrade therefore carries on and never reports this step as failed.
            LoggerUtil.logError(getClass().getCanonicalName(), ex.getMessage(), ex);
        }

        try {
            TableUtils.createTableIfNotExists(connectionSource, TabelaPrecosDinamicaEmp.class);
        } catch (Exception ex) {
            LoggerUtil.logError(getClass().getCanonicalName(), ex.getMessage(), ex);
        }

        try {
            TableUtils.createTableIfNotExists(connectionSource, TabelaPrecosDinamicaCond.class);
        } catch (Exception ex) {
            LoggerUtil.logError(getClass().getCanonicalName(), ex.getMessage(), ex);
        }

        try {
            TableUtils.createTableIfNotExists(connectionSource, AvaliadorExpressoes.class);
        } catch (Exception ex) {
            LoggerUtil.logError(getClass().getCanonicalName(), ex.getMessage(), ex);
        }

        try {
            TableUtils.createTableIfNotExists(connectionSource, AvaliadorExpTabExp.class);
        } catch (Exception ex) {
            LoggerUtil.logError(getClass().getCanonicalName(), ex.getMessage(), ex);
        }

        try {
            TableUtils.createTableIfNotExists(connectionSource, AvaliadorExpTabExpValor.class);
        } catch (Exception ex) {
            LoggerUtil.logError(getClass().getCanonicalName(), ex.getMessage(), ex);
        }

        try {
            TableUtils.createTableIfNotExists(connectionSource, AvaliadorExpConstVar.class);
        } catch (Exception ex) {
            LoggerUtil.logError(getClass().getCanonicalName(), ex.getMessage(), ex);
        }

        try {
            TableUtils.createTableIfNotExists(connectionSource, AvaliadorExpFormulas.class);
        } catch (Exception ex) {
            LoggerUtil.logError(getClass().getCanonicalName(), ex.getMessage(), ex);
        }

        try {
            TableUtils.createTableIfNotExists(connectionSource, GrupoCidades.class);
        } catch (Exception ex) {
            LoggerUtil.logError(getClass().getCanonicalName(), ex.getMessage(), ex);
        }

        try {
            TableUtils.createTableIfNotExists(connectionSource, GrupoCidadesCidade.class);
        } catch (Exception ex) {
            LoggerUtil.logError(getClass().getCanonicalName(), ex.getMessage(), ex);
        }
        try {
            // Created last among the tables, though nothing here depends on that order, because
            // SQLite does not check the plain INTEGER column added to cliente below against any
            // table.
            TableUtils.createTableIfNotExists(connectionSource, RegiaoTabPrecoDinamica.class);
        } catch (Exception ex) {
            LoggerUtil.logError(getClass().getCanonicalName(), ex.getMessage(), ex);
        }


        // SQLite rejects ADD COLUMN when the column already exists, so on a rerun this throws and
        // is only logged. Existing cliente rows hold NULL in the new column, because no default is
        // given and nothing backfills it.
        try {
            db.execSQL("alter TABLE cliente   ADD COLUMN idRegiaoTabPrecoDinamica INTEGER");
        } catch (Exception ex) {
            LoggerUtil.logError(getClass().getCanonicalName(),ex.getMessage(), ex);
        }

        try {
            // The TEXT column is not backfilled, so orders saved before the upgrade read NULL here
            // rather than an empty string.
            db.execSQL("alter TABLE pedido   ADD COLUMN observacaoPedidoInterna TEXT");
        } catch (Exception ex) {
            LoggerUtil.logError(getClass().getCanonicalName(), ex.getMessage(), ex);
        }
    }
}
