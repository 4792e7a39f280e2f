/*
 * Upgrade step that adds the REAL columns valorComissao and percComissao to pedido and sets both
 * to 0 on existing orders, so they read as zero instead of NULL; the ALTERs must precede the
 * UPDATEs.
 */
package com.fenrevio.mobile.db.versions.impl.old;

import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.support.ConnectionSource;
import com.fenrevio.mobile.db.versions.VersionInterface;

import java.sql.SQLException;

public class Version0013 implements VersionInterface {
    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource) throws SQLException {
        //Tabela.....: pedido
        //Descrição..: imigrar representantes
        database.execSQL("alter TABLE pedido   ADD COLUMN valorComissao REAL");
        database.execSQL("alter TABLE pedido ADD COLUMN percComissao REAL");

        database.execSQL("update pedido  set valorComissao = 0");
        database.execSQL("update pedido set percComissao =0 ");
    }
}
