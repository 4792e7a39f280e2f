package com.fenrevio.mobile;

import static org.robolectric.Shadows.shadowOf;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.widget.CheckBox;

import com.fenrevio.mobile.db.DBHelper;
import com.fenrevio.mobile.model.Configuracoes;
import com.fenrevio.mobile.model.Empresa;
import com.fenrevio.mobile.model.ServidorSincronizacao;
import com.fenrevio.mobile.model.Usuario;
import com.fenrevio.mobile.activities.framework.sincroniza.ActivitySincroniza;
import com.fenrevio.mobile.util.StringUtil;
import com.fenrevio.mobile.util.UtilLogin;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;

import stubserver.SyncServer;

/** Robolectric gives each test a new application and database file: the app's singletons must follow. */
public class TestSupport {

    public static Context resetApp() throws Exception {
        clear(DBHelper.class, "databaseHelper");
        clear(StaticObjects.class, "instance");
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        return RuntimeEnvironment.getApplication();
    }

    /** The manifest's permissions, granted: screens then start without asking for them. */
    public static void grantPermissions() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app).grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
    }

    private static void clear(Class<?> type, String name) throws Exception {
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, null);
    }

    /** The replacement server on the seed, keeping what it receives in stateDir (a fresh folder per test). */
    public static SyncServer startServer(File stateDir) throws Exception {
        return SyncServer.start(new File("stubs/server/seed"), stateDir, 0);
    }

    /** The server rows that ServidorSincronizacaoActivity and ConfigActivity save. */
    public static void configureServer(Context ctx, int port, Integer registrosPorPacote) throws Exception {
        DBHelper.DAOFactory daos = DBHelper.getHelper(ctx).getDaoFactory();
        ServidorSincronizacao servidor = new ServidorSincronizacao();
        servidor.setNome("local");
        servidor.setServidor("127.0.0.1");
        servidor.setPorta(port);
        daos.getServidorSincronizacaoDAO().create(servidor);
        Configuracoes conf = new Configuracoes();
        conf.setServidorSincronizacao(servidor);
        conf.setQuantidadeRegistros(registrosPorPacote);
        daos.getConfiguracoesDAO().create(conf);
    }

    /** From now on AsyncTasks run on the thread that starts them; idle() then runs their onPostExecute. */
    public static void runTasksInline() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts tasks (e.g. () -> new LoaderService(ctx, true).execute()) and runs them to the end. */
    public static void run(Runnable start) {
        runTasksInline();
        start.run();
        idle();
    }

    /** Runs a task on the calling thread, then its onPostExecute. */
    public static void run(AsyncTask<?, ?, ?> task) {
        run(() -> ((AsyncTask<Integer, ?, ?>) task).execute(new Integer[0]));
    }

    /** Presses a button of the sync screen (receive, send, stock) and runs the job that it starts. */
    public static ActivitySincroniza sincroniza(int botao, boolean sincronizarTudo) throws Exception {
        grantPermissions();
        ActivitySincroniza tela = Robolectric.setupActivity(ActivitySincroniza.class);
        ((CheckBox) tela.findViewById(R.id.chcSincronizarTudo)).setChecked(sincronizarTudo);
        run(() -> tela.findViewById(botao).performClick());
        return tela;
    }

    public static void receive(boolean sincronizarTudo) throws Exception {
        sincroniza(R.id.sincronizarRecebimento, sincronizarTudo);
    }

    /** Logs in as LoginActivity does (seed logins: ana/ana123 in company 1, bruno/bruno123 in company 2). */
    public static Usuario login(Context ctx, String login, String senha, int idEmpresa) throws Exception {
        DBHelper.DAOFactory daos = DBHelper.getHelper(ctx).getDaoFactory();
        Usuario user = daos.getUsuarioDAO().getUsuario(login, StringUtil.md5(senha));
        Empresa emp = daos.getEmpresaDAO().queryForId(idEmpresa);
        UtilLogin.doLogin(ctx, user, emp);
        return user;
    }

    /** A fresh app against a started server, with everything received and the user logged in. */
    public static SyncServer loggedIn(File stateDir, String login, String senha, int idEmpresa) throws Exception {
        Context ctx = resetApp();
        SyncServer server = startServer(stateDir);
        configureServer(ctx, server.getPort(), null);
        receive(true);
        login(ctx, login, senha, idEmpresa);
        return server;
    }
}
