/*
 * Drops and recreates three check-in/out tables from their current model classes, discarding their
 * rows. Here each drop shares one try block with its create, so each table is handled as a unit,
 * and the three units are independent of each other.
 */
package com.fenrevio.mobile.db.versions.impl;

import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.fenrevio.mobile.db.versions.VersionInterface;
import com.fenrevio.mobile.model.CheckinoutVisita;
import com.fenrevio.mobile.model.LocalCheckinout;
import com.fenrevio.mobile.model.TipoCheckinoutVisita;
import com.fenrevio.mobile.util.LoggerUtil;

import java.sql.SQLException;

public class Version0062 implements VersionInterface {

    @Override
    public void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource) throws SQLException {
        try {
            // If the drop throws despite ignoreErrors, the create on the next line is skipped and
            // only the log records it. If the create fails after a successful drop, this table is
            // left absent.
            TableUtils.dropTable(connectionSource, TipoCheckinoutVisita.class, true);
            TableUtils.createTableIfNotExists(connectionSource, TipoCheckinoutVisita.class);
        } catch (Exception e) {
            LoggerUtil.logError(getClass().getCanonicalName(), e.getMessage(), e);
        }

        try {
            TableUtils.dropTable(connectionSource, LocalCheckinout.class, true);
            TableUtils.createTableIfNotExists(connectionSource, LocalCheckinout.class);
        } catch (Exception e) {
            LoggerUtil.logError(getClass().getCanonicalName(), e.getMessage(), e);
        }

        try {
            TableUtils.dropTable(connectionSource, CheckinoutVisita.class, true);
            TableUtils.createTableIfNotExists(connectionSource, CheckinoutVisita.class);
        } catch (Exception e) {
            LoggerUtil.logError(getClass().getCanonicalName(), e.getMessage(), e);
        }
    }
}
