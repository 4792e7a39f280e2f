/*
 * Lets the user pick the order's client by searching either by name or by fantasy name. Both text
 * fields share one list and one CursorAdapter. Focusing a field swaps in ClienteListCursorAdapter
 * or ClienteFantasiaListCursorAdapter, each built with the rep-only option, and every keystroke in
 * either field passes the text to the installed adapter's filter. Tapping a row reads its _id,
 * loads the Cliente through the DAO and hands it to the activity's clienteSelecionado. Input is
 * disabled when the activity reports the order as synchronized, and each adapter swap or view
 * teardown closes the previous cursor.
 */
package com.fenrevio.mobile.activities.vendas.pedidonovo.fragments;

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

public class FragmentPesqClientePed extends Fragment implements AdapterView.OnItemClickListener, View.OnFocusChangeListener {

    private AutoCompleteTextView txtCliente;
    private AutoCompleteTextView txtClienteFantasia;
    private TouchListView listClientes;
    /**
     * Adapter currently shown in listClientes; it is replaced on every focus gain, so filtering
     * and clicks always work on whichever one was installed last.
     */
    private CursorAdapter adp;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pesq_cliente_ped, container, false);
        txtCliente = (TouchAutoCompleteText) view.findViewById(R.id.txtCliente);
        txtClienteFantasia = (TouchAutoCompleteText) view.findViewById(R.id.txtClienteFantasia);
        listClientes = (TouchListView) view.findViewById(R.id.listClientes);
        txtCliente.setOnFocusChangeListener(this);
        txtClienteFantasia.setOnFocusChangeListener(this);
        // The name adapter is installed first, so the list shows name-based results before either
        // field takes focus.
        setAdapterCliente();
        setWatcherNome();
        setWatcherNomeFantasia();
        enableFields(!getPedidoActivity().isPedidoSincronizado());
        return view;
    }

    @Override
    public void onDestroyView() {
        // changeCursor(null) closes the adapter's current cursor so it does not outlive the view.
        if (adp != null) adp.changeCursor(null);
        super.onDestroyView();
    }

    public void enableFields(boolean b) {
        txtCliente.setEnabled(b);
        txtClienteFantasia.setEnabled(b);
        listClientes.setEnabled(b);
    }

    private void setWatcherNome() {
        txtCliente.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each change re-runs the filter with the field's full text against whichever
                // adapter is currently installed.
                filterClients(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void setWatcherNomeFantasia() {
        txtClienteFantasia.addTextChangedListener(new TextWatcher() {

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
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            // A CursorAdapter item is its cursor positioned on that row, so the _id column read
            // below belongs to the tapped client.
            Cursor item = (Cursor) listClientes.getItemAtPosition(position);
            //pega o _id
            Long idCliente = item.getLong(item.getColumnIndexOrThrow("_id"));
            //pega cliente
            Cliente cliente = DBHelper.getHelper(getActivity())
                    .getDaoFactory().getClienteDAO().queryForIdCliente(idCliente);
            getPedidoActivty().clienteSelecionado(cliente, true);
        } catch (SQLException ex) {
            LoggerUtil.logError(
                    getClass().getSimpleName(),
                    getResources().getString(R.string.erro_conexao_banco_cliente_0013), ex);
            DialogsHelper.showDialog(getActivity(), R.string.erro_conexao_banco_cliente_0013);
        }
    }

    private void filterClients(String s) {
        // The filter runs its query off the UI thread and swaps the resulting cursor into the
        // adapter when it completes.
        adp.getFilter().filter(s);
        adp.notifyDataSetChanged();

    }

    /**
     * Same cast as getPedidoActivity; onItemClick reaches the activity through this one.
     */
    public PedidoNovoActivity getPedidoActivty() {
        return (PedidoNovoActivity) getActivity();
    }

    @Override
    public void onFocusChange(View view, boolean b) {
        // Only gaining focus rebuilds the adapter and returns the list to its unfiltered state;
        // losing focus, also when the view is removed, keeps the current filter.
        if (!b) {
            return;
        }
        // Any other view gaining focus changes nothing. After a swap, the text already in the
        // field is not re-applied, so the list stays on the empty filter until that text changes.
        if (view.equals(txtCliente)) {
            setAdapterCliente();
        } else if (view.equals(txtClienteFantasia)) {
            setAdapterClienteFantasia();
        }
    }

    private void setAdapterClienteFantasia() {
        // Closes the previous adapter's cursor before the new adapter replaces it.
        if (adp != null) adp.changeCursor(null);
        // The adapter starts without a cursor; its rows come from the empty filter run below.
        adp = new ClienteFantasiaListCursorAdapter(getActivity(), null, getPesquisaClienteSomenteRep());
        listClientes.setAdapter(adp);
        listClientes.setOnItemClickListener(this);
        filterClients("");
    }

    private void setAdapterCliente() {
        if (adp != null) adp.changeCursor(null);
        adp = new ClienteListCursorAdapter(getActivity(), null, getPesquisaClienteSomenteRep());
        listClientes.setAdapter(adp);
        listClientes.setOnItemClickListener(this);
        filterClients("");
    }

    /**
     * Reads the rep-only client option from the mobile options; if reading it throws any
     * RuntimeException, the error is logged and 1 is returned instead.
     */
    private Short getPesquisaClienteSomenteRep() {
        Short permitirApenasClientesRep;
        try {
            permitirApenasClientesRep = StaticObjects.getInstance(getActivity()).getOpcoesMobile().getPermitirApenasClientesRep();
        } catch (RuntimeException ex) {
            LoggerUtil.logError(getClass().getCanonicalName(), ex.getMessage(), ex);
            permitirApenasClientesRep = 1;
        }
        return permitirApenasClientesRep;
    }

    public PedidoNovoActivity getPedidoActivity() {
        return (PedidoNovoActivity) getActivity();
    }
}
