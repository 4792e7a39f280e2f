/*
 * Schema step that makes sure the CheckListItemFoto table exists. If Version0061 already created
 * it, the call does nothing, and errors are only logged.
 */
package com.fenrevio.mobile.db.versions.impl.old;

import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.fenrevio.mobile.db.versions.VersionInterface;
import com.fenrevio.mobile.model.CheckListItemFoto;
import com.fenrevio.mobile.util.LoggerUtil;

import java.sql.SQLException;

public class Version0066 implements VersionInterface{

    @Override
    public void onUpgrade(SQLiteDatabase bd, ConnectionSource cs) throws SQLException {

        try {
            TableUtils.createTableIfNotExists(cs, CheckListItemFoto.class);
        } catch (Exception ex) {
            LoggerUtil.logError(this.getClass().getCanonicalName(), ex.getMessage(), ex);
        }
    }
}
