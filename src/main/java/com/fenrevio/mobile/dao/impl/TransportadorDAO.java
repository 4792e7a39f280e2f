/*
 * Gives access to Transportador rows, keyed by Long rather than Integer. All operations come from
 * TouchBaseDAO, which receives the constructor's arguments.
 */
package com.fenrevio.mobile.dao.impl;

import com.j256.ormlite.support.ConnectionSource;
import com.fenrevio.mobile.dao.TouchBaseDAO;
import com.fenrevio.mobile.db.DBHelper;
import com.fenrevio.mobile.model.Transportador;

import java.sql.SQLException;

public class TransportadorDAO extends TouchBaseDAO<Transportador, Long> {

    private DBHelper helper;

    public TransportadorDAO(ConnectionSource connectionSource, Class<Transportador> dataClass, DBHelper helper) throws SQLException {
        super(connectionSource, dataClass, helper);
    }
}
