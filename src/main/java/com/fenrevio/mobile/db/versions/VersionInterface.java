/*
 * Contract for a single schema upgrade step, given both the raw SQLite database and the ORMLite
 * connection.
 */
package com.fenrevio.mobile.db.versions;

import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;

public interface VersionInterface {

    void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource) throws SQLException;
}
