/*
 * Displays the text of a single MensagemMobile that the form framework supplies as the current
 * object. MensagemListActivity stores the tapped message under "current.object" before starting
 * this screen.
 */
package com.fenrevio.mobile.activities.framework.mensagem;

import com.fenrevio.mobile.R;
import com.fenrevio.mobile.activities.framework.baseactivity.BaseFormActivity;
import com.fenrevio.mobile.components.TouchTextView;
import com.fenrevio.mobile.dao.TouchBaseDAO;
import com.fenrevio.mobile.model.MensagemMobile;

import java.io.Serializable;
import java.sql.SQLException;

public class MensagemActivity extends BaseFormActivity {

    private TouchTextView txtMensagem;

    public MensagemActivity() {
        super(R.layout.activity_mensagem, R.menu.menu_base_menu);
    }

    @Override
    public void initViews() {
        txtMensagem = (TouchTextView) findViewById(R.id.txtMensagem);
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

    /**
     * Hardcoded false; nothing on this screen edits the message.
     */
    @Override
    public boolean isValidBefore() throws Exception {
        return false;
    }

    /**
     * No DAO is supplied here; the read-time update is saved by the list screen before it opens
     * this one.
     */
    @Override
    public TouchBaseDAO getDao() {
        return null;
    }

    @Override
    public void currentObjectToScreen() throws SQLException, Exception {
        // The cast assumes the current object is a MensagemMobile, which matches
        // getCurrentObjectClass.
        MensagemMobile msg = (MensagemMobile) getCurrentObject();
        txtMensagem.setText(msg.getMensagem());
    }

    /**
     * The message is returned unchanged because no field on this screen writes back into it.
     */
    @Override
    public Serializable screenToCurrentObject() {
        return getCurrentObject();
    }

    @Override
    public Class getCurrentObjectClass() {
        return MensagemMobile.class;
    }

}
