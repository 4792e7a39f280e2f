/*
 * Form screen for creating or editing a sync server record with a description, address and port.
 * The base form class drives it: initViews binds the three fields, currentObjectToScreen fills
 * them from the current object, isValidBefore checks them, and screenToCurrentObject copies them
 * back into a ServidorSincronizacao for the DAO returned by getDao to store.
 */
package com.fenrevio.mobile.activities.framework.servidorsincronizacao;

import com.fenrevio.mobile.R;
import com.fenrevio.mobile.activities.framework.baseactivity.BaseFormActivity;
import com.fenrevio.mobile.components.TouchEditInteger;
import com.fenrevio.mobile.components.TouchEditText;
import com.fenrevio.mobile.dao.TouchBaseDAO;
import com.fenrevio.mobile.model.ServidorSincronizacao;
import com.fenrevio.mobile.util.ValidateUtil;

import java.io.Serializable;
import java.sql.SQLException;

public class ServidorSincronizacaoActivity extends BaseFormActivity {

    private TouchEditText txtDescricaoServidor;
    private TouchEditText txtServidorSincronizacao;
    private TouchEditInteger txtPortaServidorSincronizacao;


    public ServidorSincronizacaoActivity() {
        super(R.layout.activity_servidor_sincronizacao,
                R.menu.menu_activity_servidor_sincronizacao);
    }

    @Override
    public void initViews() {
        txtDescricaoServidor = (TouchEditText) this.findViewById(R.id.txtDescricaoServidorSincronizacao);
        txtServidorSincronizacao = (TouchEditText) this.findViewById(R.id.txtServidorSincronizacao);
        txtPortaServidorSincronizacao = (TouchEditInteger) this.findViewById(R.id.txtPortaServidor);
    }

    @Override
    public void initEvents() {

    }

    @Override
    public void initMenu() {

    }

    @Override
    public void initOthersProperties() {

    }

    @Override
    public boolean isValidBefore() throws Exception {
        boolean valid = false;
        // Fields are checked in screen order and only the first empty one is reported; for
        // example, with a description but no address, only the address message is shown and the
        // result stays false.
        if (!ValidateUtil.validadeData(txtDescricaoServidor.getString())) {
            showMsgDialog(R.string.validar_descricao_servidor);
        } else if (!ValidateUtil.validadeData(txtServidorSincronizacao.getString())) {
            showMsgDialog(R.string.validar_endereco_servidor);
        } else if (!ValidateUtil.validadeData(txtPortaServidorSincronizacao.getString())) {
            showMsgDialog(R.string.validar_porta_servidor);
        } else {
            valid = true;
        }
        return valid;
    }

    @Override
    public TouchBaseDAO getDao() {
        return this.getDaoFactory().getServidorSincronizacaoDAO();
    }

    @Override
    public void currentObjectToScreen() throws SQLException, Exception {
        // Unlike screenToCurrentObject, this assumes a current object is already loaded and casts
        // it without a null check.
        ServidorSincronizacao currentServer = (ServidorSincronizacao) this.getCurrentObject();
        txtPortaServidorSincronizacao.setInteger(currentServer.getPorta());
        txtDescricaoServidor.setString(currentServer.getNome());
        txtServidorSincronizacao.setString(currentServer.getServidor());
    }

    @Override
    public Serializable screenToCurrentObject() {
        ServidorSincronizacao currentServer = (ServidorSincronizacao) this.getCurrentObject();
        // With no loaded object, the form is treated as a new record and a fresh instance receives
        // the screen values.
        if (currentServer == null) {
            currentServer = new ServidorSincronizacao();
        }
        currentServer.setNome(txtDescricaoServidor.getString());
        currentServer.setServidor(txtServidorSincronizacao.getString());
        currentServer.setPorta(txtPortaServidorSincronizacao.getInteger());
        return currentServer;
    }

    @Override
    public void confirmAction() throws Exception {
        super.confirmAction();
        // The screen closes only if the base confirm action returns without throwing, so a failed
        // save leaves the form open.
        finish();
    }

    @Override
    public Class getCurrentObjectClass() {
        return ServidorSincronizacao.class;
    }

}
