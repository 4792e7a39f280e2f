/*
 * Form screen that lists the items of the current CheckList and saves or deletes the whole list.
 * Tapping an item puts it and its position in the shared repository and opens
 * ActivityCheckListOpcao to choose its option. On return, the screen is redrawn from the current
 * object and the list is saved at once. isValidBefore blocks confirmation until every item has an
 * option and meets that option's observation and photo rules. confirmAction then saves and closes.
 */
package com.fenrevio.mobile.activities.checklist.checklistitem;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.fenrevio.mobile.R;
import com.fenrevio.mobile.activities.checklist.actions.BaseMenuMapaCheckList;
import com.fenrevio.mobile.activities.checklist.auxiliar.AuxSaveCheckListItem;
import com.fenrevio.mobile.activities.checklist.cheklistopcao.ActivityCheckListOpcao;
import com.fenrevio.mobile.activities.framework.baseactivity.BaseFormActivity;
import com.fenrevio.mobile.activities.framework.baseactivity.basemenu.impl.BaseMenuDelete;
import com.fenrevio.mobile.activities.listadapters.AdapterCheckListItem;
import com.fenrevio.mobile.activities.listadapters.OrigemCheckListAdapter;
import com.fenrevio.mobile.components.TouchEditText;
import com.fenrevio.mobile.dao.TouchBaseDAO;
import com.fenrevio.mobile.model.CheckList;
import com.fenrevio.mobile.model.CheckListItem;

import java.io.Serializable;
import java.sql.SQLException;
import java.util.LinkedList;

public class ActivitySelecionaCheckListItem extends BaseFormActivity implements OrigemCheckListAdapter.OrigemCheckListChanged {

    private ListView listCheckItens;
    private AdapterCheckListItem adapter;
    private TouchEditText txtObservacao;

    public ActivitySelecionaCheckListItem() {
        super(R.layout.activity_checklistitem, R.menu.menu_check_list_item);
    }

    @Override
    public void initViews() throws SQLException {
        listCheckItens = (ListView) findViewById(R.id.listCheckListItem);
        txtObservacao = (TouchEditText) findViewById(R.id.txtObservacao);
    }

    @Override
    public void initEvents() {
        listCheckItens.setOnItemClickListener(this);
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        CheckListItem mod = (CheckListItem) listCheckItens.getAdapter().getItem(position);
        if (mod != null) {
            createCheckListAndGo(mod, position);
        }
    }

    private void createCheckListAndGo(CheckListItem mod, int pos) {
        // The option screen reads the item back under the key "item".
        getRepoObjects().put("item", mod);
        getRepoObjects().put("current.index", pos);
        startActivityForResultPassData(ActivityCheckListOpcao.class, getRepoObjects());
    }

    @Override
    public void initMenu() {
        addMenuAction(R.id.action_mostrar_mapa, new BaseMenuMapaCheckList());
        addMenuAction(R.id.action_excluir, new BaseMenuDelete());
    }

    @Override
    public void initOthersProperties() {
    }

    @Override
    protected void enableDisableComponents() {
        super.enableDisableComponents();
        // Turns the list back on after the base class's pass, so items stay selectable.
        listCheckItens.setEnabled(true);
    }

    @Override
    public void afterShow() {
    }

    @Override
    public String toString() {
        return super.toString();
    }

    @Override
    public void origemCheckListChanged(Long idOrigemCheckList) {
        showMsgDialog("Hello " + idOrigemCheckList);
    }

    @Override
    public boolean isValidBefore() throws Exception {

        CheckList vo = (CheckList) getCurrentObject();

        // Checks the items in order and stops at the first failure, naming that item's model
        // description. A null rule flag means the rule is off. An observation counts only with 10
        // or more characters: "checked ok" (10) passes and "ok" fails.
        for (CheckListItem ch : vo.getItensCheckList()) {

            if (ch.getCheckListOpcao() == null) {
                showMsgDialog(getString(R.string.msg_informe_opcao_item_checklist) + " " + ch.getModeloCheckListItem().getDescricao());
                return false;
            } else if (ch.getCheckListOpcao().getObrigarObservacao() != null && ch.getCheckListOpcao().getObrigarObservacao() == 1
                    && (ch.getObservacao() == null || ch.getObservacao().length() < 10)) {
                showMsgDialog(getString(R.string.msg_informe_observacao_item_checklist) + " " + ch.getModeloCheckListItem().getDescricao());
                return false;
            } else if (ch.getCheckListOpcao().getObrigarFoto() != null && ch.getCheckListOpcao().getObrigarFoto() == 1 && ch.getInformadoFoto() == 0) {
                showMsgDialog(getString(R.string.msg_informe_foto_item_checklist) + " " + ch.getModeloCheckListItem().getDescricao());
                return false;
            }


        }

        return true;
    }

    @Override
    public TouchBaseDAO getDao() {
        return null;
    }

    @Override
    public void currentObjectToScreen() {
        CheckList vo = (CheckList) getCurrentObject();
        // The adapter gets a new LinkedList of the items, not the CheckList's own collection.
        // screenToCurrentObject writes the adapter's list back.
        adapter = new AdapterCheckListItem(this, new LinkedList<CheckListItem>(vo.getItensCheckList()));
        listCheckItens.setAdapter(adapter);
        txtObservacao.setString(vo.getObservacao());
    }

    /**
     * Convert data from ui to current object.
     */
    @Override
    public Serializable screenToCurrentObject() {
        final CheckList vo = (CheckList) getCurrentObject();
        vo.setObservacao(txtObservacao.getString());
        vo.setItensCheckList(adapter.getItens());

        // Sets each item's back-reference to this CheckList, so each item row is saved linked to
        // it.
        for (CheckListItem ch : vo.getItensCheckList()) {
            ch.setCheckList(vo);
        }
        return vo;
    }

    @Override
    public void deleteAction() throws Exception {
        AuxSaveCheckListItem aux = new AuxSaveCheckListItem();
        // Deletes the items, then the list, then its check-in/out record, and closes the screen.
        aux.deleteCheckList(getDaoFactory(), (CheckList) getCurrentObject());
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Redraws from the current object, then saves without running isValidBefore. A list whose
        // items are all finished is marked finished and checked out right after the option screen
        // returns.
        currentObjectToScreen();
        adapter.notifyDataSetChanged();
        try {
            save();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    public void confirmAction() throws Exception {
        save();
        finish();
    }

    private void save() throws SQLException {
        CheckList vo = (CheckList) getCurrentObject();
        AuxSaveCheckListItem aux = new AuxSaveCheckListItem();
        // Passes true, so whether the list is finished depends only on the items' flags.
        aux.save(vo, getDaoFactory(), true);
    }

    @Override
    public boolean isValidToDelete() {
        CheckList vo = (CheckList) getCurrentObject();
        // A positive idMentor blocks deletion and shows the synced-record message.
        if (vo != null && vo.getIdMentor() != null && vo.getIdMentor() > 0) {
            showMsgDialog(R.string.val_registro_sincronizado);
            return false;
        } else {
            return super.isValidToDelete();
        }
    }

    @Override
    public Class getCurrentObjectClass() {
        return CheckList.class;
    }
}
