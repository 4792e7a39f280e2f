/*
 * ORMLite data access for TabelaPrecoBase rows keyed by Integer; it adds no members, so all
 * operations come from TouchBaseDAO.
 */
package com.fenrevio.mobile.dao.impl;

import com.j256.ormlite.support.ConnectionSource;
import com.fenrevio.mobile.dao.TouchBaseDAO;
import com.fenrevio.mobile.db.DBHelper;
import com.fenrevio.mobile.model.TabelaPrecoBase;

import java.sql.SQLException;

public class TabelaPrecoBaseDAO extends TouchBaseDAO < TabelaPrecoBase, Integer >{
	public TabelaPrecoBaseDAO (
			  ConnectionSource cs
			, Class < TabelaPrecoBase > param
			, DBHelper dbhelper
	) throws SQLException {
		super ( cs, param, dbhelper );
	}
}
