/*
 * Gives GrupoUsuariosMobile rows the inherited TouchBaseDAO operations with Integer keys. The
 * constructor only passes the connection source, entity class and DBHelper on to the superclass.
 */
package com.fenrevio.mobile.dao.impl;

import com.j256.ormlite.support.ConnectionSource;
import com.fenrevio.mobile.dao.TouchBaseDAO;
import com.fenrevio.mobile.db.DBHelper;
import com.fenrevio.mobile.model.GrupoUsuariosMobile;

import java.sql.SQLException;

public class GrupoUsuariosMobileDAO extends TouchBaseDAO<GrupoUsuariosMobile, Integer> {

	public GrupoUsuariosMobileDAO(ConnectionSource connectionSource, Class<GrupoUsuariosMobile> dataClass, DBHelper helper) throws SQLException {
		super(connectionSource, dataClass, helper);
	}

}
