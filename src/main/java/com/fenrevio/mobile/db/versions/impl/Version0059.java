/*
 * Recreates the ModeloCheckListItemOpcao table from its current model by dropping it, with drop
 * errors ignored, and creating it again, so its rows are discarded.
 */
package com.fenrevio.mobile.db.versions.impl;

import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.fenrevio.mobile.db.versions.VersionInterface;
import com.fenrevio.mobile.model.ModeloCheckListItemOpcao;
import com.fenrevio.mobile.util.LoggerUtil;

import java.sql.SQLException;

public class Version0059 implements VersionInterface {

    @Override
    public void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource) throws SQLException {
        try {
            // The drop and the create are in separate try blocks, so the create is still attempted
            // when the drop fails; if the old table survives, createTableIfNotExists keeps it
            // unchanged.
            TableUtils.dropTable(connectionSource, ModeloCheckListItemOpcao.class, true);
        } catch (Exception e) {
            LoggerUtil.logError(getClass().getCanonicalName(), e.getMessage(), e);
        }

        /*     CRIAR TABELAS      */
        try {
            TableUtils.createTableIfNotExists(connectionSource, ModeloCheckListItemOpcao.class);
        } catch (Exception e) {
            LoggerUtil.logError(getClass().getCanonicalName(), e.getMessage(), e);
        }
    }
}
