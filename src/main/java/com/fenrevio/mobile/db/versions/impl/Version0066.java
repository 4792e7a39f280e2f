/*
 * Creates, through ORMLite, the table mapped from the CheckListItemFoto class, taking the columns
 * from the ORM mapping rather than from raw SQL.
 */
package com.fenrevio.mobile.db.versions.impl;

import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.fenrevio.mobile.db.versions.VersionInterface;
import com.fenrevio.mobile.model.CheckListItemFoto;
import com.fenrevio.mobile.util.LoggerUtil;

import java.sql.SQLException;

public class Version0066 implements VersionInterface {

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource) throws SQLException {
        try {
            // Because createTableIfNotExists does nothing when the table already exists, rerunning
            // this step does not fail; any other error is logged and not rethrown.
            TableUtils.createTableIfNotExists(connectionSource, CheckListItemFoto.class);
        } catch (Exception e) {
            LoggerUtil.logError(getClass().getCanonicalName(), e.getMessage(), e);
        }

    }

}
