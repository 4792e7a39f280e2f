/*
 * Repeats two steps from Version0033: adding valorVerbaRep to usuario and creating the
 * MensagemMobileUsuario table. On a database where those steps already succeeded, both fail here,
 * the failures are logged, and onUpgrade still returns normally.
 */
package com.fenrevio.mobile.db.versions.impl.old;

import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.fenrevio.mobile.db.versions.VersionInterface;
import com.fenrevio.mobile.model.MensagemMobileUsuario;
import com.fenrevio.mobile.util.LoggerUtil;

import java.sql.SQLException;

public class Version0034 implements VersionInterface {

    @Override
    public void onUpgrade(final SQLiteDatabase db,
            final ConnectionSource cs) throws SQLException {

        // CLASS USUARIO
        try {
            // If the column is missing, SQLite adds it as a nullable column with REAL affinity.
            db.execSQL("alter TABLE usuario   "
                    + "ADD COLUMN valorVerbaRep Real");
        } catch (Exception sqle) {
            LoggerUtil.logError(getClass().getCanonicalName(), sqle.getMessage(), sqle);
        }

        // MensagemMobileUsuario
        try {
            TableUtils.createTable(cs,
                    MensagemMobileUsuario.class);
        } catch (Exception sqle) {
            LoggerUtil.logError(getClass().getCanonicalName(), sqle.getMessage(), sqle);
        }

    }
}
