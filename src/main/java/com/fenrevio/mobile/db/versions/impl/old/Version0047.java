/*
 * Adds nrMaximoDiasMedios to condicoes_pagamento as a REAL column, logging and swallowing any
 * failure.
 */
package com.fenrevio.mobile.db.versions.impl.old;

import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.support.ConnectionSource;
import com.fenrevio.mobile.db.versions.VersionInterface;
import com.fenrevio.mobile.util.LoggerUtil;

import java.sql.SQLException;

public class Version0047 implements VersionInterface {

    @Override
    public void onUpgrade(final SQLiteDatabase db,
            final ConnectionSource cs) throws SQLException {

        // CLASS CONDICOES PAGAMENTO

        try {
            // The column is declared Real, so fractional values are kept. Existing rows read NULL
            // until written, and running this again fails with a duplicate-column error that is
            // only logged.
            db.execSQL("alter TABLE condicoes_pagamento   "
                    + "ADD COLUMN nrMaximoDiasMedios Real");
        } catch (Exception sqle) {
            LoggerUtil.logError(getClass().getCanonicalName(), sqle.getMessage(), sqle);
        }
    }
}
