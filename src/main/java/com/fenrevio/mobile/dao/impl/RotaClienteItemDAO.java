/*
 * ORMLite data access for RotaClienteItem rows keyed by Integer; it adds no members, so all reads
 * and writes come from TouchBaseDAO.
 */
package com.fenrevio.mobile.dao.impl;

import com.j256.ormlite.support.ConnectionSource;
import com.fenrevio.mobile.dao.TouchBaseDAO;
import com.fenrevio.mobile.db.DBHelper;
import com.fenrevio.mobile.model.RotaClienteItem;

import java.sql.SQLException;

public class RotaClienteItemDAO extends TouchBaseDAO < RotaClienteItem, Integer >{
	public RotaClienteItemDAO (
			  ConnectionSource cs
			, Class < RotaClienteItem > param
			, DBHelper dbhelper
	) throws SQLException {
		super ( cs, param, dbhelper );
	}
}
