/*
 * Robolectric tests for the checklist flow: choosing an origin and a model, the check-in/out visit
 * with optional GPS radius checks, answering items with options, observations and photos, browsing
 * and deleting photos, sending to the server, and searching saved checklists. Robolectric does not
 * launch activities. The helpers therefore take each intent started for result, build the target
 * activity from it, and hand its result code and intent back with receiveResult, reproducing the
 * startActivityForResult chain. Assertions read the rows through the same DAO factory the screens
 * write to.
 */
package com.fenrevio.mobile.activities.checklist;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;

import com.fenrevio.mobile.R;
import com.fenrevio.mobile.StaticObjects;
import com.fenrevio.mobile.TestSupport;
import com.fenrevio.mobile.activities.checkinoutvisita.ActivityCheckInOutVisita;
import com.fenrevio.mobile.activities.framework.ActivityGPS;
import com.fenrevio.mobile.activities.checklist.auxiliar.BaseMenuDetalharMapaLocalCheckList;
import com.fenrevio.mobile.activities.checklist.checklistitem.ActivitySelecionaCheckListItem;
import com.fenrevio.mobile.activities.checklist.cheklistopcao.ActivityCheckListOpcao;
import com.fenrevio.mobile.activities.checklist.imageschecklistitem.ActivityImagesCheckListItem;
import com.fenrevio.mobile.activities.checklist.modelochecklist.ActivitySelecionaModeloCheckList;
import com.fenrevio.mobile.activities.checklist.pesquisachecklist.ActivityIndividualCheckList;
import com.fenrevio.mobile.activities.checklist.pesquisachecklist.ActivityPesquisaCheckList;
import com.fenrevio.mobile.activities.framework.baseactivity.BaseActivity;
import com.fenrevio.mobile.activities.framework.baseactivity.ProcessPictureActivity;
import com.fenrevio.mobile.activities.framework.baseactivity.repoobjects.BaseMap;
import com.fenrevio.mobile.components.TouchAutoCompleteText;
import com.fenrevio.mobile.components.TouchEditDate;
import com.fenrevio.mobile.components.TouchEditText;
import com.fenrevio.mobile.components.TouchSpinner;
import com.fenrevio.mobile.db.DBHelper;
import com.fenrevio.mobile.model.CheckList;
import com.fenrevio.mobile.model.CheckListItem;
import com.fenrevio.mobile.model.CheckListItemFoto;
import com.fenrevio.mobile.model.CheckinoutVisita;
import com.fenrevio.mobile.model.ModeloCheckListItem;
import com.fenrevio.mobile.permissions.UtilCheckPermissions;
import com.fenrevio.mobile.service.send.SendDataService;
import com.fenrevio.mobile.util.DateUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.FileOutputStream;
import java.util.Date;
import java.util.List;
import java.util.Random;

