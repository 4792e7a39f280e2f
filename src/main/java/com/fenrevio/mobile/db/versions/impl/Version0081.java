/*
 * Schema step that makes no change. Its onUpgrade is empty, so running it leaves the database
 * untouched.
 */
package com.fenrevio.mobile.db.versions.impl;

import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.support.ConnectionSource;
import com.fenrevio.mobile.db.versions.VersionInterface;

import java.sql.SQLException;

public class Version0081 implements VersionInterface {

	@Override
	public void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource) throws SQLException {
	}
}
