/*
 * Schema step that tries once more to create the checklist signature table and adds a nomeFantasia
 * TEXT column to unidade_fat_cliente. Each step that fails is logged and skipped.
 */
package com.fenrevio.mobile.db.versions.impl;

import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.fenrevio.mobile.db.versions.VersionInterface;
import com.fenrevio.mobile.model.CheckListAssinatura;
import com.fenrevio.mobile.util.LoggerUtil;

import java.sql.SQLException;

public class Version0084 implements VersionInterface {

    @Override
    public void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource) throws SQLException {

        try {
            // If the table is already present this throws, and catching it here keeps the column
            // change below from being skipped.
            TableUtils.createTable(connectionSource, CheckListAssinatura.class);
        } catch (Exception ex) {
            LoggerUtil.logError(getClass().getCanonicalName(), ex.getMessage(), ex);
        }
        try {
            db.execSQL("alter TABLE unidade_fat_cliente ADD COLUMN nomeFantasia TEXT");
        } catch (Exception ex) {
            LoggerUtil.logError(getClass().getCanonicalName(), ex.getMessage(), ex);
        }
    }
}
