/*
 * Plain ORMLite DAO for CheckListItem rows keyed by Integer, offering only the inherited
 * operations.
 */
package com.fenrevio.mobile.dao.impl;

import com.j256.ormlite.support.ConnectionSource;
import com.fenrevio.mobile.dao.TouchBaseDAO;
import com.fenrevio.mobile.db.DBHelper;
import com.fenrevio.mobile.model.CheckListItem;

import java.sql.SQLException;

public class CheckListItemDAO extends TouchBaseDAO<CheckListItem, Integer> {

    public CheckListItemDAO(ConnectionSource connectionSource, Class<CheckListItem> dataClass, DBHelper helper) throws SQLException {
        super(connectionSource, dataClass, helper);
    }
}
