/*
 * Gives access to TipoFrete rows keyed by Integer. Everything is inherited from TouchBaseDAO, and
 * the constructor only forwards its arguments.
 */
package com.fenrevio.mobile.dao.impl;

import com.j256.ormlite.support.ConnectionSource;
import com.fenrevio.mobile.dao.TouchBaseDAO;
import com.fenrevio.mobile.db.DBHelper;
import com.fenrevio.mobile.model.TipoFrete;

import java.sql.SQLException;

public class TipoFreteDAO extends TouchBaseDAO<TipoFrete, Integer> {

    public TipoFreteDAO(ConnectionSource connectionSource, Class<TipoFrete> dataClass, DBHelper helper) throws SQLException {
        super(connectionSource, dataClass, helper);
    }
}
