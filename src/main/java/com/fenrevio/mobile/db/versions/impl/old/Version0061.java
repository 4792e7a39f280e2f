/*
 * Schema step that creates the CheckListItemFoto, CheckListItem and CheckList tables from their
 * model classes if they do not exist. Tables that are already there are left as they are, and each
 * create has its own try, so one failure does not stop the others.
 */
package com.fenrevio.mobile.db.versions.impl.old;

import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.fenrevio.mobile.db.versions.VersionInterface;
import com.fenrevio.mobile.model.CheckList;
import com.fenrevio.mobile.model.CheckListItem;
import com.fenrevio.mobile.model.CheckListItemFoto;
import com.fenrevio.mobile.util.LoggerUtil;

import java.sql.SQLException;

public class Version0061 implements VersionInterface{

    @Override
    public void onUpgrade(SQLiteDatabase bd, ConnectionSource cs) throws SQLException {


        try {
            // Version0066 repeats this create. When the table is already present, the repeat does
            // nothing.
            TableUtils.createTableIfNotExists(cs, CheckListItemFoto.class);
        } catch (Exception ex) {
            LoggerUtil.logError(this.getClass().getCanonicalName(), ex.getMessage(), ex);
        }

        try {
            TableUtils.createTableIfNotExists(cs, CheckListItem.class);
        } catch (Exception ex) {
            LoggerUtil.logError(this.getClass().getCanonicalName(), ex.getMessage(), ex);
        }

        try {
            TableUtils.createTableIfNotExists(cs, CheckList.class);
        } catch (Exception ex) {
            LoggerUtil.logError(this.getClass().getCanonicalName(), ex.getMessage(), ex);
        }
    }
}
