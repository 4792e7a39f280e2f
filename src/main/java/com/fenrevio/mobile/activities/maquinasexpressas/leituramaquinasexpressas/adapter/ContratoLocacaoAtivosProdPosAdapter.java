package com.fenrevio.mobile.activities.maquinasexpressas.leituramaquinasexpressas.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenrevio.mobile.R;
import com.fenrevio.mobile.model.LeituraMaqExpContLocacaoItens;
import com.fenrevio.mobile.util.NumberUtil;

import java.util.List;

/**
 * One row per stock position of the asset: the position, then the product and the counter read.
 * getObjects hands back the list it was given, so the reading dialog writes into the same items.
 */
public class ContratoLocacaoAtivosProdPosAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private List<LeituraMaqExpContLocacaoItens> itens;

	public ContratoLocacaoAtivosProdPosAdapter(Activity context, List<LeituraMaqExpContLocacaoItens> itens) {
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

	public List<LeituraMaqExpContLocacaoItens> getObjects() {
		return itens;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if (view == null) {
			view = mInflater.inflate(R.layout.list_view_generic_2_fields, parent, false);
		}
		LeituraMaqExpContLocacaoItens item = itens.get(position);
		TextView txtPosicao = (TextView) view.findViewById(R.id.txtTextView1);
		TextView txtProduto = (TextView) view.findViewById(R.id.txtTextView2);
		txtPosicao.setText(item.getCentroEstoque() != null ? item.getCentroEstoque().getCodigo() + " - " + item.getCentroEstoque().getDescricao() : "");
		String produto = item.getProduto() != null ? item.getProduto().getNome() : view.getContext().getString(R.string.sem_produto_informado);
		txtProduto.setText(produto + ": " + NumberUtil.convertFromNumberToDBString(item.getQuantidadeLida(), 3));
		return view;
	}
}
