/*
 * Upgrade step that adds the INTEGER column forcarLeituraMsg to opcoes_mobile; existing rows hold
 * NULL, and any failure of the ALTER propagates to the caller.
 */
package com.fenrevio.mobile.db.versions.impl.old;

import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.support.ConnectionSource;
import com.fenrevio.mobile.db.versions.VersionInterface;

import java.sql.SQLException;

public class Version0021 implements VersionInterface {

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource) throws SQLException {
        database.execSQL("alter TABLE opcoes_mobile   ADD COLUMN forcarLeituraMsg INTEGER");
    }
}
