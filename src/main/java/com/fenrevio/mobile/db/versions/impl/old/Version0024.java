/*
 * Upgrade step that adds seven INTEGER columns to opcoes_mobile, from numeroCasasDecQtde through
 * idCentroEstoque; existing rows hold NULL in each.
 */
package com.fenrevio.mobile.db.versions.impl.old;

import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.support.ConnectionSource;
import com.fenrevio.mobile.db.versions.VersionInterface;

import java.sql.SQLException;

public class Version0024 implements VersionInterface {

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource) throws SQLException {
        // The ALTERs are unguarded and run in order, so if one fails, for example because its
        // column already exists, the later ones are skipped and the exception propagates.
        database.execSQL("alter TABLE opcoes_mobile   ADD COLUMN numeroCasasDecQtde INTEGER");
        database.execSQL("alter TABLE opcoes_mobile   ADD COLUMN numeroCasasDecVlr INTEGER");
        database.execSQL("alter TABLE opcoes_mobile   ADD COLUMN exibirEstoque INTEGER");
        database.execSQL("alter TABLE opcoes_mobile   ADD COLUMN bloquearSemEstoque INTEGER");
        database.execSQL("alter TABLE opcoes_mobile   ADD COLUMN atualizarPrecosClonarPed INTEGER");
        database.execSQL("alter TABLE opcoes_mobile   ADD COLUMN tipoConsultaEstoque INTEGER");
        database.execSQL("alter TABLE opcoes_mobile   ADD COLUMN idCentroEstoque INTEGER");
    }
}
