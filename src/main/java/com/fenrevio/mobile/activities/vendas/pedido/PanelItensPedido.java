/*
 * Lists the items of the current order and lets the user open one for editing or select several
 * and delete them. Tapping a row hands the item to PedidoActivity.editItemPedido. Selection uses
 * the list's multi-choice modal mode: the action-mode listener keeps a count for the title and
 * mirrors each check into the adapter, whose selected positions drive deletion. Deleting removes
 * persisted items from the database, then from the adapter, then replaces the order's item list
 * with what the adapter still holds, so screenToCurrent needs no work.
 */
package com.fenrevio.mobile.activities.vendas.pedido;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.fenrevio.mobile.R;
import com.fenrevio.mobile.activities.framework.basedraweractivity.BaseDrawerFrag;
import com.fenrevio.mobile.activities.listadapters.ItemArrayListAdapter;
import com.fenrevio.mobile.components.DialogsHelper;
import com.fenrevio.mobile.components.TouchListView;
import com.fenrevio.mobile.db.DBHelper;
import com.fenrevio.mobile.model.ItemPedido;
import com.fenrevio.mobile.model.Pedido;
import com.fenrevio.mobile.util.LoggerUtil;

import java.io.Serializable;
import java.sql.SQLException;
import java.util.LinkedList;
import java.util.Set;

public class PanelItensPedido extends BaseDrawerFrag {

    private TouchListView listItensPedidos;

    @Override
    public int getTitle() {
        return R.string.tab_itens_pedido;
    }

    @Override
    public void initViews(View view) {
        listItensPedidos = (TouchListView) view.findViewById(R.id.list_itens_pedido);
    }

    @Override
    public void initEvents() {
        listItensPedidos.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE_MODAL);
        listItensPedidos.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // Position indexes the adapter, which holds a copy of the order's items made in
            // currentObjectToScreen.
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ItemArrayListAdapter adapter = (ItemArrayListAdapter) listItensPedidos.getAdapter();
                ItemPedido itemPedido = (ItemPedido) adapter.getItem(position);
                goToEditItemPedido(itemPedido, position);
            }
        });
        listItensPedidos.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Toggles from the adapter's own record of the position rather than the list's
                // check state.
                listItensPedidos.setItemChecked(position, !getListItensAdapter().isPositionChecked(position));
                return false;
            }
        });

        listItensPedidos.setMultiChoiceModeListener(new AbsListView.MultiChoiceModeListener() {

            // Number of checked rows during the current action mode, used for the title; it is
            // reset when a new action mode is created.
            private int nr;

            @Override
            public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
                // Closing the action mode, including after a delete, clears the adapter's
                // selection so no stale positions remain for the next one.
                getListItensAdapter().clearSelection();
            }

            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                nr = 0;
                getActivity().getMenuInflater().inflate(R.menu.contextual_menu_excluir_itens, menu);
                return true;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.item_delete:
                        return deleteItens(nr, mode);
                    default:
                        return false;
                }
            }

            @Override
            public void onItemCheckedStateChanged(ActionMode mode, int position, long id, boolean checked) {
                // The adapter's selection set is kept in step with the list's check state, because
                // deletion reads positions from the adapter, not from the list.
                if (checked) {
                    nr++;
                    getListItensAdapter().setNewSelection(position, checked);
                } else {
                    nr--;
                    getListItensAdapter().removeSelection(position);
                }
                mode.setTitle(nr + " selecionados");
            }
        });
    }

    private void goToEditItemPedido(ItemPedido itemPedido, Integer index) {
        ((PedidoActivity) getActivity()).editItemPedido(itemPedido);
    }

    @Override
    public Serializable screenToCurrent() {
        return getCurrentObject();
    }

    @Override
    public void currentObjectToScreen() {
        Pedido currentPedido = (Pedido) getCurrentObject();
        // The adapter gets a new LinkedList, so removing rows changes the order's items only when
        // deleteItens assigns the adapter list back.
        listItensPedidos.setAdapter(new ItemArrayListAdapter(getActivity(), new LinkedList<ItemPedido>(currentPedido.getItensPedido())));
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_list_itens_ped;
    }

    protected boolean deleteItens(int index, ActionMode mode) {
        try {
            // Database rows are deleted first, while the checked positions still index the
            // adapter; removing the rows before would shift those positions.
            deleteFromBdSelectedItens(getListItensAdapter().getCurrentCheckedPosition());
            getListItensAdapter().removeSelected();
            Pedido currentPedido = (Pedido) getCurrentObject();
            currentPedido.setItensPedido(getListItensAdapter().getListElements());
            // On success the action mode ends; on a database error it stays open with the
            // selection intact, and items deleted before the failure stay deleted in the database
            // while still shown in the list.
            mode.finish();
            return true;
        } catch (SQLException ex) {
            LoggerUtil.logError(getClass().getSimpleName(), getActivity().getResources().getString(R.string.erro_conexao_banco_excluir_itens_0014), ex);
            DialogsHelper.showDialog(getActivity(), R.string.erro_conexao_banco_excluir_itens_0014);
            return false;
        }
    }

    protected void deleteFromBdSelectedItens(Set<Integer> currentCheckedPosition) throws SQLException {
        DBHelper.getHelper(getActivity());
        ItemPedido item;
        for (Integer i : currentCheckedPosition) {
            item = getListItensAdapter().getItem(i);
            // Only items with a positive identifier are deleted from the database; items with a
            // null or zero identifier are only dropped from the list by removeSelected.
            if (item != null && item.getIdentificador() != null && item.getIdentificador() > 0) {
                getDaoFactory().getItemPedidoDAO().deleteItemPedido(item);
            }
        }
    }

    public ItemArrayListAdapter<ItemPedido> getListItensAdapter() {
        // Returns null before initViews has run.
        return listItensPedidos == null ? null : (ItemArrayListAdapter) listItensPedidos.getAdapter();
    }

    @Override
    public String toString() {
        return "Itens Pedido";
    }
}
