/*
 * Shows order items as rows with the product name and a line for quantity and value. It also
 * tracks selected positions in a map. Selected rows get a gray background. Every selection change
 * calls notifyDataSetChanged so the list redraws. Items must be ItemPedido at runtime, whatever T
 * is, because getView casts to that type.
 */
package com.fenrevio.mobile.activities.listadapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.fenrevio.mobile.R;
import com.fenrevio.mobile.model.ItemPedido;
import com.fenrevio.mobile.util.NumberUtil;
import com.fenrevio.mobile.util.StringUtil;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

public class ItemArrayListAdapter<T> extends ArrayAdapter<T> {
	
	/**
	 * Keys are list positions. setNewSelection with false still adds a key, so that position
	 * appears in getCurrentCheckedPosition and removeSelected removes it.
	 */
	private HashMap<Integer, Boolean> mSelection = new HashMap<Integer, Boolean>();
	private float textSize = 10;
	private LayoutInflater mInflater;
	
	public <T> ItemArrayListAdapter(Context context, List data) {
		// The resource id 0 is never used for inflation, because getView inflates its own layout.
		super(context, 0, data);
		mInflater = LayoutInflater.from(context);
	}
	
	@Override
	public View getView(int position, View view, ViewGroup parent) {
		// A new row is inflated for every call. The passed view and the holder are not reused.
		View row = mInflater.inflate(R.layout.list_view_itens, null);
		ItemSuporte itemHolder;
		itemHolder = new ItemSuporte();
		itemHolder.txtProduto = (TextView) row.findViewById(R.id.txtProduto);
		itemHolder.txtQuantidadeValor = (TextView) row.findViewById(R.id.txtQuantidadeValor);
		// Only rows whose stored value is TRUE turn gray. Missing and false entries keep the
		// layout's background.
		if (mSelection.get(position) != null && mSelection.get(position)) {
			itemHolder.txtProduto.setBackgroundColor(Color.GRAY);
			itemHolder.txtQuantidadeValor.setBackgroundColor(Color.GRAY);
		}
		
		ItemPedido item = (ItemPedido) getItem(position);
		itemHolder.txtProduto.setText(item.getProduto().getNome());
		String toShow = "";
		// The 2 and 8 arguments go to NumberUtil and StringUtil. Quantity and value end up on one
		// line as "Qtd: …Vlr: …".
		toShow += "Qtd: " + StringUtil.completaEspacos(NumberUtil.convertFromNumberToDBString(item.getQuantidadeTotal(), 2), 8); 
		toShow += "Vlr: " + StringUtil.completaEspacos(NumberUtil.convertFromNumberToDBString(item.getValorTotal(), 2).toString(), 8);
		itemHolder.txtQuantidadeValor.setText(toShow);
		
		return row;
	}
	
	public void setNewSelection(int position, boolean value) {
		mSelection.put(position, value);
		notifyDataSetChanged();
	}
	
	public boolean isPositionChecked(int position) {
		Boolean result = mSelection.get(position);
		return result == null ? false : result;
	}
	
	public Set<Integer> getCurrentCheckedPosition() {
		// This is the map's live key set, not a copy.
		return mSelection.keySet();
	}
	
	public void removeSelection(int position) {
		mSelection.remove(position);
		notifyDataSetChanged();
	}
	
	public void clearSelection() {
		// A new map is created, so sets returned earlier still show the old selection.
		mSelection = new HashMap<Integer, Boolean>();
		notifyDataSetChanged();
	}
	
	public void removeSelected() {
		Set<Integer> selected = getCurrentCheckedPosition();
		// The keys are copied so they can be sorted. Removing from the highest position down keeps
		// lower positions valid. For selected {1, 3}, item 3 goes first, then item 1.
		List<Integer> linked = new LinkedList<Integer>(selected);
		Collections.sort(linked, new Comparator<Integer>() {
			@Override
			public int compare(Integer lhs, Integer rhs) {
				return lhs.compareTo(rhs);
			}
		});
		for (int i = linked.size() -1; i >= 0; i--) {
			// ArrayAdapter.remove deletes the first element equal to the item, which can be an
			// earlier duplicate.
			remove(getItem(linked.get(i)));
		}
	}
	
	public List<T> getListElements() {
		// Builds a new list holding the adapter's items in position order.
		int count = getCount();
		List<T> data = new LinkedList<T>();
		for (int i = 0; i < count; i++) {
			data.add(getItem(i));
		}
		return data;
	}
	
	private class ItemSuporte {
		TextView txtProduto;
		TextView txtQuantidadeValor;
	}
}
