/*
 * Upgrade step that adds the INTEGER column dataLeitura to mensagem_mobile; the table must already
 * exist, otherwise execSQL throws and the error propagates unhandled.
 */
package com.fenrevio.mobile.db.versions.impl.old;

import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.support.ConnectionSource;
import com.fenrevio.mobile.db.versions.VersionInterface;

import java.sql.SQLException;

public class Version0020 implements VersionInterface {

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource) throws SQLException {
        database.execSQL("alter TABLE mensagem_mobile   ADD COLUMN dataLeitura INTEGER");
    }
}
