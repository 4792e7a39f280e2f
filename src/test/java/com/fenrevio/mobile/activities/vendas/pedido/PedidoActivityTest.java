/*
 * Robolectric tests of the order screen PedidoActivity and the screens it opens or is opened from,
 * each run against a freshly started stub sync server. setUp logs in, grants permissions, keeps
 * the DAO factory and makes AsyncTasks run inline, so a main-looper idle completes any background
 * work. Robolectric builds each screen separately, so the helpers link them by hand. abrirItem
 * builds ItemPedidoActivity from the intent the order screen started. adicionarItem types a
 * quantity, saves, and feeds the item screen's result back through receiveResult. salvarPedido
 * uses these to store the finished order for client 102 that most tests start from. enviar runs
 * the send service, and dialogo idles the looper and returns the latest alert message.
 */
package com.fenrevio.mobile.activities.vendas.pedido;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.ContextMenu;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.fenrevio.mobile.R;
import com.fenrevio.mobile.TestSupport;
import com.fenrevio.mobile.activities.framework.pendenciassinc.PendenciasSincronizacaoActivity;
import com.fenrevio.mobile.activities.vendas.cliente.cadastroedicao.ClienteActivity;
import com.fenrevio.mobile.activities.vendas.cliente.prodnuncacomp.ProdNuncaCompActivity;
import com.fenrevio.mobile.activities.vendas.cliente.prodsemgiro.ProdSemGiroActivity;
import com.fenrevio.mobile.activities.vendas.estatisticas.EstatisticasActivity;
import com.fenrevio.mobile.activities.vendas.pedido.itempedido.ItemPedidoActivity;
import com.fenrevio.mobile.activities.vendas.pedidosinconsistentes.ActivityPedidosInconsistentes;
import com.fenrevio.mobile.activities.vendas.pesquisapedido.PesquisaPedidoActivity;
import com.fenrevio.mobile.activities.vendas.pesquisapedido.individualpedidos.IndividualPesqPedidoActivity;
import com.fenrevio.mobile.components.TouchEditDate;
import com.fenrevio.mobile.components.TouchEditDouble;
import com.fenrevio.mobile.components.TouchEditText;
import com.fenrevio.mobile.constants.ConstantsActivityState;
import com.fenrevio.mobile.db.DBHelper;
import com.fenrevio.mobile.model.Cliente;
import com.fenrevio.mobile.model.GradeItemPedido;
import com.fenrevio.mobile.model.ItemPedido;
import com.fenrevio.mobile.model.Pedido;
import com.fenrevio.mobile.model.TabelaPrecoBaseProd;
import com.fenrevio.mobile.model.UnidadeFatCliente;
import com.fenrevio.mobile.service.send.SendDataService;
import com.fenrevio.mobile.utilities.impl.pedido.AuxSendPorEmailPed;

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

import java.io.File;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import stubserver.SyncServer;

