/*
 * Data access for Pais rows with Integer keys, relying wholly on the inherited TouchBaseDAO
 * operations.
 */
package com.fenrevio.mobile.dao.impl;

import com.j256.ormlite.support.ConnectionSource;
import com.fenrevio.mobile.dao.TouchBaseDAO;
import com.fenrevio.mobile.db.DBHelper;
import com.fenrevio.mobile.model.Pais;

import java.sql.SQLException;

public class PaisDAO extends TouchBaseDAO<Pais, Integer> {

    public PaisDAO(ConnectionSource connectionSource, Class<Pais> dataClass, DBHelper helper) throws SQLException {
        super(connectionSource, dataClass, helper);
    }
}
