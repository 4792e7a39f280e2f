/*
 * Feeds a ListView from a list of technical-sheet entries, one row per entry, filling a
 * description TextView and a value TextView in each row. getView reuses recycled rows through a
 * holder kept in the view tag, so findViewById runs only when a row is first inflated.
 */
package com.fenrevio.mobile.activities.vendas.produtos.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenrevio.mobile.R;
import com.fenrevio.mobile.service.receive.model.DataProdutoFichaTecnica;

import java.util.List;

/**
 * Lists the lines of a product's technical sheet: each row shows the description and its value.
 */
public class ListInfAdicProdutoAdapter extends BaseAdapter {

	private List<DataProdutoFichaTecnica> itens;
	private LayoutInflater mInflater;

	public ListInfAdicProdutoAdapter(Context context, List<DataProdutoFichaTecnica> itens) {
		this.itens = itens;
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the list shows no rows.
		return itens != null ? itens.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return itens.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the id, so ids change if the list is reordered.
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ItemSuporte itemHolder;
		if (view == null) {
			view = mInflater.inflate(R.layout.list_view_inf_adic_produto, null);
			itemHolder = new ItemSuporte();
			itemHolder.txtDescricao = (TextView) view.findViewById(R.id.txtDescricao);
			itemHolder.txtValor = (TextView) view.findViewById(R.id.txtValor);
			view.setTag(itemHolder);
		} else {
			// A recycled row already carries the holder set when it was inflated, so its TextViews
			// are reused without another lookup.
			itemHolder = (ItemSuporte) view.getTag();
		}
		DataProdutoFichaTecnica item = itens.get(position);
		itemHolder.txtDescricao.setText(item.getDescricao());
		itemHolder.txtValor.setText(item.getValor());
		return view;
	}

	private class ItemSuporte {
		TextView txtDescricao, txtValor;
	}

}
