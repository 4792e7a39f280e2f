/*
 * Reads MeioPagamento rows and adds one query for the active ones.
 */
package com.fenrevio.mobile.dao.impl;

import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.support.ConnectionSource;
import com.fenrevio.mobile.dao.TouchBaseDAO;
import com.fenrevio.mobile.db.DBHelper;
import com.fenrevio.mobile.model.MeioPagamento;

import java.sql.SQLException;
import java.util.List;

public class MeioPagamentoDAO extends TouchBaseDAO<MeioPagamento, Integer> {

	public MeioPagamentoDAO(ConnectionSource connectionSource, Class<MeioPagamento> dataClass, DBHelper helper) throws SQLException {
		super(connectionSource, dataClass, helper);
	}

	public List<MeioPagamento> queryMeioPagamentoAtivo() throws SQLException {
		// The query keeps only rows with ativo equal to 1 and sorts them by descricao in ascending
		// order.
		PreparedQuery<MeioPagamento> pq = queryBuilder().orderBy("descricao", true).where().eq("ativo", 1).prepare();
		return this.query(pq);
	}
}
