/*
 * Reads InfoCliente rows and finds the one with the latest dataConsulta. It does this in two
 * steps: a raw max query, then an equality query on that value.
 */
package com.fenrevio.mobile.dao.impl;

import com.j256.ormlite.support.ConnectionSource;
import com.fenrevio.mobile.dao.TouchBaseDAO;
import com.fenrevio.mobile.db.DBHelper;
import com.fenrevio.mobile.model.InfoCliente;

import java.sql.SQLException;
import java.util.List;

public class InfoClienteDAO extends TouchBaseDAO<InfoCliente, Integer> {

	public InfoClienteDAO(ConnectionSource connectionSource, Class<InfoCliente> dataClass, DBHelper helper) throws SQLException {
		super(connectionSource, dataClass, helper);
	}

	public InfoCliente getUltimaConsultaCliente() throws SQLException {

		// An aggregate query always yields exactly one value, which queryRawValue reads.
		Long max = queryRawValue("select max(dataConsulta) from info_cliente");
		// Several rows can share the latest dataConsulta. All of them are fetched, but only the
		// first in the order the database returns them is kept.
		List<InfoCliente> res = queryBuilder().where().eq("dataConsulta", max).query();

		return res.size() > 0 ? res.get(0) : null;
	}

}
