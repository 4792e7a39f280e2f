/*
 * Gives access to UnidadeFederativa rows keyed by Integer. All operations come from TouchBaseDAO,
 * and the constructor only forwards its arguments.
 */
package com.fenrevio.mobile.dao.impl;

import com.j256.ormlite.support.ConnectionSource;
import com.fenrevio.mobile.dao.TouchBaseDAO;
import com.fenrevio.mobile.db.DBHelper;
import com.fenrevio.mobile.model.UnidadeFederativa;

import java.sql.SQLException;

public class UnidadeFederativaDAO extends TouchBaseDAO<UnidadeFederativa, Integer> {

    public UnidadeFederativaDAO(ConnectionSource connectionSource, Class<UnidadeFederativa> dataClass, DBHelper helper) throws SQLException {
        super(connectionSource, dataClass, helper);
    }
}
