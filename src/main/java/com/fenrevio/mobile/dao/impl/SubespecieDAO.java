/*
 * ORMLite data access for Subespecie rows, adding a lookup of the subspecies that belong to one
 * species.
 */
package com.fenrevio.mobile.dao.impl;

import com.j256.ormlite.support.ConnectionSource;
import com.fenrevio.mobile.dao.TouchBaseDAO;
import com.fenrevio.mobile.db.DBHelper;
import com.fenrevio.mobile.model.Especie;
import com.fenrevio.mobile.model.Subespecie;

import java.sql.SQLException;
import java.util.List;

public class SubespecieDAO extends TouchBaseDAO < Subespecie, Integer >{
	public SubespecieDAO (
			  ConnectionSource cs
			, Class < Subespecie > param
			, DBHelper dbhelper
	) throws SQLException {
		super ( cs, param, dbhelper );
	}

	/**
	 * Returns every Subespecie whose idEspecie column equals the species identifier; esp must be
	 * non-null, and the list comes back raw-typed.
	 */
	public List getSubespeciesByEspecie(Especie esp) throws SQLException {
		return queryForEq("idEspecie", esp.getIdentificador());
	}
}
