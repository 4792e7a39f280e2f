/*
 * Drives the new-order screen end to end under Robolectric, against a stub sync server with ana
 * logged in. pedidoComDoisItens picks client 102, walks tabs 1 and 2, and adds two items through
 * adicionarItem. For each item, adicionarItem opens the item screen from the intent the order
 * screen started, fills quantities and a note, saves, and hands the result back. salvarPedido then
 * saves from tab 4 and reads the finished order from the database. AsyncTasks run inline, and
 * idle() drains the main looper after each step that posts work.
 */
package com.fenrevio.mobile.activities.vendas.pedidonovo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.ActionMode;
import android.view.ContextMenu;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.fenrevio.mobile.R;
import com.fenrevio.mobile.TestSupport;
import com.fenrevio.mobile.activities.vendas.cliente.prodsemgiro.ProdSemGiroActivity;
import com.fenrevio.mobile.activities.vendas.pedidonovo.fragments.FragmentItemPed;
import com.fenrevio.mobile.activities.vendas.pesquisapedido.FragmentIndividualPesqPedido;
import com.fenrevio.mobile.activities.vendas.produtos.ListProdutoActivity;
import com.fenrevio.mobile.components.TouchEditDouble;
import com.fenrevio.mobile.components.TouchEditText;
import com.fenrevio.mobile.db.DBHelper;
import com.fenrevio.mobile.model.Pedido;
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
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.util.ReflectionHelpers;

import stubserver.SyncServer;

