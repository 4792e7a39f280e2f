/*
 * Searches the contrato_locacao_bem rows of one ContratoLocacao, joined to ativo. It returns
 * Cursors with _id (the contrato_locacao_bem identificador) plus the ativo descricao and codigo,
 * ordered by descricao. One method looks up by ativo id, the other by text matched on descricao or
 * codigo. Both query through the DBHelper kept from the constructor.
 */
package com.fenrevio.mobile.dao.impl;

import android.database.Cursor;

import com.j256.ormlite.support.ConnectionSource;
import com.fenrevio.mobile.dao.TouchBaseDAO;
import com.fenrevio.mobile.db.DBHelper;
import com.fenrevio.mobile.model.ContratoLocacao;
import com.fenrevio.mobile.model.ContratoLocacaoBem;
import com.fenrevio.mobile.util.LoggerUtil;

import java.sql.SQLException;

public class ContratoLocacaoBemDAO extends TouchBaseDAO<ContratoLocacaoBem, Integer> {
    
    /**
     * Holds the same DBHelper passed to super. It is set in the constructor, so both cursor
     * methods can use it.
     */
    private DBHelper helper;
    
    public ContratoLocacaoBemDAO(ConnectionSource cs, Class<ContratoLocacaoBem> cl, DBHelper dbh) throws SQLException {
	super(cs, cl, dbh);
	this.helper = dbh;
    }
    
    /**
     * A null contratoLocacao returns null without querying. The filter matches the ativo
     * identificador, not the contract item's own identificador. Any Throwable is logged and null
     * is returned.
     */
    public Cursor getCursorFromIDBemAtivoContrato(Long idContratoBemAtivo, ContratoLocacao contratoLocacao) {
	try {
	    if (contratoLocacao == null) {
		return null;
	    }
	    String query = "select p.identificador as _id, c.descricao as descricao,c.codigo as codigo from contrato_locacao_bem p  " ;
	    query += "inner join ativo c on c.identificador = p.idAtivo ";
	    query += "where c.identificador = ?  and p.idContrato=? order by c.descricao";
	    return helper.getWritableDatabase().rawQuery(query, new String[]{idContratoBemAtivo.toString(),contratoLocacao.getIdentificador().toString()});
	    
	} catch (Throwable e) {
	    e.printStackTrace();
	    LoggerUtil.logError(this.getClass().getCanonicalName(), e.getMessage(), e);
	}
	return null;
    }
    
    /**
     * A null contratoLocacao returns null. Unlike the id lookup, exceptions from the query
     * propagate to the caller.
     */
    public Cursor getCursorFromContratoLocacaoBem(String parameter, ContratoLocacao contratoLocacao) {
	if (contratoLocacao == null) {
	    return null;
	}
	String query = "select p.identificador as _id, c.descricao as descricao,c.codigo as codigo from contrato_locacao_bem p  " ;
	query += "inner join ativo c on c.identificador = p.idAtivo ";
	// parameter is bound twice, once per LIKE, so one caller-supplied pattern can match either
	// upper(descricao) or upper(codigo). The inner join drops items whose idAtivo matches no ativo
	// row.
	query += "where (upper(c.descricao) like ? or upper(c.codigo) like ?)  and p.idContrato=? order by c.descricao";
	return helper.getWritableDatabase().rawQuery(query, new String[]{parameter, parameter, contratoLocacao.getIdentificador().toString()});
    }    
    
}
