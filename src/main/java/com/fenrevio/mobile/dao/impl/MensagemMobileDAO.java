package com.fenrevio.mobile.dao.impl;

import android.database.Cursor;

import com.j256.ormlite.support.ConnectionSource;
import com.fenrevio.mobile.dao.TouchBaseDAO;
import com.fenrevio.mobile.db.DBHelper;
import com.fenrevio.mobile.model.MensagemMobile;
import com.fenrevio.mobile.model.Usuario;

import java.sql.SQLException;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

public class MensagemMobileDAO extends TouchBaseDAO<MensagemMobile, Integer> {

	public MensagemMobileDAO(ConnectionSource connectionSource, Class<MensagemMobile> dataClass, DBHelper helper) throws SQLException {
		super(connectionSource, dataClass, helper);
	}

	/** The unread rule shared by getMensagensNaoLidas and existeMensagensNaoLidas. */
	private static final String NAO_LIDAS = " where (m.dataLeitura = 0 or m.dataLeitura is null) and (m.dataExpira is null or m.dataExpira >=?) and mu.idUsuario = ? ";

	/**
	 * A message counts as unread while dataLeitura is 0 or null and dataExpira is not yet past.
	 */
	public Object getMensagensNaoLidas(Usuario user) throws SQLException {

		String query = "select distinct m.identificador "
				+ " from mensagem_mobile m inner join mensagem_mobile_usu mu on mu.identificadorMensagem = m.identificador"
				+ NAO_LIDAS
				+ " order by m.dataPostagem";

		// Parameter order follows the placeholders: current time in milliseconds first, user id
		// second.
		Cursor cursor = getHelper().getWritableDatabase().rawQuery(query, new String[] { String.valueOf( new Date().getTime()), user.getIdentificador().toString() });
		cursor.moveToFirst();
		return convertCursor(cursor);
	}

	/**
	 * Expects the cursor already moved to its first row. An empty cursor gives an empty list. Each
	 * id costs one lookup, and the list keeps the dataPostagem order. The cursor is closed.
	 */
	private Object convertCursor(Cursor cursor) throws SQLException {
		List aux = new LinkedList();
		if (cursor.getCount() > 0) {
			do {
				Long idMsg = cursor.getLong(0);
				aux.add(queryForId(Integer.valueOf(idMsg.intValue())));
			} while (cursor.moveToNext());
		}
		cursor.close();
		return aux;
	}

	/**
	 * Uses the same unread rule as getMensagensNaoLidas, but only counts the matches. Returns true
	 * only when the count is above zero.
	 */
	public boolean existeMensagensNaoLidas(Usuario user) throws SQLException {
		
		String query = "select count(m.identificador) "
				+ " from mensagem_mobile m inner join mensagem_mobile_usu mu on mu.identificadorMensagem = m.identificador"
				+ NAO_LIDAS
				+ " order by m.dataPostagem";

		Cursor cursor = getHelper().getWritableDatabase().rawQuery(query,  new String[] { String.valueOf( new Date().getTime()), user.getIdentificador().toString() });
		cursor.moveToFirst();
		boolean ret = false;
		if (cursor.getCount() > 0) {
			Integer count = cursor.getInt(0);
			ret = (count != null && count > 0);
		}
		cursor.close();
		return ret;
	}

	/**
	 * Read means dataLeitura above zero. Expiry is not checked here.
	 */
	public Object getMensagensLidas(Usuario user) throws SQLException {
		String query = "select distinct m.identificador "
				+ " from mensagem_mobile m inner join mensagem_mobile_usu mu on mu.identificadorMensagem = m.identificador"
				+ " where (m.dataLeitura > 0) and mu.idUsuario = ? " + " order by m.dataPostagem";
		
		Cursor cursor = getHelper().getWritableDatabase().rawQuery(query, new String[] { user.getIdentificador().toString() });
		cursor.moveToFirst();
		return convertCursor(cursor);
	}

}
