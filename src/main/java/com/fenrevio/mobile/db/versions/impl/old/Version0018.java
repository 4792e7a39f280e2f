/*
 * Upgrade step that creates the ORMLite table for OrdemCompra.
 */
package com.fenrevio.mobile.db.versions.impl.old;

import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.fenrevio.mobile.db.versions.VersionInterface;
import com.fenrevio.mobile.model.OrdemCompra;

import java.sql.SQLException;

public class Version0018 implements VersionInterface {

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource) throws SQLException {
        // An SQLException from createTable, for instance when the table already exists, is printed
        // to standard error and swallowed, so onUpgrade returns normally.
        try {
            TableUtils.createTable(connectionSource, OrdemCompra.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
