/*
 * Shows a filterable list of route entries read from the database, with a text box that narrows
 * the list as the user types. onCreateView finds the views, installs the cursor adapter, runs an
 * empty filter so the full list loads, and then attaches the text watcher. From then on each text
 * change is sent to the adapter's filter, which builds a new cursor. Tapping a row reads that
 * row's _ID from the cursor and loads the matching record through the DAO, and database errors are
 * logged and shown in a dialog. onDestroyView detaches the cursor from the adapter.
 */
package com.fenrevio.mobile.activities.vendas.rotaclientes;

import android.app.Fragment;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.BaseColumns;
import android.support.v4.widget.CursorAdapter;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;

import com.fenrevio.mobile.R;
import com.fenrevio.mobile.activities.vendas.rotaclientes.adapter.RotaClientesCursorAdapter;
import com.fenrevio.mobile.components.DialogsHelper;
import com.fenrevio.mobile.components.TouchAutoCompleteText;
import com.fenrevio.mobile.components.TouchListView;
import com.fenrevio.mobile.db.DBHelper;
import com.fenrevio.mobile.model.RotaCliente;
import com.fenrevio.mobile.util.LoggerUtil;

import java.sql.SQLException;

public class FragmentRotaClientes extends Fragment implements AdapterView.OnItemClickListener {

    private AutoCompleteTextView txtRotaCliente;
    private TouchListView listRotaClientes;
    private CursorAdapter adp;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_rota_clientes, container, false);
        // The view with id txtRota must be a TouchAutoCompleteText or a subclass, otherwise this
        // cast throws while the view is being built.
        txtRotaCliente = (TouchAutoCompleteText) view.findViewById(R.id.txtRota);
        listRotaClientes = (TouchListView) view.findViewById(R.id.listRotaClientes);
        // The adapter must exist before the watcher, because filterRotaClients does nothing while
        // adp is null.
        setAdapterRotaCliente();
        setWatcherNome();
        return view;
    }

    @Override
    public void onDestroyView() {
        if (adp != null) {
            // changeCursor closes the previous cursor, so the database cursor is released together
            // with the view.
            adp.changeCursor(null);
        }
        super.onDestroyView();
    }

    private void setWatcherNome() {
        txtRotaCliente.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                // Every change fires a filter, including text set from code, so each one starts a
                // new query.
                filterRotaClients(charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }


    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        try {
            // For a cursor adapter the item is the adapter's own cursor moved to row i, so it must
            // not be closed here.
            Cursor rotaClienteCursor = (Cursor) listRotaClientes.getItemAtPosition(i);
            // If the query has no _id column, getColumnIndexOrThrow throws
            // IllegalArgumentException, which this SQLException handler does not catch.
            Integer idRotaCliente = rotaClienteCursor.getInt(rotaClienteCursor.getColumnIndexOrThrow(BaseColumns._ID));
            RotaCliente rotaCliente = DBHelper.getHelper(getActivity()).getDaoFactory().getRotaClienteDAO().queryForId(idRotaCliente);
        } catch (SQLException e) {
            LoggerUtil.logError(getClass().getSimpleName(), getResources().getString(R.string.erro_conexao_banco_generic_0007), e);
            DialogsHelper.showDialog(getActivity(), R.string.erro_conexao_banco_generic_0007);
        }
    }

    private void filterRotaClients(String text) {
        if (adp != null) {
            // Filtering runs in the background and swaps in the new cursor when it finishes, so
            // this notify only redraws the rows already loaded.
            adp.getFilter().filter(text);
            adp.notifyDataSetChanged();
        }
    }

    private void setAdapterRotaCliente() {
        // No selection listener is given to the adapter; list clicks go to this fragment's
        // onItemClick instead.
        adp = new RotaClientesCursorAdapter(getActivity(), null);
        listRotaClientes.setAdapter(adp);
        listRotaClientes.setOnItemClickListener(this);
        // The adapter starts with no cursor, so this empty filter is what loads the first,
        // unfiltered list.
        filterRotaClients("");
    }
}
