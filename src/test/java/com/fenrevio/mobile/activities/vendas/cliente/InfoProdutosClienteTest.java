/*
 * Robolectric tests that open three screens about one client: the financial info screen, the
 * products never bought and the products without turnover. Each test starts its screen against a
 * stub sync server that is logged in. setUp starts that server in a fresh temporary folder and
 * reads client 101 from the local database. It also makes paused AsyncTasks run inline, so idling
 * the main looper is enough to finish a screen's server request and deliver its result. comCliente
 * builds the launching intent with the client inside the "repo.objects" BaseMap. The product tests
 * read the same extra on the ListProdutoActivity intent that a tap starts, and tearDown stops the
 * server after each test.
 */
package com.fenrevio.mobile.activities.vendas.cliente;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.PopupMenu;

import com.fenrevio.mobile.R;
import com.fenrevio.mobile.TestSupport;
import com.fenrevio.mobile.activities.framework.baseactivity.repoobjects.BaseMap;
import com.fenrevio.mobile.activities.vendas.cliente.infofinanceira.InfoClienteActivity;
import com.fenrevio.mobile.activities.vendas.cliente.prodnuncacomp.ProdNuncaCompActivity;
import com.fenrevio.mobile.activities.vendas.cliente.prodsemgiro.ProdSemGiroActivity;
import com.fenrevio.mobile.activities.vendas.produtos.ListProdutoActivity;
import com.fenrevio.mobile.components.TouchEditDouble;
import com.fenrevio.mobile.components.TouchEditLong;
import com.fenrevio.mobile.db.DBHelper;
import com.fenrevio.mobile.model.Cliente;
import com.fenrevio.mobile.model.Produto;
import com.fenrevio.mobile.service.receive.model.DataInfoVendaProdItens;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowPopupMenu;

import stubserver.SyncServer;

/** The screens that ask the server about one client: financial info, never bought, without turnover. */
@RunWith(RobolectricTestRunner.class)
public class InfoProdutosClienteTest {

    /**
     * JUnit creates a new folder for each test and deletes it afterwards, so no server state
     * carries from one test into the next.
     */
    @Rule
    public TemporaryFolder state = new TemporaryFolder();
    private SyncServer server;
    private Cliente cliente;

    @Before
    public void setUp() throws Exception {
        // The server is kept in a field so that tearDown can stop it after each test.
        server = TestSupport.loggedIn(state.getRoot(), "ana", "ana123", 1);
        // The client is read once here and is then handed to every screen through comCliente.
        cliente = DBHelper.getHelper(RuntimeEnvironment.getApplication()).getDaoFactory().getClienteDAO().queryForIdCliente(101L);
        // With this executor, AsyncTask background work runs on the calling thread instead of a
        // pool, so it is finished by the time the test idles the looper and asserts.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Started as the client screen's menu does (LeituraMaqExpressasTest hands the client in the extra). */
    @Test
    public void financialInfoShowsTheFiguresTheServerComputed() {
        InfoClienteActivity a = Robolectric.buildActivity(InfoClienteActivity.class, comCliente(InfoClienteActivity.class)).setup().get();
        // Idling the main looper runs the posted work, including the task's result callback,
        // before the fields are read.
        shadowOf(Looper.getMainLooper()).idle();
        // The 0.001 delta absorbs floating-point rounding in the shown double values.
        assertEquals(20000.0, a.<TouchEditDouble>findViewById(R.id.txtValorLimite).getDouble(), 0.001);
        assertEquals(420.0, a.<TouchEditDouble>findViewById(R.id.txtSaldoVencido).getDouble(), 0.001);
        assertEquals(1430.0, a.<TouchEditDouble>findViewById(R.id.txtSaldoAberto).getDouble(), 0.001);
        // getLong returns a boxed Long, so the expected value is boxed too and assertEquals
        // compares the two with equals.
        assertEquals(Long.valueOf(1), a.<TouchEditLong>findViewById(R.id.txtNrTitulosProtestados).getLong());
    }

    @Test
    public void neverBoughtListsTheProductsAndATapOpensTheProductScreen() {
        ProdNuncaCompActivity a = Robolectric.buildActivity(ProdNuncaCompActivity.class, comCliente(ProdNuncaCompActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = a.findViewById(R.id.listProdutosSemGiro);
        // Only product 203 comes back for this client, so the list has exactly one row.
        assertEquals(1, list.getCount());
        assertEquals(Long.valueOf(203), ((DataInfoVendaProdItens) list.getItemAtPosition(0)).getIdProduto());

        // A null view with position 0 and id 0 fires the list's item-click listener directly,
        // without needing a laid-out row.
        list.performItemClick(null, 0, 0);
        // getNextStartedActivity removes and returns the intent the click started; if nothing was
        // started it returns null and the next line throws.
        Intent aberta = shadowOf(a).getNextStartedActivity();
        assertEquals(ListProdutoActivity.class.getName(), aberta.getComponent().getClassName());
        // The product comes back in the same "repo.objects" BaseMap the screens take, under the
        // "produto" key.
        Produto produto = (Produto) ((BaseMap) aberta.getSerializableExtra("repo.objects")).get("produto");
        assertEquals(Long.valueOf(203), produto.getIdentificador());
    }

    @Test
    public void withoutTurnoverListsTheProductsNotBoughtFor30DaysAndItsDetailOpensTheProductScreen() {
        ProdSemGiroActivity a = Robolectric.buildActivity(ProdSemGiroActivity.class, comCliente(ProdSemGiroActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = a.findViewById(R.id.listProdutosSemGiro);
        // Two rows are expected here, 201 and then 204, and the order is asserted position by
        // position.
        assertEquals(2, list.getCount());
        assertEquals(Long.valueOf(201), ((DataInfoVendaProdItens) list.getItemAtPosition(0)).getIdProduto());
        assertEquals(Long.valueOf(204), ((DataInfoVendaProdItens) list.getItemAtPosition(1)).getIdProduto());

        // Tapping row 1, product 204, does not start a screen here; the test takes the latest
        // popup menu and calls its listener with the detail item.
        list.performItemClick(null, 1, 1);
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.action_detalhar_produto));
        Intent aberta = shadowOf(a).getNextStartedActivity();
        assertEquals(ListProdutoActivity.class.getName(), aberta.getComponent().getClassName());
        Produto produto = (Produto) ((BaseMap) aberta.getSerializableExtra("repo.objects")).get("produto");
        assertEquals(Long.valueOf(204), produto.getIdentificador());
    }

    /** As the client screen's menu actions start them: the client in the repo under "cliente". */
    private Intent comCliente(Class<?> tela) {
        // Every screen in this class reads the client from the "cliente" key of this map.
        BaseMap repo = new BaseMap();
        repo.put("cliente", cliente);
        return new Intent(RuntimeEnvironment.getApplication(), tela).putExtra("repo.objects", repo);
    }
}
