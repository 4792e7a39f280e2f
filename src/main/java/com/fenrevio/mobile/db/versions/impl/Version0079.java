/*
 * Schema step whose onUpgrade makes no change, so running it leaves the database as it was.
 */
package com.fenrevio.mobile.db.versions.impl;

import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.support.ConnectionSource;
import com.fenrevio.mobile.db.versions.VersionInterface;

import java.sql.SQLException;

public class Version0079 implements VersionInterface{


    @Override
    public void onUpgrade(SQLiteDatabase bd, ConnectionSource cs) throws SQLException {
    }
}
