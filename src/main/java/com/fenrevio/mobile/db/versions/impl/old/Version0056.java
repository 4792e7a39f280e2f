/*
 * Schema step that makes sure the ModeloCheckList table exists. If the table is already there,
 * including when Version0055 created it, this does nothing. A failure is logged and not rethrown.
 */
package com.fenrevio.mobile.db.versions.impl.old;

import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.fenrevio.mobile.db.versions.VersionInterface;
import com.fenrevio.mobile.model.ModeloCheckList;
import com.fenrevio.mobile.util.LoggerUtil;

import java.sql.SQLException;

public class Version0056 implements VersionInterface{

    @Override
    public void onUpgrade(SQLiteDatabase bd, ConnectionSource cs) throws SQLException {

        try {
            TableUtils.createTableIfNotExists(cs, ModeloCheckList.class);
        } catch (Exception ex) {
            LoggerUtil.logError(this.getClass().getCanonicalName(), ex.getMessage(), ex);
        }

    }
}
