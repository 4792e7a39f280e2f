package com.fenrevio.mobile.dao.impl;

import com.j256.ormlite.support.ConnectionSource;
import com.fenrevio.mobile.dao.TouchBaseDAO;
import com.fenrevio.mobile.db.DBHelper;
import com.fenrevio.mobile.model.GradeItemPedido;
import com.fenrevio.mobile.model.ItemPedido;

import java.sql.SQLException;

/**
 * Data access for ItemPedido rows keyed by Integer.
 */
public class ItemPedidoDAO extends TouchBaseDAO<ItemPedido, Integer> {
	public ItemPedidoDAO(ConnectionSource connectionSource, Class<ItemPedido> dataClass, DBHelper helper) throws SQLException {
		super(connectionSource, dataClass, helper);
	}

	/**
	 * Deletes the item's stored grade rows, then the item. Grades without a positive id were
	 * never stored and are skipped.
	 */
	public void deleteItemPedido(ItemPedido item) throws SQLException {
		for (GradeItemPedido g : item.getGradesItem()) {
			if (g.getIdentificador() != null && g.getIdentificador() > 0) {
				getHelper().getDaoFactory().getGradeItemPedidoDAO().delete(g);
			}
		}
		delete(item);
	}
}
