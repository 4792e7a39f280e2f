/*
 * Gives GrupoCidadesCidade rows the inherited TouchBaseDAO operations with Integer keys. The
 * constructor only passes the connection source, entity class and DBHelper on to the superclass.
 */
package com.fenrevio.mobile.dao.impl;

import com.j256.ormlite.support.ConnectionSource;
import com.fenrevio.mobile.dao.TouchBaseDAO;
import com.fenrevio.mobile.db.DBHelper;
import com.fenrevio.mobile.model.GrupoCidadesCidade;

import java.sql.SQLException;

public class GrupoCidadesCidadeDAO extends TouchBaseDAO<GrupoCidadesCidade, Integer> {

	public GrupoCidadesCidadeDAO(ConnectionSource connectionSource, Class<GrupoCidadesCidade> dataClass, DBHelper helper) throws SQLException {
		super(connectionSource, dataClass, helper);
	}
}
