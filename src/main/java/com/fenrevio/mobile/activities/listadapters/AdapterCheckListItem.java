/*
 * Shows checklist items in a list, each row with its template description and a completion icon.
 * getView inflates a new row for every position and does not reuse convertView. The icon is shown
 * only when the item's finalizado value equals 1. The adapter keeps the list it is given as is, so
 * count and items always come from that same list.
 */
package com.fenrevio.mobile.activities.listadapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenrevio.mobile.R;
import com.fenrevio.mobile.model.CheckListItem;

import java.util.ArrayList;
import java.util.List;

public class AdapterCheckListItem extends BaseAdapter{
	
	private Context context;
	/**
	 * The constructor replaces this empty list through setItens, so passing null leaves it null,
	 * and getCount then throws.
	 */
	private List<CheckListItem> itens = new ArrayList<>();
	
	public AdapterCheckListItem(Context context, List<CheckListItem> itens) {
		this.context = context;
		setItens(itens);
	}
	
	@Override
	public int getCount() {
		return getItens().size();
	}

	@Override
	public Object getItem(int position) {
		return getItens().get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		boolean aux;
		CheckListItem sel = (CheckListItem) getItens().get(position);
		View view = LayoutInflater.from(context).inflate(R.layout.adapter_simples, parent, false);
		TextView tv = (TextView) view.findViewById(R.id.tvOpcao);
		ImageView v = (ImageView) view.findViewById(R.id.imageSelecionado);
		// getFinalizado must not be null here, or shortValue throws. For example, 1 shows the
		// cumprido drawable, while 0 or 2 leaves the icon empty.
		aux = sel.getFinalizado().shortValue() == 1;
		if(aux) {
			v.setImageResource(R.drawable.cumprido);
		} else {
			// Resource id 0 leaves the image view with no drawable.
			v.setImageResource(0);
		}
		tv.setText(sel.getModeloCheckListItem().getDescricao());
		return view;
	}

	public List<CheckListItem> getItens() {
		return itens;
	}

	public void setItens(List<CheckListItem> itens) {
		this.itens = itens;
	}
}
