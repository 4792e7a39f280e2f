/*
 * Extends condicoes_pagamento with seven columns, then adds arredondarVlrItem to opcoes_mobile.
 * majoracaoPreco, minoracaoComissao and parcelasMutante are REAL and the rest are integer. Every
 * ALTER has its own try block, so a failure in any one is logged and the remaining columns are
 * still added. Running this step again on an upgraded database only produces logged
 * duplicate-column errors.
 */
package com.fenrevio.mobile.db.versions.impl.old;

import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.support.ConnectionSource;
import com.fenrevio.mobile.db.versions.VersionInterface;
import com.fenrevio.mobile.util.LoggerUtil;

import java.sql.SQLException;

public class Version0046 implements VersionInterface {

    @Override
    public void onUpgrade(final SQLiteDatabase db,
            final ConnectionSource cs) throws SQLException {

        // CLASS CONDICOES PAGAMENTO

        try {
            // No DEFAULT clause is given, so every existing condicoes_pagamento row reads NULL in
            // each new column until it is written.
            db.execSQL("alter TABLE condicoes_pagamento   "
                    + "ADD COLUMN majoracaoPreco Real");
        } catch (Exception sqle) {
            LoggerUtil.logError(getClass().getCanonicalName(), sqle.getMessage(), sqle);
        }

        try {
            db.execSQL("alter TABLE condicoes_pagamento   "
                    + "ADD COLUMN minoracaoComissao Real");
        } catch (Exception sqle) {
            LoggerUtil.logError(getClass().getCanonicalName(), sqle.getMessage(), sqle);
        }

        try {
            // condMutante and entrada have integer affinity, so values stored as whole numbers
            // come back as integers rather than floats.
            db.execSQL("alter TABLE condicoes_pagamento   "
                    + "ADD COLUMN condMutante integer");
        } catch (Exception sqle) {
            LoggerUtil.logError(getClass().getCanonicalName(), sqle.getMessage(), sqle);
        }

        try {
            db.execSQL("alter TABLE condicoes_pagamento   "
                    + "ADD COLUMN entrada integer");
        } catch (Exception sqle) {
            LoggerUtil.logError(getClass().getCanonicalName(), sqle.getMessage(), sqle);
        }

        try {
            db.execSQL("alter TABLE condicoes_pagamento   "
                    + "ADD COLUMN numeroParcelas integer");
        } catch (Exception sqle) {
            LoggerUtil.logError(getClass().getCanonicalName(), sqle.getMessage(), sqle);
        }

        try {
            db.execSQL("alter TABLE condicoes_pagamento   "
                    + "ADD COLUMN numeroDiasVencimento integer");
        } catch (Exception sqle) {
            LoggerUtil.logError(getClass().getCanonicalName(), sqle.getMessage(), sqle);
        }

        try {
            db.execSQL("alter TABLE condicoes_pagamento   "
                    + "ADD COLUMN parcelasMutante Real");
        } catch (Exception sqle) {
            LoggerUtil.logError(getClass().getCanonicalName(), sqle.getMessage(), sqle);
        }

        // CLASS OPCOES_MOBILE

        try {
            // Here two spaces separate the table name from ADD instead of three; SQL ignores the
            // extra whitespace, so the statement is the same.
            db.execSQL("alter TABLE opcoes_mobile  "
                    + "ADD COLUMN arredondarVlrItem integer");
        } catch (Exception sqle) {
            LoggerUtil.logError(getClass().getCanonicalName(), sqle.getMessage(), sqle);
        }

    }
}
