/*
 * Gives LeituraMaqExpContLocacaoItens rows the inherited TouchBaseDAO operations with Integer
 * keys. The constructor only passes the connection source, entity class and DBHelper on to the
 * superclass.
 */
package com.fenrevio.mobile.dao.impl;

import com.j256.ormlite.support.ConnectionSource;
import com.fenrevio.mobile.dao.TouchBaseDAO;
import com.fenrevio.mobile.db.DBHelper;
import com.fenrevio.mobile.model.LeituraMaqExpContLocacaoItens;

import java.sql.SQLException;

public class LeituraMaqExpContLocacaoItensDAO extends TouchBaseDAO<LeituraMaqExpContLocacaoItens, Integer> {

	public LeituraMaqExpContLocacaoItensDAO(ConnectionSource connectionSource, Class<LeituraMaqExpContLocacaoItens> dataClass, DBHelper helper)
			throws SQLException {
		super(connectionSource, dataClass, helper);
	}
}
