/*
 * Adds three columns to opcoes_mobile, then replaces NULLs with zero in columns added by earlier
 * steps. Each ALTER has its own try block, but the five UPDATEs share one, so they run in order
 * and the first failure skips all the rest.
 */
package com.fenrevio.mobile.db.versions.impl.old;

import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.support.ConnectionSource;
import com.fenrevio.mobile.db.versions.VersionInterface;
import com.fenrevio.mobile.util.LoggerUtil;

import java.sql.SQLException;

public class Version0039 implements VersionInterface {

    @Override
    public void onUpgrade(final SQLiteDatabase db,
            final ConnectionSource cs) throws SQLException {

        // CLASS OPCOES_MOBILE

        try {
            // The three id columns are declared Real, so SQLite gives them REAL affinity.
            db.execSQL("alter TABLE opcoes_mobile   "
                    + "ADD COLUMN idBIImpressaoPedido Real");
        } catch (Exception sqle) {
            LoggerUtil.logError(getClass().getCanonicalName(), sqle.getMessage(), sqle);
        }

        try {
            db.execSQL("alter TABLE opcoes_mobile   "
                    + "ADD COLUMN idServidorEmailPedido Real");
        } catch (Exception sqle) {
            LoggerUtil.logError(getClass().getCanonicalName(), sqle.getMessage(), sqle);
        }

        try {
            db.execSQL("alter TABLE opcoes_mobile   "
                    + "ADD COLUMN idModeloEmailPedido Real");
        } catch (Exception sqle) {
            LoggerUtil.logError(getClass().getCanonicalName(), sqle.getMessage(), sqle);
        }

        // Replace null values of the newer columns with zero
        try {
            // Rows that existed before the column was added hold NULL. After this UPDATE, such a
            // row reads 0 in percVariacaoPreco, while the where clause leaves rows that already
            // hold a value untouched.
            db.execSQL("update pedido set percVariacaoPreco =0 where percVariacaoPreco is null");
            db.execSQL("update pedido set valorVariacaoPreco =0 where valorVariacaoPreco is null");

            db.execSQL("update item_pedido set percVariacaoPreco =0 where percVariacaoPreco is null");
            db.execSQL("update item_pedido set valorVariacaoPreco =0 where valorVariacaoPreco is null");

            // valorVerbaRep is added in Version0033 and Version0034; if usuario lacks it, this
            // statement throws and the error is logged.
            db.execSQL("update usuario set valorVerbaRep =0 "
                    + "where valorVerbaRep is null");
        } catch (Exception e) {
            LoggerUtil.logError(getClass().getCanonicalName(), e.getMessage(), e);
        }

    }

}
