/*
 * ORMLite DAO typed on the CheckListItem entity, the same class CheckListItemDAO serves, offering
 * only inherited operations.
 */
package com.fenrevio.mobile.dao.impl;

import com.j256.ormlite.support.ConnectionSource;
import com.fenrevio.mobile.dao.TouchBaseDAO;
import com.fenrevio.mobile.db.DBHelper;
import com.fenrevio.mobile.model.CheckListItem;

import java.sql.SQLException;

public class CheckListItemOpcaoDAO extends TouchBaseDAO<CheckListItem, Integer> {

    public CheckListItemOpcaoDAO(ConnectionSource connectionSource, Class<CheckListItem> dataClass, DBHelper helper) throws SQLException {
        super(connectionSource, dataClass, helper);
    }

}
