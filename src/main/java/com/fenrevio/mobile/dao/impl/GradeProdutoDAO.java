/*
 * Reads GradeProduto rows through TouchBaseDAO with Integer keys and adds one lookup,
 * getGradesProdutos, which filters by product.
 */
package com.fenrevio.mobile.dao.impl;

import com.j256.ormlite.support.ConnectionSource;
import com.fenrevio.mobile.dao.TouchBaseDAO;
import com.fenrevio.mobile.db.DBHelper;
import com.fenrevio.mobile.model.GradeProduto;

import java.sql.SQLException;
import java.util.List;

public class GradeProdutoDAO extends TouchBaseDAO<GradeProduto, Integer> {

	private DBHelper helper;

	public GradeProdutoDAO(ConnectionSource connectionSource, Class<GradeProduto> dataClass, DBHelper helper) throws SQLException {
		super(connectionSource, dataClass, helper);
		this.helper=helper;
	}
	
	public List<GradeProduto> getGradesProdutos(Integer idProduto) throws SQLException{
		// Both conditions must hold: id_produto equals the given id and ativo equals the short
		// value 1. Grades with any other ativo value are left out, and an empty list comes back
		// when nothing matches.
		return queryBuilder().where().eq("id_produto", idProduto).and().eq("ativo", (short) 1).query();
	}
}
