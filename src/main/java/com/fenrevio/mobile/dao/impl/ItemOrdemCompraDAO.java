/*
 * Gives ItemOrdemCompra rows the inherited TouchBaseDAO operations keyed by Integer. The
 * constructor only passes the connection source, entity class and DBHelper to the superclass.
 */
package com.fenrevio.mobile.dao.impl;

import com.j256.ormlite.support.ConnectionSource;
import com.fenrevio.mobile.dao.TouchBaseDAO;
import com.fenrevio.mobile.db.DBHelper;
import com.fenrevio.mobile.model.ItemOrdemCompra;

import java.sql.SQLException;

public class ItemOrdemCompraDAO extends TouchBaseDAO<ItemOrdemCompra, Integer> {

	public ItemOrdemCompraDAO(ConnectionSource connectionSource, Class<ItemOrdemCompra> dataClass, DBHelper helper) throws SQLException {
		super(connectionSource, dataClass, helper);
	}
}
