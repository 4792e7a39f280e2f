package com.fenrevio.mobile.activities.vendas.pedidonovo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ContextMenu;
import android.widget.AdapterView;

import com.fenrevio.mobile.R;
import com.fenrevio.mobile.TestSupport;
import com.fenrevio.mobile.activities.vendas.pesquisapedido.FragmentIndividualPesqPedido;
import com.fenrevio.mobile.components.TouchEditDouble;
import com.fenrevio.mobile.components.TouchEditText;
import com.fenrevio.mobile.db.DBHelper;
import com.fenrevio.mobile.model.Pedido;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import stubserver.SyncServer;

/** The jobs of the second order screen, against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class PedidoNovoActivityTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private SyncServer server;
    private Context ctx;
    private DBHelper.DAOFactory daos;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.loggedIn(tmp.newFolder(), "ana", "ana123", 1);
        TestSupport.grantPermissions();
        ctx = RuntimeEnvironment.getApplication();
        daos = DBHelper.getHelper(ctx).getDaoFactory();
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void newOrderThroughTheTabsWithTwoItemsSavesWithItsTotals() throws Exception {
        Pedido ped = salvarPedido();
        assertEquals(2, ped.getItensPedido().size());
        assertEquals(10 * 18.90 + 4 * 39.90, ped.getValorTotal(), 0.001);
        assertEquals(1021L, (long) ped.getUnidadeFatCliente().getIdentificador());
        assertEquals("EMBALAR SEPARADO", ped.getItensPedido().iterator().next().getObservacao());
    }

    @Test
    public void orderHandedAsTheSearchDoesIsEditedAndSaved() throws Exception {
        Pedido ped = salvarPedido();
        Intent intent = new Intent(ctx, PedidoNovoActivity.class).putExtra("pedido", ped).putExtra("flag.edit", 1);
        PedidoNovoActivity tela = Robolectric.buildActivity(PedidoNovoActivity.class, intent).setup().get();
        tela.selectTab(5);
        idle();
        ((TouchEditText) tela.findViewById(R.id.txtObservacao)).setText("Entregar pela manhã");
        shadowOf(tela).clickMenuItem(R.id.action_save);
        assertTrue(tela.isFinishing());
        Pedido salvo = daos.getPedidoDAO().queryForEq("identificador", ped.getIdentificador()).get(0);
        assertEquals("Entregar pela manhã", salvo.getObservacao());
        assertEquals(2, salvo.getItensPedido().size());
    }

    @Test
    public void cloneOpensWithANewId() throws Exception {
        Pedido ped = salvarPedido();
        Activity host = Robolectric.setupActivity(Activity.class);
        FragmentIndividualPesqPedido busca = new FragmentIndividualPesqPedido();
        host.getFragmentManager().beginTransaction().add(android.R.id.content, busca).commitNow();
        busca.onContextItemSelected(new RoboMenuItem() {
            @Override
            public int getOrder() {
                return 0;
            }

            @Override
            public ContextMenu.ContextMenuInfo getMenuInfo() {
                return new AdapterView.AdapterContextMenuInfo(null, 0, 0);
            }
        });
        Intent intent = shadowOf(host).getNextStartedActivity();
        PedidoNovoActivity tela = Robolectric.buildActivity(PedidoNovoActivity.class, intent).setup().get();
        assertNotEquals(ped.getIdentificador(), tela.getPedido().getIdentificador());
        shadowOf(tela).clickMenuItem(R.id.action_save);
        assertEquals(2, daos.getPedidoDAO().queryForEq("pedidoFinalizado", 1).size());
    }

    /** A finished order of client 102 made through the tabs: 10 coffee, 4 t-shirts over the grades. */
    private Pedido salvarPedido() throws Exception {
        PedidoNovoActivity tela = Robolectric.buildActivity(PedidoNovoActivity.class).setup().get();
        tela.clienteSelecionado(daos.getClienteDAO().queryForIdCliente(102L), true);
        tela.selectTab(1);
        idle();
        tela.selectTab(2);
        idle();
        adicionarItem(tela, 201, 10d);
        adicionarItem(tela, 203, 4d);
        tela.selectTab(4);
        idle();
        shadowOf(tela).clickMenuItem(R.id.action_save);
        idle();
        return daos.getPedidoDAO().queryForEq("pedidoFinalizado", 1).get(0);
    }

    private void adicionarItem(PedidoNovoActivity tela, int idProduto, double qtde) throws Exception {
        tela.novoItemPedido(0, daos.getProdutoDAO().queryForId(idProduto));
        ShadowActivity.IntentForResult pedido = shadowOf(tela).getNextStartedActivityForResult();
        ItemPedidoPedActivity item = Robolectric.buildActivity(ItemPedidoPedActivity.class, pedido.intent).setup().get();
        TouchEditDouble q = item.findViewById(R.id.txtQuantidade);
        q.requestFocus();
        q.setDouble(qtde);
        shadowOf(item).clickMenuItem(R.id.action_mais_dados_item);
        Dialog dados = ShadowDialog.getLatestDialog();
        ((TouchEditText) dados.findViewById(R.id.txtObservacaoItem)).setText("Embalar separado");
        dados.findViewById(R.id.btnConfirmar).performClick();
        shadowOf(item).clickMenuItem(R.id.action_save);
        shadowOf(tela).receiveResult(pedido.intent, shadowOf(item).getResultCode(), shadowOf(item).getResultIntent());
        idle();
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
