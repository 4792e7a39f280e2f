/*
 * Lists checklists as rows of three text lines. The header joins the mentor ID, the open or
 * finished state and the check-in location description. The middle line holds the date and the
 * checklist template description, and the footer holds the observation. Rows are reused: a holder
 * kept in the view tag means the text views are looked up only once per inflated row. A null list
 * gives zero rows.
 */
package com.fenrevio.mobile.activities.listadapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenrevio.mobile.R;
import com.fenrevio.mobile.model.CheckList;
import com.fenrevio.mobile.util.DateUtil;

import java.util.List;

public class CheckListAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private List<CheckList> itens;
	
	public CheckListAdapter(Context context, List<CheckList> itens) {
		mInflater = LayoutInflater.from(context);
		this.itens = itens;
	}

	@Override
	public int getCount() {
		return itens != null ? itens.size(): 0;
	}

	@Override
	public Object getItem(int position) {
		return itens.get(position);
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ItemSuporte itemHolder;
		// A new row inflates the layout and caches its three text views in the tag. A recycled row
		// reads them back instead.
		if (view == null) {
			view = mInflater.inflate(R.layout.list_view_pesq_ped, null);
			itemHolder = new ItemSuporte();
			itemHolder.txtCabecalho = ((TextView) view.findViewById(R.id.txtCabecalho));
			itemHolder.txtMeio = ((TextView) view.findViewById(R.id.txtMeio));
			itemHolder.txtRodape = ((TextView) view.findViewById(R.id.txtFinal));
			view.setTag(itemHolder);
		} else {
			itemHolder = (ItemSuporte) view.getTag();
		}
		CheckList item = (CheckList) itens.get(position);
		String idMentor = "ID: ND";
		String aberto = "Aberto";
		// A null or zero id shows "ID: ND". An id of 42 shows "ID 42", with no colon.
		if (item.getIdMentor() != null && item.getIdMentor() != 0) {
			idMentor = "ID " + item.getIdMentor();
		}
		// Any value that is non-null and non-zero counts as finished, not only 1.
		if (item.getFinalizado() != null && item.getFinalizado() != 0) {
			aberto = "Finalizado";
		}
		// getCheckInOutVisita and getLocalCheckinout must both be non-null, or building this text
		// throws.
		itemHolder.txtCabecalho.setText(idMentor + "/" + aberto +"/"+ item.getCheckInOutVisita().getLocalCheckinout().getDescricao());
		itemHolder.txtMeio.setText("Data: " + DateUtil.convertFromDateToDBString(item.getDataHoraCheckList()) + "  Check List: " + item.getModeloCheckList().getDescricao());
		itemHolder.txtRodape.setText(item.getObservacao());
		return view;
	}
	
	private class ItemSuporte {
		TextView txtCabecalho;
		TextView txtMeio;
		TextView txtRodape;
	}
}
