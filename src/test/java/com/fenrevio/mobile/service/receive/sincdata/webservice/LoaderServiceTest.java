/*
 * Exercises the sync service against the stub server in five cases: a full receive into an empty
 * database then login, an incremental receive after a send, a stock refresh, a server that does
 * not answer, and a newer app version that diverts to the installer. configured resets the app and
 * points it at a fresh server with a page size. olderApp also lowers the installed version code
 * and sets the version registry URL. lastNotificationTarget reads the screen the status
 * notification would open, and any server started is stopped after each test.
 */
package com.fenrevio.mobile.service.receive.sincdata.webservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.fenrevio.mobile.R;
import com.fenrevio.mobile.StaticObjects;
import com.fenrevio.mobile.TestSupport;
import com.fenrevio.mobile.activities.framework.atualizacaonecessaria.AtualizacaoNecessariaActivity;
import com.fenrevio.mobile.activities.framework.erro.ErrorActivity;
import com.fenrevio.mobile.activities.framework.main.MainActivity;
import com.fenrevio.mobile.activities.framework.sincroniza.ActivitySincroniza;
import com.fenrevio.mobile.db.DBHelper;
import com.fenrevio.mobile.model.Cliente;
import com.fenrevio.mobile.model.Produto;
import com.fenrevio.mobile.service.receive.sincdata.auxiliar.UtilDoUpdate;
import com.fenrevio.mobile.util.PropUtil;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.SyncServer;

