/*
 * Client search screen with two autocomplete fields, one for the name and one for the fantasia
 * name, that filter a single list. The list's cursor adapter is swapped whenever either field
 * gains focus. Both fields' text watchers feed the same filterClients method, so typing only
 * narrows whichever adapter is current at that moment. Tapping a row loads that client by its _id,
 * stores it in the repository under "current.object" and opens ClienteActivity. The action_novo
 * menu item opens ClienteActivity directly through BaseMenuNovoCliente.
 */
package com.fenrevio.mobile.activities.vendas.cliente.pesqcliente;

import android.database.Cursor;
import android.support.v4.widget.CursorAdapter;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;

import com.fenrevio.mobile.R;
import com.fenrevio.mobile.StaticObjects;
import com.fenrevio.mobile.activities.framework.baseactivity.BaseActivity;
import com.fenrevio.mobile.activities.listadapters.ClienteFantasiaListCursorAdapter;
import com.fenrevio.mobile.activities.listadapters.ClienteListCursorAdapter;
import com.fenrevio.mobile.activities.vendas.cliente.cadastroedicao.ClienteActivity;
import com.fenrevio.mobile.activities.vendas.cliente.pesqcliente.actions.BaseMenuNovoCliente;
import com.fenrevio.mobile.components.DialogsHelper;
import com.fenrevio.mobile.components.TouchAutoCompleteText;
import com.fenrevio.mobile.components.TouchListView;
import com.fenrevio.mobile.db.DBHelper;
import com.fenrevio.mobile.model.Cliente;
import com.fenrevio.mobile.util.LoggerUtil;

import java.sql.SQLException;

public class PesqClienteActivity extends BaseActivity {

    private TouchListView listClientes;
    /**
     * The one adapter shared by the list and both fields. It is null until setAdapterCliente first
     * runs and is replaced on every focus change, which is why each access below checks it for
     * null first.
     */
    private CursorAdapter adp;
    private AutoCompleteTextView txtCliente;
    private AutoCompleteTextView txtClienteFantasia;

    public PesqClienteActivity() {
        super(R.layout.activity_pesq_cliente, R.menu.menu_activity_pesq_cliente);
    }

    @Override
    public void initViews() {
        this.txtCliente = (TouchAutoCompleteText) findViewById(R.id.txtCliente);
        this.txtClienteFantasia = (TouchAutoCompleteText) findViewById(R.id.txtClienteFantasia);
        this.listClientes = (TouchListView) findViewById(R.id.listClientes);
    }

    @Override
    public void initEvents() {
        this.txtCliente.setOnFocusChangeListener(this);
        this.txtClienteFantasia.setOnFocusChangeListener(this);
    }

    @Override
    public void initMenu() {
        addMenuAction(R.id.action_novo, new BaseMenuNovoCliente());
    }

    /**
     * Installs the name adapter before adding the watchers, so the list starts in name mode and
     * any text change already finds a non-null adapter.
     */
    @Override
    public void initOthersProperties() {
        setAdapterCliente();
        setWatcherNome();
        setWatcherNomeFantasia();
    }

    private void setWatcherNome() {
        // Each change in the name field refilters with the field's full current text, not just the
        // changed range.
        this.txtCliente.addTextChangedListener(new TextWatcher() {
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

    private void setWatcherNomeFantasia() {
        this.txtClienteFantasia.addTextChangedListener(new TextWatcher() {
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
    public void onClick(View v) {
    }

    /**
     * Reads the row's _id from the cursor the adapter positions at the tapped row, fetches the
     * full Cliente and hands it on to ClienteActivity. A database failure logs and shows the error
     * dialog instead of navigating. A cursor without an _id column throws
     * IllegalArgumentException, which this catch does not handle.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            Cursor cursor = (Cursor) this.listClientes.getItemAtPosition(position);
            Long idCliente = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));

            Cliente cliente = DBHelper.getHelper(this).getDaoFactory().getClienteDAO().queryForIdCliente(idCliente);

            // Stored before startActivityPassData is called, so the object is already in the
            // repository when the new activity is started.
            addObjectToRepo("current.object", cliente);

            startActivityPassData(ClienteActivity.class);

        } catch (SQLException e) {
            LoggerUtil.logError(this.getClass().getSimpleName(), getResources().getString(R.string.erro_conexao_banco_cliente_0013), e);
            DialogsHelper.showDialog(this, R.string.erro_conexao_banco_cliente_0013);
        }
    }

    /**
     * Runs the adapter's filter with the given text. The CursorAdapter filter runs the query off
     * the UI thread and swaps in the resulting cursor when it finishes.
     */
    private void filterClients(String s) {
        if (adp != null) {
            adp.getFilter().filter(s);
            adp.notifyDataSetChanged();
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Only gaining focus rebuilds the adapter; losing focus keeps the current filter.
        if (!hasFocus)
            return;
        // Picks the adapter by which field took focus. The new adapter always starts from an empty
        // filter, so text already in that field is not applied until it changes again.
        if (v.equals(this.txtCliente))
            setAdapterCliente();
        else if (v.equals(this.txtClienteFantasia))
            setAdapterClienteFantasia();
    }

    private void setAdapterClienteFantasia() {
        // changeCursor(null) closes the previous adapter's cursor before the adapter is dropped,
        // so it is not left open.
        if (adp != null) adp.changeCursor(null);
        adp = new ClienteFantasiaListCursorAdapter(this, null, getPesquisaClienteSomenteRep());
        listClientes.setAdapter(adp);
        listClientes.setOnItemClickListener(this);

        // The adapter is built with a null cursor, and filtering with empty text is what gives it
        // its first rows.
        filterClients("");
    }

    private void setAdapterCliente() {
        if (adp != null) adp.changeCursor(null);
        adp = new ClienteListCursorAdapter(this, null, getPesquisaClienteSomenteRep());
        listClientes.setAdapter(adp);
        listClientes.setOnItemClickListener(this);

        filterClients("");
    }

    @Override
    protected void onDestroy() {
        // Closes the current cursor while the adapter is still reachable, before the activity is
        // torn down.
        if (adp != null) adp.changeCursor(null);
        super.onDestroy();
    }

    /**
     * Read from the mobile options each time an adapter is built and passed to that adapter's
     * constructor.
     */
    private Short getPesquisaClienteSomenteRep() {
        return StaticObjects.getInstance(this).getOpcoesMobile().getPermitirApenasClientesRep();
    }
}
