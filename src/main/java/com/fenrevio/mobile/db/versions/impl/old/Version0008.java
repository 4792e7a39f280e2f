package com.fenrevio.mobile.db.versions.impl.old;

import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.support.ConnectionSource;
import com.fenrevio.mobile.db.versions.VersionInterface;

public class Version0008 implements VersionInterface {

    /**
     * Adds three REAL columns to cliente. Existing rows keep NULL, and a failing
     * ALTER stops the remaining ones.
     */
    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource) {
        database.execSQL("alter TABLE cliente  ADD COLUMN latitude REAL");
        database.execSQL("alter TABLE cliente  ADD COLUMN longitude REAL");
        database.execSQL("alter TABLE cliente  ADD COLUMN distancia REAL");
    }

}
