/*
 * Runs createTableIfNotExists for the same eleven entity classes as Version0048, in the same
 * order. Columns are not altered and no data changes. On a database where those tables exist, each
 * call does nothing. Any table that is still missing, because an earlier attempt to create it
 * failed and was only logged, gets another attempt here.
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

public class Version0050 implements VersionInterface {

    @Override
    public void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource) throws SQLException {


        // The calls are wrapped one by one, so a table whose mapping fails does not stop the
        // tables after it from being created. Each failure is only logged.
        try {
            // The table is made only when it is absent. An existing table keeps its columns and
            // rows even if the entity class has gained fields since, because this call does not
            // alter tables.
            TableUtils.createTableIfNotExists(connectionSource, TabelaPrecosDinamica.class);
        } catch (Exception ex) {
            // The upgrade swallows the exception after logging it with the class name as the tag.
            // A missing table therefore shows up only in the log, not as an upgrade failure.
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
            // The city group table and its member table come after the evaluator tables. SQLite
            // does not require that order, since ORMLite creation here makes each table
            // independently.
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
            // Last step of this upgrade. When it ends, every table listed has either existed
            // already or had a creation attempt, whether that attempt worked or not.
            TableUtils.createTableIfNotExists(connectionSource, RegiaoTabPrecoDinamica.class);
        } catch (Exception ex) {
            LoggerUtil.logError(getClass().getCanonicalName(), ex.getMessage(), ex);
        }
    }
}
