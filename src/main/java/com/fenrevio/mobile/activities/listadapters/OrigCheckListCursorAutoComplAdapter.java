/*
 * Offers origin checklist records as filter results. A FilterQueryProvider, if one is set, runs
 * the query. Otherwise the typed text goes through UtilProcessTextPesquisa and then to the origin
 * checklist DAO. Rows show description and observation. The chosen row converts to its
 * description, and a click reports its _id to the listener.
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
import com.fenrevio.mobile.components.DialogsHelper;
import com.fenrevio.mobile.db.DBHelper;
import com.fenrevio.mobile.util.LoggerUtil;
import com.fenrevio.mobile.util.UtilProcessTextPesquisa;

import java.sql.SQLException;

public class OrigCheckListCursorAutoComplAdapter extends CursorAdapter implements AdapterView.OnItemClickListener {
	
	private DBHelper mDbHelper;
	
	private Context context;
	private OrigemCheckListChanged listener;
	
	public OrigCheckListCursorAutoComplAdapter(Context context, OrigemCheckListChanged listener) {
		// The adapter starts with no cursor. Rows appear only after the filter returns one.
		super(context, null);
		this.context = context;
		mDbHelper = DBHelper.getHelper(context);
		setListener(listener);
	}
	
	@Override
	public Cursor runQueryOnBackgroundThread(CharSequence constraint) {
	    // A provider set on the adapter takes precedence and skips the DAO query and its error
	    // handling completely.
	    if (getFilterQueryProvider() != null) {
	    	return getFilterQueryProvider().runQuery(constraint);
	    }
	    Cursor cursor = null;
	    try {
			cursor = createCursor(constraint);
		} catch (SQLException e) {
			// On SQLException the generic database error is logged and shown in a dialog, and null
			// is returned, so the list gets no rows.
			LoggerUtil.logError(getClass().getSimpleName(), context.getResources().getString(R.string.erro_conexao_banco_generic_0007), e);
			DialogsHelper.showDialog(context, R.string.erro_conexao_banco_generic_0007);
		}
	    return cursor;
	}

	private Cursor createCursor(CharSequence constraint) throws SQLException {
		// Null input becomes "" and is still sent to the search, unlike the client adapters, which
		// try an id lookup first.
		String restriction = (constraint == null ? "" : constraint).toString();
	    Log.d("String restriction", restriction);
		return getCursorFromOrigemCheckList(restriction);
	}

	private Cursor getCursorFromOrigemCheckList(String restriction) throws SQLException {
		Cursor cursor = mDbHelper.getDaoFactory().getOrigemCheckListDAO().getCursorFromOrigemCheckList(UtilProcessTextPesquisa.processTextPesquisa(context,restriction));
		return cursor;
	}
	
	@Override
	public String convertToString(Cursor cursor) {
		// The cursor must have a "descricao" column, or this throws IllegalArgumentException.
		final int columnIndex = cursor.getColumnIndexOrThrow("descricao");
	    final String str = cursor.getString(columnIndex);
	    return str;
	}

	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		// A missing column gives -1, and its text view is left unchanged.
		int itemColumIndex1 = cursor.getColumnIndex("descricao");
		int itemColumIndex2 = cursor.getColumnIndex("observacao");
		TextView text1 = (TextView) view.findViewById(R.id.txtTextView1);
		TextView text2 = (TextView) view.findViewById(R.id.txtTextView2);
		// The first line is set to size 16 in scaled pixels on every bind. The second keeps the
		// layout's size.
		text1.setTextSize(16);
		if (itemColumIndex1 >= 0) text1.setText(cursor.getString(itemColumIndex1));
		if (itemColumIndex2 >= 0) text2.setText(cursor.getString(itemColumIndex2));
	}

	@Override
	public View newView(Context context, Cursor cur, ViewGroup parent) {
		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.list_view_generic_2_fields, parent, false);
		return view;
	}
	
	@Override
	public void onItemClick(AdapterView<?> listView, View view, int position, long id) {
		Cursor cursor = (Cursor) listView.getItemAtPosition(position);
	    // The clicked row's _id goes to the listener as the origin checklist id. Without a
	    // listener the click is ignored.
	    Long idCliente = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
	    if (getListener() != null) {
	    	getListener().origemCheckListChanged(idCliente);
	    }
	}

	public OrigemCheckListChanged getListener() {
		return listener;
	}

	public void setListener(OrigemCheckListChanged listener) {
		this.listener = listener;
	}
	
	public interface OrigemCheckListChanged {
		public void origemCheckListChanged(Long idOrigCheckList);
	}
}
