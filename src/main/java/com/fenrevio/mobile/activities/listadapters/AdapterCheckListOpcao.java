package com.fenrevio.mobile.activities.listadapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenrevio.mobile.R;
import com.fenrevio.mobile.db.DBHelper;
import com.fenrevio.mobile.model.CheckListOpcao;
import com.fenrevio.mobile.model.ModeloCheckListItemOpcao;

import java.sql.SQLException;
import java.util.List;

/**
 * Shows the options of one checklist item by their description, with the completion icon on the
 * selected one.
 */
public class AdapterCheckListOpcao extends BaseAdapter {

	private Context context;
	private List<ModeloCheckListItemOpcao> itens;
	private List<CheckListOpcao> opcoes;
	private ModeloCheckListItemOpcao opcaoSel;

	public AdapterCheckListOpcao(Context context, List<ModeloCheckListItemOpcao> itens) throws SQLException {
		this.context = context;
		this.itens = itens;
		this.opcoes = DBHelper.getHelper(context).getDaoFactory().getcheckListOpcaoDAO().getOpcoes(itens);
	}

	@Override
	public int getCount() {
		return itens.size();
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
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = LayoutInflater.from(context).inflate(R.layout.adapter_simples, parent, false);
		TextView tv = (TextView) view.findViewById(R.id.tvOpcao);
		ImageView v = (ImageView) view.findViewById(R.id.imageSelecionado);
		// The selection comes back deserialized with the item, so it is matched by identifier.
		boolean sel = opcaoSel != null && opcaoSel.getIdentificador().equals(itens.get(position).getIdentificador());
		v.setImageResource(sel ? R.drawable.cumprido : 0);
		CheckListOpcao opcao = opcoes.get(position);
		tv.setText(opcao == null ? "" : opcao.getDescricao());
		return view;
	}

	public ModeloCheckListItemOpcao getOpcaoSel() {
		return opcaoSel;
	}

	public void setOpcaoSel(ModeloCheckListItemOpcao opcaoSel) {
		this.opcaoSel = opcaoSel;
	}
}
