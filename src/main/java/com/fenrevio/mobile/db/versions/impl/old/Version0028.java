/*
 * Upgrade step that adds the INTEGER column status and the TEXT column observacaoSincronizacao to
 * pedido.
 */
package com.fenrevio.mobile.db.versions.impl.old;

import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.support.ConnectionSource;
import com.fenrevio.mobile.db.versions.VersionInterface;

import java.sql.SQLException;

public class Version0028 implements VersionInterface{

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource) throws SQLException {
        try {
            database.execSQL("alter TABLE pedido   ADD COLUMN status INTEGER");
        }catch (Exception e){}

        // Each ALTER has its own try, so a failure of the first, such as for an existing column,
        // still lets this one run; both errors are discarded.
        try {
            database.execSQL("alter TABLE pedido   ADD COLUMN observacaoSincronizacao TEXT");
        }catch (Exception e){}
    }
}
