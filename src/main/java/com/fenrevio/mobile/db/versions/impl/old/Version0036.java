/*
 * Creates the table mapped by the LoginAutomatico model through ORMLite, logging and swallowing
 * any exception, such as one raised when the table already exists.
 */
package com.fenrevio.mobile.db.versions.impl.old;

import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.fenrevio.mobile.db.versions.VersionInterface;
import com.fenrevio.mobile.model.LoginAutomatico;
import com.fenrevio.mobile.util.LoggerUtil;

import java.sql.SQLException;

public class Version0036 implements VersionInterface {
    @Override
    public void onUpgrade(final SQLiteDatabase db,
            final ConnectionSource cs) throws SQLException {
        try {
            // Only the ConnectionSource is used here; the SQLiteDatabase argument is ignored.
            TableUtils.createTable(cs,
                    LoginAutomatico.class);
        } catch (Exception sqle) {
            LoggerUtil.logError(getClass().getCanonicalName(), sqle.getMessage(), sqle);
        }
    }
}
