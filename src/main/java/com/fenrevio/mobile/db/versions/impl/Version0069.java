/*
 * Adds four INTEGER columns to opcoes_mobile (resFotoWidth, resFotoHeight, tipoValidacaoCheckin,
 * alterarResPadraoFoto) and an idMentorERP column to check_list_item_foto. Every ALTER is in its
 * own try block, so one that fails is logged and the rest still run.
 */
package com.fenrevio.mobile.db.versions.impl;

import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.support.ConnectionSource;
import com.fenrevio.mobile.db.versions.VersionInterface;
import com.fenrevio.mobile.util.LoggerUtil;

import java.sql.SQLException;

public class Version0069 implements VersionInterface {

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource) throws SQLException {

        // No DEFAULT or UPDATE follows these ALTERs, so on existing rows all four opcoes_mobile
        // columns read NULL until they are written.
        try {
            sqLiteDatabase.execSQL("alter TABLE opcoes_mobile ADD COLUMN resFotoWidth Integer");
        } catch (Exception e) {
            LoggerUtil.logError(getClass().getCanonicalName(), e.getMessage(), e);
        }

        try {
            sqLiteDatabase.execSQL("alter TABLE opcoes_mobile ADD COLUMN resFotoHeight Integer");
        } catch (Exception e) {
            LoggerUtil.logError(getClass().getCanonicalName(), e.getMessage(), e);
        }

        try {
            sqLiteDatabase.execSQL("alter TABLE opcoes_mobile ADD COLUMN tipoValidacaoCheckin Integer");
        } catch (Exception e) {
            LoggerUtil.logError(getClass().getCanonicalName(), e.getMessage(), e);
        }

        try {
            sqLiteDatabase.execSQL("alter TABLE opcoes_mobile ADD COLUMN alterarResPadraoFoto Integer");
        } catch (Exception e) {
            LoggerUtil.logError(getClass().getCanonicalName(), e.getMessage(), e);
        }

        try {
            // This ALTER needs check_list_item_foto to exist, and the ORMLite creation in
            // Version0066 and Version0068 provides that table when those have run first. If the
            // table is missing, the error is logged and the step is skipped.
            sqLiteDatabase.execSQL("alter TABLE check_list_item_foto ADD COLUMN idMentorERP Integer");
        } catch (Exception e) {
            LoggerUtil.logError(getClass().getCanonicalName(), e.getMessage(), e);
        }

    }

}
