/*
 * Adds three integer columns to opcoes_mobile and one to natureza_operacao with SQLite ALTER TABLE
 * statements, each in its own try block. A failing statement, such as one that re-adds a column
 * already present, is logged under this class's canonical name, and the remaining statements still
 * run. Existing rows get NULL in each new column because no default is given.
 */
package com.fenrevio.mobile.db.versions.impl.old;

import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.support.ConnectionSource;
import com.fenrevio.mobile.db.versions.VersionInterface;
import com.fenrevio.mobile.util.LoggerUtil;

import java.sql.SQLException;

public class Version0032 implements VersionInterface {

    @Override
    public void onUpgrade(final SQLiteDatabase db,
            final ConnectionSource cs) throws SQLException {

        // CLASS OPCOES_MOBILE
        try {
            // The trailing spaces in the first literal keep the table name apart from ADD once the
            // two strings are joined.
            db.execSQL("alter TABLE opcoes_mobile   "
                    + "ADD COLUMN numeroCasasDecVlrRef integer");
        } catch (Exception sqle) {
            LoggerUtil.logError(getClass().getCanonicalName(), sqle.getMessage(), sqle);
        }

        try {
            db.execSQL("alter TABLE opcoes_mobile   "
                    + "ADD COLUMN naoPermitirProdutosIguais integer");
        } catch (Exception sqle) {
            LoggerUtil.logError(getClass().getCanonicalName(), sqle.getMessage(), sqle);
        }

        try {
            db.execSQL("alter TABLE opcoes_mobile   "
                    + "ADD COLUMN exibirVlrMaximoMinimoItPed integer");
        } catch (Exception sqle) {
            LoggerUtil.logError(getClass().getCanonicalName(), sqle.getMessage(), sqle);
        }

        // CLASS NATUREZA_OPERACAO

        try {
            db.execSQL("alter TABLE natureza_operacao "
                    + "ADD COLUMN natOperacaoDispMobile integer");
        } catch (Exception sqle) {
            LoggerUtil.logError(getClass().getCanonicalName(), sqle.getMessage(), sqle);
        }

    }
}
