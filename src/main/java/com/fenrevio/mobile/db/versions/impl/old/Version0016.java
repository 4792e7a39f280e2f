/*
 * Upgrade step that creates the ORMLite tables for ServidorSincronizacao and then Configuracoes;
 * an SQLException from the first create propagates and skips the second, and either failure leaves
 * this step unfinished.
 */
package com.fenrevio.mobile.db.versions.impl.old;

import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.fenrevio.mobile.db.versions.VersionInterface;
import com.fenrevio.mobile.model.Configuracoes;
import com.fenrevio.mobile.model.ServidorSincronizacao;

import java.sql.SQLException;

public class Version0016 implements VersionInterface {

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource) throws SQLException {
        TableUtils.createTable(connectionSource, ServidorSincronizacao.class);
        TableUtils.createTable(connectionSource, Configuracoes.class);
    }

}
