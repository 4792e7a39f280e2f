/*
 * Upgrade step that adds three INTEGER columns, permitirDesconto, usarTipoFreteCliente and
 * usarCondPagCliente, to opcoes_mobile; existing rows hold NULL, and a failing ALTER skips the
 * ones after it.
 */
package com.fenrevio.mobile.db.versions.impl.old;

import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.support.ConnectionSource;
import com.fenrevio.mobile.db.versions.VersionInterface;

public class Version0010 implements VersionInterface {

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource) {
        database.execSQL("alter TABLE opcoes_mobile  ADD COLUMN permitirDesconto INTEGER");
        database.execSQL("alter TABLE opcoes_mobile   ADD COLUMN usarTipoFreteCliente INTEGER");
        database.execSQL("alter TABLE opcoes_mobile   ADD COLUMN usarCondPagCliente INTEGER");
    }

}
