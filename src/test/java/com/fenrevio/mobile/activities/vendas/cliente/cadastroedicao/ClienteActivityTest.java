/*
 * Robolectric tests of the client register and edit screen against a logged-in stub server. setUp
 * logs in, starts ClienteActivity, and keeps the DAO factory so each test can check what was
 * stored. The tests call the screen's handlers directly: onOptionsItemSelected for save and clear,
 * and onFocusChange for the CNPJ and CEP lookups. They then read the database, the latest toast or
 * the latest alert message. preencher fills every field that a valid new client needs; campo and
 * combo fetch views by id with the type the caller expects.
 */
package com.fenrevio.mobile.activities.vendas.cliente.cadastroedicao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.fenrevio.mobile.R;
import com.fenrevio.mobile.TestSupport;
import com.fenrevio.mobile.components.TouchEditText;
import com.fenrevio.mobile.components.TouchSpinner;
import com.fenrevio.mobile.db.DBHelper;
import com.fenrevio.mobile.model.Cidade;
import com.fenrevio.mobile.model.Cliente;
import com.fenrevio.mobile.model.UnidadeFederativa;
import com.fenrevio.mobile.service.send.SendDataService;
import com.fenrevio.mobile.util.PropUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubserver.SyncServer;

@RunWith(RobolectricTestRunner.class)
public class ClienteActivityTest {

    @Rule
    public TemporaryFolder state = new TemporaryFolder();
    private SyncServer server;
    private DBHelper.DAOFactory daos;
    private ClienteActivity a;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.loggedIn(state.getRoot(), "ana", "ana123", 1);
        // The activity is created once per test, after login, and every test drives this same
        // instance.
        a = Robolectric.setupActivity(ClienteActivity.class);
        // The DAOs come from the same helper the activity uses, so the tests read what the screen
        // stored.
        daos = DBHelper.getHelper(a).getDaoFactory();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void savesANewClientWithItsBillingUnitAndSendsItAtTheNextSend() throws Exception {
        preencher("11444777000161");
        // Save is triggered by calling the menu handler with an item that carries only the
        // action_save id.
        a.onOptionsItemSelected(new RoboMenuItem(R.id.action_save));

        // The new client is read back by the CNPJ that preencher typed.
        Cliente salvo = daos.getClienteDAO().getClienteByCNPJ("11444777000161");
        assertEquals("MERCEARIA NOVA", salvo.getNome());
        // 14902 is the city id that preencher selected in the city combo.
        assertEquals(Long.valueOf(14902), salvo.getIdCidade());
        List<?> unidades = daos.getUnidadeFatClienteDAO().getUnidadesCliente(salvo);
        assertEquals(1, unidades.size());

        // The id held before sending is kept; after SendDataService runs, the stored client's id
        // differs, which shows the send was processed.
        Long idMobile = salvo.getIdClienteMentor();
        TestSupport.run(new SendDataService(a));
        Cliente enviado = daos.getClienteDAO().getClienteByCNPJ("11444777000161");
        assertNotEquals(idMobile, enviado.getIdClienteMentor());
        // The billing unit is still linked to the client after its id changes.
        assertEquals(1, daos.getUnidadeFatClienteDAO().getUnidadesCliente(enviado).size());
    }

    @Test
    public void anotherRepresentativesCnpjIsRefusedAndAClientFoundByItsCnpjIsEditedAndSaved() throws Exception {
        // Losing focus on the CNPJ field runs the lookup; for a CNPJ of another representative's
        // client, the screen shows a toast and loads nothing.
        campo(R.id.txtCNPJ).setString("33444555000181");
        a.onFocusChange(campo(R.id.txtCNPJ), false);
        assertEquals(a.getString(R.string.val_cliente_nao_eh_rep), ShadowToast.getTextOfLatestToast());
        // The name stays empty, which shows the refused client's data was not copied into the
        // form.
        assertEquals("", nome());

        campo(R.id.txtCNPJ).setString("22333444000181");
        a.onFocusChange(campo(R.id.txtCNPJ), false);
        // For this CNPJ the lookup fills the form with client 102, so the save below edits that
        // record.
        assertEquals("Padaria Trigo Dourado ME", nome());
        campo(R.id.txtObservacao).setString("Entregar pelos fundos");
        a.onOptionsItemSelected(new RoboMenuItem(R.id.action_save));
        // A successful save finishes the activity.
        assertTrue(a.isFinishing());
        Cliente salvo = daos.getClienteDAO().queryForIdCliente(102L);
        // The observation is stored in upper case, although it was typed in mixed case.
        assertEquals("ENTREGAR PELOS FUNDOS", salvo.getObservacao());
        assertEquals(1, daos.getUnidadeFatClienteDAO().getUnidadesCliente(salvo).size());
    }

