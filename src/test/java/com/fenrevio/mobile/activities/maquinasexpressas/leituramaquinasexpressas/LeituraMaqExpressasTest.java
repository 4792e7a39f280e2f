/*
 * Walks the machine-reading flow for user bruno. It finds a rental contract by client name, lists
 * the contract's assets, and reads counters per position in a dialog. Then it saves, sends with
 * SendDataService to a SyncServer whose state folder the tests read back, and reviews past
 * readings. setUp logs in against a server that keeps its files in state. The helpers
 * abrirLeitura, lerDuasPosicoes, pesquisar and rows drive the screens, and two tests build on the
 * reading that lerDuasPosicoes saves.
 */
package com.fenrevio.mobile.activities.maquinasexpressas.leituramaquinasexpressas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.fenrevio.mobile.R;
import com.fenrevio.mobile.TestSupport;
import com.fenrevio.mobile.activities.vendas.cliente.infofinanceira.InfoClienteActivity;
import com.fenrevio.mobile.components.TouchEditDate;
import com.fenrevio.mobile.components.TouchEditDouble;
import com.fenrevio.mobile.db.DBHelper;
import com.fenrevio.mobile.model.Cliente;
import com.fenrevio.mobile.model.LeituraMaqExpContLocacao;
import com.fenrevio.mobile.model.LeituraMaqExpContLocacaoItens;
import com.fenrevio.mobile.service.send.SendDataService;
import com.fenrevio.mobile.util.DateUtil;
import com.fenrevio.mobile.util.NumberUtil;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import stubserver.SyncServer;

