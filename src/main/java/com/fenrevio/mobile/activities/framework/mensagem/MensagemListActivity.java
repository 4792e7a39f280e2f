/*
 * Lists the logged user's messages and opens a tapped one in MensagemActivity. Two menu actions
 * refill the same ListView with read or unread messages, and the screen starts with the unread
 * set. Tapping a message first stamps its read time in the database, then passes it on through the
 * object repository.
 */
package com.fenrevio.mobile.activities.framework.mensagem;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.fenrevio.mobile.R;
import com.fenrevio.mobile.activities.framework.baseactivity.BaseActivity;
import com.fenrevio.mobile.activities.framework.mensagem.actions.BaseMenuMsgLidas;
import com.fenrevio.mobile.activities.framework.mensagem.actions.BaseMenuMsgNaoLidas;
import com.fenrevio.mobile.model.MensagemMobile;

import java.sql.SQLException;
import java.util.Date;

public class MensagemListActivity extends BaseActivity {

    private ListView listMensagens;

    public MensagemListActivity() {
        super(R.layout.activity_mensagem_list, R.menu.menu_activity_list_mensagens);
    }

    @Override
    public void initViews() {
        this.listMensagens = (ListView) findViewById(R.id.listMensagens);
    }

    @Override
    public void initEvents() {
        this.listMensagens.setOnItemClickListener(this);
    }

    @Override
    public void initMenu() {
        // Both actions look up R.id.listMensagens on the activity, so they only work with this
        // screen's layout.
        addMenuAction(R.id.action_msg_lidas, new BaseMenuMsgLidas());
        addMenuAction(R.id.action_msg_nao_lidas, new BaseMenuMsgNaoLidas());
    }

    @Override
    public void initOthersProperties() {
        // A null MenuItem is passed because the unread action ignores it; this lookup depends on
        // initMenu having already registered that action.
        getMyBaseMenuAction(R.id.action_msg_nao_lidas).onMenuSelected(this, null);
    }

    private void saveMsgLida(MensagemMobile m) throws SQLException {
        // The read time is stored as epoch milliseconds and written with createOrUpdate, so the
        // existing row is updated.
        m.setDataLeitura(new Date().getTime());
        this.getDaoFactory().getMensagemMobileDAODAO().createOrUpdate(m);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            // The cast holds because both menu actions install an ArrayAdapter of MensagemMobile
            // on this list.
            ArrayAdapter<MensagemMobile> adp = (ArrayAdapter) listMensagens.getAdapter();
            MensagemMobile sel = adp.getItem(position);
            if (sel != null) {
                saveMsgLida(sel);
                this.addObjectToRepo("current.object", sel);
                this.startActivityPassData(MensagemActivity.class);
            }
        } catch (SQLException e) {
            makeLongToast(R.string.erro_conexao_banco_generic_0007);
            logError(e);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }



}
