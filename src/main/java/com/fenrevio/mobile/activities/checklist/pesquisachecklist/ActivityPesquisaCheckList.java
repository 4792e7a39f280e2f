/*
 * Collects checklist search filters and opens the result list. The origin is chosen in an
 * autocomplete field whose adapter calls origemCheckListChanged with an id, and that id is loaded
 * into origemCheckList. The model spinner is filled from its DAO in afterShow. On search, the
 * dates, model, origin and status go into a map under the public key constants, stored in the
 * repository as "data.map", which ActivityIndividualCheckList reads.
 */
package com.fenrevio.mobile.activities.checklist.pesquisachecklist;

import android.view.View;

import com.fenrevio.mobile.R;
import com.fenrevio.mobile.activities.framework.baseactivity.BaseActivity;
import com.fenrevio.mobile.activities.listadapters.OrigCheckListCursorAutoComplAdapter;
import com.fenrevio.mobile.components.TouchAutoCompleteText;
import com.fenrevio.mobile.components.TouchButton;
import com.fenrevio.mobile.components.TouchEditDate;
import com.fenrevio.mobile.components.TouchRadioButton;
import com.fenrevio.mobile.components.TouchSpinner;
import com.fenrevio.mobile.model.ModeloCheckList;
import com.fenrevio.mobile.model.OrigemCheckList;

import java.sql.SQLException;
import java.util.Date;
import java.util.HashMap;

public class ActivityPesquisaCheckList extends BaseActivity implements OrigCheckListCursorAutoComplAdapter.OrigemCheckListChanged {

    /**
     * Map keys shared with ActivityIndividualCheckList.doPesq; both sides must use these constants
     * for the filters to arrive.
     */
    public static final String ORIGEM_CHECK_LIST = "origem_check_list";
    public static final String DATA_INICIAL = "data_inicial";
    public static final String DATA_FINAL = "data_final";
    public static final String MODELO_CHECK_LIST = "modelo_check_list";
    public static final String STATUS_CHECK_LIST = "status_check_list";
    private TouchEditDate txtDataFinal;
    private TouchEditDate txtDataInicial;
    private TouchAutoCompleteText txtOrigemCheckList;
    private TouchSpinner cmbModeloCheckList;
    private TouchRadioButton rdbNaoFinalizado;
    private TouchRadioButton rdbFinalizado;
    private TouchRadioButton rdbTodos;
    private TouchButton btnPesquisar;
    private OrigCheckListCursorAutoComplAdapter adapter;
    // DATA
    private OrigemCheckList origemCheckList;

    public ActivityPesquisaCheckList() {
        super(R.layout.activity_pesquisa_check_list, R.menu.menu_base_menu);
    }

    @Override
    public void initViews() throws SQLException {
        txtDataFinal = (TouchEditDate) findViewById(R.id.txtDataFinal);
        txtDataInicial = (TouchEditDate) findViewById(R.id.txtDataInicial);
        txtOrigemCheckList = (TouchAutoCompleteText) findViewById(R.id.txtPesqOrigemCheckList);
        cmbModeloCheckList = (TouchSpinner) findViewById(R.id.cmbModeloCheckList);
        rdbNaoFinalizado = (TouchRadioButton) findViewById(R.id.rdbNaoFinalizado);
        rdbFinalizado = (TouchRadioButton) findViewById(R.id.rdbFinalizado);
        rdbTodos = (TouchRadioButton) findViewById(R.id.rdbTodos);
        btnPesquisar = (TouchButton) findViewById(R.id.btnPesquisar);
    }

    @Override
    public void initEvents() {
        btnPesquisar.setOnClickListener(this);
    }

    @Override
    public void initMenu() {
    }

    @Override
    public void initOthersProperties() {
        // The adapter receives this activity twice, one of them as the OrigemCheckListChanged it
        // notifies, and it also handles item clicks on the field so that picking an origin
        // triggers the callback.
        adapter = new OrigCheckListCursorAutoComplAdapter(this, this);
        txtOrigemCheckList.setAdapter(adapter);
        txtOrigemCheckList.setOnItemClickListener(adapter);
        // Defaults the status filter to all, which onClick encodes as -1.
        rdbTodos.setChecked(true);
    }

    @Override
    public void onClick(View view) {
        // Only btnPesquisar is registered for clicks here, so every click runs a search.
        Date dataIn = txtDataInicial.getDate();
        Date dataFinal = txtDataFinal.getDate();
        ModeloCheckList modelo = (ModeloCheckList) cmbModeloCheckList.getSelectedItem();
        // Status encoding: -1 when the all option is checked, 1 for finished and 0 for not
        // finished.
        Short status = -1;
        if (rdbFinalizado.isChecked()) {
            status = 1;
        } else if (rdbNaoFinalizado.isChecked()) {
            status = 0;
        }
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put(DATA_INICIAL, dataIn);
        map.put(DATA_FINAL, dataFinal);
        map.put(MODELO_CHECK_LIST, modelo);
        // Holds the last origin the autocomplete reported, or null if none was ever picked;
        // editing the text afterwards does not clear it in this class.
        map.put(ORIGEM_CHECK_LIST, origemCheckList);
        map.put(STATUS_CHECK_LIST, status);
        // Replaces any earlier filter map, so the list screen always queries with the latest
        // search.
        addObjectToRepo("data.map", map);

        // The list screen reads this map when it starts and again on each resume, and a new
        // instance begins at offset 0.
        startActivityPassData(ActivityIndividualCheckList.class);
    }

    @Override
    public void origemCheckListChanged(Long idCheckList) {
        try {
            // The adapter reports a Long id but the DAO lookup takes an int, so the value is
            // narrowed; on failure the previous origin is kept.
            origemCheckList = getDaoFactory().getOrigemCheckListDAO().queryForId(idCheckList.intValue());
        } catch (SQLException ex) {
            logError(ex);
            showMsgDialog(R.string.erro_conexao_banco_generic_0007);
        }
    }

    @Override
    public void afterShow() {
        try {
            // On failure the spinner is left unloaded and only the generic database error is
            // shown.
            cmbModeloCheckList.loadData(getDaoFactory().getModeloCheckListDAO());
        } catch (SQLException ex) {
            logError(ex);
            showMsgDialog(R.string.erro_conexao_banco_generic_0007);
        }
    }

}
