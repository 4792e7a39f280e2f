/*
 * ORMLite data access for TabelaPrecoPessoa rows keyed by Integer; it defines nothing beyond
 * TouchBaseDAO's inherited operations.
 */
package com.fenrevio.mobile.dao.impl;

import com.j256.ormlite.support.ConnectionSource;
import com.fenrevio.mobile.dao.TouchBaseDAO;
import com.fenrevio.mobile.db.DBHelper;
import com.fenrevio.mobile.model.TabelaPrecoPessoa;

import java.sql.SQLException;

public class TabelaPrecoPessoaDAO extends TouchBaseDAO < TabelaPrecoPessoa, Integer >{
	public TabelaPrecoPessoaDAO (
			  ConnectionSource cs
			, Class < TabelaPrecoPessoa > param
			, DBHelper dbhelper
	) throws SQLException {
		super ( cs, param, dbhelper );
	}
}
