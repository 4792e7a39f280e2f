/*
 * Gives ORMLite data access to RegiaoTabPrecoDinamica rows keyed by Integer, adding nothing to
 * TouchBaseDAO, so every operation comes from the inherited methods.
 */
package com.fenrevio.mobile.dao.impl;

import com.j256.ormlite.support.ConnectionSource;
import com.fenrevio.mobile.dao.TouchBaseDAO;
import com.fenrevio.mobile.db.DBHelper;
import com.fenrevio.mobile.model.RegiaoTabPrecoDinamica;

import java.sql.SQLException;

public class RegiaoTabPrecoDinamicaDAO extends TouchBaseDAO < RegiaoTabPrecoDinamica, Integer >{
	public RegiaoTabPrecoDinamicaDAO (
			  ConnectionSource cs
			, Class < RegiaoTabPrecoDinamica > param
			, DBHelper dbhelper
	) throws SQLException {
		super ( cs, param, dbhelper );
	}
}
