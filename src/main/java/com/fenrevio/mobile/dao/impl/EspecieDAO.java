/*
 * Binds Especie to TouchBaseDAO with an Integer id and adds no queries beyond the inherited ones.
 */
package com.fenrevio.mobile.dao.impl;

import com.j256.ormlite.support.ConnectionSource;
import com.fenrevio.mobile.dao.TouchBaseDAO;
import com.fenrevio.mobile.db.DBHelper;
import com.fenrevio.mobile.model.Especie;

import java.sql.SQLException;

public class EspecieDAO extends TouchBaseDAO<Especie, Integer> {
    
    public EspecieDAO(ConnectionSource cs, Class<Especie> cl, DBHelper dbh) throws SQLException {
	super(cs, cl, dbh);		
    }
    
}
