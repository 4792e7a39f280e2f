/*
 * Creates six checklist and visit tables if they are not already present, each attempt wrapped in
 * its own try/catch. A failure on one table is logged under this class's canonical name and the
 * method moves on, so later tables are still attempted and no exception leaves onUpgrade from
 * these calls. The raw db handle is not used; all work goes through ORMLite's TableUtils with the
 * given connection source.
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
import com.fenrevio.mobile.model.OrigemCheckList;
import com.fenrevio.mobile.model.OrigemCheckListChList;
import com.fenrevio.mobile.util.LoggerUtil;

import java.sql.SQLException;

public class Version0055 implements VersionInterface {

    @Override
    public void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource) throws SQLException {

        try {
            // createTableIfNotExists leaves an existing table untouched, so a table that is
            // already present keeps its old columns even if the model class has changed.
            TableUtils.createTableIfNotExists(connectionSource, ModeloCheckListItem.class);
        } catch (Exception e) {
            // getMessage() can return null, and the exception itself is passed as well, so the
            // stack trace reaches the log either way.
            LoggerUtil.logError(getClass().getCanonicalName(), e.getMessage(), e);
        }

        try {
            TableUtils.createTableIfNotExists(connectionSource, CheckListOpcao.class);
        } catch (Exception e) {
            LoggerUtil.logError(getClass().getCanonicalName(), e.getMessage(), e);
        }

        try {
            TableUtils.createTableIfNotExists(connectionSource, OrigemCheckList.class);
        } catch (Exception e) {
            LoggerUtil.logError(getClass().getCanonicalName(), e.getMessage(), e);
        }

        try {
            TableUtils.createTableIfNotExists(connectionSource, OrigemCheckListChList.class);
        } catch (Exception e) {
            LoggerUtil.logError(getClass().getCanonicalName(), e.getMessage(), e);
        }

        try {
            TableUtils.createTableIfNotExists(connectionSource, CheckinoutVisita.class);
        } catch (Exception e) {
            LoggerUtil.logError(getClass().getCanonicalName(), e.getMessage(), e);
        }

        try {
            TableUtils.createTableIfNotExists(connectionSource, ModeloCheckList.class);
        } catch (Exception e) {
            LoggerUtil.logError(getClass().getCanonicalName(), e.getMessage(), e);
        }
    }
}
