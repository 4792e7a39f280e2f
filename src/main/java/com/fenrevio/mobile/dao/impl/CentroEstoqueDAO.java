/*
 * Plain ORMLite DAO for CentroEstoque rows keyed by Integer, offering only the inherited
 * operations and clearTable.
 */
package com.fenrevio.mobile.dao.impl;

import com.j256.ormlite.support.ConnectionSource;
import com.fenrevio.mobile.dao.TouchBaseDAO;
import com.fenrevio.mobile.db.DBHelper;
import com.fenrevio.mobile.model.CentroEstoque;

import java.sql.SQLException;

public class CentroEstoqueDAO extends TouchBaseDAO<CentroEstoque, Integer> {

    public CentroEstoqueDAO(ConnectionSource connectionSource, Class<CentroEstoque> dataClass, DBHelper helper) throws SQLException {
        super(connectionSource, dataClass, helper);
    }
}
