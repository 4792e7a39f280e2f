/*
 * Rebuilds the MensagemMobileUsuario table by dropping it and creating it again from the model's
 * current ORMLite mapping, so every row it held is discarded.
 */
package com.fenrevio.mobile.db.versions.impl.old;

import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.fenrevio.mobile.db.versions.VersionInterface;
import com.fenrevio.mobile.model.MensagemMobileUsuario;
import com.fenrevio.mobile.util.LoggerUtil;

import java.sql.SQLException;

public class Version0035 implements VersionInterface {

    @Override
    public void onUpgrade(final SQLiteDatabase db,
            final ConnectionSource cs) throws SQLException {
        try {
            // With ignoreErrors set to false, dropping a missing table throws; the exception is
            // caught and logged, and the create below still runs.
            TableUtils.dropTable(cs,
                    MensagemMobileUsuario.class, false);
        } catch (Exception sqle) {
            LoggerUtil.logError(getClass().getCanonicalName(), sqle.getMessage(), sqle);
        }

        try {
            TableUtils.createTable(cs,
                    MensagemMobileUsuario.class);
        } catch (Exception sqle) {
            LoggerUtil.logError(getClass().getCanonicalName(), sqle.getMessage(), sqle);
        }
    }

}
