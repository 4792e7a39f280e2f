/*
 * Auto-complete adapter for product search that turns the typed text into a product cursor. When
 * no filter query provider is set, the lookup runs as a fallback chain: product id, then auxiliary
 * code, then product name. The first two steps run only if the mobile options enable them. Each
 * row shows the product name and its observation, and choosing a row puts the "nome" column into
 * the text box.
 */
package com.fenrevio.mobile.activities.vendas.produtos.adapter;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import com.fenrevio.mobile.R;
import com.fenrevio.mobile.StaticObjects;
import com.fenrevio.mobile.components.auxiliar.ListAutoCompleteTextAdapter;
import com.fenrevio.mobile.dao.TouchBaseDAO;
import com.fenrevio.mobile.db.DBHelper;
import com.fenrevio.mobile.util.UtilProcessTextPesquisa;

public class PesqProdutoListAdp extends ListAutoCompleteTextAdapter {
	
	/**
	 * Taken from DBHelper.getHelper in the constructor; every lookup reaches the product DAO
	 * through its DAO factory.
	 */
	DBHelper mDbHelper;
	
	public PesqProdutoListAdp(Context context, TouchBaseDAO genericDAO, ListAutoCompleteTextAdapter.ItemSelectListener itemSelectListener, AutoCompleteTextView txtPesqView) {
		super(context, genericDAO, itemSelectListener, txtPesqView);
		mDbHelper = DBHelper.getHelper(context);
	}

	/**
	 * Executes the query, possibly using the filter query provider
	 * @param constraint filter constraint used for querying 
	 * @return new reloaded cursor 
	 */
	@Override
	public Cursor runQueryOnBackgroundThread(CharSequence constraint) {
        // A filter query provider set on the adapter takes precedence and replaces the whole id,
        // code and name fallback chain.
        if (getFilterQueryProvider() != null) {
            return getFilterQueryProvider().runQuery(constraint);
        }else{
        	return createCursor(constraint);
        }
    }
	
	/**
	 * A null constraint returns a null cursor. Each fallback runs only if the previous cursor is
	 * null or empty, and it closes that empty cursor before replacing it. Example: with both
	 * options on, typing "123" first looks up id 123; if that finds no rows, it tries auxiliary
	 * code "123", then the name search.
	 */
	private Cursor createCursor(CharSequence constraint) {
		
		Cursor retorno;
        
		if (constraint == null) {  
            retorno = null;
        }else{
        	String query = constraint.toString();
        	Log.d("String restriction", query);
        	retorno = null;
        	// The option is used only when it is non-null and equals 1; any other value skips the
        	// id lookup.
        	if (StaticObjects.getInstance(getContext()).getOpcoesMobile().getUsarIdProduto()!=null && 
        			StaticObjects.getInstance(getContext()).getOpcoesMobile().getUsarIdProduto().shortValue() == (short)1){
        		retorno = getCursorFromIdProduto(query);
        	}
        	if ((retorno == null || retorno.getCount()==0) && 
        			StaticObjects.getInstance(getContext()).getOpcoesMobile().getUsarCodigoAuxiliar() !=null && 
        			StaticObjects.getInstance(getContext()).getOpcoesMobile().getUsarCodigoAuxiliar().shortValue() == (short)1){
        		if (retorno != null) retorno.close();
        		retorno = getCursorFromCodAux(query);
        	}
        	// The name search is the last resort and always runs when nothing else matched, so a
        	// non-null constraint never returns a null cursor.
        	if ((retorno == null || retorno.getCount()==0)){
        		if (retorno != null) retorno.close();
        		retorno = getCursorFromNomeProduto(query);
        	}
        }
		
		return retorno;
	}
	
	private Cursor getCursorFromIdProduto(String constraint){
		Cursor cursor = null;
		// Blank text and text longer than 10 characters after trimming skip the id lookup. For
		// example, "12345678901" goes straight to the next step.
		if (constraint != null && constraint.trim().length() != 0 && constraint.trim().length()<=10){
			Long idProduto =  Long.valueOf(0L);
			try{
				// The untrimmed text is parsed, so a value such as "12a" or " 12" throws and
				// returns null, which lets the caller fall through to the next lookup.
				idProduto = Long.valueOf(constraint);
			}catch (Throwable e) {
				return cursor;
			}
			cursor = mDbHelper.getDaoFactory().getProdutoDAO().getCursorFromIdProduto(idProduto);
		}
		return cursor;
	}
	
	private Cursor getCursorFromCodAux(String constraint){
		// The text first goes through UtilProcessTextPesquisa; the name search does the same.
		return mDbHelper.getDaoFactory().getProdutoDAO().getCursorFromCodAuxiliar(UtilProcessTextPesquisa.processTextPesquisa(getContext(), constraint));
	}
	
	private Cursor getCursorFromNomeProduto(String constraint){
		return mDbHelper.getDaoFactory().getProdutoDAO().getCursorFromNomeProduto(UtilProcessTextPesquisa.processTextPesquisa(getContext(), constraint));
	}

	@Override
	public String convertToString(Cursor cursor) {
		// Cursors from all three lookups must expose a "nome" column, or this throws.
		int colIndex = cursor.getColumnIndexOrThrow("nome");  
        String m_str = cursor.getString(colIndex);
		return m_str;
	}

	@Override
	public void bindView(View v, Context context, Cursor cursor) {
		// Both "nome" and "observacao" are required columns; a cursor missing either throws
		// IllegalArgumentException.
		final int itemColumnProd = cursor.getColumnIndexOrThrow("nome");  
		final int itemColumnObserv = cursor.getColumnIndexOrThrow("observacao");
		TextView prodList_txt = (TextView) v.findViewById(R.id.txtProduto);
        prodList_txt.setText(cursor.getString(itemColumnProd));
        prodList_txt.setTextSize(16);
    	TextView observ_txt = (TextView) v.findViewById(R.id.txtObservacao);
    	observ_txt.setText(cursor.getString(itemColumnObserv));
	}

	@Override
	public View newView(Context context, Cursor cur, ViewGroup parent) {
		final LayoutInflater inflater = LayoutInflater.from(context);
        // Each row uses the list_view_produto layout, which must contain txtProduto and
        // txtObservacao for bindView.
        final View view = inflater.inflate(R.layout.list_view_produto, parent, false);
        return view;
	}

}
