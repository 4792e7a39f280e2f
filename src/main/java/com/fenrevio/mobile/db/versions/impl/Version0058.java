/*
 * Rebuilds seven checklist and visit tables from their current model classes: all are dropped
 * first, then all are created again, so every row in them is lost. Each call has its own try/catch
 * that logs and continues, so one failed drop or create does not stop the rest, and onUpgrade
 * itself returns normally. If a drop fails and its table survives, the later
 * createTableIfNotExists leaves that old table in place unchanged.
 */
package com.fenrevio.mobile.db.versions.impl;

import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.fenrevio.mobile.db.versions.VersionInterface;
import com.fenrevio.mobile.model.CheckListOpcao;
import com.fenrevio.mobile.model.CheckinoutVisita;
import com.fenrevio.mobile.model.ModeloCheckList;
import com.fenrevio.mobile.model.ModeloCheckListItem;
import com.fenrevio.mobile.model.ModeloCheckListItemOpcao;
import com.fenrevio.mobile.model.OrigemCheckList;
import com.fenrevio.mobile.model.OrigemCheckListChList;
import com.fenrevio.mobile.util.LoggerUtil;

import java.sql.SQLException;

public class Version0058 implements VersionInterface {

    @Override
    public void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource) throws SQLException {

        /*     REMOVER TABELAS      */

        try {
            // The true argument tells ORMLite to ignore errors from the drop statement, so
            // dropping a table that does not exist does not count as a failure.
            TableUtils.dropTable(connectionSource, CheckinoutVisita.class, true);
        } catch (Exception e) {
            LoggerUtil.logError(getClass().getCanonicalName(), e.getMessage(), e);
        }

        try {
            TableUtils.dropTable(connectionSource, CheckListOpcao.class, true);
        } catch (Exception e) {
            LoggerUtil.logError(getClass().getCanonicalName(), e.getMessage(), e);
        }

        try {
            TableUtils.dropTable(connectionSource, ModeloCheckList.class, true);
        } catch (Exception e) {
            LoggerUtil.logError(getClass().getCanonicalName(), e.getMessage(), e);
        }

        try {
            TableUtils.dropTable(connectionSource, ModeloCheckListItem.class, true);
        } catch (Exception e) {
            LoggerUtil.logError(getClass().getCanonicalName(), e.getMessage(), e);
        }

        try {
            TableUtils.dropTable(connectionSource, ModeloCheckListItemOpcao.class, true);
        } catch (Exception e) {
            LoggerUtil.logError(getClass().getCanonicalName(), e.getMessage(), e);
        }

        try {
            TableUtils.dropTable(connectionSource, OrigemCheckList.class, true);
        } catch (Exception e) {
            LoggerUtil.logError(getClass().getCanonicalName(), e.getMessage(), e);
        }

        try {
            TableUtils.dropTable(connectionSource, OrigemCheckListChList.class, true);
        } catch (Exception e) {
            LoggerUtil.logError(getClass().getCanonicalName(), e.getMessage(), e);
        }

        /*     CRIAR TABELAS      */
        try {
            // Creation starts only after every drop has been attempted, and tables are created in
            // the same order they were dropped above.
            TableUtils.createTableIfNotExists(connectionSource, CheckinoutVisita.class);
        } catch (Exception e) {
            LoggerUtil.logError(getClass().getCanonicalName(), e.getMessage(), e);
        }

        try {
            TableUtils.createTableIfNotExists(connectionSource, CheckListOpcao.class);
        } catch (Exception e) {
            LoggerUtil.logError(getClass().getCanonicalName(), e.getMessage(), e);
        }

        try {
            TableUtils.createTableIfNotExists(connectionSource, ModeloCheckList.class);
        } catch (Exception e) {
            LoggerUtil.logError(getClass().getCanonicalName(), e.getMessage(), e);
        }

        try {
            TableUtils.createTableIfNotExists(connectionSource, ModeloCheckListItem.class);
        } catch (Exception e) {
            LoggerUtil.logError(getClass().getCanonicalName(), e.getMessage(), e);
        }

        try {
            // Each create has its own guard, so a failure here leaves only this table missing
            // while the others are still built.
            TableUtils.createTableIfNotExists(connectionSource, ModeloCheckListItemOpcao.class);
        } catch (Exception e) {
            LoggerUtil.logError(getClass().getCanonicalName(), e.getMessage(), e);
        }

        try {
            TableUtils.createTableIfNotExists(connectionSource, OrigemCheckList.class);
        } catch (Exception e) {
            LoggerUtil.logError(getClass().getCanonicalName(), e.getMessage(), e);
        }

        try {
            // Last table handled; the method then ends without checking whether any of the tables
            // were actually created.
            TableUtils.createTableIfNotExists(connectionSource, OrigemCheckListChList.class);
        } catch (Exception e) {
            LoggerUtil.logError(getClass().getCanonicalName(), e.getMessage(), e);
        }
    }
}
