/*
 * Data access for PackagePedidosLog rows with Integer keys, adding nothing to TouchBaseDAO; the
 * DBHelper is handed straight to the base class.
 */
package com.fenrevio.mobile.dao.impl;

import com.j256.ormlite.support.ConnectionSource;
import com.fenrevio.mobile.dao.TouchBaseDAO;
import com.fenrevio.mobile.db.DBHelper;
import com.fenrevio.mobile.model.PackagePedidosLog;

import java.sql.SQLException;

public class PackagePedidosLogDAO extends TouchBaseDAO<PackagePedidosLog, Integer> {

    public PackagePedidosLogDAO(ConnectionSource connectionSource, Class<PackagePedidosLog> dataClass, DBHelper helper) throws SQLException {
        super(connectionSource, dataClass, helper);
    }
}
