/*
 * Binds Empresa to TouchBaseDAO with an Integer id and adds no queries beyond the inherited ones.
 */
package com.fenrevio.mobile.dao.impl;

import com.j256.ormlite.support.ConnectionSource;
import com.fenrevio.mobile.dao.TouchBaseDAO;
import com.fenrevio.mobile.db.DBHelper;
import com.fenrevio.mobile.model.Empresa;

import java.sql.SQLException;

public class EmpresaDAO extends TouchBaseDAO<Empresa, Integer> {
    
    public EmpresaDAO(ConnectionSource cs, Class<Empresa> cl, DBHelper dbh) throws SQLException {
	super(cs, cl, dbh);		
    }
    
}
