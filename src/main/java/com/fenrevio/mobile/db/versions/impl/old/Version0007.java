/*
 * Schema upgrade step that adds the INTEGER column naoValidarPrecos to opcoes_mobile; existing
 * rows hold NULL there, and a failing ALTER propagates to the caller.
 */
package com.fenrevio.mobile.db.versions.impl.old;

import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.support.ConnectionSource;
import com.fenrevio.mobile.db.versions.VersionInterface;

public class Version0007 implements VersionInterface {

    @Override
    public void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource) {
        db.execSQL("alter TABLE opcoes_mobile  ADD COLUMN naoValidarPrecos INTEGER");

    }
}
