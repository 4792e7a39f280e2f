/*
 * Adds percVariacaoPreco and valorVariacaoPreco as REAL columns to both pedido and item_pedido, so
 * both tables carry the same pair of fields. Each ALTER runs alone in a try block; a failure is
 * logged and the rest continue.
 */
package com.fenrevio.mobile.db.versions.impl.old;

import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.support.ConnectionSource;
import com.fenrevio.mobile.db.versions.VersionInterface;
import com.fenrevio.mobile.util.LoggerUtil;

import java.sql.SQLException;

public class Version0038 implements VersionInterface {

    @Override
    public void onUpgrade(final SQLiteDatabase db,
            final ConnectionSource cs) throws SQLException {

        // CLASS PEDIDO

        try {
            // New columns start as NULL on existing rows; Version0039 later replaces those NULLs
            // with zero in both tables.
            db.execSQL("alter TABLE pedido   "
                    + "ADD COLUMN percVariacaoPreco Real");
        } catch (Exception sqle) {
            LoggerUtil.logError(getClass().getCanonicalName(), sqle.getMessage(), sqle);
        }

        try {
            db.execSQL("alter TABLE pedido   "
                    + "ADD COLUMN valorVariacaoPreco Real");
        } catch (Exception sqle) {
            LoggerUtil.logError(getClass().getCanonicalName(), sqle.getMessage(), sqle);
        }

        // CLASS ITEMPEDIDO

        try {
            // These are the same column names as on pedido. Each table needs its own ALTER because
            // SQLite changes only one table per statement.
            db.execSQL("alter TABLE item_pedido   "
                    + "ADD COLUMN percVariacaoPreco Real");
        } catch (Exception sqle) {
            LoggerUtil.logError(getClass().getCanonicalName(), sqle.getMessage(), sqle);
        }

        try {
            db.execSQL("alter TABLE item_pedido   "
                    + "ADD COLUMN valorVariacaoPreco Real");
        } catch (Exception sqle) {
            LoggerUtil.logError(getClass().getCanonicalName(), sqle.getMessage(), sqle);
        }

    }
}
