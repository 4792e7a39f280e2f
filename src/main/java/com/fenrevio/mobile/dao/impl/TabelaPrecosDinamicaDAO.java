/*
 * Gives access to TabelaPrecosDinamica rows keyed by Integer. All behaviour is inherited from
 * TouchBaseDAO, and the constructor just passes its three arguments up.
 */
package com.fenrevio.mobile.dao.impl;

import com.j256.ormlite.support.ConnectionSource;
import com.fenrevio.mobile.dao.TouchBaseDAO;
import com.fenrevio.mobile.db.DBHelper;
import com.fenrevio.mobile.model.TabelaPrecosDinamica;

import java.sql.SQLException;

public class TabelaPrecosDinamicaDAO extends TouchBaseDAO<TabelaPrecosDinamica, Integer> {

    public TabelaPrecosDinamicaDAO(ConnectionSource connectionSource, Class<TabelaPrecosDinamica> dataClass, DBHelper helper) throws SQLException {
        super(connectionSource, dataClass, helper);
    }

}
