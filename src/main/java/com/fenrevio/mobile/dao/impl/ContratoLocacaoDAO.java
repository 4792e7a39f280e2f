/*
 * Finds open ContratoLocacao rows, those with a null dataHoraFechamento, belonging to one Empresa.
 * Each contract is joined to cliente through idClienteMentor, and the Cursors return _id,
 * numeroContrato and the client nome.
 */
package com.fenrevio.mobile.dao.impl;

import android.database.Cursor;

import com.j256.ormlite.support.ConnectionSource;
import com.fenrevio.mobile.dao.TouchBaseDAO;
import com.fenrevio.mobile.db.DBHelper;
import com.fenrevio.mobile.model.ContratoLocacao;
import com.fenrevio.mobile.model.Empresa;
import com.fenrevio.mobile.util.LoggerUtil;

import java.sql.SQLException;

public class ContratoLocacaoDAO extends TouchBaseDAO<ContratoLocacao, Integer> {
    
    public ContratoLocacaoDAO(ConnectionSource cs, Class<ContratoLocacao> cl, DBHelper dbh) throws SQLException {
	super(cs, cl, dbh);
    }
    
    /**
     * Searches by client name: parameter is bound to LIKE on upper(c.nome), and the caller
     * supplies the wildcards. emp must be non-null. Unlike getCursorFromIDContrato, exceptions
     * propagate to the caller.
     */
    public Cursor getCursorFromContratoLocacao(String parameter, Empresa emp) {
	    String query = "select p.identificador as _id, p.numeroContrato as numeroContrato,c.nome as nome from Contrato_Locacao p  ";
	    // The inner join leaves out contracts whose idCliente matches no cliente row.
	    query += "inner join cliente c on c.idClienteMentor = p.idCliente ";
	    query += "where upper(c.nome) like ?  and p.idEmpresa=? and p.dataHoraFechamento is null order by c.nome";
	    
	    Cursor cursor = getHelper().getWritableDatabase().rawQuery(query, new String[]{parameter, emp.getIdentificador().toString()});
	    return cursor;
    }
    
    /**
     * The Cursor is empty when the contract is closed, belongs to another idEmpresa, or does not
     * exist. Any Throwable, including a null idContrato or empresa, is logged and turned into a
     * null return.
     */
    public Cursor getCursorFromIDContrato(Long  idContrato, Empresa empresa) {
	try {
	    
	    String query = "select p.identificador as _id, p.numeroContrato as numeroContrato,c.nome as nome from Contrato_Locacao p  ";
	    query += "inner join cliente c on c.idClienteMentor = p.idCliente ";
	    query += "where p.identificador = ?  and p.idEmpresa=? and p.dataHoraFechamento is null order by c.nome";
	    Cursor cursor = getHelper().getWritableDatabase().rawQuery(query, new String[]{idContrato.toString(), empresa.getIdentificador().toString()});
	
	    return cursor;
	} catch (Throwable t) {
	    t.printStackTrace();
	    LoggerUtil.logError(this.getClass().getCanonicalName(), t.getMessage(), t);
	}
	return null;
	
    }
    

}
