/*
 * Upgrade step that creates the ORMLite tables for Fornecedor and then UnidadeFatFornecedor, in
 * that order; an SQLException from the first propagates before the second table is attempted,
 * leaving neither in place.
 */
package com.fenrevio.mobile.db.versions.impl.old;

import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.fenrevio.mobile.db.versions.VersionInterface;
import com.fenrevio.mobile.model.Fornecedor;
import com.fenrevio.mobile.model.UnidadeFatFornecedor;

import java.sql.SQLException;

public class Version0017 implements VersionInterface {

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource) throws SQLException {
        TableUtils.createTable(connectionSource, Fornecedor.class);
        TableUtils.createTable(connectionSource, UnidadeFatFornecedor.class);
    }

}
