/*
 * Lists the CondicoesPagamento rows that pass two flag columns, sorted by nome.
 */
package com.fenrevio.mobile.dao.impl;

import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.j256.ormlite.support.ConnectionSource;
import com.fenrevio.mobile.dao.TouchBaseDAO;
import com.fenrevio.mobile.db.DBHelper;
import com.fenrevio.mobile.model.CondicoesPagamento;

import java.sql.SQLException;
import java.util.List;

public class CondicoesPagamentoDAO extends TouchBaseDAO<CondicoesPagamento, Integer> {
    
    public CondicoesPagamentoDAO(ConnectionSource cs, Class<CondicoesPagamento> cl, DBHelper dbh) throws SQLException {
	super(cs, cl, dbh);
    }

    /**
     * Returns rows where tipoCondicaoSaida = 1 and disponivelMobile = 1, ascending by nome. The
     * where clause is prepared from the same builder that carries the orderBy, so the sort
     * applies. The list is empty when nothing matches.
     */
    public List<CondicoesPagamento> getCondicoesAtivas() throws SQLException {
        QueryBuilder<CondicoesPagamento, Integer> its = queryBuilder().orderBy("nome", true);
        Where<CondicoesPagamento, Integer> wh = its.where();
        wh.eq("tipoCondicaoSaida", 1);
        wh.and();
        wh.eq("disponivelMobile", 1);
	return query(wh.prepare());
    }
    
    
}
