/*
 * Lists the items of one rental contract and offers two actions on each through a context menu.
 * The contract comes from the saved-state bundle or, overriding it, from the host activity's
 * intent extra "contrato.locacao". onCreateView builds the adapter, the text watcher and the first
 * filter run only when a contract is found. A tap on a row opens the context menu. "Realizar
 * leitura" loads the item by id and starts LeituraPosicaoProdAtivo3Activity with the contract and
 * the item, while "Últimas leituras" starts UltimasLeiturasMaqExpActivity with the item alone.
 */
package com.fenrevio.mobile.activities.maquinasexpressas.leituramaquinasexpressas;

import android.app.Fragment;
import android.content.Intent;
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

import com.fenrevio.mobile.R;
import com.fenrevio.mobile.activities.maquinasexpressas.leituramaquinasexpressas.adapter.ContratoLocacaoBemListCursorAdapter;
import com.fenrevio.mobile.components.DialogsHelper;
import com.fenrevio.mobile.components.TouchListView;
import com.fenrevio.mobile.db.DBHelper;
import com.fenrevio.mobile.model.ContratoLocacao;
import com.fenrevio.mobile.model.ContratoLocacaoBem;
import com.fenrevio.mobile.util.LoggerUtil;

import java.sql.SQLException;

public class FragmentLeituraMaqExpContAtivo2 extends Fragment implements AdapterView.OnItemClickListener {

    /**
     * Key used both for the saved-state bundle and for the intent extra the contract arrives in.
     */
    public static final String CONTRATO_LOCACAO = "contrato.locacao";


    private TouchListView listAtivosContratos;
    private AutoCompleteTextView txtAtivoContrato;
    private ContratoLocacaoBemListCursorAdapter adp;

    /**
     * Stays null when neither the bundle nor the intent carries a contract, and the list then gets
     * no adapter.
     */
    private ContratoLocacao contratoLocacao;

    public FragmentLeituraMaqExpContAtivo2() {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saving the contract lets a recreated fragment restore it from the bundle when the intent
        // lacks it.
        outState.putSerializable(CONTRATO_LOCACAO, contratoLocacao);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_leitura_maq_exp_cont_ativo, container, false);

        txtAtivoContrato = (AutoCompleteTextView) rootView.findViewById(R.id.txtAtivosContratos);
        listAtivosContratos = (TouchListView) rootView.findViewById(R.id.listAtivosBensContratos);

        // Registration makes both a long press and the showContextMenu call in onItemClick build
        // the menu below for this list.
        registerForContextMenu(listAtivosContratos);

        if (savedInstanceState != null){
            this.contratoLocacao = (ContratoLocacao) savedInstanceState.getSerializable(CONTRATO_LOCACAO);
        }
        // The intent is checked after the bundle, so an intent extra overrides a restored
        // contract; the restored one survives only if the intent lacks the extra.
        if (getActivity().getIntent() != null){
            if (getActivity().getIntent().getSerializableExtra(CONTRATO_LOCACAO) != null){
                this.contratoLocacao = (ContratoLocacao) getActivity().getIntent().getSerializableExtra(CONTRATO_LOCACAO);
            }
        }
        // Without a contract no adapter or text watcher is set, so typing filters nothing.
        if (contratoLocacao != null){
            setAdapterAtivosContrato(contratoLocacao);
            setWatcherContratosBensAtivos();
            filterAtivosBensContratos("");
        }

        return rootView;
    }


    @Override
    public void onDestroyView() {
        if (adp != null) {
            // changeCursor(null) closes the adapter's current cursor.
            adp.changeCursor(null);
        }
        super.onDestroyView();
    }

    private void setAdapterAtivosContrato(ContratoLocacao contrato) {
        adp = new ContratoLocacaoBemListCursorAdapter(getActivity(), contrato);
        listAtivosContratos.setAdapter(adp);
        listAtivosContratos.setOnItemClickListener(this);
        filterAtivosBensContratos("");
    }

    private void filterAtivosBensContratos(String string) {
        if (adp != null) {
            // The query runs in the background, and its result replaces the cursor when done.
            adp.getFilter().filter(string);
            adp.notifyDataSetChanged();
        }
    }

    private void setWatcherContratosBensAtivos() {
        txtAtivoContrato.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                filterAtivosBensContratos(charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        menu.setHeaderTitle("Ações");
        // Both items carry the list's view id as itemId and differ only in order, 0 and 1, which
        // onContextItemSelected uses to dispatch.
        menu.add(0, v.getId(), 0, "Realizar leitura");//groupId, itemId, order, title
        menu.add(1, v.getId(), 1, "Últimas leituras");//groupId, itemId, order, title
    }


    @Override
    public boolean onContextItemSelected(MenuItem menuItem) {
        // Returns true for every item, so the selection counts as handled even when its order is
        // neither 0 nor 1.
        if(menuItem.getOrder()==0){
            realizarLeitura(menuItem);
        }else if(menuItem.getOrder()==1){
            ultimasLeituras(menuItem);
        }
        return true;
    }

    private void ultimasLeituras(MenuItem menuItem) {
        // The menu was opened for an AdapterView, so its info is an AdapterContextMenuInfo whose
        // position is the pressed row.
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuItem.getMenuInfo();
        Cursor cursor = (Cursor) listAtivosContratos.getItemAtPosition(info.position);
        Long idBemContrato = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
        if(idBemContrato != null){
            try {
                // The item is reloaded by id and sent under "contrato.loc.bem"; intValue keeps
                // only the low 32 bits of the id.
                ContratoLocacaoBem loc = DBHelper.getHelper(getActivity()).getDaoFactory().getContratoLocacaoBemDAO().queryForId(idBemContrato.intValue());
                Intent intent = new Intent(getActivity(), UltimasLeiturasMaqExpActivity.class);
                intent.putExtra("contrato.loc.bem", loc);
                getActivity().startActivity(intent);
            } catch (SQLException e) {
                LoggerUtil.logError(getClass().getSimpleName(), getResources().getString(R.string.erro_conexao_banco_generic_0007), e);
                DialogsHelper.showDialog(getActivity(), getResources().getString(R.string.erro_conexao_banco_generic_0007));
            }
        }
    }

    private void realizarLeitura(MenuItem menuItem) {
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuItem.getMenuInfo();
        Cursor cursor = (Cursor) listAtivosContratos.getItemAtPosition(info.position);
        Long idBemContrato = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
        if(idBemContrato != null){
            try {
                ContratoLocacaoBem loc = DBHelper.getHelper(getActivity()).getDaoFactory().getContratoLocacaoBemDAO().queryForId(idBemContrato.intValue());
                Intent intent = new Intent(getActivity(), LeituraPosicaoProdAtivo3Activity.class);
                // The next screen gets both the contract held here and the selected item, under
                // separate keys.
                intent.putExtra("contrato.locacao", contratoLocacao);
                intent.putExtra("contrato.locacao.bem", loc);
                getActivity().startActivity(intent);
            } catch (SQLException e) {
                // On failure nothing starts; the error is logged and shown in a dialog.
                LoggerUtil.logError(getClass().getSimpleName(), getResources().getString(R.string.erro_conexao_banco_generic_0007), e);
                DialogsHelper.showDialog(getActivity(), getResources().getString(R.string.erro_conexao_banco_generic_0007));
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // A tap opens the same context menu a long press would, and the list supplies the row's
        // position in the menu info.
        view.showContextMenu();
    }

    /**
     * Returns null when onCreateView found no contract.
     */
    public ContratoLocacao getCurrentContratoLocacao() {
        return contratoLocacao;
    }
}
