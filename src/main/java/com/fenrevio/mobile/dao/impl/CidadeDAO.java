/*
 * Adds one lookup to the inherited TouchBaseDAO operations for Cidade: listing rows by their idUF
 * column.
 */
package com.fenrevio.mobile.dao.impl;

import com.j256.ormlite.support.ConnectionSource;
import com.fenrevio.mobile.dao.TouchBaseDAO;
import com.fenrevio.mobile.db.DBHelper;
import com.fenrevio.mobile.model.Cidade;

import java.sql.SQLException;
import java.util.List;

public class CidadeDAO extends TouchBaseDAO<Cidade, Integer> {
    
    public CidadeDAO(ConnectionSource cs, Class<Cidade> cl, DBHelper dbh) throws SQLException {
	super(cs, cl, dbh);		
    }

    /**
     * Uses an equality match on idUF. When no row has that value, ORMLite returns an empty list.
     */
    public List<Cidade> getCidadesUF(Long identificador) throws SQLException {
        return queryForEq("idUF", identificador);
    }
    
}
