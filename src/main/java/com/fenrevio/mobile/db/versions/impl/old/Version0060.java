/*
 * Schema step that drops the ModeloCheckListItem table with all its rows and recreates it empty
 * from the current model annotations. A missing table is ignored by the drop, and errors from
 * either call are only logged.
 */
package com.fenrevio.mobile.db.versions.impl.old;

import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.fenrevio.mobile.db.versions.VersionInterface;
import com.fenrevio.mobile.model.ModeloCheckListItem;
import com.fenrevio.mobile.util.LoggerUtil;

import java.sql.SQLException;

public class Version0060 implements VersionInterface{

    @Override
    public void onUpgrade(SQLiteDatabase bd, ConnectionSource cs) throws SQLException {

        try {
            TableUtils.dropTable(cs, ModeloCheckListItem.class, true);
        } catch (Exception ex) {
            LoggerUtil.logError(this.getClass().getCanonicalName(), ex.getMessage(), ex);
        }

        // This is a separate try from the drop, so the create is attempted even if the drop threw.
        try {
            TableUtils.createTableIfNotExists(cs, ModeloCheckListItem.class);
        } catch (Exception ex) {
            LoggerUtil.logError(this.getClass().getCanonicalName(), ex.getMessage(), ex);
        }
    }
}
