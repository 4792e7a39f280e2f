/*
 * Schema step that tries again to create the checklist signature table and adds the idMentorERP
 * column that CheckListAssinaturaDAO filters on and writes during sync. A failing step, such as an
 * existing table or column, is logged and the upgrade goes on.
 */
package com.fenrevio.mobile.db.versions.impl;

import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.fenrevio.mobile.db.versions.VersionInterface;
import com.fenrevio.mobile.model.CheckListAssinatura;
import com.fenrevio.mobile.util.LoggerUtil;

import java.sql.SQLException;

public class Version0083 implements VersionInterface {

    @Override
    public void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource) throws SQLException {
        //Criar a tabela de assinatura
        //Adicionar a coluna idMentorErp em assinatura
        try {
            // If the table already exists, createTable throws and the error is only logged.
            TableUtils.createTable(connectionSource, CheckListAssinatura.class);
        } catch (Exception ex) {
            LoggerUtil.logError(getClass().getCanonicalName(), ex.getMessage(), ex);
        }
        try {
            // If the table was just created from the entity, which already maps idMentorERP, this
            // alter fails as a duplicate column and is only logged.
            db.execSQL("alter TABLE check_list_assinatura ADD COLUMN idMentorERP INTEGER");
        } catch (Exception ex) {
            LoggerUtil.logError(getClass().getCanonicalName(), ex.getMessage(), ex);
        }
    }
}
