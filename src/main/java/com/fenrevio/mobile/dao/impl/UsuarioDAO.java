/*
 * Reads Usuario rows keyed by Integer through TouchBaseDAO, and adds a lookup by login and senha.
 */
package com.fenrevio.mobile.dao.impl;

import com.j256.ormlite.support.ConnectionSource;
import com.fenrevio.mobile.dao.TouchBaseDAO;
import com.fenrevio.mobile.db.DBHelper;
import com.fenrevio.mobile.model.Usuario;

import java.sql.SQLException;

public class UsuarioDAO extends TouchBaseDAO<Usuario, Integer> {

    public UsuarioDAO(ConnectionSource connectionSource, Class<Usuario> dataClass, DBHelper helper) throws SQLException {
        super(connectionSource, dataClass, helper);
    }

    /**
     * Requires exact equality on both login and senha. It returns the first match, or null when
     * none matches.
     */
    public Usuario getUsuario(String login, String senha) throws SQLException {
        return queryBuilder().where().eq("login", login).and().eq("senha", senha).queryForFirst();
    }
}
