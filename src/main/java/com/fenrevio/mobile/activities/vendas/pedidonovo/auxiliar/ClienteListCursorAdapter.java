/*
 * Backs a filtered client list. Each filter run builds a cursor in runQueryOnBackgroundThread,
 * which uses a FilterQueryProvider if one is set. Otherwise it treats numeric text of up to ten
 * characters as a client ID and falls back to a name search. Both DAO queries receive
 * pesquisarSomenteRep and the user from StaticObjects. newView inflates list_view_cliente rows and
 * bindView fills them from the cursor. When registered as the list's click listener, onItemClick
 * reads the row's _id and hands it to the ClienteSelectionChanged listener.
 */
package com.fenrevio.mobile.activities.vendas.pedidonovo.auxiliar;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.CursorAdapter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.fenrevio.mobile.R;
import com.fenrevio.mobile.StaticObjects;
import com.fenrevio.mobile.components.DialogsHelper;
import com.fenrevio.mobile.db.DBHelper;
import com.fenrevio.mobile.util.LoggerUtil;
import com.fenrevio.mobile.util.UtilProcessTextPesquisa;

import java.sql.SQLException;

public class ClienteListCursorAdapter extends CursorAdapter implements AdapterView.OnItemClickListener {

	private DBHelper mDbHelper;

	private ClienteSelectionChanged listener;

	/**
	 * Passed unchanged to both ClienteDAO queries together with the user from StaticObjects; what
	 * it filters is decided inside the DAO.
	 */
	private Short pesquisarSomenteRep;
	
	private Context context;
	
	public ClienteListCursorAdapter(Context context, ClienteSelectionChanged listener, Short pesquisarSomenteRep) {
		// Starts with no cursor, so the list stays empty until the filter runs a query.
		super(context, null);
		this.context = context;
		mDbHelper = DBHelper.getHelper(context);
		setListener(listener);
		this.pesquisarSomenteRep = pesquisarSomenteRep;
	}

	@Override
	public Cursor runQueryOnBackgroundThread(CharSequence constraint) {
		// A FilterQueryProvider set from outside replaces the built-in ID and name lookup
		// entirely.
		if (getFilterQueryProvider() != null) {
			return getFilterQueryProvider().runQuery(constraint);
		}

		Cursor c = null;
		try {
			c = createCursor(constraint);
		} catch (SQLException e) {
			LoggerUtil.logError(getClass().getSimpleName(), context.getResources().getString(R.string.erro_conexao_banco_cliente_0013), e);
			DialogsHelper.showDialog(context, R.string.erro_conexao_banco_cliente_0013);
		}

		return c;
	}

	private Cursor createCursor(CharSequence constraint) throws SQLException {
		// A null constraint becomes an empty string, which never passes the ID check, so the name
		// search runs with empty text.
		String restriction = constraint == null ? "" : constraint.toString();
		Log.d("String restriction", restriction);
		Cursor cursor = getCursorFromIdCliente(restriction);
		// Only a null result falls through to the name search; a non-null ID cursor is returned
		// even if it has no rows.
		if (cursor == null) {
			cursor = getCursorFromNomeCliente(restriction);
		}
		
		return cursor;
	}

	private Cursor getCursorFromIdCliente(String restriction) throws SQLException {
		Cursor cursor = null;
		// Length is checked on the trimmed text but parsing uses the raw text. So "123" queries ID
		// 123, while " 123" or an 11-digit string returns null and goes to the name search.
		if (restriction != null && restriction.trim().length() != 0 && restriction.trim().length() <= 10) {

			Long idCliente = 0l;
			try {
				idCliente = Long.valueOf(restriction);
			} catch (Throwable e) {
				return cursor;
			}
			cursor = mDbHelper.getDaoFactory().getClienteDAO().getCursorFromIDCliente(idCliente, pesquisarSomenteRep, StaticObjects.getInstance(context).getUsuario());
		}
		return cursor;
	}

	private Cursor getCursorFromNomeCliente(String restriction) throws SQLException {
		// The typed text goes through UtilProcessTextPesquisa before it reaches the name query.
		Cursor cursor = mDbHelper.getDaoFactory().getClienteDAO()
				.getCursorFromNomeCliente(UtilProcessTextPesquisa.processTextPesquisa(context, restriction),
						pesquisarSomenteRep, StaticObjects.getInstance(context).getUsuario());
		return cursor;
	}

	@Override
	public String convertToString(Cursor cursor) {
		// getColumnIndexOrThrow makes a cursor without a nome column fail here rather than return
		// null.
		final int columnIndex = cursor.getColumnIndexOrThrow("nome");
		final String str = cursor.getString(columnIndex);
		return str;
	}

	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		// getColumnIndex returns -1 for a missing column; each such field is skipped below,
		// leaving that TextView's current text untouched.
		final int nomeColumn = cursor.getColumnIndex("nome");
		final int enderecoColumn = cursor.getColumnIndex("endereco");
		final int cidadeColumn = cursor.getColumnIndex("cidade");
		final int nomeFantasiaColumn = cursor.getColumnIndex("nomeFantasia");

		final TextView txtCliente = (TextView) view.findViewById(R.id.txtCliente);
		final TextView txtEndereco = (TextView) view.findViewById(R.id.txtEndereco);
		final TextView txtCidade = (TextView) view.findViewById(R.id.txtCidade);
		final TextView txtNomeFantasia = (TextView) view.findViewById(R.id.txtNomeFantasia);

		txtCliente.setTextSize(16.0f);
		
		if (nomeColumn >= 0) {
			txtCliente.setText(cursor.getString(nomeColumn));
		}
		if (enderecoColumn >= 0) {
			txtEndereco.setText(cursor.getString(enderecoColumn));
		}
		if (cidadeColumn >= 0) {
			txtCidade.setText(cursor.getString(cidadeColumn));
		}
		if (nomeFantasiaColumn >= 0) {
			txtNomeFantasia.setText(cursor.getString(nomeFantasiaColumn));
		}
	}

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		final LayoutInflater inflater = LayoutInflater.from(context);
		final View view = inflater.inflate(R.layout.list_view_cliente, parent, false);
		return view;
	}

	@Override
	public void onItemClick(AdapterView<?> listView, View item, int position, long id) {
		Cursor cursor = (Cursor) listView.getItemAtPosition(position);
		// The list returns its cursor moved to the clicked position, so _id belongs to that row; a
		// query without _id throws.
		Long idCliente = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
		if (getListener() != null) {
			getListener().clienteChanged(idCliente);
		}
	}

	public ClienteSelectionChanged getListener() {
		return listener;
	}

	public void setListener(ClienteSelectionChanged listener) {
		this.listener = listener;
	}

	public interface ClienteSelectionChanged {
		public void clienteChanged(Long idCliente);
	}
}
