/*
 * Upgrade step that adds the INTEGER column idPessoaRepresentante to rota_cliente.
 */
package com.fenrevio.mobile.db.versions.impl.old;

import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.support.ConnectionSource;
import com.fenrevio.mobile.db.versions.VersionInterface;
import com.fenrevio.mobile.util.LoggerUtil;

import java.sql.SQLException;

public class Version0031 implements VersionInterface {

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource) throws SQLException {
        // A failure, for instance when the column already exists, is logged through LoggerUtil
        // with the class's canonical name and message instead of being rethrown, so the upgrade
        // continues.
        try {
            database.execSQL("alter TABLE rota_cliente   ADD COLUMN idPessoaRepresentante INTEGER");
        } catch (Exception e) {
            LoggerUtil.logError(getClass().getCanonicalName(), e.getMessage(), e);
        }
    }
}
