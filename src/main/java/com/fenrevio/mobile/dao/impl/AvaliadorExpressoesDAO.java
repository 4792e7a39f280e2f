/*
 * Plain ORMLite DAO for AvaliadorExpressoes rows keyed by Integer; it adds nothing beyond
 * TouchBaseDAO.
 */
package com.fenrevio.mobile.dao.impl;

import com.j256.ormlite.support.ConnectionSource;
import com.fenrevio.mobile.dao.TouchBaseDAO;
import com.fenrevio.mobile.db.DBHelper;
import com.fenrevio.mobile.model.AvaliadorExpressoes;

import java.sql.SQLException;

public class AvaliadorExpressoesDAO extends TouchBaseDAO<AvaliadorExpressoes, Integer> {

    public AvaliadorExpressoesDAO(ConnectionSource connectionSource, Class<AvaliadorExpressoes> dataClass, DBHelper helper) throws SQLException {
        super(connectionSource, dataClass, helper);
    }
}
