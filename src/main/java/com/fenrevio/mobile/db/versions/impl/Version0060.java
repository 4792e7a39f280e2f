/*
 * Recreates the ModeloCheckListItem table from its current model: it is dropped with ORMLite
 * ignoring drop errors and then created again, which loses all existing rows.
 */
package com.fenrevio.mobile.db.versions.impl;

import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.fenrevio.mobile.db.versions.VersionInterface;
import com.fenrevio.mobile.model.ModeloCheckListItem;
import com.fenrevio.mobile.util.LoggerUtil;

import java.sql.SQLException;

public class Version0060 implements VersionInterface {

    @Override
    public void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource) throws SQLException {
        try {
            TableUtils.dropTable(connectionSource, ModeloCheckListItem.class, true);
        } catch (Exception e) {
            LoggerUtil.logError(getClass().getCanonicalName(), e.getMessage(), e);
        }

        /*     CRIAR TABELAS      */
        try {
            // Runs even after a failed drop because it has its own try block; a table that
            // survived the drop is left in its old form.
            TableUtils.createTableIfNotExists(connectionSource, ModeloCheckListItem.class);
        } catch (Exception e) {
            LoggerUtil.logError(getClass().getCanonicalName(), e.getMessage(), e);
        }

    }
}
