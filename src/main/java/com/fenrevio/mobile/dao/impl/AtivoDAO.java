/*
 * Plain ORMLite DAO for Ativo rows keyed by Integer, offering only the inherited operations and
 * clearTable from TouchBaseDAO.
 */
package com.fenrevio.mobile.dao.impl;

import com.j256.ormlite.support.ConnectionSource;
import com.fenrevio.mobile.dao.TouchBaseDAO;
import com.fenrevio.mobile.db.DBHelper;
import com.fenrevio.mobile.model.Ativo;

import java.sql.SQLException;

public class AtivoDAO extends TouchBaseDAO<Ativo, Integer> {

    public AtivoDAO(ConnectionSource connectionSource, Class<Ativo> dataClass, DBHelper helper) throws SQLException {
        super(connectionSource, dataClass, helper);
    }
}
