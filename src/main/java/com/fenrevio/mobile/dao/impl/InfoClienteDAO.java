package com.fenrevio.mobile.dao.impl;

import android.database.Cursor;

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

	/**
	 * Returns the info_cliente row with the latest dataConsulta, or null when no row matches that
	 * value.
	 */
	public InfoCliente getUltimaConsultaCliente() throws SQLException {

		// An aggregate query always yields exactly one row, so moving to the first row is enough.
		Cursor cur = getHelper().getReadableDatabase().rawQuery("select max(dataConsulta) from info_cliente", null);
		Long max;
		try {
			cur.moveToFirst();
			max = cur.getLong(0);
		} finally {
			cur.close();
		}
		List<InfoCliente> res = queryBuilder().where().eq("dataConsulta", max).query();

		return res.size() > 0 ? res.get(0) : null;
	}

}
