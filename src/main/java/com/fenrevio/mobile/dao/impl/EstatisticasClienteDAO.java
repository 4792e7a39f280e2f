/*
 * Reads EstatisticasCliente rows by the owning client's idClienteMentor. It also empties the whole
 * estatisticas_cliente table with a single SQL delete.
 */
package com.fenrevio.mobile.dao.impl;

import com.j256.ormlite.support.ConnectionSource;
import com.fenrevio.mobile.dao.TouchBaseDAO;
import com.fenrevio.mobile.db.DBHelper;
import com.fenrevio.mobile.model.Cliente;
import com.fenrevio.mobile.model.EstatisticasCliente;

import java.sql.SQLException;
import java.util.List;

public class EstatisticasClienteDAO extends TouchBaseDAO<EstatisticasCliente, Integer> {
    
    public EstatisticasClienteDAO(ConnectionSource cs, Class<EstatisticasCliente> cl, DBHelper dbh) throws SQLException {
	super(cs, cl, dbh);		
    }

    /**
     * Replaces the inherited clearTable with a direct execSQL delete on the writable database.
     * Every row is removed, and nothing is returned or counted.
     */
    @Override
    public void clearTable() {
	getHelper().getWritableDatabase().execSQL("delete from estatisticas_cliente");
    }

    /**
     * Returns the first row whose idCliente equals the client's idClienteMentor. It returns null
     * when the client has no mentor id or no row matches. cliente itself must be non-null.
     */
    public EstatisticasCliente getEstatisticaCliente(Cliente cliente) throws SQLException {
	EstatisticasCliente estatisticaCliente = null;
	if (cliente.getIdClienteMentor() != null){
	    List<EstatisticasCliente> res = queryForEq("idCliente", cliente.getIdClienteMentor());
	    if (res.size() > 0){
		estatisticaCliente = res.get(0);
	    }
	}
	return estatisticaCliente;
    }
    
}
