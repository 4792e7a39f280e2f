/*
 * ORMLite data access for ServidorSincronizacao rows keyed by Integer, with no members of its own,
 * so every operation is the one TouchBaseDAO provides.
 */
package com.fenrevio.mobile.dao.impl;

import com.j256.ormlite.support.ConnectionSource;
import com.fenrevio.mobile.dao.TouchBaseDAO;
import com.fenrevio.mobile.db.DBHelper;
import com.fenrevio.mobile.model.ServidorSincronizacao;

import java.sql.SQLException;

public class ServidorSincronizacaoDAO extends TouchBaseDAO < ServidorSincronizacao, Integer >{
	public ServidorSincronizacaoDAO (
			  ConnectionSource cs
			, Class < ServidorSincronizacao > param
			, DBHelper dbhelper
	) throws SQLException {
		super ( cs, param, dbhelper );
	}
}
