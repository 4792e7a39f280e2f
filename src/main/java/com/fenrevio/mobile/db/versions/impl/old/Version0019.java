/*
 * Upgrade step that creates the MensagemMobile table and adds the INTEGER column
 * pesquisarIniciaisTexto to opcoes_mobile.
 */
package com.fenrevio.mobile.db.versions.impl.old;

import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.fenrevio.mobile.db.versions.VersionInterface;
import com.fenrevio.mobile.model.MensagemMobile;

import java.sql.SQLException;

public class Version0019 implements VersionInterface {

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource) throws SQLException {
        try {
            TableUtils.createTable(connectionSource, MensagemMobile.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // This ALTER runs even when table creation above failed, since that error is only printed;
        // an error here is not caught and propagates.
        database.execSQL("alter TABLE opcoes_mobile   ADD COLUMN pesquisarIniciaisTexto INTEGER");
    }

}
