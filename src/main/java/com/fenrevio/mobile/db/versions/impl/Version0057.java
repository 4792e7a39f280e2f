/*
 * Rebuilds the ModeloCheckList table from its current model definition by dropping it and then
 * creating it again, which discards any rows it held.
 */
package com.fenrevio.mobile.db.versions.impl;

import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.fenrevio.mobile.db.versions.VersionInterface;
import com.fenrevio.mobile.model.ModeloCheckList;
import com.fenrevio.mobile.util.LoggerUtil;

import java.sql.SQLException;

public class Version0057 implements VersionInterface {

    @Override
    public void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource) throws SQLException {

        try {
            // With ignoreErrors false, a failed drop, such as one on a missing table, throws and
            // is logged, and the create below still runs.
            TableUtils.dropTable(connectionSource, ModeloCheckList.class, false);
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
