/*
 * Binds MeioPagamento to TouchBaseDAO with an Integer id. It defines no queries of its own, so
 * reads and writes use the inherited operations.
 */
package com.fenrevio.mobile.dao.impl;

import com.j256.ormlite.support.ConnectionSource;
import com.fenrevio.mobile.dao.TouchBaseDAO;
import com.fenrevio.mobile.db.DBHelper;
import com.fenrevio.mobile.model.MeioPagamento;

import java.sql.SQLException;

public class DAOMeioPagamento extends TouchBaseDAO<MeioPagamento, Integer> {
    
    public DAOMeioPagamento(ConnectionSource cs, Class<MeioPagamento> cl, DBHelper dbh) throws SQLException {
	super(cs, cl, dbh);		
    }    
    
}