    @Test
    public void anInvalidCnpjOrAnEmptyRequiredFieldShowsItsMessageAndSavesNothing() throws Exception {
        // The count taken first lets the last assertion prove that neither failed save added a
        // row.
        long antes = daos.getClienteDAO().countOf();
        // This CNPJ differs from the one the other tests save only in its last digit, and it fails
        // the CNPJ check.
        preencher("11444777000162");
        a.onOptionsItemSelected(new RoboMenuItem(R.id.action_save));
        assertEquals(a.getString(R.string.val_cnpj_invalido), mensagem());

        campo(R.id.txtCNPJ).setString("11444777000161");
        // With the CNPJ valid, an empty district is the next error reported, so each message is
        // tested on its own.
        campo(R.id.txtBairro).setString("");
        a.onOptionsItemSelected(new RoboMenuItem(R.id.action_save));
        assertEquals(a.getString(R.string.val_bairro_cliente), mensagem());
        assertEquals(antes, daos.getClienteDAO().countOf());
    }

    @Test
    public void aPostalCodeFillsTheAddressAndAnUnknownOneChangesNothing() throws Exception {
        // The address lookup URL is pointed at the stub server's port, so the CEP query goes to
        // the local server.
        PropUtil.savePreference(a, PropUtil.URL_PESQ_ENDERECO, "http://127.0.0.1:" + server.getPort() + "/ws/");
        // Makes the lookup task run inline, so a looper idle completes it.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);

        // The latest dialog is kept before the unknown CEP; if it is still the latest afterwards,
        // the lookup opened no confirmation.
        AlertDialog antes = ShadowAlertDialog.getLatestAlertDialog();
        campo(R.id.txtCEP).setString("99999999");
        a.onFocusChange(campo(R.id.txtCEP), false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(antes, ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("", campo(R.id.txtEndereco).getString());

        campo(R.id.txtCEP).setString("90160093");
        a.onFocusChange(campo(R.id.txtCEP), false);
        shadowOf(Looper.getMainLooper()).idle();
        // A known CEP asks for confirmation, and the positive button applies the address to the
        // form.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("AVENIDA IPIRANGA", campo(R.id.txtEndereco).getString());
        assertEquals("AZENHA", campo(R.id.txtBairro).getString());
        // The state and city are checked through the combos' selected model objects, not their
        // positions.
        assertEquals("RS", ((UnidadeFederativa) combo(R.id.cmbUF).getSelectedItem()).getSigla());
        assertEquals("Porto Alegre", ((Cidade) combo(R.id.cmbCidade).getSelectedItem()).getDescricao());
    }

    @Test
    public void limparFromTheMenuClearsTheFields() throws Exception {
        preencher("11444777000161");
        RoboMenu menu = new RoboMenu(a);
        // onCreateOptionsMenu fills a RoboMenu with the screen's real menu, so the action_limpar
        // item is found by id.
        a.onCreateOptionsMenu(menu);
        a.onOptionsItemSelected(menu.findItem(R.id.action_limpar));
        assertEquals("", campo(R.id.txtCNPJ).getString());
        assertEquals("", campo(R.id.txtEndereco).getString());
    }

    private void preencher(String cnpj) {
        campo(R.id.txtCNPJ).setString(cnpj);
        a.<android.widget.TextView>findViewById(R.id.txtNome).setText("Mercearia Nova");
        campo(R.id.txtCEP).setString("90160093");
        campo(R.id.txtEndereco).setString("Avenida Ipiranga");
        campo(R.id.txtNumero).setString("10");
        campo(R.id.txtBairro).setString("Azenha");
        campo(R.id.txtFone).setString("5133334444");
        campo(R.id.txtEmail).setString("compras@mercearia.example");
        // The state is chosen by its id, 43; the idle runs the work this posts before the city is
        // chosen by its id, 14902.
        combo(R.id.cmbUF).setSelection(43L);
        shadowOf(Looper.getMainLooper()).idle();
        combo(R.id.cmbCidade).setSelection(14902L);
        // These two combos get the int overload, a position, unlike the long ids passed above.
        combo(R.id.cmbCondicoesPagamento).setSelection(1);
        combo(R.id.cmbTipoFrete).setSelection(1);
    }

    private String mensagem() {
        // Returns the message of the most recent AlertDialog; if no dialog was shown, this is null
        // and the next line throws.
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        return shadowOf(d).getMessage().toString();
    }

    private String nome() {
        return a.<android.widget.TextView>findViewById(R.id.txtNome).getText().toString();
    }

    /**
     * The generic findViewById infers the return type, so a view of another type fails with
     * ClassCastException at the call.
     */
    private TouchEditText campo(int id) {
        return a.findViewById(id);
    }

    private TouchSpinner combo(int id) {
        return a.findViewById(id);
    }
}
