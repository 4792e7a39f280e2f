package com.fenrevio.mobile.activities.vendas.pesquisapedido.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenrevio.mobile.R;
import com.fenrevio.mobile.model.Pedido;
import com.fenrevio.mobile.util.DateUtil;
import com.fenrevio.mobile.util.NumberUtil;

import java.util.List;

/**
 * Renders one page of orders. Each row shows a header with the ids, a middle line with date and
 * value, and a footer with the billing unit.
 */
public class ListPedidosAdapter extends BaseAdapter {

	private List<Pedido> itens;
	private LayoutInflater mInflater;

	public ListPedidosAdapter(Context context, List<Pedido> itens) {

		// Itens que preencheram o listview
		this.itens = itens;

		// Objeto responsável por gerar as view
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// A null list reports zero rows, so the list never asks for an item or a view in that
		// case.
		return itens != null ? itens.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return itens.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id. Ids are therefore not stable once the list contents
		// change.
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {

		ItemSuporte itemHolder;

		// Se o view não estiver preenchido
		if (view == null) {

			// Gera a view apartir do xml
			view = mInflater.inflate(R.layout.list_view_pesq_ped, null);

			// Cria um item suporte para não precisar
			// ficar sempre usando findViewById
			itemHolder = new ItemSuporte();

			itemHolder.txtCabecalho = (TextView) view.findViewById(R.id.txtCabecalho);
			itemHolder.txtMeio = (TextView) view.findViewById(R.id.txtMeio);
			itemHolder.txtRodape = (TextView) view.findViewById(R.id.txtFinal);

			// Define os itens no view
			view.setTag(itemHolder);

			// Se o view estiver preenchido então pega o item suporte para
			// descobrir as referências
		} else {
			itemHolder = (ItemSuporte) view.getTag();
		}

		// Pega o item da posição
		Pedido item = itens.get(position);

		// "ND" is shown when the order has no mentor id yet, for example a clone that has not been
		// synchronized.
		itemHolder.txtCabecalho.setText("ID Ped Mentor: " + String.valueOf(item.getIdPedidoMentor() != null ? item.getIdPedidoMentor() : "ND") + "  Nr. Ped Cliente: " + item.getNrPedido());
		// The value is formatted with 2 decimal places.
		itemHolder.txtMeio.setText("Data: " + DateUtil.convertFromDateToDBString(item.getDataEmissao()) + "  Valor: " + NumberUtil.convertFromNumberToDBString(item.getValorLiquido(), 2));
		itemHolder.txtRodape.setText(item.getUnidadeFatCliente().getNome());

		return view;
	}

	private class ItemSuporte {
		TextView txtCabecalho, txtMeio, txtRodape;
	}

}