import stubserver.SyncServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CheckListTest {

    /**
     * DAO factory of the app database, used both to seed rows and to check what the screens saved.
     */
    private DBHelper.DAOFactory dao;

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private SyncServer server;

    /** Everything received from the replacement server; ana logs in to company 1. */
    @Before
    public void setUp() throws Exception {
        server = TestSupport.loggedIn(tmp.newFolder(), "ana", "ana123", 1);
        dao = DBHelper.getHelper(RuntimeEnvironment.getApplication()).getDaoFactory();
        // The permission list is read from a set-up ActivityPesquisaCheckList, and all of it is
        // granted before any test runs.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(UtilCheckPermissions.getPermissions(Robolectric.setupActivity(ActivityPesquisaCheckList.class)));
        // Registers a component whose intent filter matches MediaStore.ACTION_IMAGE_CAPTURE in the
        // DEFAULT category, the category implicit startActivity resolution requires, so the
        // package manager can resolve the take-picture intent.
        ComponentName camera = new ComponentName("com.android.camera", "com.android.camera.Camera");
        IntentFilter captura = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        captura.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(camera);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(camera, captura);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void aChecklistFromAModelWithThreeItemsGetsThreeItems() throws Exception {
        // Adds a third item, id 13, to model 1; the assertion below expects three checklist items,
        // one per model item.
        ModeloCheckListItem terceiro = new ModeloCheckListItem();
        terceiro.setIdentificador(13L);
        terceiro.setIdModeloCheckList(1L);
        terceiro.setDescricao("Material de divulgação exposto");
        dao.getModeloCheckListItemDAO().create(terceiro);

        startCheckList();

        CheckList cl = dao.getCheckListDAO().queryForAll().get(0);
        // Items are linked to their checklist by the checkList_id column. The visit's check-in
        // date is set because startCheckList saved the check-in first.
        assertEquals(3, dao.getCheckListItemDAO().queryForEq("checkList_id", cl.getIdentificador()).size());
        assertNotNull(cl.getCheckInOutVisita().getDataCheckIn());
    }

    @Test
    public void answeringEveryItemAndSavingFinishesTheChecklistWithACheckOut() throws Exception {
        ActivitySelecionaCheckListItem itens = startCheckList();
        ShadowActivity.IntentForResult abrir = openItem(itens, 0);
        ActivityCheckListOpcao opcao = Robolectric.buildActivity(ActivityCheckListOpcao.class, abrir.intent).setup().get();
        // The loop saves twice on the same option screen; afterwards the screen must be finishing
        // and two photo rows must exist, one per pass.
        for (int i = 0; i < 2; i++) {
            // "Não conforme" asks for an observation and a photo.
            ListView opcoes = opcao.findViewById(R.id.listCheckListOpcao);
            // Option position 1 is the one that demands an observation and a photo.
            opcoes.performItemClick(null, 1, 1);
            ((TouchEditText) opcao.findViewById(R.id.txtObservacaoOpcao)).setString("Etiquetas de preço faltando");
            takePhoto(opcao);
            shadowOf(opcao).clickMenuItem(R.id.action_save);
        }
        assertTrue(opcao.isFinishing());
        // Hands the option screen's result back to the item list, as its onActivityResult would
        // receive it.
        shadowOf(itens).receiveResult(abrir.intent, shadowOf(opcao).getResultCode(), shadowOf(opcao).getResultIntent());

        // Saving the item list finishes the checklist: finalizado becomes 1 and the visit gets a
        // check-out date.
        shadowOf(itens).clickMenuItem(R.id.action_save);

        assertTrue(itens.isFinishing());
        CheckList cl = dao.getCheckListDAO().queryForAll().get(0);
        assertEquals(1, cl.getFinalizado().intValue());
        assertNotNull(cl.getCheckInOutVisita().getDataCheckOut());
        assertEquals(2, dao.getCheckListItemFotoDAO().countOf());

        // After the send service runs, the checklist and each photo must hold ids above zero from
        // the server.
        TestSupport.run(new SendDataService(itens));
        assertTrue(dao.getCheckListDAO().queryForAll().get(0).getIdMentor() > 0);
        for (CheckListItemFoto foto : dao.getCheckListItemFotoDAO().queryForAll()) {
            assertTrue(foto.getIdMentorERP() > 0);
        }
    }

    @Test
    public void aRequiredObservationShorterThanItsLimitStopsTheSave() throws Exception {
        ActivitySelecionaCheckListItem itens = startCheckList();
        // Same option as the previous test, but the observation "Sem preço" is shorter than the
        // item's limit.
        ActivityCheckListOpcao opcao = Robolectric.buildActivity(ActivityCheckListOpcao.class, openItem(itens, 0).intent).setup().get();
        ((ListView) opcao.findViewById(R.id.listCheckListOpcao)).performItemClick(null, 1, 1);
        ((TouchEditText) opcao.findViewById(R.id.txtObservacaoOpcao)).setString("Sem preço");
        takePhoto(opcao);

        shadowOf(opcao).clickMenuItem(R.id.action_save);

        // The alert is the resource message plus a space and the item description, so changing
        // either breaks this match.
        assertEquals(opcao.getString(R.string.msg_informe_observacao_item_checklist) + " Preços visíveis", message());
        assertTrue(!opcao.isFinishing());
        // The column is queried with a short value; no item may end up stored as finalized.
        assertEquals(0, dao.getCheckListItemDAO().queryForEq("finalizado", (short) 1).size());
    }

    @Test
    public void deletingTheLastPhotoOfAnItemClearsItsPhotoMark() throws Exception {
        ActivitySelecionaCheckListItem itens = startCheckList();
        ShadowActivity.IntentForResult abrir = openItem(itens, 0);
        ActivityCheckListOpcao opcao = Robolectric.buildActivity(ActivityCheckListOpcao.class, abrir.intent).setup().get();
        // One photo is taken without choosing an option; the photo screen is then built from the
        // intent the menu started for result.
        takePhoto(opcao);
        shadowOf(opcao).clickMenuItem(R.id.action_see_photos);
        ActivityImagesCheckListItem fotos = Robolectric.buildActivity(ActivityImagesCheckListItem.class,
                shadowOf(opcao).getNextStartedActivityForResult().intent).setup().get();
        ImageButton imagem = fotos.findViewById(R.id.imageButton);
        // The thumbnail's bitmap keeps the 640-pixel width that takePhoto wrote.
        assertEquals(640, ((BitmapDrawable) imagem.getDrawable()).getBitmap().getWidth());
        // Clicking the thumbnail makes the imagem view visible before the delete menu item is
        // used.
        imagem.performClick();
        assertEquals(View.VISIBLE, fotos.findViewById(R.id.imagem).getVisibility());

        shadowOf(fotos).clickMenuItem(R.id.action_excluir);

        // Deleting the only photo removes its row and resets informadoFoto on the item the screen
        // holds under the repo key "item".
        assertEquals(0, dao.getCheckListItemFotoDAO().countOf());
        assertEquals(0, ((CheckListItem) fotos.getRepoObjects().get("item")).getInformadoFoto().intValue());
    }

    @Test
    public void aCheckInOutOfRangeIsRefusedUntilAPhotoIsTaken() throws Exception {
        // Sets check-in validation type 1 on the shared mobile options; with it, the visit screen
        // starts the GPS screen for result with request code 199, as asserted below.
        StaticObjects.getInstance(RuntimeEnvironment.getApplication()).getOpcoesMobile().setTipoValidacaoCheckin((short) 1);
        ActivitySelecionaModeloCheckList modelos = startModelos(1);
        ShadowActivity.IntentForResult checkIn = shadowOf(modelos).getNextStartedActivityForResult();
        ActivityCheckInOutVisita visita = Robolectric.buildActivity(ActivityCheckInOutVisita.class, checkIn.intent).setup().get();
        ShadowActivity.IntentForResult gps = shadowOf(visita).getNextStartedActivityForResult();
        assertEquals(199, gps.requestCode);

        // A fix about 2 km north of the place, whose limit is 300 m: ActivityGPS stays open until back.
        ActivityGPS telaGps = Robolectric.buildActivity(ActivityGPS.class, gps.intent).setup().get();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(-30.0339);
        fix.setLongitude(-51.2161);
        telaGps.onLocationChanged(fix);
        assertTrue(!telaGps.isFinishing());
        // Back closes the GPS screen with the result it has set. Handed to the visit screen, that
        // result produces the out-of-radius alert with the measured distance.
        telaGps.onBackPressed();
        shadowOf(visita).receiveResult(gps.intent, shadowOf(telaGps).getResultCode(), shadowOf(telaGps).getResultIntent());

        assertTrue(message().startsWith("Fora do raio permitido. Distancia (metros): "));
        assertTrue(!visita.isFinishing());

        // The photo lets the refused check-in go ahead: the visit saved below has checkInLiberado
        // set to 1.
        takePhoto(visita);
        assertTrue(!visita.isFinishing()); // the visit type is still to be chosen

        // The first save without a visit type shows the informar_tipo_checkinout alert; after
        // spinner position 1 is selected, the second save finishes the screen.
        shadowOf(visita).clickMenuItem(R.id.action_save);
        assertEquals(visita.getString(R.string.informar_tipo_checkinout), message());
        ((TouchSpinner) visita.findViewById(R.id.cmbTipoCheckInOut)).setSelection(1);
        shadowOf(visita).clickMenuItem(R.id.action_save);
        assertTrue(visita.isFinishing());
        CheckinoutVisita salva = dao.getCheckinoutDAO().queryForAll().get(0);
        assertEquals(1, salva.getCheckInLiberado().intValue());
        // The stored distance comes from the fix and must be over 1900 m.
        assertTrue(salva.getDistanciaLocal() > 1900);

        // The model again: the released check-in goes straight on; sent, the checklist no longer needs the photo.
        TestSupport.run(new SendDataService(startCheckList()));
        assertTrue(dao.getCheckListDAO().queryForAll().get(0).getIdMentor() > 0);
        // No visit photo rows remain after the send.
        assertEquals(0, dao.getCheckinoutVisitaFotoDAO().countOf());
    }

    @Test
    public void aCheckInInsideTheRadiusWithNoVisitTypeAsksForTheType() throws Exception {
        // Switches the logged-in user and company on the application; origin 2 is used from here
        // on.
        TestSupport.login(RuntimeEnvironment.getApplication(), "bruno", "bruno123", 2);
        ActivitySelecionaModeloCheckList modelos = startModelos(2);
        ActivityCheckInOutVisita visita = Robolectric.buildActivity(ActivityCheckInOutVisita.class,
                shadowOf(modelos).getNextStartedActivityForResult().intent).setup().get();
        ShadowActivity.IntentForResult gps = shadowOf(visita).getNextStartedActivityForResult();

        // Horizonte's limit is 500 m; a fix about 100 m north closes ActivityGPS by itself.
        ActivityGPS telaGps = Robolectric.buildActivity(ActivityGPS.class, gps.intent).setup().get();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(-23.5641);
        fix.setLongitude(-46.6521);
        telaGps.onLocationChanged(fix);
        // Inside the radius, the first fix finishes the GPS screen by itself. Its result reaches
        // the visit screen, which still stops to ask for the visit type.
        assertTrue(telaGps.isFinishing());
        shadowOf(visita).receiveResult(gps.intent, shadowOf(telaGps).getResultCode(), shadowOf(telaGps).getResultIntent());

        assertEquals(visita.getString(R.string.informar_tipo_checkinout), message());
        assertTrue(!visita.isFinishing());
    }

    @Test
    public void thePlaceMapBeforeAnOriginIsChosenAsksForTheOrigin() {
        ActivitySelecionaOrigCheckList origens = Robolectric.buildActivity(ActivitySelecionaOrigCheckList.class).setup().get();
        // The handler gets a null menu item and must return false and show the origin alert,
        // because no origin has been chosen yet.
        assertFalse(new BaseMenuDetalharMapaLocalCheckList().onMenuSelected(origens, null));
        assertEquals(origens.getString(R.string.val_informe_origem_check_list), message());
    }

    @Test
    public void theSearchFindsChecklistsByOriginAndByDates() throws Exception {
        // Seeds id 1 on origin 1 today, id 2 on origin 2 today, and id 3 on origin 1 dated 30 days
        // back. Origin 1 alone finds ids 1 and 3; adding today's date range leaves only id 1.
        long hoje = new Date().getTime();
        saveCheckList(1L, 1L, hoje);
        saveCheckList(2L, 2L, hoje);
        saveCheckList(3L, 1L, hoje - 30 * DateUtil.oneDay);

        ActivityPesquisaCheckList pesquisa = Robolectric.buildActivity(ActivityPesquisaCheckList.class).setup().get();
        TouchAutoCompleteText origem = pesquisa.findViewById(R.id.txtPesqOrigemCheckList);
        android.support.v4.widget.CursorAdapter adapter = (android.support.v4.widget.CursorAdapter) origem.getAdapter();
        // The origin query for "Bom" runs synchronously and its cursor is installed on the
        // adapter. A throwaway ListView gives the click listener a parent to read row 0 from, as
        // if it were picked from the dropdown.
        adapter.changeCursor(adapter.runQueryOnBackgroundThread("Bom"));
        ListView sugestoes = new ListView(pesquisa);
        sugestoes.setAdapter(adapter);
        origem.getOnItemClickListener().onItemClick(sugestoes, null, 0, 1);
        assertEquals(2, search(pesquisa).size());

        // The same day is used for the start and end dates, so only checklists registered today
        // match.
        String dia = DateUtil.dateToStr(new Date(hoje), "dd/MM/yyyy");
        ((TouchEditDate) pesquisa.findViewById(R.id.txtDataInicial)).setString(dia);
        ((TouchEditDate) pesquisa.findViewById(R.id.txtDataFinal)).setString(dia);
        List<CheckList> found = search(pesquisa);
        assertEquals(1, found.size());
        assertEquals(1L, found.get(0).getIdentificador().longValue());
    }

    /**
     * Presses search, builds the result screen from the started intent, requires that no alert
     * dialog is showing, and returns the adapter's checklists in display order.
     */
    private List<CheckList> search(ActivityPesquisaCheckList pesquisa) {
        pesquisa.findViewById(R.id.btnPesquisar).performClick();
        Intent lista = shadowOf(pesquisa).getNextStartedActivity();
        ActivityIndividualCheckList individual = Robolectric.buildActivity(ActivityIndividualCheckList.class, lista).setup().get();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        ListView list = individual.findViewById(R.id.listPedidos);
        List<CheckList> ret = new java.util.ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            ret.add((CheckList) list.getAdapter().getItem(i));
        }
        return ret;
    }

    /**
     * Seeds a checklist and its visit with the same id. origem is used as the id of the origin,
     * the model and the check-in place alike, so seeded rows with that id must exist for all
     * three. data is epoch milliseconds.
     */
    private void saveCheckList(Long id, Long origem, long data) throws Exception {
        CheckList cl = new CheckList();
        cl.setIdentificador(id);
        cl.setOrigemCheckList(dao.getOrigemCheckListDAO().queryForId(origem.intValue()));
        cl.setModeloCheckList(dao.getModeloCheckListDAO().queryForId(origem.intValue()));
        cl.setDataCadastro(data);
        CheckinoutVisita visita = new CheckinoutVisita();
        visita.setIdentificador(id);
        visita.setLocalCheckinout(dao.getLocalCheckinoutDAO().queryForId(origem.intValue()));
        dao.getCheckinoutDAO().create(visita);
        cl.setCheckInOutVisita(visita);
        dao.getCheckListDAO().create(cl);
    }

    /**
     * Passes the origin in a BaseMap under the "repo.objects" extra and clicks the first model,
     * which starts the check-in screen for result. The checked SQLException is rethrown unchecked
     * because this helper declares none.
     */
    private ActivitySelecionaModeloCheckList startModelos(int origem) {
        BaseMap repo = new BaseMap();
        try {
            repo.put("origem.check.list", dao.getOrigemCheckListDAO().queryForId(origem));
        } catch (java.sql.SQLException e) {
            throw new RuntimeException(e);
        }
        Intent i = new Intent().putExtra("repo.objects", repo);
        ActivitySelecionaModeloCheckList modelos = Robolectric.buildActivity(ActivitySelecionaModeloCheckList.class, i).setup().get();
        ((ListView) modelos.findViewById(R.id.listModelosCheckList)).performItemClick(null, 0, 0);
        return modelos;
    }

    /** Origin 1 > its model > check-in (no GPS check) > the item list. */
    private ActivitySelecionaCheckListItem startCheckList() {
        ActivitySelecionaModeloCheckList modelos = startModelos(1);
        ShadowActivity.IntentForResult checkIn = shadowOf(modelos).getNextStartedActivityForResult();
        ActivityCheckInOutVisita visita = Robolectric.buildActivity(ActivityCheckInOutVisita.class, checkIn.intent).setup().get();
        // With no GPS validation, the visit screen finishes during setup. Its result is handed
        // back so the model screen starts the item list, whose intent is then used.
        assertTrue(visita.isFinishing());
        shadowOf(modelos).receiveResult(checkIn.intent, shadowOf(visita).getResultCode(), shadowOf(visita).getResultIntent());
        Intent itens = shadowOf(modelos).getNextStartedActivity();
        return Robolectric.buildActivity(ActivitySelecionaCheckListItem.class, itens).setup().get();
    }

    /** The menu's camera writes a 640x480 picture; ProcessPictureActivity hands its hex back to the screen. */
    private void takePhoto(BaseActivity tela) throws Exception {
        shadowOf(tela).clickMenuItem(R.id.action_take_picure);
        ShadowActivity.IntentForResult camera = shadowOf(tela).getNextStartedActivityForResult();
        // Fills a 640x480 image with gradients plus noise from Random(1), so the JPEG is the same
        // on every run. Red grows with x, green with y, and blue repeats every 160 along x+y, each
        // plus noise 0 to 11. For example, pixel (320, 240) is rgb(100+n, 100+n, 80+n); the
        // highest value is 199+11, so every channel stays within 0..255.
        int[] px = new int[640 * 480];
        Random ruido = new Random(1);
        for (int i = 0; i < px.length; i++) {
            int x = i % 640, y = i / 640, n = ruido.nextInt(12);
            px[i] = Color.rgb(x * 200 / 640 + n, y * 200 / 480 + n, (x + y) % 160 + n);
        }
        // Writes the JPEG to the path the screen prepared for the camera before the camera result
        // is delivered.
        try (FileOutputStream out = new FileOutputStream(tela.getmCurrentPhotoPath())) {
            Bitmap.createBitmap(px, 640, 480, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(tela).receiveResult(camera.intent, Activity.RESULT_OK, null);
        ShadowActivity.IntentForResult processa = shadowOf(tela).getNextStartedActivityForResult();
        // Background tasks run inline while the processing screen is built, and the looper is
        // idled afterwards, so its result code and intent are set when they are read.
        TestSupport.runTasksInline();
        ProcessPictureActivity p = Robolectric.buildActivity(ProcessPictureActivity.class, processa.intent).setup().get();
        TestSupport.idle();
        shadowOf(tela).receiveResult(processa.intent, shadowOf(p).getResultCode(), shadowOf(p).getResultIntent());
    }

    /**
     * The returned IntentForResult is both the intent used to build the option screen and the key
     * passed to receiveResult.
     */
    private ShadowActivity.IntentForResult openItem(ActivitySelecionaCheckListItem itens, int pos) {
        ((ListView) itens.findViewById(R.id.listCheckListItem)).performItemClick(null, pos, pos);
        return shadowOf(itens).getNextStartedActivityForResult();
    }

    private String message() {
        // Assumes an alert has been shown; the latest one is cast to AlertDialog to read its
        // message.
        AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        return shadowOf(d).getMessage().toString();
    }
}
