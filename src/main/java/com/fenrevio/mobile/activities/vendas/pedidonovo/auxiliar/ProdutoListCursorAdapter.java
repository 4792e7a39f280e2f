/*
 * Backs a filtered product list, building its cursor on each filter run unless a
 * FilterQueryProvider is set. The lookup runs in stages controlled by the mobile options in
 * StaticObjects. It searches by product ID when getUsarIdProduto is 1, then by auxiliary code when
 * getUsarCodigoAuxiliar is 1, and finally by name. It moves to the next stage whenever the
 * previous one gave no cursor or no rows, and closes each discarded cursor first. Rows come from
 * list_view_produto with name and observation, and a click passes the row's _id to the
 * ProdutoSelectionChanged listener.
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
import android.widget.Toast;

import com.fenrevio.mobile.R;
import com.fenrevio.mobile.StaticObjects;
import com.fenrevio.mobile.db.DBHelper;
import com.fenrevio.mobile.util.LoggerUtil;
import com.fenrevio.mobile.util.UtilProcessTextPesquisa;

import java.sql.SQLException;

public class ProdutoListCursorAdapter extends CursorAdapter implements AdapterView.OnItemClickListener {

	private DBHelper mDbHelper;

	private ProdutoSelectionChanged listener;

	private Context context;
	
	public ProdutoListCursorAdapter(Context context, ProdutoSelectionChanged listener) {
		// No initial cursor; rows appear only after the filter runs.
		super(context, null);
		mDbHelper = DBHelper.getHelper(context);
		this.listener = listener;
		this.context = context;
	}

	@Override
	public Cursor runQueryOnBackgroundThread(CharSequence constraint) {
		if (getFilterQueryProvider() != null) {
			return getFilterQueryProvider().runQuery(constraint);
		}
		return this.createCursor(constraint);
	}

	private Cursor createCursor(CharSequence constraint) {
		// A null constraint returns no cursor at all, skipping every lookup stage including the
		// name search.
		if (constraint == null) {
			return null;
		}

		String restriction = constraint.toString();
		Log.d("String restriction", restriction);
		Cursor cursor = null;
		try {
			if(StaticObjects.getInstance(context).getOpcoesMobile().getUsarIdProduto() != null
					&& StaticObjects.getInstance(context).getOpcoesMobile().getUsarIdProduto() == 1){
				cursor = getCursorFromIdProduto(restriction);	
			}

			// A non-null cursor with zero rows counts as a miss, so an ID that matches nothing
			// still lets the code search run.
			if (cursor == null  || cursor.getCount() == 0) {
				if(StaticObjects.getInstance(context).getOpcoesMobile().getUsarCodigoAuxiliar() != null 
						&& StaticObjects.getInstance(context).getOpcoesMobile().getUsarCodigoAuxiliar() == 1){
					if (cursor != null) {
						// The empty ID cursor is closed before being replaced so it is not left
						// open.
						cursor.close();
						cursor = null;
					}
					cursor = getCursorFromCodAux(restriction);	
				}	
			}
				
		} catch (RuntimeException e) {
			// Only RuntimeExceptions from the option reads and the ID and code queries are caught;
			// they are logged and shown as a toast, and the name search still runs.
			LoggerUtil.logError(getClass().getSimpleName(), context.getResources().getString(R.string.erro_conectar_banco_generico_0031), e);
			Toast.makeText(context, context.getString(R.string.erro_conectar_banco_generico_0031), Toast.LENGTH_SHORT).show();
		}
		
		// Example with both options set to 1 and text "42": ID 42 is queried, then the code search
		// runs if that has no rows, then the name search runs if that has none. The name query
		// sits outside the try, so its exceptions reach the caller.
		if (cursor == null  || cursor.getCount() == 0) {
			if (cursor != null) {
				cursor.close();
			}
			cursor = getCursorFromNomeProduto(restriction);
		}
		
		
		return cursor;
	}

	private Cursor getCursorFromIdProduto(String restriction) {
		Cursor cursor = null;
		// Trimmed text must be 1 to 10 characters and the raw text must parse as a Long. So "42"
		// queries ID 42, while " 42" or "12a" returns null without a query.
		if (restriction != null && restriction.trim().length() != 0 && restriction.trim().length() <= 10) {
			
			Long idProd = 0l;
			try {
				idProd = Long.valueOf(restriction);
			} catch (Throwable e) {
				return cursor;
			}
			cursor = mDbHelper.getDaoFactory().getProdutoDAO().getCursorFromIdProduto(idProd);
		}
		return cursor;
	}

	private Cursor getCursorFromCodAux(String restriction) {
		Short pesquisarIniciaisTexto = 0;
		try{
			pesquisarIniciaisTexto	= StaticObjects.getInstance(context).getOpcoesMobile().getPesquisarIniciaisTexto();
		}catch(RuntimeException e){
			
		}
		
		
		// The auxiliary-code query receives the text after UtilProcessTextPesquisa, not the raw
		// input.
		Cursor cursor = mDbHelper.getDaoFactory().getProdutoDAO()
				.getCursorFromCodAuxiliar(UtilProcessTextPesquisa.processTextPesquisa(context, restriction));
		
		return cursor;
	}

	/**
	 * Final stage of the lookup; createCursor returns this cursor as it is, with or without rows.
	 */
	private Cursor getCursorFromNomeProduto(String restriction) {
		Short pesquisarIniciaisTexto = 0;
		try{
			pesquisarIniciaisTexto	= StaticObjects.getInstance(context).getOpcoesMobile().getPesquisarIniciaisTexto();
		}catch(RuntimeException e){}
		Cursor cursor = mDbHelper.getDaoFactory().getProdutoDAO()
				.getCursorFromNomeProduto(UtilProcessTextPesquisa.processTextPesquisa(context, restriction));
		
		return cursor;
	}

	@Override
	public String convertToString(Cursor cursor) {
		final int columnIndex = cursor.getColumnIndexOrThrow("nome");
		final String str = cursor.getString(columnIndex);
		return str;
	}

	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		// Both nome and observacao are required; a query lacking either throws here.
		final int itemColumnIndex = cursor.getColumnIndexOrThrow("nome");
		
		final int itemColumnObsIndex = cursor.getColumnIndexOrThrow("observacao");

		final TextView text1 = (TextView) view.findViewById(R.id.txtProduto);
		text1.setText(cursor.getString(itemColumnIndex));
		text1.setTextSize(16.0f);

		final TextView text2 = (TextView) view.findViewById(R.id.txtObservacao);
		text2.setText(cursor.getString(itemColumnObsIndex));
		
	}

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		final LayoutInflater inflater = LayoutInflater.from(context);
		final View view = inflater.inflate(R.layout.list_view_produto, parent, false);
		return view;
	}

	@Override
	public void onItemClick(AdapterView<?> listView, View item, int position, long id) {
		Cursor cursor = (Cursor) listView.getItemAtPosition(position);
		// The id is read as an int, matching the Integer passed to produtoChanged.
		Integer idProduto = cursor.getInt(cursor.getColumnIndexOrThrow("_id"));
		if (listener != null) {
			listener.produtoChanged(idProduto);
		}		
	}

	public interface ProdutoSelectionChanged {
		public void produtoChanged(Integer idProduto);
	}
}
