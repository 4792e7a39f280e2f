/*
 * Upgrade step that adds the INTEGER columns idPessoaRepresentante to rota_cliente and
 * qtdeNaoFracionada to produto, each in its own try whose empty catch discards failures, so the
 * second ALTER runs even if the first fails.
 */
package com.fenrevio.mobile.db.versions.impl.old;

import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.support.ConnectionSource;
import com.fenrevio.mobile.db.versions.VersionInterface;

import java.sql.SQLException;

public class Version0030 implements VersionInterface {

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource) throws SQLException {
        try {
            database.execSQL("alter TABLE rota_cliente   ADD COLUMN idPessoaRepresentante INTEGER");
        } catch (Exception e) {
        }

        try {
            database.execSQL("alter TABLE produto ADD COLUMN qtdeNaoFracionada INTEGER");
        } catch (Exception e) {
        }
    }
}
