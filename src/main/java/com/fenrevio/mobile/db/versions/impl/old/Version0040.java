/*
 * Hands the whole upgrade to DBHelper.recreateDB with the ConnectionSource. There is no try block
 * here, so any SQLException it throws propagates out of onUpgrade.
 */
package com.fenrevio.mobile.db.versions.impl.old;

import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.support.ConnectionSource;
import com.fenrevio.mobile.db.DBHelper;
import com.fenrevio.mobile.db.versions.VersionInterface;

import java.sql.SQLException;

public class Version0040 implements VersionInterface {

    @Override
    public void onUpgrade(final SQLiteDatabase db,
            final ConnectionSource cs) throws SQLException {

        DBHelper.recreateDB(cs);

    }
}
