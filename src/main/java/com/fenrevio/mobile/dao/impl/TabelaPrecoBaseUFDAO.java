/*
 * ORMLite data access for TabelaPrecoBaseUF rows keyed by Integer; it adds no members, so
 * everything comes from TouchBaseDAO.
 */
package com.fenrevio.mobile.dao.impl;

import com.j256.ormlite.support.ConnectionSource;
import com.fenrevio.mobile.dao.TouchBaseDAO;
import com.fenrevio.mobile.db.DBHelper;
import com.fenrevio.mobile.model.TabelaPrecoBaseUF;

import java.sql.SQLException;

public class TabelaPrecoBaseUFDAO extends TouchBaseDAO < TabelaPrecoBaseUF, Integer >{
	public TabelaPrecoBaseUFDAO (
			  ConnectionSource cs
			, Class < TabelaPrecoBaseUF > param
			, DBHelper dbhelper
	) throws SQLException {
		super ( cs, param, dbhelper );
	}
}
