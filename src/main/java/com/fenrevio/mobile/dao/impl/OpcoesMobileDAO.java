/*
 * Reads the mobile options of one company, keyed by idEmpresa.
 */
package com.fenrevio.mobile.dao.impl;

import com.j256.ormlite.support.ConnectionSource;
import com.fenrevio.mobile.dao.TouchBaseDAO;
import com.fenrevio.mobile.db.DBHelper;
import com.fenrevio.mobile.model.OpcoesMobile;

import java.sql.SQLException;
import java.util.List;

public class OpcoesMobileDAO extends TouchBaseDAO<OpcoesMobile, Integer> {

    public OpcoesMobileDAO(ConnectionSource connectionSource, Class<OpcoesMobile> dataClass, DBHelper helper) throws SQLException {
        super(connectionSource, dataClass, helper);
    }

    /**
     * Returns the first row whose idEmpresa matches, or null when none does; if several rows share
     * the company, the others are ignored.
     */
    public OpcoesMobile getOpcoesMobile(Long empresa) throws SQLException {
        List<OpcoesMobile> lista = queryForEq("idEmpresa", empresa);
        return (lista != null && lista.size() > 0) ? lista.get(0) : null;
    }

}
