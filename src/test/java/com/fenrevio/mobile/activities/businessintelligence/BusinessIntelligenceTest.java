/*
 * Robolectric tests for the business-intelligence screens: the report list with its text filter,
 * the parameter dialogs, and report generation in HTML, Word and Excel formats. Every test calls
 * list(), which logs in through TestSupport and sets up the list activity. Tests that generate a
 * report then click the first report and build the parameters activity from the intent it started.
 * They fill the parameters in the dialog that a parameter row opens, press the generate button,
 * and read the file whose path the chooser intent carries. AsyncTask work runs inline, and the
 * main looper is idled after each step so results are in place before the assertions.
 */
package com.fenrevio.mobile.activities.businessintelligence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.fenrevio.mobile.R;
import com.fenrevio.mobile.TestSupport;
import com.fenrevio.mobile.components.TouchAutoCompleteText;
import com.fenrevio.mobile.components.TouchEditText;
import com.fenrevio.mobile.components.TouchListView;
import com.fenrevio.mobile.components.TouchSpinner;
import com.fenrevio.mobile.converterutil.BaseEnumCriteria;
import com.fenrevio.mobile.converterutil.RestrictionOption;
import com.fenrevio.mobile.modeltemp.BusinessIntelligence;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import stubserver.SyncServer;

@RunWith(RobolectricTestRunner.class)
public class BusinessIntelligenceTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * Set only by list(), so every test must reach list() before tearDown stops it.
     */
    private SyncServer server;
    private Activity listActivity;

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * The last argument of loggedIn is the company, 1 here; the user name and password vary per
     * caller.
     */
    private TouchListView list(String login, String senha) throws Exception {
        server = TestSupport.loggedIn(tmp.newFolder(), login, senha, 1);
        // Empties the application's queue of started activities, so intents queued during login
        // are not picked up later.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // Any AsyncTask started from here on runs on the calling thread, so the list's loading
        // happens inside setup() instead of on a background executor.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        listActivity = Robolectric.buildActivity(ListBusinessIntelligenceActivity.class).setup().get();
        // Runs the main-thread work posted during setup, such as AsyncTask completion callbacks,
        // so the list holds its objects when returned.
        shadowOf(Looper.getMainLooper()).idle();
        return (TouchListView) listActivity.findViewById(R.id.listBusinessIntelligence);
    }

    /** Ana's first report ("Vendas por período": two required dates, then a client), opened from the list. */
    private Activity openSalesReport() throws Exception {
        TouchListView list = list("ana", "ana123");
        // Robolectric does not launch started activities, so the intent the click started is taken
        // and used to build the parameters activity directly.
        list.performItemClick(null, 0, 0);
        Intent params = shadowOf(listActivity).getNextStartedActivity();
        return Robolectric.buildActivity(BusinessIntelligenceParamsActivity.class, params).setup().get();
    }

    private Dialog editParam(Activity a, int position) {
        ((TouchListView) a.findViewById(R.id.listBusinessIntelligenceParam)).performItemClick(null, position, position);
        // Only the most recent dialog is returned, so callers rely on the click having opened it
        // and nothing opening another one afterwards.
        return ShadowDialog.getLatestDialog();
    }

    /** Generates in the chosen format and returns the file the chooser opens. */
    private File generate(Activity a, int format) throws Exception {
        a.findViewById(R.id.btnGerarBI).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        // format is the id of a radio button (rdbHtml, rdbWord, rdbExcel) in the format dialog; it
        // is selected before confirming.
        d.findViewById(format).performClick();
        d.findViewById(R.id.btnConfirmar).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent chooser = shadowOf(a).getNextStartedActivity();
        // No chooser means generation stopped before opening a file, as
        // emptyRequiredParameterStopsWithTheMessage expects.
        if (chooser == null) {
            return null;
        }
        // The chooser wraps the view intent in EXTRA_INTENT; the path of that intent's data URI is
        // the generated file.
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        return new File(view.getData().getPath());
    }

    private void fillDates(Activity a) {
        // Row 0 opens one dialog that walks through every parameter: btnProximo moves from the
        // start date to the end date and then to the client, which is confirmed with no value
        // typed.
        Dialog d = editParam(a, 0);
        ((TouchEditText) d.findViewById(R.id.txtValorParamDate)).setText("01/01/2020");
        d.findViewById(R.id.btnProximo).performClick();
        ((TouchEditText) d.findViewById(R.id.txtValorParamDate)).setText("31/12/2099");
        d.findViewById(R.id.btnProximo).performClick();
        // the client parameter takes an operation: the first one can be chosen
        TouchSpinner op = (TouchSpinner) d.findViewById(R.id.cmbOperacao);
        assertEquals(BaseEnumCriteria.EQUAL, ((RestrictionOption) op.getSelectedItem()).getRestriction());
        d.findViewById(R.id.btnConfirmar).performClick();
    }

    @Test
    public void listShowsTheUsersReportsFilteredByText() throws Exception {
        TouchListView list = list("ana", "ana123");
        // This login sees two reports before any filter text is typed.
        assertEquals(2, list.getObjects().size());
        TouchAutoCompleteText txt = (TouchAutoCompleteText) listActivity.findViewById(R.id.txtBusinessIntelligence);
        txt.setText("PEDIDO");
        // The filter applies asynchronously, so the loop polls up to 500 times with 10 ms sleeps
        // (about 5 s), idling the looper each time and stopping as soon as one report is left.
        for (int i = 0; i < 500 && list.getObjects().size() != 1; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("Pedido de venda", ((BusinessIntelligence) list.getObjects().get(0)).getDescricao());
        assertEquals(1, list.getObjects().size());
    }

    @Test
    public void generatedReportIsWrittenAndOpenedWithItsValues() throws Exception {
        Activity a = openSalesReport();
        fillDates(a);
        File file = generate(a, R.id.rdbHtml);
        String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        // The whole document is the failure message; the date range text proves the typed
        // parameters reached the output.
        assertTrue(text, text.contains("de 01/01/2020 a 31/12/2099"));
    }

    @Test
    public void emptyRequiredParameterStopsWithTheMessage() throws Exception {
        Activity a = openSalesReport();
        // With no dates typed, the first required parameter stops generation: no chooser starts,
        // generate returns null, and a toast names the parameter.
        assertEquals(null, generate(a, R.id.rdbHtml));
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("Parâmetro obrigatório não informado: Data inicial"));
    }

    @Test
    public void wordAndExcelAskForTheirOwnFormats() throws Exception {
        Activity a = openSalesReport();
        fillDates(a);
        // Each generate call takes the next started intent, so the Word check reads the first
        // chooser and the Excel check reads the second; Word produces .html and Excel produces
        // .csv.
        assertTrue(generate(a, R.id.rdbWord).getName().endsWith(".html"));
        assertTrue(generate(a, R.id.rdbExcel).getName().endsWith(".csv"));
    }
}
