/*
 * Adds an integer column, loginAutomatico, to the login_automatico table; a failure is logged and
 * onUpgrade returns normally.
 */
package com.fenrevio.mobile.db.versions.impl.old;

import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.support.ConnectionSource;
import com.fenrevio.mobile.db.versions.VersionInterface;
import com.fenrevio.mobile.util.LoggerUtil;

import java.sql.SQLException;

public class Version0045 implements VersionInterface {

    @Override
    public void onUpgrade(final SQLiteDatabase db,
            final ConnectionSource cs) throws SQLException {

        // CLASS LOGIN AUTOMATICO

        try {
            // This fails, and the error is logged, if the table does not exist or already has the
            // column. Existing rows read NULL in the new column.
            db.execSQL("alter TABLE login_automatico   "
                    + "ADD COLUMN loginAutomatico integer");
        } catch (Exception sqle) {
            LoggerUtil.logError(getClass().getCanonicalName(), sqle.getMessage(), sqle);
        }

    }
}
