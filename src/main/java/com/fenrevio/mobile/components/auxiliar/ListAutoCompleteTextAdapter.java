/*
 * Abstract cursor-backed suggestion adapter for an AutoCompleteTextView. The four-argument
 * constructor starts it with no cursor and registers it as the text view's click handler. When a
 * suggestion is clicked, the row's _ID is read, the full object is loaded through the DAO and
 * passed to the ItemSelectListener. Subclasses supply the row views and the cursor.
 */
package com.fenrevio.mobile.components.auxiliar;

import android.content.Context;
import android.database.Cursor;
import android.provider.BaseColumns;
import android.support.v4.widget.CursorAdapter;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;

import com.fenrevio.mobile.dao.TouchBaseDAO;
import com.fenrevio.mobile.util.LoggerUtil;

import java.sql.SQLException;

public abstract class ListAutoCompleteTextAdapter extends CursorAdapter implements AdapterView.OnItemClickListener{

	public interface ItemSelectListener{
		public void itemSelected(Object obj, AdapterView<?> adapter, View view, int position, long id);
	}
	

	private TouchBaseDAO baseDAO;
	private ListAutoCompleteTextAdapter.ItemSelectListener listener;
	private AutoCompleteTextView txt;
	
	public ListAutoCompleteTextAdapter(Context context, Cursor c,
			boolean autoRequery) {
		super(context, c, autoRequery);
	}

	public ListAutoCompleteTextAdapter(Context context, Cursor c, int flags) {
		super(context, c, flags);
	}
	
	/**
	 * Only this constructor sets the DAO, listener and text view; the other two leave them null,
	 * so clicks reach no listener.
	 */
	public ListAutoCompleteTextAdapter(Context context, TouchBaseDAO baseDAO, ListAutoCompleteTextAdapter.ItemSelectListener listener
			,AutoCompleteTextView txt){
		super(context, null);
		this.baseDAO = baseDAO;
		this.listener = listener;
		txt.setOnItemClickListener(this);
		this.txt =txt;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Cursor c = (Cursor) parent.getItemAtPosition(position);
        // Throws if the cursor has no _ID column.
        Long idSel = c.getLong(c.getColumnIndexOrThrow(BaseColumns._ID));
        if(listener != null){
            try {
                Object obj = baseDAO.queryForId(idSel);
                listener.itemSelected(obj, parent, txt, position, id);
            } catch (SQLException e) {
                // On a query failure the error is logged and the listener is not called.
                LoggerUtil.logError(getClass().getSimpleName(), e.getMessage(), e);
            }
        }
	}
	
	public Context getContext(){
		return mContext;
	}
	
}
