/*
 * Shows the items of the current order in a list with modal multi-selection. A tap opens the item
 * editor through the activity, and a long press toggles a row's check. The contextual delete
 * action removes the checked items. The adapter's list is the working copy: currentObjectToScreen
 * loads it from the Pedido, and screenToCurrent hands it back with each item linked to the Pedido.
 * Deleting removes stored items from the database, drops them from the adapter, recalculates
 * totals and saves a temporary copy of the order. The activity recalculates totals on resume and
 * on detach.
 */
package com.fenrevio.mobile.activities.vendas.pedidonovo.fragments;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;

import com.fenrevio.mobile.R;
import com.fenrevio.mobile.activities.vendas.pedidonovo.PedidoNovoActivity;
import com.fenrevio.mobile.activities.vendas.pedidonovo.auxiliar.ItemArrayListAdapter;
import com.fenrevio.mobile.components.DialogsHelper;
import com.fenrevio.mobile.components.TouchListView;
import com.fenrevio.mobile.db.DBHelper;
import com.fenrevio.mobile.model.ItemPedido;
import com.fenrevio.mobile.model.Pedido;
import com.fenrevio.mobile.util.LoggerUtil;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@SuppressWarnings("unused")
public class FragmentListItensPed extends Fragment {

    /**
     * True when the order has no mentor id (null or 0); set each time currentObjectToScreen loads
     * the order.
     */
    public boolean habilitarCampos;
    private TouchListView listItensPedidos;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list_itens_ped, container, false);
        // initFields must run first, because clearFields and currentObjectToScreen use the adapter
        // it installs.
        initFields(view);
        clearFields();
        currentObjectToScreen();
        repopulateFields(savedInstanceState);
        return view;
    }

    private void enableFields(boolean b) {
        listItensPedidos.setEnabled(b);
    }

    private void repopulateFields(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            currentObjectToScreen();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The list is pushed into the Pedido before it is serialised under "pedido", so the saved
        // state holds this screen's item changes.
        screenToCurrent(getPedidoActivity().getPedido());
        outState.putSerializable("pedido", getPedidoActivity().getPedido());
    }

    private void initFields(View view) {
        listItensPedidos = (TouchListView) view.findViewById(R.id.list_itens_pedido);
        buildListItens(getActivity());
        setEventList();
    }

    private void goToEditItemPedido(ItemPedido itemPedido, Integer index) {
        getPedidoActivity().goToEditItemPedido(itemPedido, index);
    }

    private void buildListItens(final Context context) {

        ArrayList<ItemPedido> data = new ArrayList<>();

        // The adapter starts empty and is filled later by currentObjectToScreen.
        ItemArrayListAdapter<ItemPedido> adapter = new ItemArrayListAdapter<>(context, data);
        listItensPedidos.setAdapter(adapter);

        // In modal multiple choice the first checked row starts the action mode, and every check
        // change goes to the listener below.
        listItensPedidos.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE_MODAL);
        listItensPedidos.setMultiChoiceModeListener(new AbsListView.MultiChoiceModeListener() {

            // Counts checked rows for the action mode title; reset whenever a new action mode
            // starts.
            private int nr = 0;

            @Override
            public boolean onActionItemClicked(ActionMode mode,
                    android.view.MenuItem item) {
                boolean result = false;
                switch (item.getItemId()) {
                    case R.id.item_delete:

                        result = deleteItens(nr, mode);

                        break;
                    default:
                        break;
                }
                return result;
            }

            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                nr = 0;
                getActivity().getMenuInflater().inflate(R.menu.contextual_menu_excluir_itens, menu);
                return true;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
                // Clears the adapter's selection whenever the mode ends, whether after a delete or
                // when it is dismissed.
                getListItensAdapter().clearSelection();
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                // Returning false signals that the menu was not changed.
                return false;
            }

            @Override
            public void onItemCheckedStateChanged(ActionMode mode, int position,
                    long id, boolean checked) {
                // Mirrors the list's check state into the adapter, whose selected positions decide
                // what deleteItens removes. For example, checking rows 0 and 2 and then unchecking
                // 0 leaves the title "1 selecionados".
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

    protected boolean deleteItens(int nr, ActionMode mode) {

        boolean result;

        try {

            // Database rows are deleted while the positions still match the adapter;
            // removeSelected shifts the positions afterwards. If the database throws, the adapter
            // is untouched, the mode stays open and false is returned.
            deleteFromBdSelectedItens(getListItensAdapter().getCurrentCheckedPosition());
            getListItensAdapter().removeSelected();

            // Pushes the shortened list into the Pedido, recalculates totals, then saves the
            // temporary copy.
            screenToCurrent(getPedidoActivity().getPedido());
            getPedidoActivity().calcularTotaisPedido();

            getPedidoActivity().salvarPedidoTemp();
            // Ending the mode triggers onDestroyActionMode, which clears the adapter selection.
            mode.finish();

            result = true;

        } catch (SQLException e) {
            result = false;
            LoggerUtil.logError(getClass().getSimpleName(), getActivity().getResources().getString(R.string.erro_conexao_banco_excluir_itens_0014), e);
            DialogsHelper.showDialog(getActivity(), R.string.erro_conexao_banco_excluir_itens_0014);
        }

        return result;
    }

    protected void deleteFromBdSelectedItens(Set<Integer> currentCheckedPosition) throws SQLException {

        DBHelper helper = DBHelper.getHelper(getActivity());

        for (Integer i : currentCheckedPosition) {

            ItemPedido item = getListItensAdapter().getItem(i);

            // Only items with a positive identifier are in the database; items with a null or
            // non-positive identifier simply leave the adapter.
            if (item != null && item.getIdentificador() != null && item.getIdentificador() > 0) {
                helper.getDaoFactory().getItemPedidoDAO().deleteItemPedido(item);
            }

        }
    }

    private void setEventList() {

        listItensPedidos.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ItemPedido itemPedido;
                // The item and its list position go to the activity's item editor.
                itemPedido = ((ItemArrayListAdapter<ItemPedido>) listItensPedidos.getAdapter()).getItem(position);
                goToEditItemPedido(itemPedido, position);
            }

        });

        listItensPedidos.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(AdapterView<?> arg0, View arg1, int position, long arg3) {

                // Flips the row's check against the adapter's current selection; returning false
                // leaves the event unconsumed.
                listItensPedidos.setItemChecked(position, !getListItensAdapter().isPositionChecked(position));

                return false;
            }

        });

    }

    public void screenToCurrent(Pedido currentPedido) {
        if (currentPedido != null) {
            if (getListItensAdapter() != null) {
                // Null entries are skipped when linking the items, but the list is stored as it
                // is. When there is no adapter yet, the Pedido is left untouched.
                List<ItemPedido> data = getListItensAdapter().getListElements();

                if (data != null) {
                    for (ItemPedido i : data) {
                        if (i != null) {
                            i.setPedido(currentPedido);
                        }
                    }
                }
                currentPedido.setItensPedido(data);
            }
        }
    }

    public void clearFields() {
        getListItensAdapter().clear();
    }

    public void currentObjectToScreen() {
        if (getPedidoActivity() != null) {
            Pedido currentPedido = getPedidoActivity().getPedido();
            if (currentPedido != null) {
                // The list is rebuilt from the order's items, replacing anything shown before.
                habilitarCampos = currentPedido.getIdPedidoMentor() == null
                        || currentPedido.getIdPedidoMentor() == 0;
                getListItensAdapter().clear();
                getListItensAdapter().addAll(currentPedido.getItensPedido());
            }
        }
    }

    public ItemArrayListAdapter<ItemPedido> getListItensAdapter() {

        // Null until onCreateView has assigned the list view.
        if (listItensPedidos == null) {
            return null;
        }

        return (ItemArrayListAdapter<ItemPedido>) listItensPedidos.getAdapter();
    }

    public PedidoNovoActivity getPedidoActivity() {
        return (PedidoNovoActivity) getActivity();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the list from the Pedido before recalculating, so the list reflects the order's
        // current items.
        this.currentObjectToScreen();
        this.getPedidoActivity().calcularTotaisPedido();
    }

    @Override
    public void onDetach() {
        getPedidoActivity().calcularTotaisPedido();
        super.onDetach();
    }

    /**
     * A separate ActionMode callback that inflates the same delete menu; its action clicks return
     * false and do nothing.
     */
    class ActionBarCallBack implements ActionMode.Callback {

        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            mode.getMenuInflater().inflate(R.menu.contextual_menu_excluir_itens, menu);
            return true;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {

            mode.setTitle("CheckBox is Checked");
            return false;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, android.view.MenuItem item) {
            return false;
        }
    }

}
