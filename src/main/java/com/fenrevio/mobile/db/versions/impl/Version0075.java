/*
 * Adds a valorCusto column, declared INTEGER, to item_pedido; existing rows read NULL in it.
 */
package com.fenrevio.mobile.db.versions.impl;

import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.support.ConnectionSource;
import com.fenrevio.mobile.db.versions.VersionInterface;
import com.fenrevio.mobile.util.LoggerUtil;

import java.sql.SQLException;

public class Version0075 implements VersionInterface {

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource) throws SQLException {
        try {
            // A failure here, such as the column already existing, is logged under this class's
            // name and is not rethrown.
            sqLiteDatabase.execSQL("alter TABLE item_pedido ADD COLUMN valorCusto INTEGER");
        } catch (Exception e) {
            LoggerUtil.logError(getClass().getCanonicalName(), e.getMessage(), e);
        }
    }

}
