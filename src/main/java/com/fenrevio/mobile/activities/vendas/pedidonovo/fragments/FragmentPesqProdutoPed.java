/*
 * Lets the user add products to the order by searching a product list. Each change in the text
 * field filters ProdutoListCursorAdapter. Tapping a row loads the Produto by its _id and passes it
 * to the activity's novoItemPedido. Long-pressing a row opens a one-entry context menu that shows
 * the product's observation text in a dialog. The adapter is created once per view and its cursor
 * is closed when the view is destroyed, and both inputs are disabled when the activity reports the
 * order as synchronized.
 */
package com.fenrevio.mobile.activities.vendas.pedidonovo.fragments;

import android.app.Fragment;
import android.database.Cursor;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;

import com.fenrevio.mobile.R;
import com.fenrevio.mobile.activities.vendas.pedidonovo.PedidoNovoActivity;
import com.fenrevio.mobile.activities.vendas.pedidonovo.auxiliar.ProdutoListCursorAdapter;
import com.fenrevio.mobile.components.DialogsHelper;
import com.fenrevio.mobile.components.TouchAutoCompleteText;
import com.fenrevio.mobile.components.TouchListView;
import com.fenrevio.mobile.db.DBHelper;
import com.fenrevio.mobile.model.Produto;
import com.fenrevio.mobile.util.LoggerUtil;

import java.sql.SQLException;

public class FragmentPesqProdutoPed extends Fragment implements AdapterView.OnItemClickListener, TextWatcher {

    private AutoCompleteTextView txtProduto;
    private TouchListView listProdutos;
    private ProdutoListCursorAdapter adp;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pesq_produto, container, false);
        txtProduto = (TouchAutoCompleteText) view.findViewById(R.id.txtProduto);
        listProdutos = (TouchListView) view.findViewById(R.id.listProdutos);
        // Created without a cursor; the empty filter run further down loads the first rows.
        adp = new ProdutoListCursorAdapter(getActivity(), null);
        listProdutos.setAdapter(adp);
        listProdutos.setOnItemClickListener(this);
        listProdutos.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        txtProduto.addTextChangedListener(this);
        filterProdutos("");
        enableFields(!getPedidoActivity().isPedidoSincronizado());
        // Without this registration, a long press on a row would not open the menu built in
        // onCreateContextMenu.
        registerForContextMenu(listProdutos);
        return view;
    }

    @Override
    public void onDestroyView() {
        if (adp != null) {
            // Closes the cursor so it does not outlive the list view.
            adp.changeCursor(null);
        }
        super.onDestroyView();
    }

    public void enableFields(boolean b) {
        txtProduto.setEnabled(b);
        listProdutos.setEnabled(b);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            // The item is the adapter's cursor moved to the tapped row; _id is read as an Integer
            // for the DAO's queryForId.
            Cursor item = (Cursor) listProdutos.getItemAtPosition(position);
            //pega o _id
            Integer idProduto = item.getInt(item.getColumnIndexOrThrow("_id"));
            //pega produto
            Produto prod = DBHelper.getHelper(getActivity())
                    .getDaoFactory().getProdutoDAO().queryForId(idProduto);
            this.getPedidoActivity().novoItemPedido(0, prod);
        } catch (SQLException ex) {
            LoggerUtil.logError(
                    getClass().getSimpleName(),
                    getResources().getString(R.string.erro_conexao_banco_cliente_0013), ex);
            DialogsHelper.showDialog(getActivity(), R.string.erro_conexao_banco_cliente_0013);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        filterProdutos(s.toString());
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    private void filterProdutos(String s) {
        // As in the client search, the filter runs its query off the UI thread and installs the
        // new cursor when done.
        adp.getFilter().filter(s);
        adp.notifyDataSetChanged();
    }

    public PedidoNovoActivity getPedidoActivity() {
        return (PedidoNovoActivity) getActivity();
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v,
                                    ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        menu.setHeaderTitle("Ações");
        // Group 0 and order 0, with the item id taken from the pressed view; onContextItemSelected
        // recognizes this entry by its order of 0.
        menu.add(0, v.getId(), 0, "Mais sobre produto");
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // Returns true for every item, so any selection reaching this method is reported as
        // handled, including ones with another order.
        if (item.getOrder() == 0) {
            AdapterView.AdapterContextMenuInfo info
                    = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
            // The position is the pressed row's index in the list, which showInfoProduto reads
            // back from the adapter.
            int index = info.position;
            showInfoProduto(index);
        }
        return true;
    }

    private void showInfoProduto(int pos) {
        // Negative positions are ignored and no dialog is shown.
        if (pos >= 0) {
            try {
                Cursor item = (Cursor) listProdutos.getItemAtPosition(pos);
                //pega o _id
                Integer idProduto = item.getInt(item.getColumnIndexOrThrow("_id"));
                //pega produto
                Produto prod = DBHelper.getHelper(getActivity())
                        .getDaoFactory().getProdutoDAO().queryForId(idProduto);
                // The dialog shows only the product's observation text.
                DialogsHelper.showDialog(getActivity(), prod.getObservacao());
            } catch (SQLException ex) {
                LoggerUtil.logError(
                        getClass().getSimpleName(),
                        getResources().getString(R.string.erro_conexao_banco_cliente_0013), ex);
                DialogsHelper.showDialog(getActivity(), R.string.erro_conexao_banco_cliente_0013);
            }
        }
    }
}
