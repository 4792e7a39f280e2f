/*
 * Adds two integer reference columns to produto and then creates three ORMLite tables. Each step
 * can fail and be logged without stopping the rest.
 */
package com.fenrevio.mobile.db.versions.impl.old;

import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.fenrevio.mobile.db.versions.VersionInterface;
import com.fenrevio.mobile.model.Especie;
import com.fenrevio.mobile.model.ItemOrdemCompra;
import com.fenrevio.mobile.model.Subespecie;
import com.fenrevio.mobile.util.LoggerUtil;

import java.sql.SQLException;

public class Version0053 implements VersionInterface {

    @Override
    public void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource) throws SQLException {

        try {
            // Plain integer columns with no REFERENCES clause. Adding them before their tables
            // exist is accepted by SQLite, and existing products hold NULL.
            db.execSQL("alter TABLE produto   ADD COLUMN idEspecie integer");
        } catch (Exception ex) {
            LoggerUtil.logError(getClass().getCanonicalName(),ex.getMessage(), ex);
        }

        try {
            db.execSQL("alter TABLE produto   ADD COLUMN idSubespecie integer");
        } catch (Exception ex) {
            LoggerUtil.logError(getClass().getCanonicalName(),ex.getMessage(), ex);
        }

        try {
            // The table is created only if absent. A rerun does not affect data that the app has
            // already stored in it.
            TableUtils.createTableIfNotExists(connectionSource, Especie.class);
        } catch (Exception ex) {
            LoggerUtil.logError(getClass().getCanonicalName(), ex.getMessage(), ex);
        }

        try {
            TableUtils.createTableIfNotExists(connectionSource, Subespecie.class);
        } catch (Exception ex) {
            LoggerUtil.logError(getClass().getCanonicalName(), ex.getMessage(), ex);
        }

        try {
            // ItemOrdemCompra is created independently of the produto column changes above.
            TableUtils.createTableIfNotExists(connectionSource, ItemOrdemCompra.class);
        } catch (Exception ex) {
            LoggerUtil.logError(getClass().getCanonicalName(), ex.getMessage(), ex);
        }
    }
}
