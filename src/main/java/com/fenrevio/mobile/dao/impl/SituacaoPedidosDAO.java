/*
 * ORMLite data access for SituacaoPedido rows keyed by Integer; it defines nothing beyond
 * TouchBaseDAO's inherited operations.
 */
package com.fenrevio.mobile.dao.impl;

import com.j256.ormlite.support.ConnectionSource;
import com.fenrevio.mobile.dao.TouchBaseDAO;
import com.fenrevio.mobile.db.DBHelper;
import com.fenrevio.mobile.model.SituacaoPedido;

import java.sql.SQLException;

public class SituacaoPedidosDAO extends TouchBaseDAO < SituacaoPedido, Integer >{
	public SituacaoPedidosDAO (
			  ConnectionSource cs
			, Class < SituacaoPedido > param
			, DBHelper dbhelper
	) throws SQLException {
		super ( cs, param, dbhelper );
	}
}
