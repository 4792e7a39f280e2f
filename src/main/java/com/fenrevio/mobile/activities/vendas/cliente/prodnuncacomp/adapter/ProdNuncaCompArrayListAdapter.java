package com.fenrevio.mobile.activities.vendas.cliente.prodnuncacomp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.fenrevio.mobile.R;
import com.fenrevio.mobile.service.receive.model.DataInfoVendaProdItens;

import java.util.LinkedList;
import java.util.List;

/**
 * Shows DataInfoVendaProdItens rows with at most one highlighted position. mSelection is -1 when
 * no row is highlighted.
 */
public class ProdNuncaCompArrayListAdapter<T> extends ArrayAdapter<T> {
	
	private int mSelection                = -1;
	private float textSize                = 10.0F;
	private LayoutInflater  mInflater;
		
	/**
	 * Resource 0 is passed because getView inflates its own row layout and never uses
	 * ArrayAdapter's default one.
	 */
	public <T> ProdNuncaCompArrayListAdapter(Context context, List data) {
		super(context, 0, data);
		this.mInflater = LayoutInflater.from(context);
	}
	

	public View getView(int position, View view, ViewGroup parent) {
		if (view == null) {
			view = mInflater.inflate(R.layout.list_view_prod_nunca_comp, null);
		}
		
		// A new holder is built on every call, so the three view lookups repeat even when a row
		// view is reused.
		ItemSuporte itemHolder = new ItemSuporte();
		itemHolder.txtProduto           = (TextView) view.findViewById(R.id.txtProduto);
		itemHolder.txtIdentificador     = (TextView) view.findViewById(R.id.txtIdentificador);
		itemHolder.txtCodigoAuxiliar    = (TextView) view.findViewById(R.id.txtCodigoAuxiliar);
		

		// Only the product name cell shows the highlight.
		if (mSelection == position) {
			itemHolder.txtProduto.setBackgroundColor(Color.GRAY);
		} else {
			itemHolder.txtProduto.setBackgroundColor(Color.TRANSPARENT);
		}
		
		// Items must be DataInfoVendaProdItens whatever T is, otherwise this cast throws.
		// getIdProduto must not be null.
		DataInfoVendaProdItens item = (DataInfoVendaProdItens) getItem(position);
		itemHolder.txtProduto.setText(item.getNomeProduto());
		itemHolder.txtCodigoAuxiliar.setText(item.getCodigoAuxiliar());		
		itemHolder.txtIdentificador.setText(item.getIdProduto().toString());		

		return view;
	}
	/**
	 * <p>
	 * Sets the currently selected item.
	 * </p>
	 * 
	 * @param position
	 */
	public void setNewSelection(int position) {
		mSelection = position;
		notifyDataSetChanged();
	}
	/**
	 * <p>
	 * Checks whether the position given as parameter is currently selected or
	 * not.
	 * </p>
	 * 
	 * @param position
	 * @return
	 */
	public boolean isPositionChecked(int position) {
		Boolean result = (mSelection == position ? true : false);
		return result == null ? false : result;
	}
	/**
	 * <p>
	 * Returns the currently selected item position.
	 * </p>
	 * 
	 * @return
	 */
	public Integer getCurrentCheckedPosition() {
		return mSelection;
	}
	/**
	 * <p>
	 * Refreshes the list; the given position is not used.
	 * </p>
	 * 
	 * @param position
	 */
	public void removeSelection(int position) {
		notifyDataSetChanged();
	}
	/**
	 * <p>
	 * Removes all selections.
	 * </p>
	 */
	public void clearSelection() {
		mSelection = -1;
		notifyDataSetChanged();
	}
	
	/**
	 * The selection is cleared after the removal, so a second call removes nothing.
	 */
	public void removeSelected(){
		if(mSelection >= 0){
			remove(getItem(mSelection));			
		}
		mSelection = -1;
	}
	
	
	/**
	 * Returns a copy of the items in adapter order. Later changes to the adapter do not affect it.
	 */
	@SuppressWarnings("unchecked")
	public List<T> getListElements() {
		int count = getCount();
		LinkedList<T> data = new LinkedList<T>();
		for (int i = 0; i < count; i++) {
			data.add((T) getItem(i));
		}
		return data;
	}


	/**
	 * <p>
	 * Holds the views of a list row.
	 * </p>
	 * 
	 */
	private class ItemSuporte {
		TextView txtProduto;
		TextView txtCodigoAuxiliar;
		TextView txtIdentificador;
	}
	
	
}
