/*
 * Drives the purchase-order detail screen under Robolectric, against a logged-in session for user
 * bruno backed by a SyncServer that each test starts in a new temporary folder and stops
 * afterwards. Each test loads an order by id from the local database and hands it to the screen
 * through the ORDEM_COMPRA extra. It then reads the screen's text views, or clicks the release
 * menu item. One test runs SendDataService after releasing and reopens the screen, to see the
 * release the send stored.
 */
package com.fenrevio.mobile.activities.compras.ordemcompra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.fenrevio.mobile.R;
import com.fenrevio.mobile.TestSupport;
import com.fenrevio.mobile.db.DBHelper;
import com.fenrevio.mobile.model.OrdemCompra;
import com.fenrevio.mobile.service.send.SendDataService;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import stubserver.SyncServer;

@RunWith(RobolectricTestRunner.class)
public class ActivityOrdemCompraTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * Created for each test by setUp; tearDown stops it, so the next test can start its own.
     */
    private SyncServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.loggedIn(tmp.newFolder(), "bruno", "bruno123", 2);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * The order comes from the DAO rather than being built here, so the screen gets the seeded row
     * as stored. setup() takes the activity through create, start and resume, so its views are
     * filled before the caller reads them.
     */
    private ActivityOrdemCompra open(int id) throws Exception {
        OrdemCompra oc = DBHelper.getHelper(RuntimeEnvironment.getApplication()).getDaoFactory().getOrdemCompraDAO().queryForId(id);
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ActivityOrdemCompra.class).putExtra(ActivityOrdemCompra.ORDEM_COMPRA, oc);
        return Robolectric.buildActivity(ActivityOrdemCompra.class, i).setup().get();
    }

    /**
     * The cast is unchecked, so the id must name a TextView in the activity's layout.
     */
    private static String text(ActivityOrdemCompra a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void detailShowsTheOrderAndItsReleaseText() throws Exception {
        ActivityOrdemCompra a = open(502);
        assertEquals("502", text(a, R.id.txtIdentificadorOC));
        assertTrue(text(a, R.id.txtFornecedorOC).length() > 0);
        assertTrue(text(a, R.id.txtCondicoesPagamentoOC).endsWith("; 0"));
        assertEquals("Camisetas coleção verão", text(a, R.id.txtObservacaoOC));
        // The release line has three fields split by " | ": release number 1, any non-empty middle
        // field, and the releasing user's name. The full text is the failure message.
        assertTrue(text(a, R.id.txtLiberacaoOC), text(a, R.id.txtLiberacaoOC).matches("Liberação: 1 \\| .+ \\| Bruno Comprador"));
    }

    @Test
    public void anOrderReleasedHereShowsTheServersReleaseRightAfterTheSend() throws Exception {
        ActivityOrdemCompra a = open(503);
        shadowOf(a).clickMenuItem(R.id.action_liberar_oc);
        // The release made by the menu click reaches the server only through this send. The query
        // below then reads the order as the send left it.
        TestSupport.run(new SendDataService(a));
        OrdemCompra oc = DBHelper.getHelper(a).getDaoFactory().getOrdemCompraDAO().queryForId(503);
        // A fresh screen is opened so that its text comes from the reloaded order. The expected
        // text is built from the release id stored after the send, because the test cannot know
        // that id in advance.
        assertEquals("Liberação: " + oc.getIdLiberacao(), text(open(503), R.id.txtLiberacaoOC));
    }

    @Test
    public void anOrderOverTheUsersLimitIsRefusedWithTheMessage() throws Exception {
        ActivityOrdemCompra a = open(505);
        shadowOf(a).clickMenuItem(R.id.action_liberar_oc);
        assertEquals(a.getString(R.string.erro_nenhuma_ordem_compra_a_liberar_0037),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // The refusal must leave the order with no release record, and the screen keeps showing
        // the not-released text.
        assertNull(DBHelper.getHelper(a).getDaoFactory().getOrdemCompraDAO().queryForId(505).getLiberacaoOrdemCompra());
        assertEquals("OC não liberada", text(a, R.id.txtLiberacaoOC));
    }
}
