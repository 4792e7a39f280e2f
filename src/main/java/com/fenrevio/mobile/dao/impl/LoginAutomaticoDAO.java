/*
 * Keeps one stored LoginAutomatico row under the fixed id 1, which is saved, read back and deleted
 * through that id.
 */
package com.fenrevio.mobile.dao.impl;

import com.j256.ormlite.support.ConnectionSource;
import com.fenrevio.mobile.dao.TouchBaseDAO;
import com.fenrevio.mobile.db.DBHelper;
import com.fenrevio.mobile.model.Empresa;
import com.fenrevio.mobile.model.LoginAutomatico;

import java.sql.SQLException;

public class LoginAutomaticoDAO extends TouchBaseDAO<LoginAutomatico, Integer> {

	public LoginAutomaticoDAO(ConnectionSource connectionSource, Class<LoginAutomatico> dataClass, DBHelper helper)
			throws SQLException {
		super(connectionSource, dataClass, helper);
	}

	public void saveLoginAutomatico(String login, String senha, Empresa emp, Integer LoginAuto) throws SQLException {
		LoginAutomatico l = new LoginAutomatico();
		// Because the id is always 1 and the row goes through createOrUpdate, each save replaces
		// the previous login rather than adding a second row.
		l.setIdentificador(1L);
		l.setLogin(login);
		l.setSenha(senha);
		l.setLoginAutomatico(LoginAuto);
		l.setIdEmpresa(emp.getIdentificador());
		this.createOrUpdate(l);
	}

	public LoginAutomatico getLoginAutomatico() throws SQLException {
		// This returns null when nothing has been saved under id 1.
		LoginAutomatico l = this.queryForId(1);
		return l;
	}

	public void deleteLoginAutomatico() throws SQLException {
		LoginAutomatico l = getLoginAutomatico();
		this.delete(l);
	}
}
