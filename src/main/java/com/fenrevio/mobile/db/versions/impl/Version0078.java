/*
 * Schema step that adds the permitirEditarCliente column to opcoes_mobile and then sets ativo to 1
 * on rows with a null obrigarEmail or a null obrigarTelefone.
 */
package com.fenrevio.mobile.db.versions.impl;

import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.support.ConnectionSource;
import com.fenrevio.mobile.db.versions.VersionInterface;
import com.fenrevio.mobile.util.LoggerUtil;

import java.sql.SQLException;

public class Version0078 implements VersionInterface{

    @Override
    public void onUpgrade(SQLiteDatabase bd, ConnectionSource cs) throws SQLException {

        // Each statement has its own try, so a failing statement is logged and the next one still
        // runs; onUpgrade never throws.
        try {
            bd.execSQL("alter TABLE opcoes_mobile ADD COLUMN permitirEditarCliente INTEGER");
        } catch (Exception ex) {
            LoggerUtil.logError(getClass().getCanonicalName(), ex.getMessage(), ex);
        }

        try{
            // The rows picked out by this update and the next one can overlap; setting 1 twice
            // gives the same result.
            bd.execSQL("update opcoes_mobile set ativo = 1 where obrigarEmail is null");
        }catch (Exception ex){
            LoggerUtil.logError(getClass().getCanonicalName(), ex.getMessage(), ex);
        }

        try{
            bd.execSQL("update opcoes_mobile set ativo = 1 where obrigarTelefone is null");
        }catch (Exception ex){
            LoggerUtil.logError(getClass().getCanonicalName(), ex.getMessage(), ex);
        }

    }
}
