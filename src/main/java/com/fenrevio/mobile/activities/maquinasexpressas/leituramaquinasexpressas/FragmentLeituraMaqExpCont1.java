/*
 * Shows rental contracts in a TouchListView, filtered by the text typed in an
 * AutoCompleteTextView. onCreateView finds both views, creates a ContratoLocacaoListCursorAdapter
 * with this fragment as click listener, and adds a text watcher that refilters on every change. It
 * then runs a filter with empty text. Tapping a contract loads it by id through the DAO and starts
 * LeituraMaqExpAtivosContrato2Activity with it, and onDestroyView releases the adapter's cursor.
 */
package com.fenrevio.mobile.activities.maquinasexpressas.leituramaquinasexpressas;

import android.app.Fragment;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;

import com.fenrevio.mobile.R;
import com.fenrevio.mobile.activities.maquinasexpressas.leituramaquinasexpressas.adapter.ContratoLocacaoListCursorAdapter;
import com.fenrevio.mobile.components.DialogsHelper;
import com.fenrevio.mobile.components.TouchListView;
import com.fenrevio.mobile.db.DBHelper;
import com.fenrevio.mobile.model.ContratoLocacao;
import com.fenrevio.mobile.util.LoggerUtil;

import java.sql.SQLException;

public class FragmentLeituraMaqExpCont1 extends Fragment implements AdapterView.OnItemClickListener {

    private AutoCompleteTextView txtContrato;
    private TouchListView listContratos;
    private ContratoLocacaoListCursorAdapter adp;

    /**
     * Android recreates fragments through a public no-argument constructor, so this one has to
     * stay.
     */
    public FragmentLeituraMaqExpCont1() {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Nothing is saved; the list is rebuilt from the database in onCreateView.
        super.onSaveInstanceState(outState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_leitura_maq_exp, container, false);
        txtContrato = (AutoCompleteTextView) rootView.findViewById(R.id.txtContratos);
        listContratos = (TouchListView) rootView.findViewById(R.id.listContratos);

        // The adapter has to exist first, because filterContratos does nothing while adp is null.
        setAdapterCliente();
        setWatcherContratos();
        filterContratos("");

        return rootView;
    }

    @Override
    public void onDestroyView() {
        if (adp != null) {
            // changeCursor(null) closes the adapter's current cursor when the view goes away.
            adp.changeCursor(null);
        }
        super.onDestroyView();
    }

    private void setAdapterCliente() {
        adp = new ContratoLocacaoListCursorAdapter(getActivity());
        listContratos.setAdapter(adp);
        listContratos.setOnItemClickListener(this);
        filterContratos("");
    }

    private void filterContratos(String string) {
        if (adp != null) {
            // Filtering runs the query on a background thread and swaps the cursor in later; the
            // notifyDataSetChanged call here only redraws with the cursor already held.
            adp.getFilter().filter(string);
            adp.notifyDataSetChanged();
        }
    }

    private void setWatcherContratos() {
        txtContrato.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Each text change starts a new query with the full current text.
                filterContratos(charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Cursor cursor = (Cursor) listContratos.getItemAtPosition(position);
        Long idContrato = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
        if(idContrato != null){
            try {
                // queryForId takes an int, so intValue keeps only the low 32 bits of the id.
                ContratoLocacao loc = DBHelper.getHelper(getActivity()).getDaoFactory().getContratoLocacaoDAO().queryForId(idContrato.intValue());
                Intent intent = new Intent(getActivity(), LeituraMaqExpAtivosContrato2Activity.class);
                // The contract is passed under "contrato.locacao", the key
                // FragmentLeituraMaqExpContAtivo2 reads with getSerializableExtra.
                intent.putExtra("contrato.locacao", loc);
                getActivity().startActivity(intent);
            } catch (SQLException e) {
                // On a database error nothing is started; the error is logged and shown in a
                // dialog.
                LoggerUtil.logError(getClass().getSimpleName(), getResources().getString(R.string.erro_conexao_banco_generic_0007), e);
                DialogsHelper.showDialog(getActivity(), getResources().getString(R.string.erro_conexao_banco_generic_0007));
            }
        }
    }
}
