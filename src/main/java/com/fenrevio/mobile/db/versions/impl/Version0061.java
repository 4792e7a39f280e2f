/*
 * Adds the CheckListItemFoto, CheckListItem and CheckList tables through ORMLite, creating each
 * only if it is missing and logging any failure without stopping the next one.
 */
package com.fenrevio.mobile.db.versions.impl;

import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.fenrevio.mobile.db.versions.VersionInterface;
import com.fenrevio.mobile.model.CheckList;
import com.fenrevio.mobile.model.CheckListItem;
import com.fenrevio.mobile.model.CheckListItemFoto;
import com.fenrevio.mobile.util.LoggerUtil;

import java.sql.SQLException;

public class Version0061 implements VersionInterface {

    @Override
    public void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource) throws SQLException {
        try {
            // No drop comes first, so where any of these tables already exists, its rows and
            // columns are kept as they are, even if the model class now maps different columns.
            TableUtils.createTableIfNotExists(connectionSource, CheckListItemFoto.class);
        } catch (Exception e) {
            LoggerUtil.logError(getClass().getCanonicalName(), e.getMessage(), e);
        }

        try {
            TableUtils.createTableIfNotExists(connectionSource, CheckListItem.class);
        } catch (Exception e) {
            LoggerUtil.logError(getClass().getCanonicalName(), e.getMessage(), e);
        }

        try {
            TableUtils.createTableIfNotExists(connectionSource, CheckList.class);
        } catch (Exception e) {
            LoggerUtil.logError(getClass().getCanonicalName(), e.getMessage(), e);
        }
    }
}
