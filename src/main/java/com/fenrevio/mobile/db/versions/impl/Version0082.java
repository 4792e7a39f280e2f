/*
 * Schema step that creates the checklist signature table through ORMLite and adds an
 * obrigarAssinaturaCheckList INTEGER column to opcoes_mobile. Each change has its own try, so a
 * failure is logged and the next change still runs. Nothing is rethrown to the caller.
 */
package com.fenrevio.mobile.db.versions.impl;

import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.fenrevio.mobile.db.versions.VersionInterface;
import com.fenrevio.mobile.model.CheckListAssinatura;
import com.fenrevio.mobile.util.LoggerUtil;

import java.sql.SQLException;

public class Version0082 implements VersionInterface {

    @Override
    public void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource) throws SQLException {
        try {
            TableUtils.createTable(connectionSource, CheckListAssinatura.class);
        } catch (Exception ex) {
            LoggerUtil.logError(getClass().getCanonicalName(), ex.getMessage(), ex);
        }
        try {
            // If the column already exists this alter fails, and the catch only logs it.
            db.execSQL("alter TABLE opcoes_mobile ADD COLUMN obrigarAssinaturaCheckList INTEGER");
        } catch (Exception ex) {
            LoggerUtil.logError(getClass().getCanonicalName(), ex.getMessage(), ex);
        }
    }
}
