/*
 * Upgrade step whose onUpgrade is empty: passing through it changes no schema or data and cannot
 * throw.
 */
package com.fenrevio.mobile.db.versions.impl.old;

import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.support.ConnectionSource;
import com.fenrevio.mobile.db.versions.VersionInterface;

import java.sql.SQLException;

public class Version0023 implements VersionInterface {

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource) throws SQLException {
    }
}
