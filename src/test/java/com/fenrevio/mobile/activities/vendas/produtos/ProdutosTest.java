/*
 * Checks the product price screen and the screens it opens, against the stub server with ana
 * logged in. withProduto opens the screen with a product passed in a BaseMap under repo.objects.
 * openFromMenu follows a menu action to the started screen after checking its class, and pick
 * simulates choosing the first autocomplete suggestion. The tests cover a client's price, server
 * stock and its error message, the technical sheet and image paging.
 */
package com.fenrevio.mobile.activities.vendas.produtos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.AutoCompleteTextView;
import android.support.v4.widget.CursorAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.fenrevio.mobile.R;
import com.fenrevio.mobile.TestSupport;
import com.fenrevio.mobile.activities.framework.baseactivity.repoobjects.BaseMap;
import com.fenrevio.mobile.activities.listadapters.SpinnerAdapter;
import com.fenrevio.mobile.components.TouchEditDouble;
import com.fenrevio.mobile.db.DBHelper;
import com.fenrevio.mobile.model.Produto;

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
import org.robolectric.shadows.ShadowToast;

import stubserver.SyncServer;

/** The product screens against the replacement server, logged in as ana (company 1, stock center 1). */
@RunWith(RobolectricTestRunner.class)
public class ProdutosTest {

