/*
 * Screen for one check list item, read from the shared repository under "item". It shows the
 * item's model description, lists the options of that model, marks the chosen one and holds an
 * observation. Tapping an option only marks it in the adapter. screenToCurrentObject then copies
 * the selected option, its loaded CheckListOpcao, the observation and a computed finished flag
 * back into the item. A photo result is stored as a CheckListItemFoto linked to the item and sets
 * its photo flag. After any activity result, the parent CheckList under "check.list" is saved if
 * it is there.
 */
package com.fenrevio.mobile.activities.checklist.cheklistopcao;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.fenrevio.mobile.R;
import com.fenrevio.mobile.activities.checkinoutvisita.actions.BaseMenuTakeFoto;
import com.fenrevio.mobile.activities.checklist.actions.BaseMenuSaveItem;
import com.fenrevio.mobile.activities.checklist.actions.BaseMenuVerFotos;
import com.fenrevio.mobile.activities.checklist.auxiliar.AuxSaveCheckListItem;
import com.fenrevio.mobile.activities.framework.baseactivity.BaseActivity;
import com.fenrevio.mobile.activities.listadapters.AdapterCheckListOpcao;
import com.fenrevio.mobile.activities.listadapters.OrigemCheckListAdapter;
import com.fenrevio.mobile.components.TouchEditText;
import com.fenrevio.mobile.components.TouchListView;
import com.fenrevio.mobile.components.TouchTextView;
import com.fenrevio.mobile.model.CheckList;
import com.fenrevio.mobile.model.CheckListItem;
import com.fenrevio.mobile.model.CheckListItemFoto;
import com.fenrevio.mobile.model.ModeloCheckListItemOpcao;
import com.fenrevio.mobile.util.UtilGeracaoID;

import java.io.Serializable;
import java.sql.SQLException;
import java.util.List;

public class ActivityCheckListOpcao extends BaseActivity implements OrigemCheckListAdapter.OrigemCheckListChanged {

    private TouchListView listCheckOpcoes;
    private AdapterCheckListOpcao adapter;
    private TouchTextView text;
    private TouchEditText txtObservacao;
    static final int REQUEST_IMAGE_CAPTURE = 99;
    private static final int QUALITY_COMPRESSION_PHOTO = 60;

    public ActivityCheckListOpcao() {
        super(R.layout.activity_checklistopcao, R.menu.menu_check_list_opcao);
    }

    @Override
    public void initViews() throws SQLException {
        listCheckOpcoes = (TouchListView) findViewById(R.id.listCheckListOpcao);
        text = (TouchTextView) findViewById(R.id.lblSelecionaOpcao);
        txtObservacao = (TouchEditText) findViewById(R.id.txtObservacaoOpcao);

    }

    @Override
    public void initEvents() {
        listCheckOpcoes.setOnItemClickListener(this);
    }

    /*
     *Metodo onclick do listview
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ModeloCheckListItemOpcao opcaoSel = (ModeloCheckListItemOpcao) listCheckOpcoes.getAdapter().getItem(position);
        // Also stores the tapped option under "aux.object" in the shared repository.
        getRepoObjects().put("aux.object", opcaoSel);
        selectOpcao(opcaoSel);
    }

    private void selectOpcao(ModeloCheckListItemOpcao opcaoSel) {
        // Does nothing until currentObjectToScreen has built the adapter, for example when no item
        // is in the repository.
        if (adapter != null) {
            adapter.setOpcaoSel(opcaoSel);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void initMenu() {
        addMenuAction(R.id.action_save, new BaseMenuSaveItem());
        addMenuAction(R.id.action_take_picure, new BaseMenuTakeFoto());
        addMenuAction(R.id.action_see_photos, new BaseMenuVerFotos());


    }

    @Override
    public void initOthersProperties() {
        // Fills the screen during setup, so the adapter exists before any tap.
        currentObjectToScreen();
    }


    /**
     * Validates the selected item before saving.
     */
    public boolean isValidBefore() {
        // Uses the same rules as the item list screen, applied to one item. It reads the item's
        // stored option, so a new choice counts only after screenToCurrentObject has run.
        CheckListItem ch = (CheckListItem) getRepoObjects().get("item");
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
        return true;
    }

