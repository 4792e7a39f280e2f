/*
 * ORMLite DAO for AvaliadorExpConstVar rows, adding a lookup of every row that belongs to one
 * AvaliadorExpressoes.
 */
package com.fenrevio.mobile.dao.impl;

import com.j256.ormlite.support.ConnectionSource;
import com.fenrevio.mobile.dao.TouchBaseDAO;
import com.fenrevio.mobile.db.DBHelper;
import com.fenrevio.mobile.model.AvaliadorExpConstVar;
import com.fenrevio.mobile.model.AvaliadorExpressoes;

import java.sql.SQLException;
import java.util.List;

public class AvaliadorExpConstVarDAO extends TouchBaseDAO<AvaliadorExpConstVar, Integer> {


    public AvaliadorExpConstVarDAO(ConnectionSource connectionSource, Class<AvaliadorExpConstVar> dataClass, DBHelper helper) throws SQLException {
        super(connectionSource, dataClass, helper);
    }

    /**
     * Filters the idAvaliadorExpressoes column by the evaluator's identificador. An evaluator with
     * no rows yields an empty list, and a null evaluator throws NullPointerException.
     */
    public List<AvaliadorExpConstVar> getConstVariaveis(AvaliadorExpressoes avaliador) throws SQLException {
        return queryForEq("idAvaliadorExpressoes", avaliador.getIdentificador());
    }
}
