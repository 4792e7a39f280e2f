/*
 * Renders each DataInfoVendaProdItens as a list row showing product name, id, auxiliary code,
 * emission date and a "Qtd / Valor" line, and tracks at most one selected row. The selected index
 * lives in mSelection, with -1 meaning none. setNewSelection and clearSelection change it and
 * refresh the list, getView greys the product text of the matching row, and removeSelected deletes
 * that item. getListElements copies the current items into a new list.
 */
package com.fenrevio.mobile.activities.vendas.cliente.prodsemgiro.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.fenrevio.mobile.R;
import com.fenrevio.mobile.service.receive.model.DataInfoVendaProdItens;
import com.fenrevio.mobile.util.DateUtil;
import com.fenrevio.mobile.util.NumberUtil;

import java.util.LinkedList;
import java.util.List;

/**
 * Despite the type parameter, getView casts every item to DataInfoVendaProdItens, so the backing
 * list must hold only that type or binding throws ClassCastException.
 */
public class ProdSemGiroArrayListAdapter<T> extends ArrayAdapter<T> {

    private LayoutInflater mInflater;
    private View.OnClickListener listener;

    private float textSize = 10f;

    public <T> ProdSemGiroArrayListAdapter(Context context, List data, View.OnClickListener listener) {
        // Resource id 0 is passed because getView inflates its own row layout and never relies on
        // the default ArrayAdapter view.
        super(context, 0, data);
        mInflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    @Override
    public View getView(final int position, View contentView, ViewGroup parent) {

        if (contentView == null)
            contentView = mInflater.inflate(R.layout.list_view_info_giro_prod, null);

        // The holder is built fresh on every call and never stored on the view, so each bind
        // repeats all five findViewById lookups.
        ItemSuporte itemHolder = new ItemSuporte();
        itemHolder.txtProduto = (TextView) contentView.findViewById(R.id.txtProduto);
        itemHolder.txtIdentificador = (TextView) contentView.findViewById(R.id.txtIdentificador);
        itemHolder.txtCodigoAuxiliar = (TextView) contentView.findViewById(R.id.txtCodigoAuxiliar);
        itemHolder.txtDataEmissao = (TextView) contentView.findViewById(R.id.txtDataEmissaoPedido);
        itemHolder.txtQuantidadeValor = (TextView) contentView.findViewById(R.id.txtQuantidadeValor);

        // highlight the selected item
        if (mSelection == position) {
            itemHolder.txtProduto.setBackgroundColor(Color.GRAY);

        } else {
            // The reset is needed because a recycled row may still be grey from a position that
            // was selected earlier.
            itemHolder.txtProduto.setBackgroundColor(Color.TRANSPARENT);
        }

        // bind the data to the views
        DataInfoVendaProdItens item = (DataInfoVendaProdItens) getItem(position);

        itemHolder.txtProduto.setText(item.getNomeProduto());

        itemHolder.txtCodigoAuxiliar.setText(item.getCodigoAuxiliar());
        // The id is turned into text with toString, so an item with a null id throws
        // NullPointerException here.
        itemHolder.txtIdentificador.setText(item.getIdProduto().toString());
        itemHolder.txtDataEmissao.setText(DateUtil.convertFromDateToString(item.getDataEmissao()));
        // Quantity and value both go through the same two-decimal conversion and share one
        // TextView.
        itemHolder.txtQuantidadeValor.setText("Qtd: " + NumberUtil.convertFromNumberToDBString(item.getQuantidade(), 2) + "    Valor: " + NumberUtil.convertFromNumberToDBString(item.getValor(), 2));
        return contentView;
    }

    /**
     * A single int, so selecting a new row implicitly deselects the previous one.
     */
    private int mSelection = -1;

    /**
     * The position is stored without a bounds check, so callers must pass a valid index or -1.
     */
    public void setNewSelection(int position) {
        mSelection = position;
        notifyDataSetChanged();
    }

    public boolean isPositionChecked(int position) {
        Boolean result = mSelection == position;
        return result == null ? false : result;
    }

    public Integer getCurrentCheckedPosition() {
        return mSelection;
    }

    public void removeSelection(int position) {
        notifyDataSetChanged();
    }

    public void clearSelection() {
        mSelection = -1;
        notifyDataSetChanged();
    }

    /**
     * The selection is cleared after the removal, so a second call removes nothing.
     */
    public void removeSelected() {
        // A negative value, including the -1 sentinel, makes this a no-op apart from the reset
        // below.
        if (mSelection >= 0) {
            remove(getItem(mSelection));
        }
        mSelection = -1;
    }

    /**
     * Returns a snapshot, so adding to or removing from the returned list does not change the
     * adapter.
     */
    public List<T> getListElements() {

        int count = getCount();

        LinkedList<T> data = new LinkedList<T>();

        for (int i = 0; i < count; i++) {
            data.add((T) getItem(i));
        }

        return data;
    }

    private class ItemSuporte {
        TextView txtCodigoAuxiliar;
        TextView txtIdentificador;
        TextView txtProduto;
        TextView txtDataEmissao;
        TextView txtQuantidadeValor;
    }

}
