/*
 * Upgrade step that adds five columns across pedido, grade_produto, produto and opcoes_mobile,
 * then creates ORMLite tables for RotaCliente, RotaClienteItem and TipoCheckinoutVisita. Every
 * statement sits in its own try with an empty catch, so any single failure is discarded and the
 * next statement still runs; the step as a whole does not throw from these calls.
 */
package com.fenrevio.mobile.db.versions.impl.old;

import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.fenrevio.mobile.db.versions.VersionInterface;
import com.fenrevio.mobile.model.RotaCliente;
import com.fenrevio.mobile.model.RotaClienteItem;
import com.fenrevio.mobile.model.TipoCheckinoutVisita;

import java.sql.SQLException;

public class Version0029 implements VersionInterface {

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource) throws SQLException {
        try {
            // Existing orders hold NULL in the new checkin_unidade_fat_cliente_id column.
            database.execSQL("alter TABLE pedido   ADD COLUMN checkin_unidade_fat_cliente_id INTEGER");
        } catch (Exception e) {
        }

        try {
            // Existing grade_produto rows hold NULL in both new columns; nothing here backfills
            // them.
            database.execSQL("alter TABLE grade_produto   ADD COLUMN qtdGradeRateio REAL");
        } catch (Exception e) {
        }
        try {
            database.execSQL("alter TABLE grade_produto   ADD COLUMN gradePreferencial INTEGER");
        } catch (Exception e) {
        }
        try {
            database.execSQL("alter TABLE produto   ADD COLUMN qtdVolume REAL");
        } catch (Exception e) {
        }

        try {
            database.execSQL("alter TABLE opcoes_mobile   ADD COLUMN idTipoCheckinUnidVendaPed REAL");
        } catch (Exception e) {
        }

        // createTable, unlike createTableIfNotExists, fails on an existing table, and that failure
        // is silently dropped here.
        try {
            TableUtils.createTable(connectionSource, RotaCliente.class);
        } catch (Exception e) {
        }
        try {
            TableUtils.createTable(connectionSource, RotaClienteItem.class);
        } catch (Exception e) {
        }

        try {
            TableUtils.createTable(connectionSource, RotaClienteItem.class);
        } catch (Exception e) {
        }

        try {
            TableUtils.createTable(connectionSource, TipoCheckinoutVisita.class);
        } catch (Exception e) {
        }
    }
}
