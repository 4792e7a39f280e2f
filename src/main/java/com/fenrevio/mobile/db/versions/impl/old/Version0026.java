/*
 * Upgrade step that adds three INTEGER columns to opcoes_mobile and five columns to cliente,
 * limiteCredito as REAL and the rest INTEGER, then creates the EstatisticasCliente table.
 */
package com.fenrevio.mobile.db.versions.impl.old;

import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.fenrevio.mobile.db.versions.VersionInterface;
import com.fenrevio.mobile.model.EstatisticasCliente;

import java.sql.SQLException;

public class Version0026 implements VersionInterface {

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource) throws SQLException {
        // The eight ALTERs are not guarded, so the first failure propagates and the table below is
        // never created.
        database.execSQL("alter TABLE opcoes_mobile   ADD COLUMN tpAnaliseLimiteCredito INTEGER");
        database.execSQL("alter TABLE opcoes_mobile   ADD COLUMN tpAnaliseBloquearCliAtraso INTEGER");
        database.execSQL("alter TABLE opcoes_mobile   ADD COLUMN permitirVendaClientesInativos INTEGER");

        database.execSQL("alter TABLE cliente   ADD COLUMN limiteCredito REAL");
        database.execSQL("alter TABLE cliente   ADD COLUMN diasValidade INTEGER");
        database.execSQL("alter TABLE cliente   ADD COLUMN dataLiberacao INTEGER");
        database.execSQL("alter TABLE cliente   ADD COLUMN habilitarParaCompras INTEGER");
        database.execSQL("alter TABLE cliente   ADD COLUMN naoAvaliarFinanceiro INTEGER");

        // Any exception from table creation, including one for an existing table, is ignored, so
        // only the ALTERs can fail this step.
        try {
            TableUtils.createTable(connectionSource, EstatisticasCliente.class);
        } catch (Exception e) {
        }
    }
}