/** The order jobs of PedidoActivity and the screens around it, against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class PedidoActivityTest {

    /**
     * JUnit deletes this folder after each test; the server's state goes in a subfolder made from
     * it.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private SyncServer server;
    private File state;
    private Context ctx;
    private DBHelper.DAOFactory daos;

    @Before
    public void setUp() throws Exception {
        // The email test looks for the "outbox" subfolder under this state folder.
        state = tmp.newFolder();
        server = TestSupport.loggedIn(state, "ana", "ana123", 1);
        TestSupport.grantPermissions();
        ctx = RuntimeEnvironment.getApplication();
        daos = DBHelper.getHelper(ctx).getDaoFactory();
        // AsyncTask work then runs on the calling thread, so the order saves and server calls
        // finish before the following idle returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void orderWithTwoProductsSavesWithTheRulesTotalsAndIsSent() throws Exception {
        Pedido ped = salvarPedido();

        // Client 102 pays cash: the base prices of its state's table, commission 3% and 5%.
        assertEquals(1, (int) ped.getPedidoFinalizado());
        // Client 102 gets exactly the two items added in salvarPedido, products 201 and 203.
        assertEquals(2, ped.getItensPedido().size());
        // 10 × 18.90 = 189.00 and 4 × 39.90 = 159.60, so the total is 348.60.
        assertEquals(10 * 18.90 + 4 * 39.90, ped.getValorTotal(), 0.001);
        // 189.00 × 0.03 = 5.67 and 159.60 × 0.05 = 7.98, so the commission is 13.65, checked to
        // within a cent.
        assertEquals(10 * 18.90 * 0.03 + 4 * 39.90 * 0.05, ped.getValorComissao(), 0.01);
        for (ItemPedido i : ped.getItensPedido()) {
            // Only product 203 has grades, so it is the only item whose split is checked.
            if (i.getProduto().getIdentificador() == 203) {
                // the typed 4 is spread over P, M and G at 25%, 50% and 25%
                Map<String, Double> porGrade = new HashMap<>();
                for (GradeItemPedido g : i.getGradesItem()) {
                    porGrade.put(g.getGradeProduto().getDescricao(), g.getQuantidade());
                }
                // Map equality ignores order; 25%, 50% and 25% of 4 give 1, 2 and 1.
                assertEquals(Map.of("P", 1.0, "M", 2.0, "G", 1.0), porGrade);
            }
        }

        enviar();
        // The order is read again after sending, because the send stores the server's id in the
        // database row, not in the object held by the test.
        ped = daos.getPedidoDAO().queryForAll().get(0);
        // A positive mentor id shows the order was accepted by the server.
        assertTrue(ped.getIdPedidoMentor() > 0);
    }

    @Test
    public void unfinishedOrderIsResumedAfterLeavingAndIsDeleted() throws Exception {
        PedidoActivity tela = Robolectric.buildActivity(PedidoActivity.class).setup().get();
        tela.clienteSelecionado(daos.getClienteDAO().queryForIdCliente(102L));
        adicionarItem(tela, 201, 10d);
        // The installments field is on tab 1, and the idle lets the tab switch finish before the
        // field is looked up.
        tela.selectTab(1);
        shadowOf(Looper.getMainLooper()).idle();
        ((TextView) tela.findViewById(R.id.txtParcelas)).setText("30;");
        // Going back with an unfinished order asks for confirmation; the positive button leaves
        // and the screen finishes.
        tela.onBackPressed();
        assertEquals(ctx.getString(R.string.mensagem_sair_pedido), dialogo());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(tela.isFinishing());

        // A new order screen finds the unfinished order, says so, and reloads its one item and its
        // installments.
        PedidoActivity retomada = Robolectric.buildActivity(PedidoActivity.class).setup().get();
        assertEquals(ctx.getString(R.string.msg_pedido_nao_finalizado), dialogo());
        assertEquals(1, retomada.getCurrentPedido().getItensPedido().size());
        retomada.selectTab(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("30;", ((TextView) retomada.findViewById(R.id.txtParcelas)).getText().toString());
        // The delete action asks for confirmation first, so the positive button is pressed after
        // the idle.
        shadowOf(retomada).clickMenuItem(R.id.action_excluir);
        shadowOf(Looper.getMainLooper()).idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Both counts are zero, so deleting the order also deleted its items.
        assertEquals(0, daos.getPedidoDAO().countOf());
        assertEquals(0, daos.getItemPedidoDAO().countOf());
    }

    @Test
    public void orderMenusOpenTheClientScreensAndDeleteTheOrdersOfNewClients() throws Exception {
        PedidoActivity tela = Robolectric.buildActivity(PedidoActivity.class).setup().get();
        Cliente novo = daos.getClienteDAO().queryForIdCliente(102L);
        // Status 1 is saved on client 102 before it is selected; the last assertion shows the
        // final delete also removed this client.
        novo.setStatusCliente((short) 1);
        daos.getClienteDAO().update(novo);
        tela.clienteSelecionado(novo);
        adicionarItem(tela, 201, 10d);

        // The id is kept to show that the three screen round trips return to the same order, not a
        // new one.
        Long id = tela.getCurrentPedido().getIdentificador();
        abrirEVoltar(tela, R.id.action_detalhar_cliente, ClienteActivity.class);
        abrirEVoltar(tela, R.id.action_produtos_nunca_comprados, ProdNuncaCompActivity.class);
        abrirEVoltar(tela, R.id.action_produtos_sem_giro, ProdSemGiroActivity.class);
        assertEquals(id, tela.getCurrentPedido().getIdentificador());

        // This action deletes after a confirmation; afterwards no orders remain and client 102 is
        // gone.
        shadowOf(tela).clickMenuItem(R.id.action_deletar_ped_cli_novos);
        shadowOf(Looper.getMainLooper()).idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, daos.getPedidoDAO().countOf());
        assertEquals(null, daos.getClienteDAO().queryForIdCliente(102L));
    }

    @Test
    public void itemTakesItsQuantityFromTheGradesDialogAndItsExtraData() throws Exception {
        PedidoActivity tela = Robolectric.buildActivity(PedidoActivity.class).setup().get();
        tela.clienteSelecionado(daos.getClienteDAO().queryForIdCliente(102L));
        // abrirItem only peeks at the started intent, so the next line takes that same intent,
        // which the later receiveResult must match.
        ItemPedidoActivity item = abrirItem(tela, 203);
        ShadowActivity.IntentForResult pedido = shadowOf(tela).getNextStartedActivityForResult();
        item.findViewById(R.id.btnGrades).performClick();
        Dialog grades = ShadowDialog.getLatestDialog();
        ViewGroup pnlGrades = grades.findViewById(R.id.pnlGrades);
        // Every quantity field in the grade panel gets 2; product 203 has three grades, so the
        // item quantity becomes 3 × 2 = 6.
        for (int i = 0; i < pnlGrades.getChildCount(); i++) {
            if (pnlGrades.getChildAt(i) instanceof TouchEditDouble) {
                ((TouchEditDouble) pnlGrades.getChildAt(i)).setDouble(2d);
            }
        }
        grades.findViewById(R.id.btnConfirmar).performClick();
        assertEquals(6d, ((TouchEditDouble) item.findViewById(R.id.txtQuantidade)).getDouble(), 0.001);
        item.findViewById(R.id.btnMaisInfo).performClick();
        Dialog dados = ShadowDialog.getLatestDialog();
        // The title shows the dialog that opened is the additional-data dialog of the item.
        assertEquals(ctx.getString(R.string.title_dialog_dados_adicionais_item), shadowOf(dados).getTitle());
        ((TouchEditText) dados.findViewById(R.id.txtObservacaoItem)).setText("Embalar separado");
        dados.findViewById(R.id.btnConfirmar).performClick();
        shadowOf(item).clickMenuItem(R.id.action_save);
        // The item screen's result code and data are delivered to the order screen as a finished
        // child screen would deliver them.
        shadowOf(tela).receiveResult(pedido.intent, shadowOf(item).getResultCode(), shadowOf(item).getResultIntent());

        ItemPedido salvo = tela.getCurrentPedido().getItensPedido().iterator().next();
        assertEquals(6d, salvo.getQuantidadeTotal(), 0.001);
        // The item observation is stored in upper case.
        assertEquals("EMBALAR SEPARADO", salvo.getObservacao());
    }

    @Test
    public void noItemsPriceUnderTheMinimumAndMissingPaymentTermStopTheSave() throws Exception {
        PedidoActivity tela = Robolectric.buildActivity(PedidoActivity.class).setup().get();
        tela.clienteSelecionado(daos.getClienteDAO().queryForIdCliente(102L));
        tela.selectTab(1);
        shadowOf(Looper.getMainLooper()).idle();
        // For client 102 the payment-term and freight combos on tab 1 are disabled, so they cannot
        // be changed here.
        assertFalse(tela.findViewById(R.id.cmbCondicoesPagamento).isEnabled());
        assertFalse(tela.findViewById(R.id.cmbTipoFrete).isEnabled());
        // Saving an order with no items stops at the items error.
        shadowOf(tela).clickMenuItem(R.id.action_save);
        assertEquals(ctx.getString(R.string.val_error_itens_pedido), dialogo());
        ItemPedidoActivity item = abrirItem(tela, 201);
        TouchEditDouble valor = item.findViewById(R.id.txtValorUnitario);
        // Focus is given before the value is set, as for the quantity, the same order a user's
        // typing follows.
        valor.requestFocus();
        valor.setDouble(10d);
        digitarQuantidade(item, 10d);
        shadowOf(item).clickMenuItem(R.id.action_save);
        // The item screen stays open because the price of 10 is below the product's minimum.
        assertFalse(item.isFinishing());
        // Only the text before the first " 1" is compared, so whatever the screen appends after
        // the base message is left out of the check.
        assertEquals(ctx.getString(R.string.val_valor_unitario_menor_valor_minimo), dialogo().split(" 1")[0]);

        // A valid item is added at the default price, so the items check passes and the
        // payment-term check is reached.
        adicionarItem(tela, 201, 10d);
        // The payment term is cleared on the in-memory order, which is the only way to reach that
        // validation since the combo is disabled.
        tela.getCurrentPedido().setCondicoesPagamento(null);
        shadowOf(tela).clickMenuItem(R.id.action_save);
        assertEquals(ctx.getString(R.string.val_error_cond_pagamento), dialogo());
        // The order row was stored, but the failed save left pedidoFinalizado at 0.
        assertEquals(0, (int) daos.getPedidoDAO().queryForAll().get(0).getPedidoFinalizado());
    }

    @Test
    public void aCompanyThatForbidsDiscountsShowsTheDiscountLocked() throws Exception {
        // The test logs in again as another user before the order screen is built.
        TestSupport.login(ctx, "bruno", "bruno123", 2);
        PedidoActivity tela = Robolectric.buildActivity(PedidoActivity.class).setup().get();
        // Tab 4 holds the discount fields, and the idle lets them be created before they are
        // checked.
        tela.selectTab(4);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(tela.findViewById(R.id.txtPercDesconto).isEnabled());
        assertFalse(tela.findViewById(R.id.rdbValorDesc).isEnabled());
    }

    @Test
    public void searchByClientAndDatesOpensTheSentOrderWithItsStatusAndClonesItAtCurrentPrices() throws Exception {
        Pedido ped = salvarPedido();
        enviar();
        // Price row 11 is raised to 20.00 after sending, so only the clone, not the sent order,
        // can pick it up.
        TabelaPrecoBaseProd preco = daos.getTabelaPrecoBaseProdDAO().queryForId(11);
        preco.setValorSugerido(20.00);
        daos.getTabelaPrecoBaseProdDAO().update(preco);

        // The search is for today only; yesterday, 86400000 ms, or 24 hours, earlier, must find
        // nothing.
        IndividualPesqPedidoActivity lista = pesquisar(new Date());
        assertEquals(1, ((ListView) lista.findViewById(R.id.listPedidos)).getAdapter().getCount());
        Date ontem = new Date(System.currentTimeMillis() - 86400000L);
        assertEquals(0, ((ListView) pesquisar(ontem).findViewById(R.id.listPedidos)).getAdapter().getCount());

        ListView listPedidos = lista.findViewById(R.id.listPedidos);
        shadowOf(listPedidos).performItemClick(0);
        // The sent order is opened from the intent that the result list started for a result.
        PedidoActivity enviado = Robolectric.buildActivity(PedidoActivity.class, shadowOf(lista).getNextStartedActivityForResult().intent).setup().get();
        // A sent order opens read-only.
        assertEquals(ConstantsActivityState.STATE_DISABLED, enviado.getCurrentState());
        enviado.selectTab(6);
        shadowOf(Looper.getMainLooper()).idle();
        // The status tab shows the situation in upper case, while the order's model keeps it as
        // "Recebido".
        assertEquals("RECEBIDO", ((TouchEditText) enviado.findViewById(R.id.txtSituacaoPedidos)).getString());
        enviado.selectTab(0);
        assertEquals("Recebido", enviado.getCurrentPedido().getSituacaoPedido().getDescricao());
        clonar(lista);
        Intent intent = shadowOf(lista).getNextStartedActivityForResult().intent;
        PedidoActivity clone = Robolectric.buildActivity(PedidoActivity.class, intent).setup().get();
        Pedido copia = clone.getCurrentPedido();
        // The clone is a new order, editable, with its own id.
        assertNotEquals(ped.getIdentificador(), copia.getIdentificador());
        assertEquals(ConstantsActivityState.STATE_ENABLED, clone.getCurrentState());
        for (ItemPedido i : copia.getItensPedido()) {
            if (i.getProduto().getIdentificador() == 201) {
                // Product 201 carries the raised price of 20.00 instead of the 18.90 it was sold
                // at.
                assertEquals(20.00, i.getValorUnitario(), 0.001);
            }
        }
    }

    @Test
    public void emailLandsInTheOutboxForASentOrderAndIsRefusedForAnUnsentOne() throws Exception {
        Pedido ped = salvarPedido();
        enviarPorEmail(ped, "compras@bompreco.example");
        // An unsent order is refused before any address is asked for.
        assertEquals(ctx.getString(R.string.val_pedido_deve_ser_sincronizado), dialogo());

        enviar();
        ped = daos.getPedidoDAO().queryForAll().get(0);
        enviarPorEmail(ped, "");
        assertEquals(ctx.getString(R.string.val_informe_email), dialogo());
        // An empty address is refused, and nothing is written to the outbox.
        assertFalse(new File(state, "outbox").exists());
        enviarPorEmail(ped, "compras@bompreco.example");
        // listFiles returns null when the folder is missing, so this line also requires the outbox
        // to exist.
        File[] emails = new File(state, "outbox").listFiles();
        assertEquals(1, emails.length);
    }

    @Test
    public void orderRejectedByTheServerOpensFromTheInconsistentList() throws Exception {
        Pedido ped = salvarPedido();
        // A billing unit with id 9999 exists only locally, which leads the server to reject the
        // order on send.
        UnidadeFatCliente desconhecida = new UnidadeFatCliente();
        desconhecida.setIdentificador(9999L);
        desconhecida.setIdCliente(102L);
        desconhecida.setNome("Filial sem cadastro");
        daos.getUnidadeFatClienteDAO().create(desconhecida);
        ped.setUnidadeFatCliente(desconhecida);
        daos.getPedidoDAO().update(ped);
        enviar();

        PendenciasSincronizacaoActivity pendencias = Robolectric.setupActivity(PendenciasSincronizacaoActivity.class);
        ListView listPendencias = pendencias.findViewById(R.id.listPendencias);
        // Row 1 of the pending-sync list counts the rejected orders, and tapping it opens the
        // inconsistent-orders list.
        assertEquals("1 pedidos pendentes", listPendencias.getAdapter().getItem(1));
        shadowOf(listPendencias).performItemClick(1);
        assertEquals(ActivityPedidosInconsistentes.class.getName(),
                shadowOf(pendencias).getNextStartedActivity().getComponent().getClassName());
        ActivityPedidosInconsistentes lista = Robolectric.setupActivity(ActivityPedidosInconsistentes.class);
        ListView listPedidos = lista.findViewById(R.id.listPedidos);
        assertEquals(1, listPedidos.getAdapter().getCount());
        shadowOf(listPedidos).performItemClick(0);
        Intent intent = shadowOf(lista).getNextStartedActivity();
        assertEquals(PedidoActivity.class.getName(), intent.getComponent().getClassName());
        PedidoActivity tela = Robolectric.buildActivity(PedidoActivity.class, intent).setup().get();
        // Tapping the inconsistent row reopens the same stored order.
        assertEquals(ped.getIdentificador(), tela.getCurrentPedido().getIdentificador());
    }

    @Test
    public void statisticsShowTheDayAndMonthSalesOfTheOrdersMade() throws Exception {
        Pedido ped = salvarPedido();
        EstatisticasActivity tela = Robolectric.setupActivity(EstatisticasActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        // With one order made today, the day sales and the month sales both equal its net value.
        assertEquals(ped.getValorLiquido(), ((TouchEditDouble) tela.findViewById(R.id.txtVendasDia)).getDouble(), 0.001);
        assertEquals(ped.getValorLiquido(), ((TouchEditDouble) tela.findViewById(R.id.txtVendasMes)).getDouble(), 0.001);
    }

    /** A finished order of client 102: 10 coffee, 4 t-shirts over the grades. */
    private Pedido salvarPedido() throws Exception {
        // Each call builds its own order screen, so a test can call this before opening other
        // screens.
        PedidoActivity tela = Robolectric.buildActivity(PedidoActivity.class).setup().get();
        tela.clienteSelecionado(daos.getClienteDAO().queryForIdCliente(102L));
        adicionarItem(tela, 201, 10d);
        adicionarItem(tela, 203, 4d);
        shadowOf(tela).clickMenuItem(R.id.action_save);
        shadowOf(Looper.getMainLooper()).idle();
        // Only rows with pedidoFinalizado 1 are taken, so the result is the order the save just
        // finished.
        return daos.getPedidoDAO().queryForEq("pedidoFinalizado", 1).get(0);
    }

    private ItemPedidoActivity abrirItem(PedidoActivity tela, int idProduto) throws Exception {
        tela.produtoSelecionado(daos.getProdutoDAO().queryForId(idProduto));
        // Peek leaves the intent queued, so callers can still take it for receiveResult.
        ShadowActivity.IntentForResult pedido = shadowOf(tela).peekNextStartedActivityForResult();
        return Robolectric.buildActivity(ItemPedidoActivity.class, pedido.intent).setup().get();
    }

    private void digitarQuantidade(ItemPedidoActivity item, double qtde) {
        TouchEditDouble q = item.findViewById(R.id.txtQuantidade);
        // Focus comes before the value, as when a user taps the field and types.
        q.requestFocus();
        q.setDouble(qtde);
    }

    private void adicionarItem(PedidoActivity tela, int idProduto, double qtde) throws Exception {
        ItemPedidoActivity item = abrirItem(tela, idProduto);
        ShadowActivity.IntentForResult pedido = shadowOf(tela).getNextStartedActivityForResult();
        digitarQuantidade(item, qtde);
        shadowOf(item).clickMenuItem(R.id.action_save);
        // receiveResult matches the request by the intent, so it must be the same one the order
        // screen started.
        shadowOf(tela).receiveResult(pedido.intent, shadowOf(item).getResultCode(), shadowOf(item).getResultIntent());
        // The idle lets the order screen finish processing the returned item before the next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the menu's screen with the order's client and comes back as the user does. */
    private void abrirEVoltar(PedidoActivity tela, int menu, Class<? extends Activity> esperada) {
        shadowOf(tela).clickMenuItem(menu);
        ShadowActivity.IntentForResult aberta = shadowOf(tela).getNextStartedActivityForResult();
        assertEquals(esperada.getName(), aberta.intent.getComponent().getClassName());
        // The opened screen is built from the real intent and finished at once, so its result,
        // whatever it set, goes back unchanged.
        Activity outra = Robolectric.buildActivity(esperada, aberta.intent).setup().get();
        outra.finish();
        shadowOf(tela).receiveResult(aberta.intent, shadowOf(outra).getResultCode(), shadowOf(outra).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private IndividualPesqPedidoActivity pesquisar(Date dia) throws Exception {
        PesquisaPedidoActivity pesquisa = Robolectric.setupActivity(PesquisaPedidoActivity.class);
        // Only the client argument matters here; the other arguments go in as null and zero.
        pesquisa.itemSelected(daos.getClienteDAO().queryForIdCliente(102L), null, null, 0, 0);
        ((TouchEditDate) pesquisa.findViewById(R.id.txtDataInicial)).setDate(dia);
        ((TouchEditDate) pesquisa.findViewById(R.id.txtDataFinal)).setDate(dia);
        pesquisa.findViewById(R.id.btnPesquisarPedidos).performClick();
        Intent intent = shadowOf(pesquisa).getNextStartedActivity();
        return Robolectric.buildActivity(IndividualPesqPedidoActivity.class, intent).setup().get();
    }

    private void clonar(IndividualPesqPedidoActivity lista) {
        // The context handler gets order 0 and an AdapterContextMenuInfo for position 0, the one
        // row found; the next activity it starts is the clone.
        lista.onContextItemSelected(new RoboMenuItem() {
            @Override
            public int getOrder() {
                return 0;
            }

            @Override
            public ContextMenu.ContextMenuInfo getMenuInfo() {
                return new AdapterView.AdapterContextMenuInfo(null, 0, 0);
            }
        });
    }

    private void enviarPorEmail(Pedido ped, String email) {
        // A plain Activity hosts the email dialog, so no order screen is needed.
        new AuxSendPorEmailPed(Robolectric.setupActivity(Activity.class), ped).sendEmailPed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog's custom view is the address input.
        EditText input = (EditText) shadowOf(dialog).getView();
        input.setText(email);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The send that the sync screen starts. */
    private void enviar() {
        // TestSupport.run performs the send that the sync screen would start, against the stub
        // server.
        TestSupport.run(new SendDataService(Robolectric.setupActivity(Activity.class)));
    }

    private String dialogo() {
        // The idle makes sure dialogs posted by the last action exist before the latest one is
        // read; assertNotNull fails clearly if none was shown.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        return shadowOf(dialog).getMessage().toString();
    }
}
