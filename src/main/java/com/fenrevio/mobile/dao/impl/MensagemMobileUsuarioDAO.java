/*
 * Gives MensagemMobileUsuario rows the inherited TouchBaseDAO operations keyed by Integer. The
 * constructor hands the connection source, entity class and DBHelper straight to the superclass.
 */
package com.fenrevio.mobile.dao.impl;

import com.j256.ormlite.support.ConnectionSource;
import com.fenrevio.mobile.dao.TouchBaseDAO;
import com.fenrevio.mobile.db.DBHelper;
import com.fenrevio.mobile.model.MensagemMobileUsuario;

import java.sql.SQLException;

public class MensagemMobileUsuarioDAO extends TouchBaseDAO<MensagemMobileUsuario, Integer> {

	public MensagemMobileUsuarioDAO(ConnectionSource connectionSource, Class<MensagemMobileUsuario> dataClass, DBHelper helper) throws SQLException {
		super(connectionSource, dataClass, helper);
	}
}