    public void currentObjectToScreen() {
        CheckListItem vo = (CheckListItem) getRepoObjects().get("item");
        // With no item in the repository the screen stays empty and adapter stays null.
        if (vo != null) {

            text.setText(vo.getModeloCheckListItem().getDescricao());
            try {
                // Options are loaded by the item's model identifier. On a database error the list
                // stays unset and a message is shown, but the observation is still filled in.
                List<ModeloCheckListItemOpcao> itensOpcoes = getDaoFactory().getModeloCheckListItemOpcaoDAO().getItensOpcoes(vo.getModeloCheckListItem().getIdentificador());
                adapter = new AdapterCheckListOpcao(this, itensOpcoes);
                listCheckOpcoes.setAdapter(adapter);
                selectOpcao(vo.getModeloCheckListItemOpcao());
            } catch (SQLException e) {
                logError(e);
                showMsgDialog(R.string.erro_conexao_banco_generic_0007);
            }
            txtObservacao.setText(vo.getObservacao());
            selectOpcao(vo.getModeloCheckListItemOpcao());
        }

    }

    @Override
    public void afterShow() {
    }


    /**
     * Metodo que "finaliza" o item do check list, mas não manda ele pro banco
     */
    private short isCompleted(CheckListItem sel) {
        // Returns 1 only when an option is set and both of its rules are met. A null flag means
        // not required, as in isValidBefore. The photo rule is met when a photo is not required, or is required and informed. The observation rule is
        // met when an observation is not required, or has at least 10 characters. For example, a
        // required observation "ok" (2 characters) gives 0.
        short result = 0; /* Numero magico*/

        if (sel.getCheckListOpcao() != null) {
            boolean aux = true;
            if (sel.getCheckListOpcao().getObrigarFoto() == null || sel.getCheckListOpcao().getObrigarFoto() == 0 || (sel.getCheckListOpcao().getObrigarFoto() == 1 && sel.getInformadoFoto() == 1)) {
                aux &= true;
            } else {
                aux &= false;
            }
            /*Se tiver informado uma foto, vamos ver se ele precisa da observação ou não*/
            if (aux && (sel.getCheckListOpcao().getObrigarObservacao() == null || sel.getCheckListOpcao().getObrigarObservacao() == 0 ||
                    (sel.getCheckListOpcao().getObrigarObservacao() == 1 &&
                            sel.getObservacao() != null && sel.getObservacao().length() >= 10))) {
                aux &= true;
            } else {
                aux &= false;
            }

            if (aux) {
                result = 1;
            }
        }
        return result;
    }


    public Serializable screenToCurrentObject() throws SQLException {
        CheckListItem vo = (CheckListItem) getRepoObjects().get("item");
        vo.setObservacao(txtObservacao.getString());
        // Falls back to the item's stored option when no adapter was built, so the earlier choice
        // is kept.
        ModeloCheckListItemOpcao mod = adapter != null ? adapter.getOpcaoSel() : vo.getModeloCheckListItemOpcao();
        vo.setModeloCheckListItemOpcao(mod);
        if (mod != null) {
            // Loads the CheckListOpcao that carries the observation and photo rules by the
            // option's id. When mod is null, the item's previous CheckListOpcao stays in place.
            vo.setCheckListOpcao(getDaoFactory().getcheckListOpcaoDAO().queryForId(mod.getIdOpcaoCheckList().intValue()));
        }
        // The finished flag is set only in memory here. The item reaches the database when the
        // parent list is saved.
        vo.setFinalizado(isCompleted(vo));
        return vo;
    }


    /**
     * Evento disparado ao selecionar uma nova origem no check list
     */
    @Override
    public void origemCheckListChanged(Long idOrigemCheckList) {
        showMsgDialog("Hello " + idOrigemCheckList);
    }


    @Override
    public void onActivityPhotoResult(byte[] byteArray, String hexPhoto) {
        try {
            CheckListItem vo = (CheckListItem) getRepoObjects().get("item");
            final CheckListItemFoto foto = new CheckListItemFoto();
            // Each photo gets a new identifier, so every capture adds a row rather than replacing
            // one.
            foto.setIdentificador(UtilGeracaoID.getNewId());
            foto.setFoto(hexPhoto);
            foto.setCheckListItem(vo);
            getDaoFactory().getCheckListItemFotoDAO().createOrUpdate(foto);
            // Set only after the row is written. On a SQLException the flag keeps its old value.
            vo.setInformadoFoto((short) 1);

        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Runs after every result whatever its codes, including a cancelled capture.
            save();
        } catch (SQLException e) {
            logError(e);
        }
    }

    private void save() throws SQLException {
        // Saves the whole parent list with isSaveBtnClick true. A list whose items are all
        // finished therefore gets its check-out time and visit length recorded.
        CheckList vo = (CheckList) getRepoObjects().get("check.list");
        if (vo != null) {
            AuxSaveCheckListItem aux = new AuxSaveCheckListItem();
            aux.save(vo, getDaoFactory(), true);
        }
    }

    public String observacao(){
        // Returns the observation as typed, before screenToCurrentObject copies it into the item.
        return txtObservacao.getString();
    }
}
