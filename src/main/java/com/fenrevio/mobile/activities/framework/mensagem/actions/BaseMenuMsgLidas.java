/*
 * Menu action that fills the message list with the logged user's read messages. It queries the
 * DAO, converts the result to an array, installs a new ArrayAdapter on the activity's
 * listMensagens view, and shows a toast when nothing was found.
 */
package com.fenrevio.mobile.activities.framework.mensagem.actions;

import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.fenrevio.mobile.R;
import com.fenrevio.mobile.activities.framework.baseactivity.BaseActivity;
import com.fenrevio.mobile.activities.framework.baseactivity.basemenu.BaseMenuAction;
import com.fenrevio.mobile.model.MensagemMobile;
import com.fenrevio.mobile.model.Usuario;

import java.sql.SQLException;
import java.util.List;

public class BaseMenuMsgLidas implements BaseMenuAction {

    @Override
    public boolean onMenuSelected(BaseActivity ctx, MenuItem item) {
        showMsgLidas(ctx);
        return true;
    }

    public void showMsgLidas(BaseActivity ctx) {
        // The lookup uses the calling activity's layout, so ctx must contain a view with id
        // listMensagens.
        ListView listMensagens = (ListView) ctx.findViewById(R.id.listMensagens);
        try {
            Usuario user = ctx.getLoggedUsuario();
            List<MensagemMobile> mensagens = (List) ctx.getDaoFactory().getMensagemMobileDAODAO().getMensagensLidas(user);
            // Passing a zero-length array lets toArray allocate one of the right size; an empty
            // result yields an empty array.
            MensagemMobile[] data = mensagens.toArray(new MensagemMobile[0]);
            // Each row shows the message's toString in the txtTextView of the generic row layout.
            ArrayAdapter<MensagemMobile> adp = new ArrayAdapter<>(ctx, R.layout.list_view_generic, R.id.txtTextView, data);
            listMensagens.setAdapter(adp);
            // The empty adapter is still installed first, so rows from an earlier selection are
            // cleared before the toast appears.
            if(data.length == 0){
                Toast.makeText(ctx, R.string.nenhuma_mensagem_lida, Toast.LENGTH_LONG).show();
            }
        } catch (SQLException e) {
            // On a database error the previous adapter stays in place.
            ctx.makeLongToast(R.string.erro_conectar_banco_generico_0031);
            ctx.logError(e);
        }
    }
}
