/*
 * Gives access to TabelaPrecoPessoaProd rows keyed by Integer. All queries and writes come from
 * TouchBaseDAO, and the constructor only hands the connection source, entity class and helper to
 * it.
 */
package com.fenrevio.mobile.dao.impl;

import com.j256.ormlite.support.ConnectionSource;
import com.fenrevio.mobile.dao.TouchBaseDAO;
import com.fenrevio.mobile.db.DBHelper;
import com.fenrevio.mobile.model.TabelaPrecoPessoaProd;

import java.sql.SQLException;

public class TabelaPrecoPessoaProdDAO extends TouchBaseDAO<TabelaPrecoPessoaProd, Integer> {

    public TabelaPrecoPessoaProdDAO(ConnectionSource connectionSource, Class<TabelaPrecoPessoaProd> dataClass, DBHelper helper) throws SQLException {
        super(connectionSource, dataClass, helper);
    }

}
