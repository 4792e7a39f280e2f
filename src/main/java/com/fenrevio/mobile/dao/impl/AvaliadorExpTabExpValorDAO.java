/*
 * ORMLite DAO for AvaliadorExpTabExpValor rows, with one filtered lookup by table.
 */
package com.fenrevio.mobile.dao.impl;

import com.j256.ormlite.support.ConnectionSource;
import com.fenrevio.mobile.dao.TouchBaseDAO;
import com.fenrevio.mobile.db.DBHelper;
import com.fenrevio.mobile.model.AvaliadorExpTabExp;
import com.fenrevio.mobile.model.AvaliadorExpTabExpValor;

import java.sql.SQLException;
import java.util.List;

public class AvaliadorExpTabExpValorDAO extends TouchBaseDAO<AvaliadorExpTabExpValor, Integer> {


    public AvaliadorExpTabExpValorDAO(ConnectionSource connectionSource, Class<AvaliadorExpTabExpValor> dataClass, DBHelper helper) throws SQLException {
        super(connectionSource, dataClass, helper);
    }

    /**
     * Matches the idAvaliadorExpTabExpValor column against the table's identificador and returns
     * all hits, or an empty list.
     */
    public List<AvaliadorExpTabExpValor> getConstVariaveis(AvaliadorExpTabExp tabExp) throws SQLException {
        return queryForEq("idAvaliadorExpTabExpValor", tabExp.getIdentificador());
    }
}
