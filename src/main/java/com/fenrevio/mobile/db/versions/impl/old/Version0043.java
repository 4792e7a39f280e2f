/*
 * Adds the column dataHoraFechamento to contrato_locacao and logs any failure.
 */
package com.fenrevio.mobile.db.versions.impl.old;

import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.support.ConnectionSource;
import com.fenrevio.mobile.db.versions.VersionInterface;
import com.fenrevio.mobile.util.LoggerUtil;

import java.sql.SQLException;

public class Version0043 implements VersionInterface {

    @Override
    public void onUpgrade(final SQLiteDatabase db,
            final ConnectionSource cs) throws SQLException {

        // CLASS CONTRATO LOCACAO

        try {
            // SQLite gives a column declared LONG numeric affinity, because the type name matches
            // none of the INT, CHAR, CLOB, TEXT, BLOB, REAL, FLOA or DOUB patterns.
            db.execSQL("alter TABLE contrato_locacao   "
                    + "ADD COLUMN dataHoraFechamento LONG");
        } catch (Exception sqle) {
            LoggerUtil.logError(getClass().getCanonicalName(), sqle.getMessage(), sqle);
        }
    }
}
