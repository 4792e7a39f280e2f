/*
 * DAO for ClassificacaoClientes with an Integer id that adds nothing to TouchBaseDAO. The
 * constructor only passes the connection source, entity class and DBHelper to it.
 */
package com.fenrevio.mobile.dao.impl;

import com.j256.ormlite.support.ConnectionSource;
import com.fenrevio.mobile.dao.TouchBaseDAO;
import com.fenrevio.mobile.db.DBHelper;
import com.fenrevio.mobile.model.ClassificacaoClientes;

import java.sql.SQLException;

public class ClassificacaoClientesDAO extends TouchBaseDAO<ClassificacaoClientes, Integer> {

    public ClassificacaoClientesDAO(ConnectionSource connectionSource, Class<ClassificacaoClientes> clazz, DBHelper dbHeper) throws SQLException {
        super(connectionSource, clazz, dbHeper);
    }
}
