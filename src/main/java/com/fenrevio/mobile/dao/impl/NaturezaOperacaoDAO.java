/*
 * Reads NaturezaOperacao rows and adds one query for those that are usable on the device.
 */
package com.fenrevio.mobile.dao.impl;

import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.support.ConnectionSource;
import com.fenrevio.mobile.dao.TouchBaseDAO;
import com.fenrevio.mobile.db.DBHelper;
import com.fenrevio.mobile.model.NaturezaOperacao;

import java.sql.SQLException;
import java.util.List;

public class NaturezaOperacaoDAO extends TouchBaseDAO<NaturezaOperacao, Integer> {

	public NaturezaOperacaoDAO(ConnectionSource connectionSource, Class<NaturezaOperacao> dataClass, DBHelper helper) throws SQLException {
		super(connectionSource, dataClass, helper);
	}

	public List queryForNaturezasAtivas() throws SQLException {
		// A row is returned only when both ativo and natOperacaoDispMobile equal 1. A row that is
		// active but not flagged for mobile is left out.
		PreparedQuery<NaturezaOperacao> pq = queryBuilder().where().eq("ativo", 1).and().eq("natOperacaoDispMobile", 1).prepare();
		return this.query(pq);
	}
}
