/*
 * Upgrade step that adds the REAL column saldoAberto to estatisticas_cliente; any exception, such
 * as for a missing table or an existing column, is swallowed, so this step does not abort the
 * upgrade.
 */
package com.fenrevio.mobile.db.versions.impl.old;

import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.support.ConnectionSource;
import com.fenrevio.mobile.db.versions.VersionInterface;

import java.sql.SQLException;

public class Version0027 implements VersionInterface{

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource) throws SQLException {
        try {
            database.execSQL("alter TABLE estatisticas_cliente   ADD COLUMN saldoAberto REAL");
        }catch (Exception e){}
    }
}
