/*
 * List adapter that shows each inconsistent order as three text lines: a header with identifier,
 * issue date and net value, then the client billing unit's name, then the sync observation in
 * bold. Row views are recycled, and their TextViews are cached in an ItemSuporte holder kept in
 * the view's tag.
 */
package com.fenrevio.mobile.activities.vendas.pedidosinconsistentes.adapter;

import android.content.Context;
import android.graphics.Typeface;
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

public class ListPedidosInconsistentesAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private List<Pedido> itens;

    public ListPedidosInconsistentesAdapter(Context context, List<Pedido> itens) {
        //Itens que preencheram o listview
        mInflater = LayoutInflater.from(context);
        this.itens = itens;

    }

    public int getCount() {
        // A null list counts as empty, so the list shows no rows instead of failing.
        return itens != null ? itens.size() : 0;
    }

    public Object getItem(int position) {
        return itens.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View view, ViewGroup parent) {
        ItemSuporte itemHolder;
        // Bold text and the three-line height are set only when a row is first inflated, because a
        // recycled row already carries them.
        if (view == null) {
            view = mInflater.inflate(R.layout.list_view_pesq_ped, null);
            itemHolder = new ItemSuporte();
            itemHolder.txtCabecalho = (TextView) view.findViewById(R.id.txtCabecalho);
            itemHolder.txtMeio = (TextView) view.findViewById(R.id.txtMeio);
            itemHolder.txtRodape = (TextView) view.findViewById(R.id.txtFinal);
            view.setTag(itemHolder);
            itemHolder.txtRodape.setTypeface(null, Typeface.BOLD);
            itemHolder.txtRodape.setLines(3);
        } else {
            itemHolder = (ItemSuporte) view.getTag();
        }

        Pedido item = itens.get(position);
        // The date goes through DateUtil's DB string format and the net value through NumberUtil
        // with 2 decimal places.
        itemHolder.txtCabecalho.setText("ID: "+item.getIdentificador()+" "
            + DateUtil.convertFromDateToDBString(item.getDataEmissao())
            + "  " + NumberUtil.convertFromNumberToDBString(item.getValorLiquido(), 2));
        itemHolder.txtMeio.setText(item.getUnidadeFatCliente().getNome());
        itemHolder.txtRodape.setText(item.getObservacaoSincronizacao());

        return view;
    }

    private class ItemSuporte {
        TextView txtRodape;
        TextView txtCabecalho;
        TextView txtMeio;
    }
}
