/*
 * Supplies the rows of a purchase order list. Each row is inflated once and its three text views
 * are cached in a holder stored as the view's tag, so recycled rows skip the lookups. Every bind
 * fills the rows from the order and queries the supplier name through the database helper.
 * Selection is kept apart from the data as a map keyed by list position. Each selection change
 * calls notifyDataSetChanged so the list redraws, and getObjects maps the selected positions back
 * to orders through getItem.
 */
package com.fenrevio.mobile.activities.compras.listordemcompra.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenrevio.mobile.R;
import com.fenrevio.mobile.db.DBHelper;
import com.fenrevio.mobile.model.OrdemCompra;
import com.fenrevio.mobile.model.UnidadeFatFornecedor;
import com.fenrevio.mobile.util.DateUtil;
import com.fenrevio.mobile.util.LoggerUtil;
import com.fenrevio.mobile.util.NumberUtil;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

public class ListOrdemCompraAdapter extends BaseAdapter {

    private Context context;

    private LayoutInflater mInflater;

    private List<OrdemCompra> itens;

    /**
     * Keys are list positions, not orders, so a stored selection points at whatever order sits at
     * that index if the list is replaced.
     */
    private HashMap<Integer, Boolean> mSelection = new HashMap<Integer, Boolean>();

    public ListOrdemCompraAdapter(Context context, List<OrdemCompra> itens) {
        this.mInflater = LayoutInflater.from(context);
        this.itens = itens;
        this.context = context;
    }

    public int getCount() {
        // A null list reports zero rows, so the ListView never calls getItem or getView on it.
        return itens != null ? itens.size() : 0;
    }

    public Object getItem(int position) {
        return itens.get(position);
    }

    /**
     * The id is just the position, so ids are not stable across list changes.
     */
    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View view, ViewGroup parent) {

        ItemSuporte itemHolder;

        //Se a view estiver nula (nunca criada), inflaremos o layout nela.
        if (view == null) {
            //infla o layout para podermos pegar as views
            view = mInflater.inflate(R.layout.list_view_pesq_ped, null);

            //cria um item de suporte para não precisarmos sempre inflar as mesmas informacoes
            itemHolder = new ItemSuporte();
            itemHolder.txtCabecalho = (TextView) view.findViewById(R.id.txtCabecalho);
            itemHolder.txtMeio = (TextView) view.findViewById(R.id.txtMeio);
            itemHolder.txtRodape = (TextView) view.findViewById(R.id.txtFinal);

            //guarda o item de suporte na view
            view.setTag(itemHolder);
        } else {
            itemHolder = (ItemSuporte) view.getTag();
        }

        OrdemCompra item = (OrdemCompra) itens.get(position);

        // The header joins labelled identifier, emission date and release id; a null release id
        // leaves only the label at the end.
        itemHolder.txtCabecalho.setText(context.getString(R.string.identificadorOC)+ " "+ item.getIdentificador()+" "+
                context.getString(R.string.dataEmissao) + " "+ DateUtil.convertFromDateToDBString(item.getDataEmissao())+" "+
                context.getString(R.string.idLiberacaoOCMentor)+
                (item.getIdLiberacao() != null ? item.getIdLiberacao() : ""));

        itemHolder.txtMeio.setText(" "+context.getString(R.string.dataPrevFaturamento)+ " "+DateUtil.convertFromDateToDBString(item.getDataPrevFaturamento())+
                " "+context.getString(R.string.valor)+ " "+ NumberUtil.convertFromNumberToDBString(item.getValorLiquido(), 2));


        // A database lookup runs on every bind, including when rows are recycled while scrolling.
        itemHolder.txtRodape.setText(getNomeFornecedor(item.getIdUnidadeFatFornecedor()));

        return view;
    }

    /**
     * Always returns display text: the supplier name, the "nonexistent" message when no row
     * matches the id, or the error message after logging a SQLException.
     */
    private String getNomeFornecedor(Integer idUnidadeFatFornecedor) {
        UnidadeFatFornecedor un = null;
        try{
            un = DBHelper.getHelper(context).getDaoFactory().getUnidadeFatFornecedorDAO().queryForId(idUnidadeFatFornecedor);
        }catch(SQLException e){
            LoggerUtil.logError(getClass().getSimpleName(),context.getResources()
                    .getString(R.string.erro_conexao_banco_pesquisar_pedido_0025),e);
            return context.getResources().getString(R.string.erro_conexao_banco_pesquisar_pedido_0025);
        }

        return ((un != null)? un.getNome() : context.getResources().getString(R.string.unidade_fat_fornecedor_inexistente));
    }

    private class ItemSuporte {
        TextView txtCabecalho;
        TextView txtMeio;
        TextView txtRodape;
    }

    public List getObjects() {
        List ret = new LinkedList();
        // Iteration follows the HashMap key set, not position order, and includes every key
        // present whatever boolean it holds.
        for(Integer i : getCurrentCheckedPosition()) {
            ret.add(getItem(i));
        }
        return ret;
    }

    public void setNewSelection(int position, boolean value) {
        mSelection.put(position, value);
        notifyDataSetChanged();
    }

    public boolean isPositionChecked(int position) {
        Boolean result = mSelection.get(position);
        // A missing key reads as false, which avoids unboxing a null Boolean.
        return result == null ? false : result;
    }

    public Set<Integer> getCurrentCheckedPosition() {
        // Returns the live key set of the current map; after clearSelection replaces the map, a
        // set obtained earlier no longer changes.
        return mSelection.keySet();
    }

    public void removeSelection(int position) {
        mSelection.remove(position);
        notifyDataSetChanged();
    }

    public void clearSelection() {
        // Swaps in a new map instead of clearing the old one, so previously returned key sets keep
        // their old contents.
        mSelection = new HashMap<Integer, Boolean>();
        notifyDataSetChanged();
    }

}
