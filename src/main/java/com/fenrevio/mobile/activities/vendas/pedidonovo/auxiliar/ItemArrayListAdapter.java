/*
 * Shows the order's items in a list, one list_view_itens row per ItemPedido with the product name
 * and a quantity and value line. Selection is kept in a map from position to Boolean.
 * setNewSelection, removeSelection and clearSelection change that map and refresh the list, and
 * getView paints selected rows gray. removeSelected deletes the item at every position in the map
 * and then clears it, since the stored positions no longer match the shifted items.
 */
package com.fenrevio.mobile.activities.vendas.pedidonovo.auxiliar;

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

	// Aqui vamos construir nosso layout
	private LayoutInflater mInflater;
	/**
	 * An absent key means unselected; keys are list positions, not items, so they go stale when
	 * items are added or removed.
	 */
	private HashMap<Integer, Boolean> mSelection = new HashMap<Integer, Boolean>();
	private float textSize = 10.0f;
	
	public <T> ItemArrayListAdapter(Context context, List lista) {
		// Chamamos o layout base customizado, passando o contexto, objeto, e uma lista
		// Obs*: Poderiamos mandar apenas o contexto e passar uma lista existente na
		// nossa calsse mas iremos simplificar utilizando o construtor da calsse base
		super(context, 0, lista);
		mInflater = LayoutInflater.from(context);
	}
	
	// Este é nosso suporte que será utilizado para inflar os dados no layout
	private class ItemSuporte {
		TextView txtProduto;
		TextView txtQuantidadeValor;
	}
	
	
	// Infla uma nova linha a cada chamada e preenche com os dados do item
	public View getView(int position, View convertView, ViewGroup parent) {
		convertView = mInflater.inflate(R.layout.list_view_itens, null);

		ItemSuporte holder = new ItemSuporte();
		holder.txtProduto = (TextView) convertView.findViewById(R.id.txtProduto);
		holder.txtQuantidadeValor = (TextView) convertView.findViewById(R.id.txtQuantidadeValor);

		// Checking for null before unboxing avoids a NullPointerException for positions never put
		// in the map.
		if (mSelection.get(position) != null && mSelection.get(position)) {
			holder.txtProduto.setBackgroundColor(Color.GRAY);
			holder.txtQuantidadeValor.setBackgroundColor(Color.GRAY);
		}

		ItemPedido item = (ItemPedido) getItem(position);

		holder.txtProduto.setText(item.getProduto().getNome());
		String txtQtdVlr = "";
		// Builds "Qtd: " plus the total quantity and "Vlr: " plus the total value; each is
		// formatted by NumberUtil with 2 and then passed to StringUtil.completaEspacos with 8.
		txtQtdVlr += "Qtd: "
				+ StringUtil.completaEspacos(NumberUtil.convertFromNumberToDBString(item.getQuantidadeTotal(), 2), 8);
		txtQtdVlr += "Vlr: "
				+ StringUtil.completaEspacos(NumberUtil.convertFromNumberToDBString(item.getValorTotal(), 2).toString(), 8);
		holder.txtQuantidadeValor.setText(txtQtdVlr);

		return (convertView);
	}

	public void setNewSelection(int position, boolean value) {
		mSelection.put(position, value);
		notifyDataSetChanged();
	}

	public boolean isPositionChecked(int position) {
		Boolean result = mSelection.get(position);
		// Positions never set read as unchecked.
		return result == null ? false : result;
	}

	public Set<Integer> getCurrentCheckedPosition() {
		// HashMap.keySet is a live view and also holds positions stored with false. clearSelection
		// swaps in a new map, so a view fetched earlier stops tracking later changes.
		return mSelection.keySet();
	}

	public void removeSelection(int position) {
		mSelection.remove(position);
		notifyDataSetChanged();
	}

	public void clearSelection() {
		mSelection = new HashMap<Integer, Boolean>();
		notifyDataSetChanged();
	}
	
	public void removeSelected(){
		Set<Integer> posicoes = getCurrentCheckedPosition();
		
		List<Integer> lista = new LinkedList<Integer>(posicoes);
		
		// Sorting ascending lets the loop below walk positions from largest to smallest.
		Collections.sort(lista, new Comparator<Integer>() {
			@Override
			public int compare(Integer lhs, Integer rhs) {
				return lhs.compareTo(rhs);
			}
		});
		
		// Removing from the highest position down keeps lower positions valid. With {1, 4}
		// selected, removing index 1 first would move the item at 4 to position 3.
		for(int i = lista.size() - 1; i >= 0; i--){
			int position = lista.get(i);
			// ArrayAdapter.remove deletes by object, so the item is fetched by its position first.
			remove((T)getItem(position));
		}
		// Selections are dropped afterwards because the remaining items now sit at new positions.
		clearSelection();
		
		
		
	}
	
	/**
	 * Copies the adapter's items in order into a new LinkedList; adding to or removing from the
	 * result does not change the adapter.
	 */
	public List<T> getListElements(){
		int qtdeItens = getCount(); 
		LinkedList<T> result = new LinkedList<T>();
		for (int i = 0 ; i < qtdeItens; i ++){
			T obj =  (T) getItem(i);
			result.add(obj);
		}
		return result;
	}
}
