/*
 * Schema step that adds three INTEGER option columns to opcoes_mobile and then fills their nulls
 * with defaults: permitirEditarCliente 1, obrigarEmail 0 and obrigarTelefone 0.
 */
package com.fenrevio.mobile.db.versions.impl;

import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.support.ConnectionSource;
import com.fenrevio.mobile.db.versions.VersionInterface;
import com.fenrevio.mobile.util.LoggerUtil;

import java.sql.SQLException;

public class Version0080 implements VersionInterface{


    @Override
    public void onUpgrade(SQLiteDatabase bd, ConnectionSource cs) throws SQLException {

        // Version0078 adds the same column; when it already exists, SQLite rejects the ALTER with
        // a duplicate-column error, which is only logged, and the steps below still run.
        try {
            bd.execSQL("alter TABLE opcoes_mobile ADD COLUMN permitirEditarCliente INTEGER");
        } catch (Exception ex) {
            LoggerUtil.logError(getClass().getCanonicalName(), ex.getMessage(), ex);
        }

        try{
            bd.execSQL("alter TABLE opcoes_mobile ADD COLUMN obrigarEmail INTEGER");
        }catch (Exception ex){
            LoggerUtil.logError(getClass().getCanonicalName(), ex.getMessage(), ex);
        }

        try{
            bd.execSQL("alter TABLE opcoes_mobile ADD COLUMN obrigarTelefone INTEGER");
        }catch (Exception ex){
            LoggerUtil.logError(getClass().getCanonicalName(), ex.getMessage(), ex);
        }

        // ALTER ADD COLUMN leaves existing rows NULL, so these updates must come after the ALTERs
        // to give old rows a defined value.
        try{
            // Only null values are replaced, so a value set earlier or by the user is kept, and
            // running this again changes nothing.
            bd.execSQL("update opcoes_mobile set permitirEditarCliente = 1 where permitirEditarCliente is null");
        }catch (Exception ex){
            LoggerUtil.logError(getClass().getCanonicalName(), ex.getMessage(), ex);
        }

        try{
            // Email and phone default to 0 where editing defaults to 1, so old rows end up with
            // editing allowed and neither field required.
            bd.execSQL("update opcoes_mobile set obrigarEmail = 0 where obrigarEmail is null");
        }catch (Exception ex){
            LoggerUtil.logError(getClass().getCanonicalName(), ex.getMessage(), ex);
        }

        try{
            bd.execSQL("update opcoes_mobile set obrigarTelefone = 0 where obrigarTelefone is null");
        }catch (Exception ex){
            LoggerUtil.logError(getClass().getCanonicalName(), ex.getMessage(), ex);
        }

    }
}
