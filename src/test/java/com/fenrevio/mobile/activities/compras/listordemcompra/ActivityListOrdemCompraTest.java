/*
 * Robolectric tests of the purchase-order list: its filter menu items, the contextual action mode
 * that releases orders or cancels releases, and how releases survive a send and a later receive.
 * setUp logs in to company 2 and sets up the list activity through a controller that is kept, so
 * tests can pause and resume it. Helpers read the adapter's order ids sorted, click a filter menu
 * item, check rows and fire an action-mode item, and load an order from the database. Because
 * every comparison uses sorted id lists, the on-screen row order never matters.
 */
package com.fenrevio.mobile.activities.compras.listordemcompra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ActionMode;
import android.widget.ListView;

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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import stubserver.SyncServer;

/** Bruno (release limit 20000) in company 2: orders 503 (730), 504 (2500) and 505 (25000, closed), none released. */
@RunWith(RobolectricTestRunner.class)
public class ActivityListOrdemCompraTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private SyncServer server;
    /**
     * Kept so a test can pause and resume the same activity instance and see whether the chosen
     * filter survives.
     */
    private ActivityController<ActivityListOrdemCompra> controller;
    private ListView list;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.loggedIn(tmp.newFolder(), "bruno", "bruno123", 2);
        controller = Robolectric.buildActivity(ActivityListOrdemCompra.class).setup();
        list = controller.get().findViewById(R.id.listOrdemCompra);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void defaultListShowsTheUnreleasedOrdersAndEachFilterItsOwnAndKeepsItOnReturn() {
        assertEquals(Arrays.asList(503L, 504L, 505L), ids());
        // Each menu item replaces the list contents. The expected ids follow the seeded orders;
        // the "today" and "released" filters are both empty before any release.
        assertEquals(Arrays.asList(503L, 504L), filter(R.id.action_ordens_abertas));
        assertEquals(Collections.emptyList(), filter(R.id.action_ordens_hoje));
        assertEquals(Arrays.asList(503L), filter(R.id.action_ordens_3_dias));
        assertEquals(Arrays.asList(503L, 504L), filter(R.id.action_ordens_7_dias));
        assertEquals(Arrays.asList(503L, 504L, 505L), filter(R.id.action_ordens_10_dias));
        assertEquals(Collections.emptyList(), filter(R.id.action_ordens_liberadas));
        // After pause and resume, the last filter chosen (released, which is empty) is still
        // applied.
        controller.pause().resume();
        assertEquals(Collections.emptyList(), ids());
        assertEquals(Arrays.asList(503L, 504L, 505L), filter(R.id.action_ordens_nao_liberadas));
    }

    @Test
    public void releasingTwoOrdersWithinTheLimitMarksThemAndTheSendGivesThemTheServersRelease() throws Exception {
        // Checks rows 0 and 1, the two orders that the released filter later shows, and releases
        // them in one action.
        actionOn(R.id.item_liberar_oc, 0, 1);
        assertTrue(ShadowToast.showedToast(RuntimeEnvironment.getApplication().getString(R.string.liberacao_oc_realizada)));
        assertEquals(Arrays.asList(505L), ids());
        assertEquals(Arrays.asList(503L, 504L), filter(R.id.action_ordens_liberadas));

        TestSupport.run(new SendDataService(controller.get()));
        // After the send, both orders share one release id equal to the server id stored on their
        // release object; the unreleased 505 has none.
        OrdemCompra oc503 = order(503), oc504 = order(504);
        assertEquals(oc503.getLiberacaoOrdemCompra().getIdLiberacaoMentor().longValue(), oc503.getIdLiberacao().longValue());
        assertEquals(oc503.getIdLiberacao(), oc504.getIdLiberacao());
        assertEquals(null, order(505).getIdLiberacao());

        // The next receive rewrites the orders with the server's release: still released, 505 still not.
        TestSupport.receive(false);
        assertEquals(Arrays.asList(503L, 504L), filter(R.id.action_ordens_liberadas));
        assertEquals(Arrays.asList(505L), filter(R.id.action_ordens_nao_liberadas));
    }

    @Test
    public void cancellingAReleaseRestoresTheOrder() throws Exception {
        // Releases row 0, then switches to the released filter so that row 0 of the next action is
        // that same order.
        actionOn(R.id.item_liberar_oc, 0);
        filter(R.id.action_ordens_liberadas);
        actionOn(R.id.item_cancelar_liberacao_oc, 0);
        assertTrue(ShadowToast.showedToast(RuntimeEnvironment.getApplication().getString(R.string.liberacao_oc_cancelada)));
        assertEquals(Collections.emptyList(), ids());
        // Cancelling removes the release object from the order, and the list, still on the
        // released filter, becomes empty.
        assertEquals(null, order(503).getLiberacaoOrdemCompra());
        assertEquals(Arrays.asList(503L, 504L, 505L), filter(R.id.action_ordens_nao_liberadas));
    }

    /** Long-press selection of the rows, then the contextual menu item. */
    private void actionOn(int item, int... rows) {
        for (int row : rows) {
            list.setItemChecked(row, true);
        }
        // AbsListView keeps the multi-choice ActionMode that checking a row starts in its private
        // mChoiceActionMode field. It has no public getter, so the field is read by reflection.
        ActionMode mode = ReflectionHelpers.getField(list, "mChoiceActionMode");
        mode.getMenu().performIdentifierAction(item, 0);
    }

    private List<Long> filter(int menuItem) {
        shadowOf(controller.get()).clickMenuItem(menuItem);
        return ids();
    }

    private List<Long> ids() {
        List<Long> ids = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            ids.add(((OrdemCompra) list.getAdapter().getItem(i)).getIdentificador());
        }
        // Sorted so that comparisons ignore the order the adapter shows.
        Collections.sort(ids);
        return ids;
    }

    private OrdemCompra order(int id) throws Exception {
        // Loads the order from the database on each call, so it reflects what the activity and the
        // send service wrote.
        return DBHelper.getHelper(controller.get()).getDaoFactory().getOrdemCompraDAO().queryForId(id);
    }
}
