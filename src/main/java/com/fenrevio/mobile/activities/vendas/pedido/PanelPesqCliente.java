/*
 * Lets the user search clients by name or by trade name and pick one for the order. Each of the
 * two text boxes filters the shared list on every keystroke. Gaining focus in a box swaps in the
 * matching cursor adapter, after the previous adapter's cursor is released. Both adapters receive
 * the mobile option that limits the search to the representative's own clients. Tapping a row
 * loads the Cliente by its _id, stores it in the repo under "cliente" and passes it to
 * PedidoActivity.clienteSelecionado. The panel edits no order data, so screenToCurrent returns
 * null and currentObjectToScreen is empty.
 */
package com.fenrevio.mobile.activities.vendas.pedido;

import android.database.Cursor;
import android.support.v4.widget.CursorAdapter;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;

import com.fenrevio.mobile.R;
import com.fenrevio.mobile.activities.framework.basedraweractivity.BaseDrawerFrag;
import com.fenrevio.mobile.activities.listadapters.ClienteFantasiaListCursorAdapter;
import com.fenrevio.mobile.activities.listadapters.ClienteListCursorAdapter;
import com.fenrevio.mobile.components.TouchAutoCompleteText;
import com.fenrevio.mobile.components.TouchListView;
import com.fenrevio.mobile.model.Cliente;

import java.io.Serializable;
import java.sql.SQLException;

public class PanelPesqCliente extends BaseDrawerFrag {

    private AutoCompleteTextView txtCliente;
    private TouchListView listClientes;
    private AutoCompleteTextView txtClienteFantasia;

    /**
     * ------------- Inicializacao do Fragmento ---------------
     */
    @Override
    public int getTitle() {
        return R.string.tab_pesquisar_cliente;
    }

    @Override
    public void initOtherProperties() {
        // The name adapter is the default. The watchers are added once the list already has an
        // adapter to filter.
        setAdapterCliente();
        setWatcherNome();
        setWatcherNomeFantasia();
        // setAdapterCliente has already filtered with an empty string, so this repeats that first
        // load.
        filterClients("");
    }

    @Override
    public void initViews(View view) {
        txtCliente = (TouchAutoCompleteText) view.findViewById(R.id.txtCliente);
        txtClienteFantasia = (TouchAutoCompleteText) view.findViewById(R.id.txtClienteFantasia);
        listClientes = (TouchListView) view.findViewById(R.id.listClientes);
    }

    @Override
    public void initEvents() {
        // The fragment is the focus listener for both boxes, so onFocusChange chooses which
        // adapter the list uses.
        txtCliente.setOnFocusChangeListener(this);
        txtClienteFantasia.setOnFocusChangeListener(this);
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
        return R.layout.fragment_pesq_cliente_ped;
    }
    /**
     * ---------------- Fim da Inicializacao do Fragmento
     */

    /**
     * Registra Watchers
     */
    private void setWatcherNome() {
        TextWatcher txNome = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each change filters with the box's full current text. Both watchers filter
                // whichever adapter the list holds at that moment, not one tied to their own box.
                filterClients(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        txtCliente.addTextChangedListener(txNome);
    }

    private void setWatcherNomeFantasia() {
        TextWatcher txNomeFantasia = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                filterClients(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        txtClienteFantasia.addTextChangedListener(txNomeFantasia);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {

            // The row item is the adapter's cursor, already moved to that position. The "_id"
            // column must exist, or getColumnIndexOrThrow throws an exception that this catch does
            // not handle.
            Cursor cursor = (Cursor) listClientes.getItemAtPosition(position);
            Long idCliente = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));

            Cliente cliente = getDaoFactory().getClienteDAO().queryForIdCliente(idCliente);
            // The client is stored in the repo before the activity is told about the choice.
            addObjectToRepo("cliente", cliente);

            ((PedidoActivity) getActivity()).clienteSelecionado(cliente);

        } catch (SQLException e) {
            logError(e);
            // Only a failed client lookup reaches here. The repo and the activity are then left as
            // they were.
            showMsgDialog(R.string.erro_conexao_banco_cliente_0013);
        }
    }

    private void filterClients(String s) {
        // Does nothing until an adapter has been set.
        if (listClientes.getAdapter() != null) {
            ((CursorAdapter) listClientes.getAdapter()).getFilter().filter(s);
            ((CursorAdapter) listClientes.getAdapter()).notifyDataSetChanged();
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Gaining focus builds a new adapter and filters with an empty string, so text typed in
        // the other box no longer applies to the list. Losing focus keeps the current filter.
        if (!hasFocus) {
            return;
        }
        if (v.equals(txtCliente)) {
            setAdapterCliente();
        } else if (v.equals(txtClienteFantasia)) {
            setAdapterClienteFantasia();
        }
    }

    private void setAdapterClienteFantasia() {
        fecharCursorAnterior();
        // The adapter starts with no cursor. Its rows come from the filter that runs right after.
        listClientes.setAdapter(new ClienteFantasiaListCursorAdapter(getActivity(), null, getPesquisaClienteSomenteRep()));
        listClientes.setOnItemClickListener(this);
        filterClients("");
    }

    private void setAdapterCliente() {
        fecharCursorAnterior();
        listClientes.setAdapter(new ClienteListCursorAdapter(getActivity(), null, getPesquisaClienteSomenteRep()));
        listClientes.setOnItemClickListener(this);
        filterClients("");
    }

    /**
     * The option value is passed unchanged to both adapters, which decide how to use it.
     */
    private Short getPesquisaClienteSomenteRep() {
        return getOpcoesMobile().getPermitirApenasClientesRep();
    }

    /**
     * CursorAdapter.changeCursor(null) closes the old adapter's cursor before a new adapter
     * replaces it. On the first call no adapter is set, so nothing is closed.
     */
    private void fecharCursorAnterior() {
        if (listClientes.getAdapter() instanceof CursorAdapter) {
            ((CursorAdapter) listClientes.getAdapter()).changeCursor(null);
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public String toString() {
        return "Pesquisar Cliente";
    }

    @Override
    public void afterShow() {
        // Every show resets the list to the name adapter with an empty filter, even if text is
        // left in either box.
        setAdapterCliente();
        filterClients("");
    }
}
