/*
 * Robolectric test of the client search screen against a logged-in stub server. The test types
 * into the name field and then into the trade-name field, checks the one row each filter leaves,
 * and taps it to open ClienteActivity with that client as "current.object". The list filters off
 * the main thread, so nomeDaLinha polls the list, idling the main looper and sleeping, until the
 * row count reaches one and only then reads the requested column from the Cursor row.
 */
package com.fenrevio.mobile.activities.vendas.cliente;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.widget.ListView;

import com.fenrevio.mobile.R;
import com.fenrevio.mobile.TestSupport;
import com.fenrevio.mobile.activities.framework.baseactivity.repoobjects.BaseMap;
import com.fenrevio.mobile.activities.vendas.cliente.cadastroedicao.ClienteActivity;
import com.fenrevio.mobile.activities.vendas.cliente.pesqcliente.PesqClienteActivity;
import com.fenrevio.mobile.components.TouchAutoCompleteText;
import com.fenrevio.mobile.model.Cliente;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.SyncServer;

@RunWith(RobolectricTestRunner.class)
public class PesqClienteActivityTest {

    @Rule
    public TemporaryFolder state = new TemporaryFolder();
    private SyncServer server;

    @Before
    public void setUp() throws Exception {
        // The logged-in server supplies the client data that both searches filter, and tearDown
        // stops it.
        server = TestSupport.loggedIn(state.getRoot(), "ana", "ana123", 1);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void findsByNameAndByTradeNameAndATapOpensTheClient() throws Exception {
        // setupActivity takes the screen through create, start and resume, so its views and
        // listeners are ready before any text is typed.
        PesqClienteActivity a = Robolectric.setupActivity(PesqClienteActivity.class);
        ListView list = a.findViewById(R.id.listClientes);
        TouchAutoCompleteText nome = a.findViewById(R.id.txtCliente);
        TouchAutoCompleteText fantasia = a.findViewById(R.id.txtClienteFantasia);

        nome.setText("Mercado");
        // The row content is read first because nomeDaLinha waits for the single row; if the
        // filter never narrows the list, it reads anyway and the count assertion below reports the
        // failure.
        assertEquals("Mercado Bom Preço Ltda", nomeDaLinha(list, 0, "nome"));
        assertEquals(1, list.getCount());

        // The focus handler is called directly to tell the screen that the trade-name field is now
        // active, as a user's tap would; the next filter is then checked on the nomeFantasia
        // column.
        a.onFocusChange(fantasia, true);
        fantasia.setText("Trigo");
        assertEquals("Trigo Dourado", nomeDaLinha(list, 0, "nomeFantasia"));
        assertEquals(1, list.getCount());

        // A null view with position 0 and id 0 fires the list's item-click listener on the single
        // matching row.
        list.performItemClick(null, 0, 0);
        Intent aberta = shadowOf(a).getNextStartedActivity();
        assertEquals(ClienteActivity.class.getName(), aberta.getComponent().getClassName());
        Cliente cliente = (Cliente) ((BaseMap) aberta.getSerializableExtra("repo.objects")).get("current.object");
        // The tapped row is the trade-name match, and it opens client 102.
        assertEquals(Long.valueOf(102), cliente.getIdClienteMentor());
    }

    /** The filter runs on its own thread: wait for the list to show its result. */
    private static String nomeDaLinha(ListView list, int pos, String coluna) throws Exception {
        // The loop allows up to 100 rounds of idle plus a 20 ms sleep, about two seconds, for the
        // background filter to publish its result.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (list.getCount() == 1) {
                break;
            }
            Thread.sleep(20);
        }
        // The list item is a Cursor at the given position, so the column is read by name;
        // getColumnIndexOrThrow fails the test if that column is missing.
        Cursor c = (Cursor) list.getItemAtPosition(pos);
        return c.getString(c.getColumnIndexOrThrow(coluna));
    }
}
