/*
 * Gives access to TabelaPrecosDinamicaEmp rows keyed by Integer. Every operation is inherited from
 * TouchBaseDAO, and the constructor only forwards its three arguments.
 */
package com.fenrevio.mobile.dao.impl;

import com.j256.ormlite.support.ConnectionSource;
import com.fenrevio.mobile.dao.TouchBaseDAO;
import com.fenrevio.mobile.db.DBHelper;
import com.fenrevio.mobile.model.TabelaPrecosDinamicaEmp;

import java.sql.SQLException;

public class TabelaPrecosDinamicaEmpDAO extends TouchBaseDAO<TabelaPrecosDinamicaEmp, Integer> {

    public TabelaPrecosDinamicaEmpDAO(ConnectionSource connectionSource, Class<TabelaPrecosDinamicaEmp> dataClass, DBHelper helper) throws SQLException {
        super(connectionSource, dataClass, helper);
    }

}
