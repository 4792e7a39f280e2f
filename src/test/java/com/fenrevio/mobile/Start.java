package com.fenrevio.mobile;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.fenrevio.mobile.util.PropUtil;

import org.junit.Test;
import stubserver.SyncServer;

import java.nio.file.Files;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;

/**
 * Starts the program in its host against the replacement sync server: the server on its seed, the
 * app's server setting and postal-code address pointed at it, a receive from the sync screen, then
 * the manifest's launcher activity under Robolectric, printing what the screen shows (title, texts,
 * menu items). With -Dlogin=... -Dsenha=... it types them on the login screen, enters, and prints
 * the next screen.
 * Run: mvn -B -q test -Dtest=Start [-Dlogin=ana -Dsenha=ana123]
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        SyncServer server = TestSupport.startServer(Files.createTempDirectory("server-state").toFile());
        TestSupport.configureServer(TestSupport.resetApp(), server.getPort(), null);
        PropUtil.savePreference(RuntimeEnvironment.getApplication(), PropUtil.URL_PESQ_ENDERECO,
                "http://127.0.0.1:" + server.getPort() + "/ws/");
        TestSupport.receive(true);
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity screen = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        show(screen);
        if (System.getProperty("login") != null) {
            while (shadowOf(screen).getNextStartedActivity() != null) {
                // what the receive and the start opened before this screen
            }
            ((TextView) screen.findViewById(R.id.txtLogin)).setText(System.getProperty("login"));
            ((TextView) screen.findViewById(R.id.txtSenha)).setText(System.getProperty("senha"));
            screen.findViewById(R.id.btnEntrar).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next != null) {
                show(Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                        .asSubclass(Activity.class), next).setup().get());
            }
        }
        server.stop();
    }

    private static void show(Activity screen) {
        System.out.println("== " + screen.getTitle() + " (" + screen.getClass().getSimpleName() + ")");
        print(screen.findViewById(android.R.id.content));
        Menu menu = new RoboMenu(screen);
        screen.onCreateOptionsMenu(menu);
        for (int i = 0; i < menu.size(); i++) {
            System.out.println("[menu] " + menu.getItem(i).getTitle());
        }
    }

    private static void print(View v) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            System.out.println("[" + v.getClass().getSimpleName() + "] " + (t.getText().length() > 0 ? t.getText() : "(" + t.getHint() + ")"));
        } else if (v instanceof AdapterView) {
            // a spinner's choices, or a list's rows (also those below the screen's height)
            AdapterView<?> s = (AdapterView<?>) v;
            for (int i = 0; i < s.getCount(); i++) {
                System.out.println("[" + v.getClass().getSimpleName() + "] " + s.getItemAtPosition(i));
            }
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                print(((ViewGroup) v).getChildAt(i));
            }
        }
    }
}