    /**
     * Each test gets its own folder for the stub server.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private SyncServer server;
    private Context ctx;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.loggedIn(tmp.newFolder(), "ana", "ana123", 1);
        ctx = RuntimeEnvironment.getApplication();
        TestSupport.grantPermissions();
        // AsyncTask work runs inline, so loads started by a screen finish during the call that
        // triggers them.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The price screen with a product handed in, as the never-bought list hands it. */
    private ListProdutoActivity withProduto(int id) throws Exception {
        Produto p = DBHelper.getHelper(ctx).getDaoFactory().getProdutoDAO().queryForId(id);
        // A product missing locally is created on the device with only an id and a name. This lets
        // the screen open with an id the server does not know, such as 999.
        if (p == null) {
            p = new Produto();
            p.setIdentificador((long) id);
            p.setNome("Produto só no aparelho");
            DBHelper.getHelper(ctx).getDaoFactory().getProdutoDAO().create(p);
        }
        BaseMap repo = new BaseMap();
        repo.put("produto", p);
        Intent i = new Intent(ctx, ListProdutoActivity.class).putExtra("repo.objects", repo);
        ListProdutoActivity a = Robolectric.buildActivity(ListProdutoActivity.class, i).setup().get();
        // Idling lets the screen's posted load finish before the caller reads its fields.
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    private <T extends Activity> T openFromMenu(ListProdutoActivity a, int action, Class<T> screen) {
        shadowOf(a).clickMenuItem(action);
        Intent next = shadowOf(a).getNextStartedActivity();
        // Fails at once if the menu action started a different screen than expected.
        assertEquals(screen.getName(), next.getComponent().getClassName());
        T t = Robolectric.buildActivity(screen, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return t;
    }

    /** Types in a search field and picks the first suggestion, as a tap on the drop-down does. */
    private void pick(Activity a, int field, String text) {
        AutoCompleteTextView txt = (AutoCompleteTextView) a.findViewById(field);
        CursorAdapter adapter = (CursorAdapter) txt.getAdapter();
        // The query runs directly for the typed text and its cursor is swapped in, as filtering
        // would do; the field's adapter must be a CursorAdapter.
        adapter.changeCursor(adapter.runQueryOnBackgroundThread(text));
        // A throwaway ListView holds the adapter, so the click listener gets a parent whose
        // position 0 is the first suggestion.
        ListView list = new ListView(a);
        list.setAdapter(adapter);
        txt.getOnItemClickListener().onItemClick(list, null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void searchShowsThePriceForTheClientWithThePaymentTermsSurcharge() {
        ListProdutoActivity a = Robolectric.buildActivity(ListProdutoActivity.class).setup().get();
        pick(a, R.id.txtProduto, "Café");
        pick(a, R.id.txtCliente, "Mercado");
        ((Spinner) a.findViewById(R.id.cmbUnidadeFaturamento)).setSelection(1);
        ((Spinner) a.findViewById(R.id.cmbNaturezaOperacao)).setSelection(1);
        // The search runs only after product, client, billing unit and operation nature are
        // chosen.
        a.findViewById(R.id.btnPesquisar).performClick();
        // table RS 18,90; the client's terms 30/60/90 add 2% a month over 60 average days
        assertEquals(19.66, ((TouchEditDouble) a.findViewById(R.id.txtValorUnitario)).getDouble(), 0.001);
        assertEquals("Café Torrado 500g", ((TextView) a.findViewById(R.id.txtProduto)).getText().toString());
        pick(a, R.id.txtProduto, "Refrigerante");
        // Picking another product clears the price shown for the previous one.
        assertEquals("the coffee's price goes with it", "", ((TextView) a.findViewById(R.id.txtValorUnitario)).getText().toString());
        Spinner ufs = a.findViewById(R.id.cmbUF);
        SpinnerAdapter adp = (SpinnerAdapter) ufs.getAdapter();
        // The adapter counts one entry more than its objects, so the last position is the hint and
        // holds no state; its view must still be enabled.
        assertEquals("the hint is no state", adp.getCount() - 1, adp.getObjects().size());
        assertTrue(adp.getView(adp.getCount() - 1, null, ufs).isEnabled());
    }

    @Test
    public void handedProductShowsWithTheServersStock() throws Exception {
        ListProdutoActivity a = withProduto(201);
        assertEquals("Café Torrado 500g", ((TextView) a.findViewById(R.id.txtProduto)).getText().toString());
        // 120 is the stock the server returns for product 201.
        assertEquals(120.0, ((TouchEditDouble) a.findViewById(R.id.txtQuantidadeEstoque)).getDouble(), 0.001);
        assertEquals(ctx.getString(R.string.status_informacoes_carregadas), ((TextView) a.findViewById(R.id.lblStatus)).getText().toString());
    }

    @Test
    public void productTheServerDoesNotKnowShowsTheServersMessage() throws Exception {
        ListProdutoActivity a = withProduto(999);
        assertEquals(ctx.getString(R.string.status_erro_conexao_servidor), ((TextView) a.findViewById(R.id.lblStatus)).getText().toString());
        // For id 999 the status shows a connection error, and the toast carries the server's
        // not-found text with the id.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Produto não encontrado: 999"));
    }

    @Test
    public void technicalSheetListsTheSeedsLines() throws Exception {
        Activity info = openFromMenu(withProduto(201), R.id.action_info_prod, com.fenrevio.mobile.activities.vendas.produtos.dadosadicionais.InfAdicionalProdActivity.class);
        ListView list = (ListView) info.findViewById(R.id.listDadosTecnicos);
        // The technical sheet has three lines, and the second line's value is Média.
        assertEquals(3, list.getAdapter().getCount());
        TextView valor = (TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.txtValor);
        assertEquals("Média", valor.getText().toString());
    }

    @Test
    public void imagesPageForwardAndBack() throws Exception {
        Activity images = openFromMenu(withProduto(203), R.id.action_imagens_prod, com.fenrevio.mobile.activities.vendas.produtos.imagesproduto.ImagesProdActivity.class);
        android.view.View anterior = images.findViewById(R.id.btnAnterior);
        android.view.View proximo = images.findViewById(R.id.btnProximo);
        // Back starts disabled, and one step forward disables forward. So product 203 is expected
        // to have exactly two images, and one step back restores the starting state.
        assertFalse(anterior.isEnabled());
        proximo.performClick();
        assertTrue(anterior.isEnabled());
        assertFalse(proximo.isEnabled());
        anterior.performClick();
        assertFalse(anterior.isEnabled());
        assertTrue(proximo.isEnabled());
    }
}
