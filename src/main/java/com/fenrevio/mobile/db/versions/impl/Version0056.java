/*
 * Makes sure the ModeloCheckList table exists through ORMLite and logs any error instead of
 * propagating it; if the table is already present, the call leaves it and its rows as they are.
 */
package com.fenrevio.mobile.db.versions.impl;

import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.fenrevio.mobile.db.versions.VersionInterface;
import com.fenrevio.mobile.model.ModeloCheckList;
import com.fenrevio.mobile.util.LoggerUtil;

import java.sql.SQLException;

public class Version0056 implements VersionInterface {

    @Override
    public void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource) throws SQLException {

        try {
            TableUtils.createTableIfNotExists(connectionSource, ModeloCheckList.class);
        } catch (Exception e) {
            LoggerUtil.logError(getClass().getCanonicalName(), e.getMessage(), e);
        }
    }
}
