/*
 * Binds Fornecedor to TouchBaseDAO with an Integer id. It adds no queries, so callers use the
 * inherited operations.
 */
package com.fenrevio.mobile.dao.impl;

import com.j256.ormlite.support.ConnectionSource;
import com.fenrevio.mobile.dao.TouchBaseDAO;
import com.fenrevio.mobile.db.DBHelper;
import com.fenrevio.mobile.model.Fornecedor;

import java.sql.SQLException;

public class FornecedorDAO extends TouchBaseDAO<Fornecedor, Integer> {
    
    private DBHelper helper;
    
    public FornecedorDAO(ConnectionSource cs, Class<Fornecedor> cl, DBHelper dbh) throws SQLException {
	super(cs, cl, dbh);
    }
    
   
}
