/*
 * Upgrade step that adds INTEGER columns idTipoFrete and idCondPagamento to cliente, leaving
 * existing rows NULL; if the first ALTER fails, the second never runs.
 */
package com.fenrevio.mobile.db.versions.impl.old;

import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.support.ConnectionSource;
import com.fenrevio.mobile.db.versions.VersionInterface;

public class Version0011 implements VersionInterface {

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource) {
        database.execSQL("alter TABLE cliente   ADD COLUMN idTipoFrete INTEGER");
        database.execSQL("alter TABLE cliente   ADD COLUMN idCondPagamento INTEGER");
    }

}
