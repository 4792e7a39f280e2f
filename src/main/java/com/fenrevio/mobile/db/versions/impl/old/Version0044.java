/*
 * Creates two tables through ORMLite, one for LeituraMaqExpContLocacao and one for
 * LeituraMaqExpContLocacaoItens. Each create sits in its own try block that logs failures under
 * this class's name.
 */
package com.fenrevio.mobile.db.versions.impl.old;

import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.fenrevio.mobile.db.versions.VersionInterface;
import com.fenrevio.mobile.model.LeituraMaqExpContLocacao;
import com.fenrevio.mobile.model.LeituraMaqExpContLocacaoItens;
import com.fenrevio.mobile.util.LoggerUtil;

import java.sql.SQLException;

public class Version0044 implements VersionInterface {

    @Override
    public void onUpgrade(final SQLiteDatabase db,
            final ConnectionSource cs) throws SQLException {

        try {
            TableUtils.createTable(cs, LeituraMaqExpContLocacao.class);
        } catch (Exception sqle) {
            LoggerUtil.logError(getClass().getCanonicalName(), sqle.getMessage(), sqle);
        }

        try {
            // This runs whether or not the first create succeeded. If the table already exists,
            // createTable throws and the error is logged.
            TableUtils.createTable(cs, LeituraMaqExpContLocacaoItens.class);
        } catch (Exception sqle) {
            LoggerUtil.logError(getClass().getCanonicalName(), sqle.getMessage(), sqle);
        }

    }
}
