/*
 * Supplies client search results to a filterable list. The filter thread passes the typed text to
 * createCursor. A short number is first tried as a client id; when that gives no cursor, the text
 * is searched against trade names. Both queries get the permitirApenasClienteRep flag and the
 * current user from StaticObjects. Rows show name, address, city and trade name. The name column
 * is the text a chosen row converts to, and a click reports the row's _id to the listener.
 */
package com.fenrevio.mobile.activities.listadapters;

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

public class ClienteFantasiaListCursorAdapter extends CursorAdapter implements AdapterView.OnItemClickListener {
	
	private DBHelper mDbHelper;
	private Context context;
	private ClienteNomeFantasiaSelectionChanged listener;
	/**
	 * Passed unchanged to both DAO queries to limit which clients are searched.
	 */
	private Short permitirApenasClienteRep;
	
	public ClienteFantasiaListCursorAdapter(Context context, ClienteNomeFantasiaSelectionChanged listener, Short permitirApenasClienteRep) {
		// The adapter starts with no cursor, so it shows rows only after a filter query returns
		// one.
		super(context, null);
		this.context = context;
		mDbHelper = DBHelper.getHelper(context);
		setListener(listener);
		this.permitirApenasClienteRep = permitirApenasClienteRep;
	}
	
	@Override
	public Cursor runQueryOnBackgroundThread(CharSequence constraint) {
	    // The result becomes the adapter's cursor. Null, as after a database error, means no rows.
	    Cursor cursor = createCursor(constraint);
	    return cursor;
	}

	private Cursor createCursor(CharSequence constraint) {
		Cursor cursor = null;
		// A null constraint becomes "", which the id lookup rejects, so an empty query goes
		// straight to the trade-name search.
		String restriction = (constraint == null ? "" : constraint).toString();
	    try {
			Log.d("String restriction", restriction);
			cursor = getCursorFromIdCliente(restriction);
			if (cursor == null) {
				cursor = getCursorFromNomeCliente(restriction);
			}
		} catch (SQLException e) {
			// On SQLException the error is logged and shown in a dialog, and null is returned.
			LoggerUtil.logError(getClass().getSimpleName(), context.getResources().getString(R.string.erro_conexao_banco_cliente_0013), e);
			DialogsHelper.showDialog(context, R.string.erro_conexao_banco_cliente_0013);
		}
		return cursor;
	}

	private Cursor getCursorFromIdCliente(String restriction) throws SQLException {
		Cursor cursor = null;
		// Only non-blank text of at most 10 characters after trimming is tried as an id.
		// Long.valueOf parses the untrimmed text, so " 123" fails and falls through to the name
		// search.
		if (restriction != null && restriction.trim().length() != 0 && (restriction.trim().length() <= 10)) {
			Long idCliente = 0L;
			try {
				idCliente = Long.valueOf(restriction);
			} catch (Throwable e) {
				return cursor;
			}
			// A non-null cursor is kept even if it has no rows, so the name search then does not
			// run. Only a null result from the DAO falls through.
			cursor = mDbHelper.getDaoFactory().getClienteDAO().getCursorFromIDCliente(idCliente, permitirApenasClienteRep, StaticObjects.getInstance(context).getUsuario());
		}
		return cursor;
	}
	
	private Cursor getCursorFromNomeCliente(String restriction) throws SQLException {
		// The raw text goes through UtilProcessTextPesquisa before the trade-name query.
		Cursor cursor = mDbHelper.getDaoFactory().getClienteDAO().getCursorFromNomeFantasiaCliente(UtilProcessTextPesquisa.processTextPesquisa(context,restriction), permitirApenasClienteRep, StaticObjects.getInstance(context).getUsuario());
		return cursor;
	}
	
	@Override
	public String convertToString(Cursor cursor) {
		// The cursor must have a "nome" column, or getColumnIndexOrThrow throws
		// IllegalArgumentException.
		final int columnIndex = cursor.getColumnIndexOrThrow("nome");
	    final String str = cursor.getString(columnIndex);
	    return str;
	}
	
	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		// getColumnIndex returns -1 for an absent column. Such a field is not set and keeps
		// whatever text the view already had.
		int itemColumIndex1 = cursor.getColumnIndex("nome");
		int itemColumIndex2 = cursor.getColumnIndex("endereco");
		int itemColumIndex3 = cursor.getColumnIndex("cidade");
		int itemColumIndex4 = cursor.getColumnIndex("nomeFantasia");
		TextView text1 = (TextView) view.findViewById(R.id.txtCliente);
		TextView text2 = (TextView) view.findViewById(R.id.txtEndereco);
		TextView text3 = (TextView) view.findViewById(R.id.txtCidade);
		TextView text4 = (TextView) view.findViewById(R.id.txtNomeFantasia);
		if (itemColumIndex1 >= 0) text1.setText(cursor.getString(itemColumIndex1));
		if (itemColumIndex2 >= 0) text2.setText(cursor.getString(itemColumIndex2));
		if (itemColumIndex3 >= 0) text3.setText(cursor.getString(itemColumIndex3));
		if (itemColumIndex4 >= 0) text4.setText(cursor.getString(itemColumIndex4));
	}

	@Override
	public View newView(Context context, Cursor cur, ViewGroup parent) {
		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.list_view_cliente, parent, false);
		return view;
	}
	
	@Override
	public void onItemClick(AdapterView<?> listView, View view, int position, long id) {
		Cursor cursor = (Cursor) listView.getItemAtPosition(position);
	    // Reads the clicked row's _id and passes it to the listener as the client id.
	    Long idProduto = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
	    if (getListener() != null) {
	    	getListener().clienteNomeFantasiaChanged(idProduto);
	    }
	}

	public ClienteNomeFantasiaSelectionChanged getListener() {
		return listener;
	}

	public void setListener(ClienteNomeFantasiaSelectionChanged listener) {
		this.listener = listener;
	}
	
	public interface ClienteNomeFantasiaSelectionChanged {
		public void clienteNomeFantasiaChanged(Long idCliente);
	}
}
