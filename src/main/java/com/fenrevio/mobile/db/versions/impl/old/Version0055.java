/*
 * Schema step that uses ORMLite to create six checklist and visit tables from their model classes.
 * createTableIfNotExists leaves a table that already exists untouched, keeping its rows. Each
 * table has its own try, so a failure is logged and the remaining tables are still attempted. The
 * method never throws, so the upgrade carries on whatever the outcome.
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
import com.fenrevio.mobile.model.OrigemCheckList;
import com.fenrevio.mobile.model.OrigemCheckListChList;
import com.fenrevio.mobile.util.LoggerUtil;

import java.sql.SQLException;

public class Version0055 implements VersionInterface{

    @Override
    public void onUpgrade(SQLiteDatabase bd, ConnectionSource cs) throws SQLException {

        try {
            // The schema comes from the ModeloCheckListItem annotations as they are now, not as
            // they were when this step was written.
            TableUtils.createTableIfNotExists(cs, ModeloCheckListItem.class);
        } catch (Exception ex) {
            LoggerUtil.logError(this.getClass().getCanonicalName(), ex.getMessage(), ex);
        }

        try {
            TableUtils.createTableIfNotExists(cs, CheckListOpcao.class);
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

        try {
            TableUtils.createTableIfNotExists(cs, CheckinoutVisita.class);
        } catch (Exception ex) {
            LoggerUtil.logError(this.getClass().getCanonicalName(), ex.getMessage(), ex);
        }

        try {
            // ModeloCheckList is created last here. Later steps create it again and then drop and
            // rebuild it.
            TableUtils.createTableIfNotExists(cs, ModeloCheckList.class);
        } catch (Exception ex) {
            LoggerUtil.logError(this.getClass().getCanonicalName(), ex.getMessage(), ex);
        }

    }
}