/** Bruno in company 2: contract 301 of client 103, asset 3011 (MQ-401) with positions MQ401, MQ401-B and MQ401-C (no product). */
@RunWith(RobolectricTestRunner.class)
public class LeituraMaqExpressasTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private SyncServer server;
    /**
     * Folder handed to the server; the send test reads leituras.json and the received folder from
     * it.
     */
    private File state;
    /**
     * DAOs of the logged-in app's database, used to fill intents with stored rows and to check
     * saved readings.
     */
    private DBHelper.DAOFactory daos;

    @Before
    public void setUp() throws Exception {
        state = tmp.newFolder();
        server = TestSupport.loggedIn(state, "bruno", "bruno123", 2);
        daos = DBHelper.getHelper(RuntimeEnvironment.getApplication()).getDaoFactory();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void aContractFoundByClientNameListsItsAssets() {
        LeituraMaqExpContrato1Activity contratos = Robolectric.setupActivity(LeituraMaqExpContrato1Activity.class);
        ((TextView) contratos.findViewById(R.id.txtContratos)).setText("constru");
        ListView list = contratos.findViewById(R.id.listContratos);
        // Exactly one contract matches the fragment; tapping it opens the asset list with that
        // contract.
        assertEquals(Collections.singletonList("Construtora Horizonte S.A."), rows(list, "nome"));
        shadowOf(list).performItemClick(0);

        Intent next = shadowOf(contratos).getNextStartedActivity();
        LeituraMaqExpAtivosContrato2Activity ativos = Robolectric.buildActivity(LeituraMaqExpAtivosContrato2Activity.class, next).setup().get();
        List<String> bens = rows(ativos.findViewById(R.id.listAtivosBensContratos), "codigo");
        // Sorted so that the check does not depend on the adapter's row order.
        Collections.sort(bens);
        assertEquals(List.of("MQ-401", "MQ-402"), bens);
    }

    @Test
    public void aReadingOfTwoPositionsSavesTheirCountersAndIsSentWithItsServerId() throws Exception {
        LeituraMaqExpContLocacao leitura = lerDuasPosicoes();
        List<Double> lidas = new ArrayList<>();
        for (LeituraMaqExpContLocacaoItens item : leitura.getItensLeitura()) {
            lidas.add(item.getQuantidadeLida());
        }
        Collections.sort(lidas);
        // Three items although only two values were typed: the third position is saved with 0, so
        // each of the asset's three positions gets an item.
        assertEquals(List.of(0.0, 7.0, 12.0), lidas);
        // The note was typed in mixed case and is saved upper-cased.
        assertEquals("BANDEJA B RECARREGADA", leitura.getObservacao());
        Intent i = new Intent(RuntimeEnvironment.getApplication(), LeituraMaqExpAtivosContrato2Activity.class)
                .putExtra("contrato.locacao", daos.getContratoLocacaoDAO().queryForId(301));
        ListView bens = Robolectric.buildActivity(LeituraMaqExpAtivosContrato2Activity.class, i).setup().get()
                .findViewById(R.id.listAtivosBensContratos);
        // The MQ-401 row is found by its code, since its place in the list is not fixed. Its
        // second text line must give today's date as the last reading.
        int lido = rows(bens, "codigo").indexOf("MQ-401");
        assertEquals("Última leitura em " + DateUtil.dateToStr(new Date()),
                ((TextView) bens.getAdapter().getView(lido, null, bens).findViewById(R.id.txtTextView2)).getText().toString());

        TestSupport.run(new SendDataService(Robolectric.setupActivity(Activity.class)));
        // After the send, the stored reading carries an id the server assigned, which must be
        // positive.
        long idServidor = daos.getLeituraMaqExpContLocacaoDAO().queryForAll().get(0).getIdentificadorSincMentor();
        assertTrue(idServidor > 0);
        String recebidas = new String(Files.readAllBytes(new File(state, "leituras.json").toPath()), "UTF-8");
        assertTrue(recebidas.contains(String.valueOf(leitura.getIdentificador())));
        // Both maxima, 50.0 and 30.0, appear in what the server received, so each position's
        // maximum travels with its item. The full text is the failure message.
        assertTrue(recebidas, recebidas.contains("\"quantidadeMaxima\":50.0") && recebidas.contains("\"quantidadeMaxima\":30.0"));
        // a sent reading is not sent again
        TestSupport.run(new SendDataService(Robolectric.setupActivity(Activity.class)));
        // The server writes one file per reading received, so a second file would mean the reading
        // went out twice.
        assertEquals(1, new File(state, "received/leitura_maq_expressas.txt").list().length);
    }

    @Test
    public void theLastReadingsOfTheAssetListItInTheDateRangeAndReopenItReadOnlyAfterTheSend() throws Exception {
        lerDuasPosicoes();
        TestSupport.run(new SendDataService(Robolectric.setupActivity(Activity.class)));
        Intent i = new Intent(RuntimeEnvironment.getApplication(), UltimasLeiturasMaqExpActivity.class)
                .putExtra(UltimasLeiturasMaqExpActivity.CONTRATO_LOCACAO_BEM, daos.getContratoLocacaoBemDAO().queryForId(3011));
        UltimasLeiturasMaqExpActivity ultimas = Robolectric.buildActivity(UltimasLeiturasMaqExpActivity.class, i).setup().get();
        ListView list = ultimas.findViewById(R.id.listLeituras);
        Date ontem = DateUtil.previousDays(new Date(), 1);
        // A range of yesterday to yesterday finds nothing. Widening the end to now finds the
        // single reading made today.
        pesquisar(ultimas, ontem, ontem);
        assertEquals(0, list.getAdapter().getCount());
        pesquisar(ultimas, ontem, new Date());
        assertEquals(1, list.getAdapter().getCount());

        shadowOf(list).performItemClick(0);
        LeituraPosicaoProdAtivo3Activity reaberta = Robolectric.buildActivity(LeituraPosicaoProdAtivo3Activity.class,
                shadowOf(ultimas).getNextStartedActivity()).setup().get();
        // The reading was already sent, so it reopens read-only. The note field is disabled, and
        // tapping a position shows the edit-not-allowed message instead of the counter dialog.
        assertFalse(reaberta.findViewById(R.id.txtObservacao).isEnabled());
        shadowOf((ListView) reaberta.findViewById(R.id.listPosicoesProdutos)).performItemClick(0);
        assertEquals(reaberta.getString(R.string.erro_edicao_nao_permitida_lei_sinc),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void detalharOpensTheClientsFinancialInfo() throws Exception {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), LeituraMaqExpAtivosContrato2Activity.class)
                .putExtra("contrato.locacao", daos.getContratoLocacaoDAO().queryForId(301));
        LeituraMaqExpAtivosContrato2Activity ativos = Robolectric.buildActivity(LeituraMaqExpAtivosContrato2Activity.class, i).setup().get();
        shadowOf(ativos).clickMenuItem(R.id.action_detalhar);
        Intent info = shadowOf(ativos).getNextStartedActivity();
        assertEquals(InfoClienteActivity.class.getName(), info.getComponent().getClassName());
        assertEquals("Construtora Horizonte S.A.", ((Cliente) info.getSerializableExtra("menu_activity_cliente")).getNome());
        // Robolectric's paused AsyncTasks then run on the calling thread. The client info screen's
        // background load finishes during setup, before isFinishing is checked.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        InfoClienteActivity tela = Robolectric.buildActivity(InfoClienteActivity.class, info).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The info screen must still be open after its load has run.
        assertFalse(tela.isFinishing());
    }

    @Test
    public void aCounterInTheThousandsOfAWholeProductIsShownWithNoDecimalsAndKept() throws Exception {
        ListView list = abrirLeitura().findViewById(R.id.listPosicoesProdutos);
        shadowOf(list).performItemClick(0);
        Dialog d = ShadowDialog.getLatestDialog();
        TouchEditDouble qtde = d.findViewById(R.id.txtQuantidade);
        // 1234 is shown as "1.234": a dot groups the thousands, with no decimals for a whole
        // product. Confirming must still store 1234, not 1.234.
        qtde.setDouble(1234.0);
        assertEquals("1.234", qtde.getText().toString());
        d.findViewById(R.id.btnConfirmar).performClick();
        // The 0.001 tolerance allows for double rounding; a stored 1.234 would fail.
        assertEquals(1234.0, ((LeituraMaqExpContLocacaoItens) list.getAdapter().getItem(0)).getQuantidadeLida(), 0.001);
    }

    /** Opens the reading of asset 3011 as "Realizar leitura" does. */
    private LeituraPosicaoProdAtivo3Activity abrirLeitura() throws Exception {
        // The extras carry contract 301 and its asset 3011 under the keys the reading screen
        // reads.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), LeituraPosicaoProdAtivo3Activity.class)
                .putExtra("contrato.locacao", daos.getContratoLocacaoDAO().queryForId(301))
                .putExtra("contrato.locacao.bem", daos.getContratoLocacaoBemDAO().queryForId(3011));
        return Robolectric.buildActivity(LeituraPosicaoProdAtivo3Activity.class, i).setup().get();
    }

    /** Opens the reading of asset 3011, enters 12 and 7 through the dialog, saves. */
    private LeituraMaqExpContLocacao lerDuasPosicoes() throws Exception {
        LeituraPosicaoProdAtivo3Activity tela = abrirLeitura();
        ListView list = tela.findViewById(R.id.listPosicoesProdutos);
        // Asset 3011 lists three positions, including the one with no product.
        assertEquals(3, list.getAdapter().getCount());
        shadowOf(list).performItemClick(0);
        Dialog d = ShadowDialog.getLatestDialog();
        ((TouchEditDouble) d.findViewById(R.id.txtQuantidade)).setDouble(12.0);
        // btnProximo moves the same dialog on to the next position, so 7 goes to the second
        // position without reopening the dialog.
        d.findViewById(R.id.btnProximo).performClick();
        ((TouchEditDouble) d.findViewById(R.id.txtQuantidade)).setDouble(7.0);
        d.findViewById(R.id.btnConfirmar).performClick();
        // Idling lets the list redraw before its second row is read.
        shadowOf(Looper.getMainLooper()).idle();
        String linha = ((TextView) list.getChildAt(1).findViewById(R.id.txtTextView2)).getText().toString();
        // The expected suffix is built with the same three-decimal formatting helper instead of a
        // literal. The check then holds whatever that helper prints for 7.
        assertTrue(linha, linha.endsWith(": " + NumberUtil.convertFromNumberToDBString(7.0, 3)));
        ((TextView) tela.findViewById(R.id.txtObservacao)).setText("Bandeja B recarregada");
        // Saving returns to the contract search screen and must leave exactly one reading in the
        // database.
        shadowOf(tela).clickMenuItem(R.id.action_save);
        assertEquals(LeituraMaqExpContrato1Activity.class.getName(), shadowOf(tela).getNextStartedActivity().getComponent().getClassName());
        List<LeituraMaqExpContLocacao> salvas = daos.getLeituraMaqExpContLocacaoDAO().queryForAll();
        assertEquals(1, salvas.size());
        return salvas.get(0);
    }

    private static void pesquisar(UltimasLeiturasMaqExpActivity tela, Date inicial, Date fim) {
        ((TouchEditDate) tela.findViewById(R.id.txtDataInicial)).setDate(inicial);
        ((TouchEditDate) tela.findViewById(R.id.txtDataFinal)).setDate(fim);
        // The search runs only on the button press, so both dates are set before it.
        tela.findViewById(R.id.btnPesquisar).performClick();
    }

    /** The cursor adapters filter on a worker thread: waits for the rows, then reads one column of each. */
    private static List<String> rows(ListView list, String column) {
        // Polls at most 200 times, 20 ms apart, which is about 4 seconds. Each pass idles the main
        // looper, so results posted from the worker thread reach the adapter. The loop ends as
        // soon as any row is present.
        for (int i = 0; i < 200 && (list.getAdapter() == null || list.getAdapter().getCount() == 0); i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // The interrupt is wrapped so that the helper needs no checked exception.
                throw new RuntimeException(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        List<String> ret = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each item is a Cursor moved to that row, so the named column is read from it;
            // getColumnIndexOrThrow throws if the column is absent.
            Cursor c = (Cursor) list.getAdapter().getItem(i);
            ret.add(c.getString(c.getColumnIndexOrThrow(column)));
        }
        return ret;
    }
}