/** The jobs of the second order screen, against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class PedidoNovoActivityTest {

    /**
     * A fresh folder for each test is handed to the stub server, so no test sees files left by
     * another.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private SyncServer server;
    private Context ctx;
    private DBHelper.DAOFactory daos;

    @Before
    public void setUp() throws Exception {
        // Starts the server and logs in as ana for company 1; tearDown must stop the returned
        // server.
        server = TestSupport.loggedIn(tmp.newFolder(), "ana", "ana123", 1);
        TestSupport.grantPermissions();
        ctx = RuntimeEnvironment.getApplication();
        daos = DBHelper.getHelper(ctx).getDaoFactory();
        // AsyncTask work runs synchronously on the calling thread, so database and server results
        // exist as soon as the triggering call returns.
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
        // Coffee gives 10 × 18.90 = 189.00, and t-shirts (1 + 2 + 3 typed into the grades) give 6
        // × 39.90 = 239.40, for 428.40 in all; the 0.001 delta absorbs floating-point error.
        assertEquals(10 * 18.90 + 6 * 39.90, ped.getValorTotal(), 0.001);
        assertEquals(1021L, (long) ped.getUnidadeFatCliente().getIdentificador());
        // The note typed in adicionarItem is expected back upper-cased on the first item.
        assertEquals("EMBALAR SEPARADO", ped.getItensPedido().iterator().next().getObservacao());
    }

    @Test
    public void orderHandedAsTheSearchDoesIsEditedAndSaved() throws Exception {
        Pedido ped = salvarPedido();
        // The saved order plus flag.edit set to 1 are the extras that open an existing order for
        // editing.
        Intent intent = new Intent(ctx, PedidoNovoActivity.class).putExtra("pedido", ped).putExtra("flag.edit", 1);
        PedidoNovoActivity tela = Robolectric.buildActivity(PedidoNovoActivity.class, intent).setup().get();
        // Tab 5 must be shown and the looper idled before txtObservacao can be found and filled.
        tela.selectTab(5);
        idle();
        ((TouchEditText) tela.findViewById(R.id.txtObservacao)).setText("Entregar pela manhã");
        shadowOf(tela).clickMenuItem(R.id.action_save);
        // A successful save finishes the screen; the reread order must keep the new note and both
        // items.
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
        // The stub menu item reports order 0 and a context-menu info at list position 0 with a
        // null view. The test relies on these choosing the clone action on the only saved order.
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
        // The clone's intent is taken from the host activity and replayed into a real order
        // screen.
        Intent intent = shadowOf(host).getNextStartedActivity();
        PedidoNovoActivity tela = Robolectric.buildActivity(PedidoNovoActivity.class, intent).setup().get();
        assertNotEquals(ped.getIdentificador(), tela.getPedido().getIdentificador());
        shadowOf(tela).clickMenuItem(R.id.action_save);
        // Two finished orders mean the original stayed as it was and the clone was stored as a
        // separate row.
        assertEquals(2, daos.getPedidoDAO().queryForEq("pedidoFinalizado", 1).size());
    }

    @Test
    public void anItemDeletedOnTheItemsTabLeavesTheOrderWithTheOtherItemsTotal() throws Exception {
        PedidoNovoActivity tela = pedidoComDoisItens();
        tela.selectTab(3);
        idle();
        ListView lista = tela.findViewById(R.id.list_itens_pedido);
        // A long press at position 0, the coffee, starts the list's multi-choice action mode. Its
        // private mChoiceActionMode field is read by reflection to reach the delete action.
        lista.getOnItemLongClickListener().onItemLongClick(lista, null, 0, 0);
        ActionMode modo = ReflectionHelpers.getField(lista, "mChoiceActionMode");
        modo.getMenu().performIdentifierAction(R.id.item_delete, 0);
        // Leaving the screen raises a dialog, and its positive button is what stores the order.
        tela.onBackPressed();
        idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Only this one order exists, so the first row is it.
        Pedido salvo = daos.getPedidoDAO().queryForAll().get(0);
        assertEquals(1, salvo.getItensPedido().size());
        // Only the t-shirt remains, at 6 × 39.90 = 239.40. Its three grade rows survive while the
        // coffee's item row is gone.
        assertEquals(6 * 39.90, salvo.getValorTotal(), 0.001);
        assertEquals(1, daos.getItemPedidoDAO().countOf());
        assertEquals(3, daos.getGradeItemPedidoDAO().countOf());
    }

    @Test
    public void theItemsProductDetailOpensTheProductScreenAndAProductWithoutTurnoverReplacesTheProduct() throws Exception {
        PedidoNovoActivity tela = pedidoComDoisItens();
        // Opening a new item for product 201 starts the item screen for result, and that intent is
        // replayed to build the screen.
        tela.novoItemPedido(0, daos.getProdutoDAO().queryForId(201));
        ShadowActivity.IntentForResult pedido = shadowOf(tela).getNextStartedActivityForResult();
        ItemPedidoPedActivity item = Robolectric.buildActivity(ItemPedidoPedActivity.class, pedido.intent).setup().get();
        shadowOf(item).clickMenuItem(R.id.action_detalhar_produto);
        Intent produto = shadowOf(item).getNextStartedActivityForResult().intent;
        ListProdutoActivity detalhe = Robolectric.buildActivity(ListProdutoActivity.class, produto).setup().get();
        // The detail action opens the product screen already filled with the item's product.
        assertEquals("Café Torrado 500g", detalhe.<TextView>findViewById(R.id.txtProduto).getText().toString());

        shadowOf(item).clickMenuItem(R.id.action_produtos_sem_giro);
        Intent semGiro = shadowOf(item).getNextStartedActivityForResult().intent;
        ProdSemGiroActivity lista = Robolectric.buildActivity(ProdSemGiroActivity.class, semGiro).setup().get();
        idle();
        ListView produtos = lista.findViewById(R.id.listProdutosSemGiro);
        // Picks position 1 in the no-turnover list, expected to be product 202; its popup's add
        // action ends that list.
        produtos.performItemClick(null, 1, 1);
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.action_adicionar_produto_pedido));
        assertTrue(lista.isFinishing());
        // The list's result code and data are fed back to the item screen, after which the item's
        // current product must be 202.
        shadowOf(item).receiveResult(semGiro, shadowOf(lista).getResultCode(), shadowOf(lista).getResultIntent());
        assertEquals(Long.valueOf(202), ((DataInfoVendaProdItens) produtos.getItemAtPosition(1)).getIdProduto());
        assertEquals(202L, (long) ((FragmentItemPed) item.getFragmentManager().findFragmentById(R.id.itensPedido)).getCurrentProduto().getIdentificador());
    }

    /** A finished order of client 102 made through the tabs: 10 coffee, 6 t-shirts typed into the grade boxes. */
    private Pedido salvarPedido() throws Exception {
        PedidoNovoActivity tela = pedidoComDoisItens();
        // Tab 4 is selected and idled before saving, and the first finished order is read back.
        tela.selectTab(4);
        idle();
        shadowOf(tela).clickMenuItem(R.id.action_save);
        idle();
        return daos.getPedidoDAO().queryForEq("pedidoFinalizado", 1).get(0);
    }

    /**
     * Builds the order screen and selects client 102 with the true flag. It visits tabs 1 and 2,
     * idling after each, then adds 10 of product 201 and 1, 2 and 3 of product 203 in grades.
     */
    private PedidoNovoActivity pedidoComDoisItens() throws Exception {
        PedidoNovoActivity tela = Robolectric.buildActivity(PedidoNovoActivity.class).setup().get();
        tela.clienteSelecionado(daos.getClienteDAO().queryForIdCliente(102L), true);
        tela.selectTab(1);
        idle();
        tela.selectTab(2);
        idle();
        adicionarItem(tela, 201, 10d);
        adicionarItem(tela, 203, 1d, 2d, 3d);
        return tela;
    }

    /** One quantity is typed into the quantity field, several into the grade boxes, one a grade. */
    private void adicionarItem(PedidoNovoActivity tela, int idProduto, double... qtdes) throws Exception {
        // The item screen is built from the intent the order screen just started for result, so
        // novoItemPedido must start one.
        tela.novoItemPedido(0, daos.getProdutoDAO().queryForId(idProduto));
        ShadowActivity.IntentForResult pedido = shadowOf(tela).getNextStartedActivityForResult();
        ItemPedidoPedActivity item = Robolectric.buildActivity(ItemPedidoPedActivity.class, pedido.intent).setup().get();
        TouchEditDouble q = item.findViewById(R.id.txtQuantidade);
        // A single value goes to txtQuantidade; otherwise the values fill the grade inputs in
        // order.
        if (qtdes.length == 1) {
            q.requestFocus();
            q.setDouble(qtdes[0]);
        } else {
            ViewGroup grades = item.findViewById(R.id.pnlGrades);
            // Inputs sit at the odd child indices of pnlGrades, and g counts the values used, so
            // qtdes needs one value per input. Passing 1, 2, 3 for product 203 means it has three
            // inputs.
            for (int i = 1, g = 0; i < grades.getChildCount(); i += 2) {
                TouchEditDouble grade = (TouchEditDouble) grades.getChildAt(i);
                grade.requestFocus();
                grade.setDouble(qtdes[g++]);
            }
        }
        shadowOf(item).clickMenuItem(R.id.action_mais_dados_item);
        // The extra-data dialog is the latest one shown; its confirm button keeps the note before
        // the item is saved.
        Dialog dados = ShadowDialog.getLatestDialog();
        ((TouchEditText) dados.findViewById(R.id.txtObservacaoItem)).setText("Embalar separado");
        dados.findViewById(R.id.btnConfirmar).performClick();
        shadowOf(item).clickMenuItem(R.id.action_save);
        // The item screen's result is fed back to the order screen with the original request
        // intent, then the looper is idled so the order takes the item.
        shadowOf(tela).receiveResult(pedido.intent, shadowOf(item).getResultCode(), shadowOf(item).getResultIntent());
        idle();
    }

    private void idle() {
        // Runs every task queued on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
