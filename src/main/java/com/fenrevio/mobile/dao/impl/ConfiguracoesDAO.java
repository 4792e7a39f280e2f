/*
 * Binds Configuracoes to TouchBaseDAO with an Integer id and adds nothing, so all access goes
 * through the inherited DAO operations.
 */
package com.fenrevio.mobile.dao.impl;

import com.j256.ormlite.support.ConnectionSource;
import com.fenrevio.mobile.dao.TouchBaseDAO;
import com.fenrevio.mobile.db.DBHelper;
import com.fenrevio.mobile.model.Configuracoes;

import java.sql.SQLException;

public class ConfiguracoesDAO extends TouchBaseDAO<Configuracoes, Integer> {
    
    public ConfiguracoesDAO(ConnectionSource cs, Class<Configuracoes> cl, DBHelper dbh) throws SQLException {
	super(cs, cl, dbh);		
    }
    
}
