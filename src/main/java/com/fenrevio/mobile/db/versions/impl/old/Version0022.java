/*
 * Upgrade step that adds the TEXT column observacao to the Produto table; SQLite table names are
 * case-insensitive, and existing rows get NULL.
 */
package com.fenrevio.mobile.db.versions.impl.old;

import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.support.ConnectionSource;
import com.fenrevio.mobile.db.versions.VersionInterface;

import java.sql.SQLException;

public class Version0022 implements VersionInterface {

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource) throws SQLException {
        database.execSQL("alter TABLE Produto   ADD COLUMN observacao TEXT");
    }
}
