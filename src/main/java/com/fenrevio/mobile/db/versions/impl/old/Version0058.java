/*
 * Schema step that rebuilds seven checklist and visit tables from their current model classes. All
 * seven are dropped first and then created in a second pass, so each comes back empty with the
 * current column layout. ModeloCheckListItemOpcao takes part here but not in Version0055. Every
 * call has its own try, so one failure is logged and does not stop the rest.
 */
package com.fenrevio.mobile.db.versions.impl.old;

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

public class Version0058 implements VersionInterface{

    @Override
    public void onUpgrade(SQLiteDatabase bd, ConnectionSource cs) throws SQLException {

        // ignoreErrors is true, so a table that does not exist is skipped quietly, and a fresh
        // install passes through the drops cleanly.
        try {
            // All rows in these tables are discarded, so any local visit or checklist data on the
            // device is lost by this step.
            TableUtils.dropTable(cs, CheckinoutVisita.class, true);
        } catch (Exception ex) {
            LoggerUtil.logError(this.getClass().getCanonicalName(), ex.getMessage(), ex);
        }

        try {
            TableUtils.dropTable(cs, CheckListOpcao.class, true);
        } catch (Exception ex) {
            LoggerUtil.logError(this.getClass().getCanonicalName(), ex.getMessage(), ex);
        }

        try {
            TableUtils.dropTable(cs, ModeloCheckList.class, true);
        } catch (Exception ex) {
            LoggerUtil.logError(this.getClass().getCanonicalName(), ex.getMessage(), ex);
        }

        try {
            TableUtils.dropTable(cs, ModeloCheckListItem.class, true);
        } catch (Exception ex) {
            LoggerUtil.logError(this.getClass().getCanonicalName(), ex.getMessage(), ex);
        }

        try {
            TableUtils.dropTable(cs, ModeloCheckListItemOpcao.class, true);
        } catch (Exception ex) {
            LoggerUtil.logError(this.getClass().getCanonicalName(), ex.getMessage(), ex);
        }

        try {
            TableUtils.dropTable(cs, OrigemCheckList.class, true);
        } catch (Exception ex) {
            LoggerUtil.logError(this.getClass().getCanonicalName(), ex.getMessage(), ex);
        }

        try {
            TableUtils.dropTable(cs, OrigemCheckListChList.class, true);
        } catch (Exception ex) {
            LoggerUtil.logError(this.getClass().getCanonicalName(), ex.getMessage(), ex);
        }


        // The creates run only after every drop, so no new table can be removed by a later drop in
        // the same step.
        try {
            // Each create reads the schema from the model annotations as compiled now, so later
            // model changes also change what this step builds.
            TableUtils.createTableIfNotExists(cs, CheckinoutVisita.class);
        } catch (Exception ex) {
            LoggerUtil.logError(this.getClass().getCanonicalName(), ex.getMessage(), ex);
        }

        try {
            TableUtils.createTableIfNotExists(cs, CheckListOpcao.class);
        } catch (Exception ex) {
            LoggerUtil.logError(this.getClass().getCanonicalName(), ex.getMessage(), ex);
        }

        try {
            TableUtils.createTableIfNotExists(cs, ModeloCheckList.class);
        } catch (Exception ex) {
            LoggerUtil.logError(this.getClass().getCanonicalName(), ex.getMessage(), ex);
        }

        try {
            TableUtils.createTableIfNotExists(cs, ModeloCheckListItem.class);
        } catch (Exception ex) {
            LoggerUtil.logError(this.getClass().getCanonicalName(), ex.getMessage(), ex);
        }

        // This is the first step shown that creates ModeloCheckListItemOpcao.
        try {
            TableUtils.createTableIfNotExists(cs, ModeloCheckListItemOpcao.class);
        } catch (Exception ex) {
            LoggerUtil.logError(this.getClass().getCanonicalName(), ex.getMessage(), ex);
        }

        try {
            TableUtils.createTableIfNotExists(cs, OrigemCheckList.class);
        } catch (Exception ex) {
            LoggerUtil.logError(this.getClass().getCanonicalName(), ex.getMessage(), ex);
        }

        try {
            TableUtils.createTableIfNotExists(cs, OrigemCheckListChList.class);
        } catch (Exception ex) {
            LoggerUtil.logError(this.getClass().getCanonicalName(), ex.getMessage(), ex);
        }

    }
}
