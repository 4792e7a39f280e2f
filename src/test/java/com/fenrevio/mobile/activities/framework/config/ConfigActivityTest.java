/*
 * Exercises the settings screen on a reset app. The first test goes from settings to the server
 * editor through the new-item action and saves a server there. It then returns to settings and
 * saves with that server chosen. The second test seeds an automatic login and checks that
 * unticking the box on the screen removes it at once, with no save step.
 */
package com.fenrevio.mobile.activities.framework.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.fenrevio.mobile.R;
import com.fenrevio.mobile.TestSupport;
import com.fenrevio.mobile.activities.framework.servidorsincronizacao.ServidorSincronizacaoActivity;
import com.fenrevio.mobile.components.TouchCheckBox;
import com.fenrevio.mobile.components.TouchEditText;
import com.fenrevio.mobile.components.TouchSpinner;
import com.fenrevio.mobile.db.DBHelper;
import com.fenrevio.mobile.model.Configuracoes;
import com.fenrevio.mobile.model.Empresa;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class ConfigActivityTest {

    @Test
    public void settingsSaveANewServerAndTheChosenOne() throws Exception {
        DBHelper.DAOFactory f = DBHelper.getHelper(TestSupport.resetApp()).getDaoFactory();
        TestSupport.grantPermissions();
        ActivityController<ConfigActivity> config = Robolectric.buildActivity(ConfigActivity.class).setup();
        // Calling onOptionsItemSelected directly bypasses the menu, so no inflated menu is needed
        // to trigger the action.
        config.get().onOptionsItemSelected(new RoboMenuItem(R.id.action_novo));
        Intent novo = shadowOf(config.get()).getNextStartedActivity();
        // The new-item action must start the server editor; its intent is reused below to build
        // that screen.
        assertEquals(ServidorSincronizacaoActivity.class.getName(), novo.getComponent().getClassName());

        ServidorSincronizacaoActivity servidor = Robolectric.buildActivity(ServidorSincronizacaoActivity.class, novo).setup().get();
        ((TouchEditText) servidor.findViewById(R.id.txtDescricaoServidorSincronizacao)).setText("Local");
        ((TouchEditText) servidor.findViewById(R.id.txtServidorSincronizacao)).setText("127.0.0.1");
        ((TouchEditText) servidor.findViewById(R.id.txtPortaServidor)).setText("8080");
        servidor.onOptionsItemSelected(new RoboMenuItem(R.id.action_save));
        // Saving in the editor writes exactly one server row to the database.
        assertEquals(1, f.getServidorSincronizacaoDAO().queryForAll().size());

        // The test relies on pause and resume making settings reload its server list. Idling runs
        // what that posted, so the saved server can be selected at position 1.
        config.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        ((TouchSpinner) config.get().findViewById(R.id.cmbIpServidor)).setSelection(1);
        config.get().onOptionsItemSelected(new RoboMenuItem(R.id.action_save));
        Configuracoes saved = f.getConfiguracoesDAO().queryForAll().get(0);
        // The chosen server's name reads LOCAL, while "Local" was typed into the description
        // field.
        assertEquals("LOCAL", saved.getServidorSincronizacao().getNome());
    }

    @Test
    public void uncheckingAutomaticLoginForgetsIt() throws Exception {
        DBHelper.DAOFactory f = DBHelper.getHelper(TestSupport.resetApp()).getDaoFactory();
        TestSupport.grantPermissions();
        Empresa emp = new Empresa();
        emp.setIdentificador(1L);
        // Company 1 exists only in memory and is passed straight to the DAO together with the
        // login data.
        f.getLoginAutomaticoDAO().saveLoginAutomatico("ana", "x", emp, 1);
        ConfigActivity config = Robolectric.buildActivity(ConfigActivity.class).setup().get();
        TouchCheckBox box = (TouchCheckBox) config.findViewById(R.id.chcLoginAutomatico);
        assertTrue(box.isChecked());
        box.setChecked(false);
        // There is no save between unticking and this check, so the box's change itself must
        // delete the stored login.
        assertNull(f.getLoginAutomaticoDAO().getLoginAutomatico());
    }
}