@RunWith(RobolectricTestRunner.class)
public class LoaderServiceTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private SyncServer server;

    @After
    public void tearDown() {
        // The server is null if a test failed before starting one.
        if (server != null) {
            server.stop();
        }
    }

    /**
     * registrosPorPacote sets how many records come per page; the paging test passes 2 and the
     * others pass null.
     */
    private Context configured(Integer registrosPorPacote) throws Exception {
        Context ctx = TestSupport.resetApp();
        server = TestSupport.startServer(tmp.newFolder());
        TestSupport.configureServer(ctx, server.getPort(), registrosPorPacote);
        return ctx;
    }

    private static Intent lastNotificationTarget(Context ctx) {
        NotificationManager nm = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
        // Reads notification 1 and unwraps its PendingIntent to the Intent it would fire.
        Notification n = shadowOf(nm).getNotification(1);
        return shadowOf(n.contentIntent).getSavedIntent();
    }

    @Test
    public void receiveOnEmptyDatabaseFromSyncScreenThenLogin() throws Exception {
        Context ctx = configured(2);
        TestSupport.receive(true);

        DBHelper.DAOFactory daos = DBHelper.getHelper(ctx).getDaoFactory();
        assertEquals(2, daos.getUsuarioDAO().countOf());
        assertEquals(5, daos.getProdutoDAO().countOf());
        // a table emptied before its load comes in pages too: emptied once, it keeps every page
        assertEquals(21, daos.getNodoGrupoMobileDAO().countOf());
        TestSupport.login(ctx, "ana", "ana123", 1);
        assertEquals("ana", StaticObjects.getInstance(ctx).getUsuario().getLogin());
        Application app = RuntimeEnvironment.getApplication();
        Intent started;
        // Other screens may start first, so the loop drains started activities until MainActivity
        // appears.
        do {
            started = shadowOf(app).getNextStartedActivity();
        } while (!started.getComponent().getClassName().equals(MainActivity.class.getName()));
    }

    @Test
    public void incrementalReceiveBringsOnlyWhatChanged() throws Exception {
        server = TestSupport.loggedIn(tmp.newFolder(), "ana", "ana123", 1);
        Context ctx = RuntimeEnvironment.getApplication();
        DBHelper.DAOFactory daos = DBHelper.getHelper(ctx).getDaoFactory();
        // Product 201 is renamed on the device and a new client is created with no client id set
        // here, then both are sent to the server.
        Produto produto = daos.getProdutoDAO().queryForId(201);
        produto.setNome("alterado no aparelho");
        daos.getProdutoDAO().update(produto);
        Cliente novo = new Cliente();
        novo.setIdClienteMentor(900001L);
        novo.setNome("Mercado Novo");
        novo.setStatusCliente((short) 1);
        novo.setIdEmpresa(1L);
        novo.setIdPessoaRepresentante(9001L);
        daos.getClienteDAO().create(novo);
        TestSupport.sincroniza(R.id.btnSincronizarEnvio, false);

        TestSupport.receive(false);

        // The device's rename survives, so the incremental receive did not resend product 201. The
        // new client comes back under id 104 with status 0.
        assertEquals("alterado no aparelho", daos.getProdutoDAO().queryForId(201).getNome());
        Cliente devolvido = daos.getClienteDAO().queryForIdCliente(104L);
        assertEquals("Mercado Novo", devolvido.getNome());
        assertEquals(Short.valueOf((short) 0), devolvido.getStatusCliente());
    }

    @Test
    public void stockRefreshKeepsTheUsersStockCenter() throws Exception {
        server = TestSupport.loggedIn(tmp.newFolder(), "ana", "ana123", 1);
        Context ctx = RuntimeEnvironment.getApplication();
        DBHelper.DAOFactory daos = DBHelper.getHelper(ctx).getDaoFactory();
        // Emptying the stock table first shows that the refresh reloads it.
        daos.getEstoqueGradeCorProdDAO().clearTable();

        TestSupport.sincroniza(R.id.btnSincronizarEstoque, false);

        // Row 2011 gets 120 again, and the notification leads to the sync screen.
        assertEquals(120.0, daos.getEstoqueGradeCorProdDAO().queryForId(2011).getQuantidade(), 0.001);
        assertEquals(ActivitySincroniza.class.getName(), lastNotificationTarget(ctx).getComponent().getClassName());
    }

    @Test
    public void serverNotAnsweringGivesTheErrorMessageAndScreen() throws Exception {
        Context ctx = configured(null);
        // Stopping the server before the receive means the app cannot connect.
        server.stop();

        TestSupport.receive(true);

        assertTrue(ShadowToast.getTextOfLatestToast().startsWith(ctx.getString(R.string.erroSincronia)));
        assertEquals(ErrorActivity.class.getName(), lastNotificationTarget(ctx).getComponent().getClassName());
        // The failed receive leaves no users loaded.
        assertEquals(0, DBHelper.getHelper(ctx).getDaoFactory().getUsuarioDAO().countOf());
    }

    private Context olderApp() throws Exception {
        Context ctx = configured(null);
        // Version code 0 makes the installed app older than the version the server lists. The
        // registry preference then points at the stub server.
        shadowOf(ctx.getPackageManager()).getInternalMutablePackageInfo(ctx.getPackageName()).versionCode = 0;
        PropUtil.savePreference(ctx, PropUtil.URL_REGISTRO_VERSOES,
                "http://127.0.0.1:" + server.getPort() + "/suite_update/suite_versao.xml");
        return ctx;
    }

    private static void assertInstallerOpened(Context ctx) {
        Intent installer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", installer.getType());
        // The installer intent carries the package-archive MIME type, and the downloaded update
        // file must not be empty.
        assertTrue(new UtilDoUpdate(ctx, null).getFileUpdate().length() > 0);
    }

    @Test
    public void receiveFindsANewerVersionAndOpensItsInstallerInsteadOfData() throws Exception {
        Context ctx = olderApp();
        TestSupport.receive(true);

        assertInstallerOpened(ctx);
        assertEquals(AtualizacaoNecessariaActivity.class.getName(), lastNotificationTarget(ctx).getComponent().getClassName());
        // A found update replaces the data load, so no users arrive and the notification leads to
        // the update-required screen.
        assertEquals(0, DBHelper.getHelper(ctx).getDaoFactory().getUsuarioDAO().countOf());
    }

    @Test
    public void manualUpdateByVersionCode() throws Exception {
        Context ctx = olderApp();
        // Runs the update service directly rather than through a receive.
        TestSupport.run(() -> new UpdateService(1, ctx).execute());
        assertInstallerOpened(ctx);
    }
}
