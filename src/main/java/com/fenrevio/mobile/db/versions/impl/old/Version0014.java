/*
 * Upgrade step that creates the table mapped by InfoCliente through ORMLite TableUtils;
 * createTable issues a plain CREATE TABLE, so an SQLException from it, such as for an existing
 * table, propagates to the caller.
 */
package com.fenrevio.mobile.db.versions.impl.old;

import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.fenrevio.mobile.db.versions.VersionInterface;
import com.fenrevio.mobile.model.InfoCliente;

import java.sql.SQLException;

/**
 * @category: Version
 * Classe Version0014
 */
public class Version0014 implements VersionInterface {
    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource) throws SQLException {
        TableUtils.createTable(connectionSource, InfoCliente.class);
    }

}
