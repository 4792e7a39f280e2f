/*
 * Searches client routes by description for a cursor-backed list, keeping routes of the given
 * representative plus routes with no representative, ordered by description.
 */
package com.fenrevio.mobile.dao.impl;

import android.database.Cursor;

import com.j256.ormlite.support.ConnectionSource;
import com.fenrevio.mobile.dao.TouchBaseDAO;
import com.fenrevio.mobile.db.DBHelper;
import com.fenrevio.mobile.model.OpcoesMobile;
import com.fenrevio.mobile.model.RotaCliente;
import com.fenrevio.mobile.model.Usuario;

import java.sql.SQLException;

public class RotaClienteDAO extends TouchBaseDAO < RotaCliente, Integer >{
	public RotaClienteDAO (
			  ConnectionSource cs
			, Class < RotaCliente > param
			, DBHelper dbhelper
	) throws SQLException {
		super ( cs, param, dbhelper );
	}

	public Cursor getCursorFromRotaCliente(String parameter, OpcoesMobile opcoesMobile, Usuario pes) {
		// Option value 1 turns the search into a contains match and any other value, including
		// null, into a prefix match: typing ab gives %AB% or AB%, and upper-casing lines it up
		// with upper(descricao).
		Short pesquisarSomenteIniciais = opcoesMobile.getPesquisarIniciaisTexto();
		if ((pesquisarSomenteIniciais != null)
				&& (pesquisarSomenteIniciais.shortValue() == 1)) {
			parameter = "%" + parameter;
		}
		parameter += "%";
		parameter = parameter.toUpperCase();

		String query =
				"select p.identificador as _id, " +
						"p.descricao as descricao " +
						"from rota_cliente p  where " +
						"upper(p.descricao) like ?  and " +
						"(p.idPessoaRepresentante = ? or " +
						"p.idPessoaRepresentante is null) order by p.descricao";

		// pes and its person id must be non-null, since the id is bound with toString().
		Cursor cursor = getHelper().getWritableDatabase().rawQuery(query,
				new String[]{parameter, pes.getIdPessoa().toString()});

		// Calling getCount makes the cursor run its query now instead of on first use; the caller
		// still owns the cursor and must close it.
		cursor.getCount();

		return cursor;

	}

}
