/*
 * Shows a paged list of checklists, ten per page, that match filters the search screen left in the
 * shared repository under "data.map". doPesq reads those filters, asks the checklist DAO for the
 * page starting at registroAtual and binds a new adapter. It runs when the screen initializes and
 * again on every resume. The previous and next buttons move the offset and then re-run doPesq.
 * Tapping a row hands that checklist to ActivitySelecionaCheckListItem through the repository.
 */
package com.fenrevio.mobile.activities.checklist.pesquisachecklist;

import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;

import com.fenrevio.mobile.R;
import com.fenrevio.mobile.activities.checklist.checklistitem.ActivitySelecionaCheckListItem;
import com.fenrevio.mobile.activities.framework.baseactivity.BaseActivity;
import com.fenrevio.mobile.activities.listadapters.CheckListAdapter;
import com.fenrevio.mobile.components.TouchButton;
import com.fenrevio.mobile.components.TouchListView;
import com.fenrevio.mobile.constants.ConstantsActivityState;
import com.fenrevio.mobile.model.CheckList;
import com.fenrevio.mobile.model.ModeloCheckList;
import com.fenrevio.mobile.model.OrigemCheckList;

import java.sql.SQLException;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class ActivityIndividualCheckList extends BaseActivity {

    private TouchListView listCheckList;
    private TouchButton btnAnterior;
    private TouchButton btnProximo;
    /**
     * Page size passed to the DAO as the row limit, and also the step by which the offset moves.
     */
    private final Long NR_REGISTROS = 10L;
    /**
     * Offset of the first row of the current page; it starts at 0 and only ever moves by
     * NR_REGISTROS.
     */
    private Long registroAtual = 0L;
    /**
     * Set by doPesq to whether the last query returned any row; while false, next re-runs the same
     * page instead of advancing.
     */
    private boolean flagNext = true;

    public ActivityIndividualCheckList() {
        super(R.layout.activity_individual_check_list, R.menu.menu_base_menu);
    }

    @Override
    public void initViews() {
        listCheckList = (TouchListView) findViewById(R.id.listPedidos);
        btnAnterior = (TouchButton) findViewById(R.id.btnAnterior);
        btnProximo = (TouchButton) findViewById(R.id.btnProximo);
    }

    @Override
    public void initEvents() {
        listCheckList.setOnItemClickListener(this);
        btnAnterior.setOnClickListener(this);
        btnProximo.setOnClickListener(this);
    }

    @Override
    public void initMenu() {
    }

    @Override
    public void initOthersProperties() {
        // Registered so long presses reach onCreateContextMenu, which here only delegates to the
        // base activity.
        registerForContextMenu(listCheckList);
        doPesq();
    }

    @Override
    public void afterShow() {
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);

    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        return true;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The adapter rows are the CheckList objects doPesq passed to CheckListAdapter, so the
        // item at the tapped position can be cast directly.
        CheckList checkList = (CheckList) listCheckList.getAdapter().getItem(position);
        try {
            goToEditCheckList(checkList);
        } catch (SQLException ex) {
            logError(ex);
            showMsgDialog(R.string.erro_conexao_banco_generic_0007);
        }
    }

    /**
     * Does nothing for a null checklist. The same object is stored under two repository keys, and
     * the state is picked from its sync flag: a synchronized checklist opens with STATE_DISABLED,
     * any other with STATE_ENABLED.
     */
    protected void goToEditCheckList(CheckList checkList) throws SQLException {
        if (checkList != null) {
            addObjectToRepo("current.object", checkList);
            addObjectToRepo("check.list", checkList);
            if (checkList.isSincronized()) {
                addObjectToRepo("activity.state", ConstantsActivityState.STATE_DISABLED);
            } else {
                addObjectToRepo("activity.state", ConstantsActivityState.STATE_ENABLED);
            }
            startActivityForResultPassData(ActivitySelecionaCheckListItem.class);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.equals(btnAnterior)) {
            doAnt();
        } else if (v.equals(btnProximo)) {
            doProx();
        }
    }

    private void doAnt() {
        // Going back from offset 0 gives -10, which is clamped to 0, so the first page simply
        // reloads.
        registroAtual -= NR_REGISTROS;
        if (registroAtual <= 0L) {
            registroAtual = 0L;
        }
        doPesq();
    }

    private void doProx() {
        // Example with 25 matches: the pages at 0, 10 and 20 have rows. Next at 20 moves to 30,
        // which returns nothing and clears flagNext, so later taps keep querying offset 30 until
        // previous is used.
        if (flagNext) {
            registroAtual += NR_REGISTROS;
        }
        doPesq();
    }

    private void doPesq() {
        // Without a filter map nothing is queried and the list keeps its current adapter. The
        // filter values, including a null origin or the status -1, are passed to the DAO unchanged
        // along with the offset and page size.
        Map map = (Map) getObjectFromRepo("data.map");
        if (map != null) {
            OrigemCheckList origCheckList = (OrigemCheckList) map.get(ActivityPesquisaCheckList.ORIGEM_CHECK_LIST);
            Date dataInicial = (Date) map.get(ActivityPesquisaCheckList.DATA_INICIAL);
            Date dataFinal = (Date) map.get(ActivityPesquisaCheckList.DATA_FINAL);
            ModeloCheckList modelo = (ModeloCheckList) map.get(ActivityPesquisaCheckList.MODELO_CHECK_LIST);
            Short statusCheckList = (Short) map.get(ActivityPesquisaCheckList.STATUS_CHECK_LIST);
            try {
                List<CheckList> listCheckLists =
                        getDaoFactory().getCheckListDAO().getCheckList(origCheckList, modelo, statusCheckList, dataInicial, dataFinal, registroAtual, NR_REGISTROS);
                CheckListAdapter checkListAdapter = new CheckListAdapter(this, listCheckLists);
                listCheckList.setAdapter(checkListAdapter);
                // A null result is treated the same as an empty page.
                if ((listCheckLists == null) || (listCheckLists.isEmpty())) {
                    flagNext = false;
                } else {
                    flagNext = true;
                }

            } catch (Throwable ex) {
                // A failed query leaves the previous adapter in place, but registroAtual has
                // already been moved by doAnt or doProx.
                logError(ex);
                showMsgDialog(R.string.erro_conexao_banco_generic_0007);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the current page on return from the item screen, so the list reflects changes
        // made while away.
        doPesq();
    }

}
