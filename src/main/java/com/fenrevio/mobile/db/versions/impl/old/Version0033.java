/*
 * Adds new columns to the cliente, opcoes_mobile and usuario tables and creates the table mapped
 * by MensagemMobileUsuario through ORMLite. Raw SQL uses the SQLiteDatabase handle, while the
 * table creation uses the ConnectionSource. Every step sits in its own try block, and a failure
 * there is only logged, so later steps run regardless.
 */
package com.fenrevio.mobile.db.versions.impl.old;

import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.fenrevio.mobile.db.versions.VersionInterface;
import com.fenrevio.mobile.model.MensagemMobileUsuario;
import com.fenrevio.mobile.util.LoggerUtil;

import java.sql.SQLException;

public class Version0033 implements VersionInterface {

    @Override
    public void onUpgrade(final SQLiteDatabase db,
            final ConnectionSource cs) throws SQLException {

        // CLASS CLIENTE
        try {
            // telefone and celular are text columns, and rows already in cliente read NULL for
            // both until they are written.
            db.execSQL("alter TABLE cliente   "
                    + "ADD COLUMN telefone text");
        } catch (Exception sqle) {
            LoggerUtil.logError(getClass().getCanonicalName(), sqle.getMessage(), sqle);
        }

        try {
            db.execSQL("alter TABLE cliente   "
                    + "ADD COLUMN celular text");
        } catch (Exception sqle) {
            LoggerUtil.logError(getClass().getCanonicalName(), sqle.getMessage(), sqle);
        }

        // CLASS OPCOES_MOBILE
        try {
            // These four columns are declared Integer, which SQLite treats the same as the
            // lowercase integer used elsewhere: integer affinity.
            db.execSQL("alter TABLE opcoes_mobile   "
                    + "ADD COLUMN permitirCadastroCliente Integer");
        } catch (Exception sqle) {
            LoggerUtil.logError(getClass().getCanonicalName(), sqle.getMessage(), sqle);
        }

        try {
            db.execSQL("alter TABLE opcoes_mobile   "
                    + "ADD COLUMN exibirVerbaRepresentante Integer");
        } catch (Exception sqle) {
            LoggerUtil.logError(getClass().getCanonicalName(), sqle.getMessage(), sqle);
        }

        try {
            db.execSQL("alter TABLE opcoes_mobile   "
                    + "ADD COLUMN bloquearCasoVerbaNegativa Integer");
        } catch (Exception sqle) {
            LoggerUtil.logError(getClass().getCanonicalName(), sqle.getMessage(), sqle);
        }

        try {
            db.execSQL("alter TABLE opcoes_mobile   "
                    + "ADD COLUMN liberarEnvioPdfPedido Integer");
        } catch (Exception sqle) {
            LoggerUtil.logError(getClass().getCanonicalName(), sqle.getMessage(), sqle);
        }

        // CLASS USUARIO
        try {
            // valorVerbaRep stays NULL on existing usuario rows until Version0039 sets those NULLs
            // to zero.
            db.execSQL("alter TABLE usuario   "
                    + "ADD COLUMN valorVerbaRep Real");
        } catch (Exception sqle) {
            LoggerUtil.logError(getClass().getCanonicalName(), sqle.getMessage(), sqle);
        }

        // MensagemMobileUsuario
        try {
            // createTable is called without an if-not-exists option, so it throws when the table
            // is already present; that lands in the catch and is logged.
            TableUtils.createTable(cs,
                    MensagemMobileUsuario.class);
        } catch (Exception sqle) {
            LoggerUtil.logError(getClass().getCanonicalName(), sqle.getMessage(), sqle);
        }

    }
}
