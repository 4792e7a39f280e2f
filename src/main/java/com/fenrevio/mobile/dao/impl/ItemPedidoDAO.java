package com.fenrevio.mobile.dao.impl;

import com.j256.ormlite.support.ConnectionSource;
import com.fenrevio.mobile.dao.TouchBaseDAO;
import com.fenrevio.mobile.db.DBHelper;
import com.fenrevio.mobile.model.ItemPedido;

import java.sql.SQLException;

/**
 * Data access for ItemPedido rows keyed by Integer; every operation comes from TouchBaseDAO.
 */
public class ItemPedidoDAO extends TouchBaseDAO<ItemPedido, Integer> {
	public ItemPedidoDAO(ConnectionSource connectionSource, Class<ItemPedido> dataClass, DBHelper helper) throws SQLException {
		super(connectionSource, dataClass, helper);
	}
}
