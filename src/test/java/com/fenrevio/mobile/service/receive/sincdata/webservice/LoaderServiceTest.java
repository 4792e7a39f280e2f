package com.fenrevio.mobile.service.receive.sincdata.webservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import com.fenrevio.mobile.R;
import com.fenrevio.mobile.StaticObjects;
import com.fenrevio.mobile.TestSupport;
import com.fenrevio.mobile.activities.framework.main.MainActivity;
import com.fenrevio.mobile.activities.framework.sincroniza.ActivitySincroniza;
import com.fenrevio.mobile.db.DBHelper;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import stubserver.SyncServer;

@RunWith(RobolectricTestRunner.class)
public class LoaderServiceTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private SyncServer server;

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void receiveOnEmptyDatabaseFromSyncScreenThenLogin() throws Exception {
        Context ctx = TestSupport.resetApp();
        server = TestSupport.startServer(tmp.newFolder());
        TestSupport.configureServer(ctx, server.getPort(), 2);
        ActivitySincroniza tela = Robolectric.setupActivity(ActivitySincroniza.class);
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        tela.findViewById(R.id.sincronizarRecebimento).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();

        DBHelper.DAOFactory daos = DBHelper.getHelper(ctx).getDaoFactory();
        assertEquals(2, daos.getUsuarioDAO().countOf());
        assertEquals(5, daos.getProdutoDAO().countOf());
        TestSupport.login(ctx, "ana", "ana123", 1);
        assertEquals("ana", StaticObjects.getInstance(ctx).getUsuario().getLogin());
        assertEquals(MainActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
