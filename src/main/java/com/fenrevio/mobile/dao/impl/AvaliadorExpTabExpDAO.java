/*
 * ORMLite DAO for AvaliadorExpTabExp rows, resolving the table that an AvaliadorExpressoes
 * references.
 */
package com.fenrevio.mobile.dao.impl;

import com.j256.ormlite.support.ConnectionSource;
import com.fenrevio.mobile.dao.TouchBaseDAO;
import com.fenrevio.mobile.db.DBHelper;
import com.fenrevio.mobile.model.AvaliadorExpTabExp;
import com.fenrevio.mobile.model.AvaliadorExpressoes;

import java.sql.SQLException;

public class AvaliadorExpTabExpDAO extends TouchBaseDAO<AvaliadorExpTabExp, Integer> {


    public AvaliadorExpTabExpDAO(ConnectionSource connectionSource, Class<AvaliadorExpTabExp> dataClass, DBHelper helper) throws SQLException {
        super(connectionSource, dataClass, helper);
    }

    /**
     * Loads by primary key using the evaluator's idAvaliadorExpTabExp and returns null if no row
     * has that key. A null reference on the evaluator throws NullPointerException at intValue.
     */
    public AvaliadorExpTabExp getAvaliadorExpTabExp(AvaliadorExpressoes avaliador) throws SQLException {
        return queryForId(avaliador.getIdAvaliadorExpTabExp().intValue());
    }
}
