/*
 * Seeds the shared login data and makes user 1 the current user in StaticObjects. It adds one
 * message for that user that expires a day from now. The test opens the message from the list and
 * checks its body. It then switches the list between the unread and read filters, to see that
 * opening the message moved it from one filter to the other.
 */
package com.fenrevio.mobile.activities.framework.mensagem;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.widget.ListView;
import android.widget.TextView;

import com.fenrevio.mobile.R;
import com.fenrevio.mobile.StaticObjects;
import com.fenrevio.mobile.TestSupport;
import com.fenrevio.mobile.activities.framework.login.LoginActivityTest;
import com.fenrevio.mobile.db.DBHelper;
import com.fenrevio.mobile.model.MensagemMobile;
import com.fenrevio.mobile.model.MensagemMobileUsuario;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class MensagemListActivityTest {

    @Test
    public void openingAnUnreadMessageMarksItRead() throws Exception {
        Context ctx = TestSupport.resetApp();
        TestSupport.grantPermissions();
        LoginActivityTest.seed(ctx);
        DBHelper.DAOFactory f = DBHelper.getHelper(ctx).getDaoFactory();
        // The current user is set before the list screen is built, so the screen starts with that
        // user in place.
        StaticObjects.getInstance(ctx).setUsuario(f.getUsuarioDAO().queryForId(1));
        MensagemMobile m = new MensagemMobile();
        m.setIdentificador(1L);
        m.setDescricao("Reunião");
        m.setDataPostagem(1L);
        m.setMensagem("Pauta: metas do mês");
        // 86400000 ms is one day, so the message has not expired when the list loads.
        m.setDataExpira(System.currentTimeMillis() + 86400000L);
        f.getMensagemMobileDAODAO().create(m);
        MensagemMobileUsuario mu = new MensagemMobileUsuario();
        mu.setIdentificador(1L);
        mu.setIdentificadorMensagem(1L);
        mu.setIdUsuario(1L);
        // The link row ties message 1 to user 1, the user placed in StaticObjects above.
        f.getMensagemMobileUsuarioDAO().create(mu);

        MensagemListActivity a = Robolectric.buildActivity(MensagemListActivity.class).setup().get();
        ListView list = (ListView) a.findViewById(R.id.listMensagens);
        assertEquals("Reunião", list.getItemAtPosition(0).toString());
        list.performItemClick(null, 0, 0);
        MensagemActivity aberta = Robolectric.buildActivity(MensagemActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        assertEquals("Pauta: metas do mês", ((TextView) aberta.findViewById(R.id.txtMensagem)).getText().toString());
        // The same ListView object is checked after each filter, so the screen changes the data
        // behind it rather than replacing the view.
        a.onOptionsItemSelected(new RoboMenuItem(R.id.action_msg_nao_lidas));
        assertEquals(0, list.getCount());
        a.onOptionsItemSelected(new RoboMenuItem(R.id.action_msg_lidas));
        assertEquals("Reunião", list.getItemAtPosition(0).toString());
    }
}
