/*
 * Covers the login flow on a reset app seeded by seed. The tests cover a right and a wrong
 * password, a stored digest with a leading zero, automatic login across a restart, and logging out
 * from the main menu. login builds a fresh login screen, fills it in, taps the enter button and
 * idles the main looper. The caller can then look at the next started activity or the latest
 * dialog. seed and login are public and static because the main-menu and message tests reuse them.
 */
package com.fenrevio.mobile.activities.framework.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.fenrevio.mobile.R;
import com.fenrevio.mobile.TestSupport;
import com.fenrevio.mobile.activities.framework.main.MainActivity;
import com.fenrevio.mobile.components.TouchCheckBox;
import com.fenrevio.mobile.components.TouchEditText;
import com.fenrevio.mobile.db.DBHelper;
import com.fenrevio.mobile.model.Empresa;
import com.fenrevio.mobile.model.NodoGrupoMobile;
import com.fenrevio.mobile.model.OpcoesMobile;
import com.fenrevio.mobile.model.Usuario;
import com.fenrevio.mobile.util.StringUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * Context of the reset app from setUp; the seed and the wrong-password message both use it.
     */
    private Context ctx;

    @Before
    public void setUp() throws Exception {
        ctx = TestSupport.resetApp();
        TestSupport.grantPermissions();
        seed(ctx);
    }

    /** One company with mobile options, user "ana" (group 1) and the menu nodes of groups 1 and 2. */
    public static void seed(Context ctx) throws Exception {
        DBHelper.DAOFactory f = DBHelper.getHelper(ctx).getDaoFactory();
        Empresa emp = new Empresa();
        emp.setIdentificador(1L);
        emp.setNome("Matriz");
        f.getEmpresaDAO().create(emp);
        OpcoesMobile op = new OpcoesMobile();
        op.setIdentificador(1L);
        op.setIdEmpresa(1L);
        op.setPermitirApenasClientesRep((short) 0);
        f.getOpcoesMobileDAO().create(op);
        Usuario u = new Usuario();
        u.setIdentificador(1L);
        u.setLogin("ana");
        u.setSenha(StringUtil.md5("ana123"));
        u.setIdentificadorGrupo(1L);
        f.getUsuarioDAO().create(u);
        // Group 1 gets three nodes: two released ones with orders 2 and 1, and one blocked node
        // with order 3. Node 4 belongs to group 2. The path is the class name after the app's
        // package: MainActivityTest shows the Mensagens node opening MensagemListActivity.
        node(f, 1L, 1L, "Clientes", 2, 1, ".activities.framework.sobrementor.SobreMentorActivity");
        node(f, 2L, 1L, "Mensagens", 1, 1, ".activities.framework.mensagem.MensagemListActivity");
        node(f, 3L, 1L, "Bloqueado", 3, 0, ".activities.framework.sincroniza.ActivitySincroniza");
        node(f, 4L, 2L, "Outro grupo", 1, 1, ".activities.framework.sincroniza.ActivitySincroniza");
    }

    /**
     * liberar is stored as a short; the seed uses 1 for a node shown in the menu and 0 for a
     * blocked one.
     */
    private static void node(DBHelper.DAOFactory f, Long id, Long grupo, String descricao, int ordem, int liberar, String path) throws Exception {
        NodoGrupoMobile n = new NodoGrupoMobile();
        n.setIdentificador(id);
        n.setIdentificadorGrupo(grupo);
        n.setDescricao(descricao);
        n.setNrOrdem(ordem);
        n.setLiberar((short) liberar);
        n.setPath(path);
        f.getNodoGrupoMobileDAO().create(n);
    }

    /** Types login and password on a new login screen, ticks the automatic login as asked, and taps "Entrar". */
    public static LoginActivity login(String login, String senha, boolean automatico) {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((TouchEditText) a.findViewById(R.id.txtLogin)).setText(login);
        ((TouchEditText) a.findViewById(R.id.txtSenha)).setText(senha);
        ((TouchCheckBox) a.findViewById(R.id.chcLoginAutomatico)).setChecked(automatico);
        a.findViewById(R.id.btnEntrar).performClick();
        // Idling runs whatever the click posted to the main looper, before the caller looks for
        // the next activity or dialog.
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    @Test
    public void loginOpensMainWithTheUsersReleasedNodesInOrder() {
        Intent next = shadowOf(login("ana", "ana123", false)).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        ListView list = (ListView) main.findViewById(R.id.listMenu);
        // Two rows: node 3 is not released and node 4 is in another group. Ordering by nrOrdem
        // puts Mensagens (order 1) before Clientes (order 2).
        assertEquals(2, list.getCount());
        assertEquals("Mensagens", list.getItemAtPosition(0).toString());
        assertEquals("Clientes", list.getItemAtPosition(1).toString());
    }

    @Test
    public void aPasswordWhoseDigestBeginsWithZeroLogsIn() throws Exception {
        // The stored digest has 32 digits and begins with 0. The login matches only if the digest
        // the app computes for the typed password keeps that leading zero.
        Usuario u = new Usuario();
        u.setIdentificador(2L);
        u.setLogin("caio");
        u.setSenha("0a3d72134fb3d6c024db4c510bc1605b"); // the MD5 of "c3", in 32 digits as the server sends it
        u.setIdentificadorGrupo(1L);
        DBHelper.getHelper(ctx).getDaoFactory().getUsuarioDAO().create(u);
        Intent next = shadowOf(login("caio", "c3", false)).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void wrongPasswordStaysWithTheMessage() {
        LoginActivity a = login("ana", "errada", false);
        // A failed login starts no activity and stays on the screen, showing the
        // invalid-credentials dialog.
        assertNull(shadowOf(a).getNextStartedActivity());
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(ctx.getString(R.string.login_usuario_senha_invalidos), shadowOf(d).getMessage().toString());
    }

    @Test
    public void automaticLoginLogsInAtTheNextStart() throws Exception {
        // The ticked box stores the credentials. The test depends on that stored login outliving
        // resetApp, so that a new login screen moves on to MainActivity with no input.
        login("ana", "ana123", true);
        TestSupport.resetApp();
        LoginActivity next = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), shadowOf(next).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void exitGoesBackToLogin() {
        Intent next = shadowOf(login("ana", "ana123", false)).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        main.onOptionsItemSelected(new RoboMenuItem(R.id.action_exit));
        // Logging out asks for confirmation. Pressing the positive button and idling lets the main
        // screen start the login screen.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent back = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), back.getComponent().getClassName());
        // The mask keeps only the CLEAR_TOP bit, so other flags on the intent do not affect the
        // check.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }
}
