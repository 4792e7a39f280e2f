/*
 * Gives LocalCheckinout rows the inherited TouchBaseDAO operations with Integer keys. The
 * constructor only passes the connection source, entity class and DBHelper to the superclass.
 */
package com.fenrevio.mobile.dao.impl;

import com.j256.ormlite.support.ConnectionSource;
import com.fenrevio.mobile.dao.TouchBaseDAO;
import com.fenrevio.mobile.db.DBHelper;
import com.fenrevio.mobile.model.LocalCheckinout;

import java.sql.SQLException;

public class LocalCheckinoutDAO extends TouchBaseDAO<LocalCheckinout, Integer>  {

	public LocalCheckinoutDAO(ConnectionSource connectionSource, Class<LocalCheckinout> dataClass, DBHelper helper) throws SQLException {
		super(connectionSource, dataClass, helper);
	}

}
