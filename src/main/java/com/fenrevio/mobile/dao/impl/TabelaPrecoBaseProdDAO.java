/*
 * ORMLite data access for base price table product rows, adding a lookup for the row that links
 * one base table to one product.
 */
package com.fenrevio.mobile.dao.impl;

import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.j256.ormlite.support.ConnectionSource;
import com.fenrevio.mobile.dao.TouchBaseDAO;
import com.fenrevio.mobile.db.DBHelper;
import com.fenrevio.mobile.model.Produto;
import com.fenrevio.mobile.model.TabelaPrecoBase;
import com.fenrevio.mobile.model.TabelaPrecoBaseProd;

import java.sql.SQLException;

public class TabelaPrecoBaseProdDAO extends TouchBaseDAO < TabelaPrecoBaseProd, Integer >{
    public TabelaPrecoBaseProdDAO (
              ConnectionSource cs
            , Class < TabelaPrecoBaseProd > param
            , DBHelper dbhelper
    	) throws SQLException {
        super ( cs, param, dbhelper );
    }

	/**
	 * Both identifiers are ANDed in a single where clause, and queryForFirst returns the first
	 * match, or null when the product has no row in that table. No active or date filter is
	 * applied, unlike the raw price queries.
	 */
	public TabelaPrecoBaseProd getTabelaPrecoBaseProd(TabelaPrecoBase tb, Produto produto) throws SQLException {
		QueryBuilder<TabelaPrecoBaseProd, Integer> q = queryBuilder();
		Where<TabelaPrecoBaseProd, Integer> wh = q.where();
		wh.eq("idTabelaPrecoBase", tb.getIdentificador());
		wh.and();
		wh.eq("idProduto", produto.getIdentificador());
		wh.prepare();
		return q.queryForFirst();
	}
}
