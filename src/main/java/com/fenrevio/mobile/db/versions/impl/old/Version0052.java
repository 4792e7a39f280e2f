/*
 * Adds a REAL column each to condicoes_pagamento, tipo_frete and pedido, and sets existing rows to
 * 0 instead of NULL. The three column changes are independent try blocks.
 */
package com.fenrevio.mobile.db.versions.impl.old;

import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.support.ConnectionSource;
import com.fenrevio.mobile.db.versions.VersionInterface;
import com.fenrevio.mobile.util.LoggerUtil;

import java.sql.SQLException;

public class Version0052 implements VersionInterface {

    @Override
    public void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource) throws SQLException {
        // The backfill shares the block with the ALTER. When the column already exists, the ALTER
        // throws and the UPDATE does not run.
        try {
            db.execSQL("alter TABLE condicoes_pagamento   ADD COLUMN valorMinimoParcela REAL");
            db.execSQL("update condicoes_pagamento  set valorMinimoParcela =0 where valorMinimoParcela is null");
        } catch (Exception ex) {
            LoggerUtil.logError(getClass().getCanonicalName(),ex.getMessage(), ex);
        }


        try {
            db.execSQL("alter TABLE tipo_frete   ADD COLUMN percFrete REAL");
            db.execSQL("update tipo_frete  set percFrete =0 where percFrete is null");
        } catch (Exception ex) {
            LoggerUtil.logError(getClass().getCanonicalName(),ex.getMessage(), ex);
        }

        try {
            // nrDiasMedios is REAL, so fractional day counts can be stored. Orders that existed
            // before the upgrade get 0.
            db.execSQL("alter TABLE pedido   ADD COLUMN nrDiasMedios REAL");
            db.execSQL("update pedido  set nrDiasMedios =0 where nrDiasMedios is null");
        } catch (Exception ex) {
            LoggerUtil.logError(getClass().getCanonicalName(),ex.getMessage(), ex);
        }

    }

}
