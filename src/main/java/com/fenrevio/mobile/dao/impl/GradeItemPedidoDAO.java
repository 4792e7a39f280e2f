/*
 * Binds GradeItemPedido to TouchBaseDAO with an Integer id. It defines no queries of its own, so
 * all access uses the inherited operations.
 */
package com.fenrevio.mobile.dao.impl;

import com.j256.ormlite.support.ConnectionSource;
import com.fenrevio.mobile.dao.TouchBaseDAO;
import com.fenrevio.mobile.db.DBHelper;
import com.fenrevio.mobile.model.GradeItemPedido;

import java.sql.SQLException;

public class GradeItemPedidoDAO extends TouchBaseDAO<GradeItemPedido, Integer> {
    
    public GradeItemPedidoDAO(ConnectionSource cs, Class<GradeItemPedido> cl, DBHelper dbh) throws SQLException {
	super(cs, cl, dbh);		
    }
    
}
