/*
 * Lets the user pick a client for the hosting PedidoNovoActivity by typing in a name field or a
 * fantasia field above a shared list. Focusing a field installs that field's cursor adapter in
 * adp, and each keystroke in either field filters through whichever adapter is current. A tapped
 * row's _id is reloaded through the client DAO and passed to the activity. All inputs start
 * disabled when the order is already synchronized.
 */
package com.fenrevio.mobile.activities.vendas.cliente;

import android.app.Fragment;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.widget.CursorAdapter;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;

import com.fenrevio.mobile.R;
import com.fenrevio.mobile.StaticObjects;
import com.fenrevio.mobile.activities.vendas.pedidonovo.PedidoNovoActivity;
import com.fenrevio.mobile.activities.listadapters.ClienteFantasiaListCursorAdapter;
import com.fenrevio.mobile.activities.vendas.pedidonovo.auxiliar.ClienteListCursorAdapter;
import com.fenrevio.mobile.components.DialogsHelper;
import com.fenrevio.mobile.components.TouchAutoCompleteText;
import com.fenrevio.mobile.components.TouchListView;
import com.fenrevio.mobile.db.DBHelper;
import com.fenrevio.mobile.model.Cliente;
import com.fenrevio.mobile.util.LoggerUtil;

import java.sql.SQLException;

public class FragmentPesqCliente
        extends Fragment
        implements AdapterView.OnItemClickListener,
        View.OnFocusChangeListener {

    private TouchListView listClientes;
    private AutoCompleteTextView txtCliente;
    private AutoCompleteTextView txtClienteFantasia;
    /**
     * Adapter of the field that last gained focus; both text watchers filter through it.
     */
    private CursorAdapter adp;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pesq_cliente_ped, container, false);
        txtCliente = (TouchAutoCompleteText) view.findViewById(R.id.txtCliente);
        txtClienteFantasia = (TouchAutoCompleteText) view.findViewById(R.id.txtClienteFantasia);
        listClientes = (TouchListView) view.findViewById(R.id.listClientes);
        txtCliente.setOnFocusChangeListener(this);
        txtClienteFantasia.setOnFocusChangeListener(this);
        // Installs the name adapter up front so adp is non-null before any watcher fires and the
        // list shows before either field has focus.
        setAdapterCliente();
        setWatcherNome();
        setWatcherNomeFantasia();
        // The cast in getPedidoActivity requires the host to be a PedidoNovoActivity.
        enableFields(!getPedidoActivity().isPedidoSincronizado());
        return view;
    }

    public void enableFields(boolean b) {
        txtCliente.setEnabled(b);
        txtClienteFantasia.setEnabled(b);
        listClientes.setEnabled(b);
    }

    private void setWatcherNome() {

        TextWatcher textWatcherNome = new TextWatcher() {


            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every change, deletions included, so clearing the field filters with an
                // empty string.
                filterClients(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        txtCliente.addTextChangedListener(textWatcherNome);
    }

    private void setWatcherNomeFantasia() {

        TextWatcher textWatcherNomeFantasia = new TextWatcher() {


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
        txtClienteFantasia.addTextChangedListener(textWatcherNomeFantasia);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {

            // getItemAtPosition returns the adapter's cursor already moved to this row; a missing
            // _id column throws IllegalArgumentException.
            Cursor selCliente = (Cursor) listClientes.getItemAtPosition(position);
            Long idCliente = selCliente.getLong(selCliente.getColumnIndexOrThrow("_id"));
            // Reloads the full Cliente by the row's id from the database.
            Cliente cliente = DBHelper.getHelper(getActivity()).getDaoFactory().getClienteDAO().queryForIdCliente(idCliente);
            getPedidoActivty().clienteSelecionado(cliente, true);
        } catch (SQLException e) {
            // On a database error the failure is logged and shown in a dialog, and no client is
            // selected.
            LoggerUtil.logError(getClass().getSimpleName(), getResources().getString(R.string.erro_conexao_banco_cliente_0013), e);
            DialogsHelper.showDialog(getActivity(), R.string.erro_conexao_banco_cliente_0013);
        }
    }

    private void filterClients(String s) {
        // The adapter's Filter queries asynchronously and swaps the cursor in later, so
        // notifyDataSetChanged here only redraws the current rows.
        adp.getFilter().filter(s);
        adp.notifyDataSetChanged();
    }

    public PedidoNovoActivity getPedidoActivty() {
        return (PedidoNovoActivity) getActivity();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Losing focus keeps the current adapter, so the list stays on the last focused field's
        // search.
        if (!hasFocus) {
            return;
        }
        // Every gain of focus, even on the same field, rebuilds the adapter and reloads the
        // unfiltered list.
        if (v.equals(txtCliente)) {
            setAdapterCliente();
        } else if (v.equals(txtClienteFantasia)) {
            setAdapterClienteFantasia();
        }
    }


    private void setAdapterClienteFantasia() {

        // changeCursor(null) closes the old adapter's cursor before the adapter is replaced.
        if (adp != null) {
            adp.changeCursor(null);
        }
        adp = new ClienteFantasiaListCursorAdapter(getActivity(), null, getPesquisaClienteSomenteRep());

        listClientes.setAdapter(adp);

        listClientes.setOnItemClickListener(this);

        // The adapter was built without a cursor, so this empty filter runs its first query.
        filterClients("");

    }

    private void setAdapterCliente() {

        if (adp != null) {
            adp.changeCursor(null);
        }
        adp = new ClienteListCursorAdapter(getActivity(), null, getPesquisaClienteSomenteRep());

        listClientes.setAdapter(adp);

        listClientes.setOnItemClickListener(this);

        filterClients("");
    }

    /**
     * Falls back to 1 when reading the option throws any RuntimeException, such as a
     * NullPointerException from absent options; a stored null is returned unchanged.
     */
    private Short getPesquisaClienteSomenteRep() {
        Short permitirApenasClientesRep;
        try {
            permitirApenasClientesRep = StaticObjects.getInstance(getActivity()).getOpcoesMobile().getPermitirApenasClientesRep();
        } catch (RuntimeException exc) {
            LoggerUtil.logError(this.getClass().getCanonicalName(), exc.getMessage(), exc);
            permitirApenasClientesRep = (short) 1;
        }
        return permitirApenasClientesRep;
    }

    public PedidoNovoActivity getPedidoActivity() {
        return (PedidoNovoActivity) getActivity();
    }
}
