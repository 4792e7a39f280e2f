/*
 * Lists products filtered by a search box and hands the tapped product to
 * PedidoActivity.produtoSelecionado. A long press opens a one-item context menu that shows the
 * product's observation text in a dialog. The fragment is its own item-click listener and text
 * watcher. Its adapter is created only in afterShow, so typing before the first show filters
 * nothing. Both the tap and the menu load the Produto by the row's _id through the DBHelper DAO.
 */
package com.fenrevio.mobile.activities.vendas.pedido;

import android.database.Cursor;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;

import com.fenrevio.mobile.R;
import com.fenrevio.mobile.activities.framework.basedraweractivity.BaseDrawerFrag;
import com.fenrevio.mobile.activities.listadapters.ProdutoListCursorAdapter;
import com.fenrevio.mobile.components.DialogsHelper;
import com.fenrevio.mobile.components.TouchAutoCompleteText;
import com.fenrevio.mobile.components.TouchListView;
import com.fenrevio.mobile.db.DBHelper;
import com.fenrevio.mobile.model.Produto;

import java.io.Serializable;
import java.sql.SQLException;

public class PanelPesqProduto extends BaseDrawerFrag implements AdapterView.OnItemClickListener, TextWatcher {

    private AutoCompleteTextView txtProduto;
    private TouchListView listProdutos;
    /**
     * Stays null until afterShow first runs; filterProdutos checks for this.
     */
    private ProdutoListCursorAdapter adp;

    @Override
    public int getTitle() {
        return R.string.tab_produtos;
    }

    @Override
    public void initOtherProperties() {

    }

    @Override
    public void initViews(View view) {
        txtProduto = (TouchAutoCompleteText) view.findViewById(R.id.txtProduto);
        listProdutos = (TouchListView) view.findViewById(R.id.listProdutos);
    }

    @Override
    public void initEvents() {
        listProdutos.setOnItemClickListener(this);
        listProdutos.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
        txtProduto.addTextChangedListener(this);
        // The list is registered with the hosting activity, not the fragment, to get a long-press
        // menu.
        getActivity().registerForContextMenu(listProdutos);
    }

    @Override
    public Serializable screenToCurrent() {
        return null;
    }

    @Override
    public void currentObjectToScreen() {

    }

    @Override
    public int getLayout() {
        return R.layout.fragment_pesq_produto;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {

            Cursor cursor = (Cursor) listProdutos.getItemAtPosition(position);
            // Here the id is read as an int and passed to queryForId, while the client panel reads
            // ids as long.
            Integer idProduto = cursor.getInt(cursor.getColumnIndexOrThrow("_id"));

            Produto prod = DBHelper.getHelper(getActivity()).getDaoFactory().getProdutoDAO().queryForId(idProduto);
            getPedidoActivity().produtoSelecionado(prod);

        } catch (SQLException e) {
            logError(e);
            showMsgDialog(R.string.erro_conexao_banco_cliente_0013);
        } catch (Throwable e) {
            logError(e);
            showMsgDialog(e.getMessage());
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
        if (adp != null) {
            adp.getFilter().filter(s);
            adp.notifyDataSetChanged();
        }
    }

    public PedidoActivity getPedidoActivity() {
        return ((PedidoActivity) getActivity());
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        menu.setHeaderTitle(R.string.action_acoes);
        // Adds the single menu entry with order 0 and uses the list's view id as the item id.
        menu.add(0, v.getId(), 0, R.string.action_info_prod);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // The entry is recognised by its order, not its id. The method returns true even for other
        // items, so every selection counts as handled here.
        if (item.getOrder() == 0) {
            AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
            int index = info.position;
            showInfoProduto(index);
        }

        return true;
    }

    private void showInfoProduto(int pos) {
        // A negative position skips the lookup and shows no dialog.
        if (pos >= 0) {
            try {
                Cursor cursor = (Cursor) listProdutos.getItemAtPosition(pos);
                Integer idProduto = cursor.getInt(cursor.getColumnIndexOrThrow("_id"));

                Produto prod = DBHelper.getHelper(getActivity()).getDaoFactory().getProdutoDAO().queryForId(idProduto);
                // Only the product's observation text is shown.
                DialogsHelper.showDialog(getActivity(), prod.getObservacao());

            } catch (SQLException e) {
                logError(e);
                showMsgDialog(R.string.erro_conexao_banco_cliente_0013);
            }
        }
    }

    @Override
    public String toString() {
        return "Pesquisar Produtos";
    }

    @Override
    public void afterShow() {
        // On every show, a new adapter with no cursor replaces the old one. The filter then
        // fills it with the text txtProduto still holds.
        if (adp != null) {
            // CursorAdapter.changeCursor(null) closes the previous adapter's cursor before that
            // adapter is dropped.
            adp.changeCursor(null);
        }
        adp = new ProdutoListCursorAdapter(getActivity(), null);
        listProdutos.setAdapter(adp);
        // Filters with the text left in the box, so a search typed before leaving the panel still
        // applies.
        filterProdutos(txtProduto.getText().toString());
    }
}
