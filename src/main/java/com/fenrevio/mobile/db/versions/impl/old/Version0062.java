/*
 * Schema step that drops and recreates three visit tables: TipoCheckinoutVisita, LocalCheckinout
 * and CheckinoutVisita. Each table comes back empty with the current model's columns.
 */
package com.fenrevio.mobile.db.versions.impl.old;

import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.fenrevio.mobile.db.versions.VersionInterface;
import com.fenrevio.mobile.model.CheckinoutVisita;
import com.fenrevio.mobile.model.LocalCheckinout;
import com.fenrevio.mobile.model.TipoCheckinoutVisita;
import com.fenrevio.mobile.util.LoggerUtil;

import java.sql.SQLException;

public class Version0062 implements VersionInterface{

    @Override
    public void onUpgrade(SQLiteDatabase bd, ConnectionSource cs) throws SQLException {


        // The drop and the create share one try. If the drop throws, the create for that table is
        // skipped. ignoreErrors true keeps a missing table from throwing, so a fresh install still
        // gets the table.
        try {
            TableUtils.dropTable(cs, TipoCheckinoutVisita.class, true);
            TableUtils.createTableIfNotExists(cs, TipoCheckinoutVisita.class);
        } catch (Exception ex) {
            LoggerUtil.logError(this.getClass().getCanonicalName(), ex.getMessage(), ex);
        }

        try {
            TableUtils.dropTable(cs, LocalCheckinout.class, true);
            TableUtils.createTableIfNotExists(cs, LocalCheckinout.class);
        } catch (Exception ex) {
            LoggerUtil.logError(this.getClass().getCanonicalName(), ex.getMessage(), ex);
        }

        try {
            // CheckinoutVisita is rebuilt here although Version0058 already rebuilt it; its rows
            // are cleared again.
            TableUtils.dropTable(cs, CheckinoutVisita.class, true);
            TableUtils.createTableIfNotExists(cs, CheckinoutVisita.class);
        } catch (Exception ex) {
            LoggerUtil.logError(this.getClass().getCanonicalName(), ex.getMessage(), ex);
        }

    }
}
