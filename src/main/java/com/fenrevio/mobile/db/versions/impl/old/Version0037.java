/*
 * Makes no schema change: onUpgrade has an empty body and leaves both the SQLiteDatabase and the
 * ConnectionSource untouched.
 */
package com.fenrevio.mobile.db.versions.impl.old;

import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.support.ConnectionSource;
import com.fenrevio.mobile.db.versions.VersionInterface;

import java.sql.SQLException;

public class Version0037 implements VersionInterface {
	@Override
	public void onUpgrade(final SQLiteDatabase db,
			final ConnectionSource cs) throws SQLException {

	}
}
