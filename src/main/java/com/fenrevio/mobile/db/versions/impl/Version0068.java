/*
 * Creates the ORMLite tables for CheckinoutVisitaFoto and CheckListItemFoto if they are missing.
 * Each creation is in its own try block, so a failure on the first does not stop the second.
 */
package com.fenrevio.mobile.db.versions.impl;

import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.fenrevio.mobile.db.versions.VersionInterface;
import com.fenrevio.mobile.model.CheckListItemFoto;
import com.fenrevio.mobile.model.CheckinoutVisitaFoto;
import com.fenrevio.mobile.util.LoggerUtil;

import java.sql.SQLException;

public class Version0068 implements VersionInterface {

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource) throws SQLException {

        try {
            TableUtils.createTableIfNotExists(connectionSource, CheckinoutVisitaFoto.class);
        } catch (Exception e) {
            LoggerUtil.logError(getClass().getCanonicalName(), e.getMessage(), e);
        }

        try {
            // Version0066 also creates CheckListItemFoto, and because createTableIfNotExists is
            // used, a database that already has the table passes through this call without error.
            TableUtils.createTableIfNotExists(connectionSource, CheckListItemFoto.class);
        } catch (Exception e) {
            LoggerUtil.logError(getClass().getCanonicalName(), e.getMessage(), e);
        }

    }

}
