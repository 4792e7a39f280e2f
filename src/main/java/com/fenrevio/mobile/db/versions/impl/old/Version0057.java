/*
 * Schema step that rebuilds the ModeloCheckList table from the current model. The old table and
 * all its rows are dropped first, and the table is then created empty.
 */
package com.fenrevio.mobile.db.versions.impl.old;

import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.fenrevio.mobile.db.versions.VersionInterface;
import com.fenrevio.mobile.model.ModeloCheckList;
import com.fenrevio.mobile.util.LoggerUtil;

import java.sql.SQLException;

public class Version0057 implements VersionInterface {


    @Override
    public void onUpgrade(SQLiteDatabase bd, ConnectionSource cs) throws SQLException {

        try {
            // With ignoreErrors false, dropping a missing table throws. The catch logs the error
            // and the create below still runs.
            TableUtils.dropTable(cs, ModeloCheckList.class, false);
        } catch (Exception ex) {
            LoggerUtil.logError(this.getClass().getCanonicalName(), ex.getMessage(), ex);
        }

        try {
            // After a successful drop, "if not exists" is always true here, so the table is
            // created fresh.
            TableUtils.createTableIfNotExists(cs, ModeloCheckList.class);
        } catch (Exception ex) {
            LoggerUtil.logError(this.getClass().getCanonicalName(), ex.getMessage(), ex);
        }

    }
}
