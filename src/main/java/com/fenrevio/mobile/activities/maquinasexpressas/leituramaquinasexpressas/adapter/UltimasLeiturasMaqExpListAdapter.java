package com.fenrevio.mobile.activities.maquinasexpressas.leituramaquinasexpressas.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenrevio.mobile.R;
import com.fenrevio.mobile.model.LeituraMaqExpContLocacao;
import com.fenrevio.mobile.util.DateUtil;

import java.util.ArrayList;
import java.util.Date;

/**
 * Lists readings as three lines per row: sync id and state, date and user, observation.
 */
public class UltimasLeiturasMaqExpListAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private ArrayList<LeituraMaqExpContLocacao> itens;

	public UltimasLeiturasMaqExpListAdapter(Activity context, ArrayList<LeituraMaqExpContLocacao> itens) {
		mInflater = LayoutInflater.from(context);
		this.itens = itens;
	}

	@Override
	public int getCount() {
		return itens != null ? itens.size() : 0;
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
		if (view == null) {
			view = mInflater.inflate(R.layout.list_view_pesq_ped, parent, false);
		}
		LeituraMaqExpContLocacao item = itens.get(position);
		// Synced means the server id is greater than zero, as in FragmentLeituraMaqExpContPos3.
		boolean sinc = item.getIdentificadorSincMentor() != null && item.getIdentificadorSincMentor() > 0;
		((TextView) view.findViewById(R.id.txtCabecalho)).setText(sinc ? "ID " + item.getIdentificadorSincMentor() + "/Sincronizada" : "ID: ND/Não sincronizada");
		((TextView) view.findViewById(R.id.txtMeio)).setText("Data: " + DateUtil.dateToStr(new Date(item.getDataHoraLeitura()), DateUtil.DD_MM_YYYY_HH_MM)
				+ (item.getUsuario() != null ? "  " + item.getUsuario().getNome() : ""));
		((TextView) view.findViewById(R.id.txtFinal)).setText(item.getObservacao());
		return view;
	}
}
