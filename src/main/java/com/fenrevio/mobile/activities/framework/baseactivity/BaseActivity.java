/*
 * Base class for the app's screens: a subclass passes its layout and optional menu resource to the
 * constructor, and onCreate runs a fixed sequence of the abstract and hook methods, then restores
 * saved state, merges objects from the launching intent, enables or disables fields and checks
 * permissions. A serializable map, the repo, carries data between screens: the PassData starters
 * put it into the intent, the new screen merges it on creation, and a screen started for a result
 * sends it back through setResult on finish or back, where the caller merges it in
 * onActivityResult. Photo capture and permission answers are also routed through onActivityResult
 * by request code.
 */
package com.fenrevio.mobile.activities.framework.baseactivity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.fenrevio.mobile.R;
import com.fenrevio.mobile.StaticObjects;
import com.fenrevio.mobile.activities.framework.baseactivity.basemenu.BaseMenuAction;
import com.fenrevio.mobile.activities.framework.baseactivity.basemenu.impl.BaseMenuExit;
import com.fenrevio.mobile.activities.framework.baseactivity.basemenu.impl.BaseMenuHomeActivity;
import com.fenrevio.mobile.activities.framework.baseactivity.basemenu.impl.BaseMenuLimpar;
import com.fenrevio.mobile.activities.framework.baseactivity.basemenu.impl.BaseMenuSettings;
import com.fenrevio.mobile.activities.framework.baseactivity.basemenu.impl.BaseMenuSincroniza;
import com.fenrevio.mobile.activities.framework.baseactivity.repoobjects.BaseMap;
import com.fenrevio.mobile.activities.framework.baseactivity.util.UtilClearFields;
import com.fenrevio.mobile.activities.framework.baseactivity.util.UtilEnableDisableFields;
import com.fenrevio.mobile.activities.framework.baseactivity.util.UtilSaveRestoreInstance;
import com.fenrevio.mobile.components.DialogsHelper;
import com.fenrevio.mobile.components.TouchSpinner;
import com.fenrevio.mobile.components.listeners.TextChangeListener;
import com.fenrevio.mobile.constants.ConstantsActivityState;
import com.fenrevio.mobile.db.DBHelper;
import com.fenrevio.mobile.model.Empresa;
import com.fenrevio.mobile.model.OpcoesMobile;
import com.fenrevio.mobile.model.Usuario;
import com.fenrevio.mobile.permissions.UtilCheckPermissions;
import com.fenrevio.mobile.util.LoggerUtil;
import com.fenrevio.mobile.util.ValidateUtil;
import com.fenrevio.mobile.utilities.TouchUtilityFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.Serializable;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The listener interfaces are implemented with empty bodies so that a subclass can pass itself as
 * the listener and override only the callbacks it needs.
 */
public abstract class BaseActivity extends AppCompatActivity implements AdapterView.OnItemClickListener, View.OnFocusChangeListener, AdapterView.OnItemSelectedListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener, TextChangeListener {

    /**
     * Key under which the repo map travels in intent extras, saved instance state and result
     * intents.
     */
    protected static final String REPO_OBJECTS = "repo.objects";
    /**
     * Key for currentState in saved state; receiveObjects also looks for it inside the received
     * repo map.
     */
    protected static final String ACTIVITY_STATE = "activity.state";
    /**
     * Stored in the result intent with the returning screen's canonical class name; nothing in
     * this class reads it back.
     */
    private static final String LAST_ACTIVITY_CLASS = "last.activity.class";
    /**
     * Boolean extra telling the started screen whether it must hand its repo back as a result;
     * read in receiveObjects.
     */
    private static final String IS_ACTIVITY_FOR_RESULT = "IS.ACTIVITY.FOR.RESULT";
    public static final int REQUEST_IMAGE_CAPTURE = 99;
    public static final int REQUEST_GPS_POSITION = 199;
    public static final int REQUEST_PERMISSIONS = 299;
    /**
     * Request code used by the startActivityForResult overloads that take no code;
     * onActivityResult only merges the returned repo for it.
     */
    private static final int BASE_START_ACTIVITY_CODE = 0;
    /**
     * Request code for ProcessPictureActivity, handled by the REQUEST_PROCESS_IMAGE branch of
     * onActivityResult.
     */
    private static final int REQUEST_PROCESS_IMAGE = 1;
    private static final int QUALITY_COMPRESSION_PHOTO = 50;
    /**
     * Built lazily by showProgressDialog and then reused for the activity's lifetime.
     */
    private ProgressDialog pDialog;


    /**
     * Starts enabled; it is replaced by the saved value on recreation or by a state carried in the
     * received repo, and it is written back to saved state.
     */
    protected ConstantsActivityState currentState = ConstantsActivityState.STATE_ENABLED;
    /**
     * Layout resource passed to setContentView in onCreate.
     */
    private int myLayout = 0;

    public BaseActivity(int myLayout) {
        this.myLayout = myLayout;
    }

    /**
     * Called in onCreate before initMenu, so a subclass can replace any default through
     * addMenuAction, because the map keeps only the last action for each id.
     */
    private void buildMyMenuActions() {
        addMenuAction(R.id.action_settings, new BaseMenuSettings());
        addMenuAction(R.id.action_syncronize, new BaseMenuSincroniza());
        addMenuAction(R.id.action_exit, new BaseMenuExit());
        addMenuAction(android.R.id.home, new BaseMenuHomeActivity());
        addMenuAction(R.id.action_limpar, new BaseMenuLimpar());
    }

    /**
     * Zero means no options menu is inflated.
     */
    private int myMenu = 0;
    private BaseMap repoObjects = new BaseMap();
    /**
     * Menu item id to action; onOptionsItemSelected dispatches through it.
     */
    private Map<Integer, BaseMenuAction> myMenuActions = new HashMap<Integer, BaseMenuAction>();
    private boolean goHomeEnabled = Boolean.FALSE;
    /**
     * Set only from the launch intent flag; when true, finish and back hand the repo to the
     * caller.
     */
    private boolean activityToResult = Boolean.FALSE;

    public abstract void initViews() throws SQLException;

    public abstract void initEvents();

    public abstract void initOthersProperties();

    public abstract void initMenu();

    public BaseActivity(int myLayout, int myMenu) {
        this(myLayout);
        this.myMenu = myMenu;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is added, so this comes before
        // super.onCreate and setContentView.
        getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
        super.onCreate(savedInstanceState);
        setContentView(myLayout);

        buildMyMenuActions();

        // A SQLException from initViews is logged and the screen closes without wiring events or
        // the menu.
        try {
            initViews();
        } catch (SQLException e) {
            logError(e);
            finish();
            return;
        }
        // The remaining steps run only when initViews succeeded, in this order.
        initEvents();
        initMenu();
        // Shows the up arrow; its android.R.id.home click reaches the BaseMenuHomeActivity action
        // registered earlier.
        getActionBarThouchApp().setDisplayHomeAsUpEnabled(true);
        // afterShow runs before any state is restored, so the repo is still empty at this point.
        afterShow();
        // Saved state is merged first and the intent's repo second, so on recreation values from
        // the launch intent overwrite saved ones under the same keys.
        repulateRepoObjects(savedInstanceState);
        receiveObjects();
        // Runs after both merges, so subclasses can read objects passed in by the caller.
        initOthersProperties();
        processOnShow();
        enableDisableComponents();
        checkPermissions();
    }

    /**
     * Runs last in onCreate; the permission answer comes back through onRequestPermissionsResult.
     */
    private void checkPermissions() {
        final UtilCheckPermissions utilCheck = new UtilCheckPermissions();
        utilCheck.checkPermissions(this);
    }

    /**
     * Protected so a subclass can re-apply field states after changing currentState.
     */
    protected void enableDisableComponents() {
        UtilEnableDisableFields.enableDisableFields(this);
    }

    /**
     * Gives every TouchSpinner under the window's decor view a minimum height of 25 and black
     * text, through UtilClearFields.
     */
    private void resolveProblemHeightSpinner() {
        TypedValue typedValue = new TypedValue();
        this.getTheme().resolveAttribute(android.R.attr.listPreferredItemHeight, typedValue, true);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        float dim = typedValue.getDimension(metrics);
        UtilClearFields.setMinHeight(TouchSpinner.class, 25, getWindow().getDecorView());
        UtilClearFields.setTextColor(TouchSpinner.class, Color.BLACK, getWindow().getDecorView());
    }


    /**
     * Saves field values, the repo and the state; repulateRepoObjects reads the same keys back on
     * recreation.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        UtilSaveRestoreInstance.saveData(outState, this);
        outState.putSerializable(REPO_OBJECTS, getRepoObjects());
        outState.putSerializable(ACTIVITY_STATE, this.currentState);
    }

    /**
     * Reads the launch extras: the for-result flag, then the repo map and any state stored inside
     * it.
     */
    private void receiveObjects() {
        final Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // getBoolean yields false when the extra is missing, so the flag is set only when the
            // caller explicitly put TRUE.
            Boolean isActivtyForRes = extras.getBoolean(IS_ACTIVITY_FOR_RESULT);
            if (isActivtyForRes != null && isActivtyForRes) {
                this.activityToResult = isActivtyForRes;
            }
            BaseMap base = (BaseMap) extras.getSerializable(REPO_OBJECTS);
            if (base != null) {
                // A state carried inside the received repo overrides the default or restored
                // state.
                ConstantsActivityState rec = (ConstantsActivityState) base.get(ACTIVITY_STATE);
                if (rec != null) {
                    this.currentState = rec;
                }
            }
            getRepoObjects().putAll(base);
            extras.remove(REPO_OBJECTS);
        }
    }

    /**
     * Only acts on recreation; the casts rely on the bundle having been filled by
     * onSaveInstanceState.
     */
    private void repulateRepoObjects(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            BaseMap base = (BaseMap) savedInstanceState.getSerializable(REPO_OBJECTS);
            getRepoObjects().putAll(base);
            currentState = (ConstantsActivityState) savedInstanceState.getSerializable(ACTIVITY_STATE);
            UtilSaveRestoreInstance.restoreData(savedInstanceState, this);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // With a zero menu resource nothing is inflated, but true is still returned.
        if (myMenu > 0) {
            getMenuInflater().inflate(myMenu, menu);
        }
        return Boolean.TRUE;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Ids without a registered action return false, so the framework's default handling
        // continues.
        BaseMenuAction base = myMenuActions.get(item.getItemId());
        return base != null ? base.onMenuSelected(this, item) : Boolean.FALSE;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    /**
     * Merges the repo returned by a child screen, then handles camera, picture processing and
     * permission codes; any other code does only the merge.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Data is null on the permission route from onRequestPermissionsResult and on many
        // canceled results, so the merge is skipped there.
        if ((data != null) && (data.getExtras() != null)) {
            BaseMap base = (BaseMap) data.getExtras().getSerializable(REPO_OBJECTS);
            getRepoObjects().putAll(base);
        }
        // A successful capture opens the picture processing screen instead of reading the photo
        // directly.
        if (requestCode == REQUEST_IMAGE_CAPTURE) {
            if (resultCode == RESULT_OK) {
                openImageProcessActivity(requestCode, resultCode, data);
            }
        }
        // Runs for any resultCode; because the merge above runs first, the file path read comes
        // from the processing screen's returned repo when it sent one.
        if (requestCode == REQUEST_PROCESS_IMAGE) {
            try {
                treatResultAsPicture(requestCode, resultCode, data);
            } catch (IOException e) {
                logError(e);
                showMsgDialog(R.string.erro_mostrar_imagem);
            }
        }

        if (requestCode == REQUEST_PERMISSIONS) {
            if (resultCode != RESULT_OK) {
                showMsgDialog(R.string.msg_necessario_permissoes);
            } else {
                // Even when all requested permissions were granted, if getPermissions still
                // reports entries the user is asked again and OK repeats the check; Cancel does
                // nothing.
                if (UtilCheckPermissions.getPermissions(this).length > 0) {

                    DialogsHelper.showDialog(this, R.string.msg_necessario_permissoes, new DialogsHelper.DoItLate() {
                        @Override
                        public void doItLaterAfterOk() {
                            UtilCheckPermissions.checkPermissions(BaseActivity.this);
                        }

                        @Override
                        public void doItLaterAfterCancel() {

                        }
                    });

                }
            }
        }
    }

    /**
     * The permissions answer arrives here, not in onActivityResult: it is handed on to the
     * REQUEST_PERMISSIONS branch there, as RESULT_OK when every permission was granted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_PERMISSIONS) {
            int result = RESULT_OK;
            // A single denial makes the whole answer RESULT_CANCELED; for example grants {GRANTED,
            // DENIED} give RESULT_CANCELED, while an empty array stays RESULT_OK.
            for (int granted : grantResults) {
                if (granted != PackageManager.PERMISSION_GRANTED) {
                    result = RESULT_CANCELED;
                }
            }
            // Data is null, so onActivityResult skips the repo merge.
            onActivityResult(requestCode, result, null);
        }
    }

    /**
     * If the camera wrote no file, nothing happens; otherwise the path goes into the repo, which
     * is passed whole to ProcessPictureActivity.
     */
    private void openImageProcessActivity(int requestCode, int resultCode, Intent data) {
        if (getmCurrentPhotoPath() != null) {
            File finalFile = new File(getmCurrentPhotoPath());
            if (finalFile.exists()) {
                getRepoObjects().put("path.file.str", finalFile.getAbsolutePath());
                startActivityForResultPassData(ProcessPictureActivity.class, REQUEST_PROCESS_IMAGE);
            }
        }
    }

    /**
     * Reads the whole file named under "path.file.str" and hands it to onActivityPhotoResult as
     * bytes and as a String.
     */
    private void treatResultAsPicture(int requestCode, int resultCode, Intent data) throws IOException {
        String file = (String) getRepoObjects().get("path.file.str");
        if (file != null) {
            File f = new File(file);
            // The array is sized from the file length cast to int.
            byte[] bytesArray = new byte[(int) f.length()];
            FileInputStream fis = new FileInputStream(f);
            try {
                fis.read(bytesArray); //read file into bytes[]
            } finally {
                fis.close();
            }
            // The bytes are decoded with the platform default charset.
            String str = new String(bytesArray);
            onActivityPhotoResult(bytesArray, str);
        }
    }

    /**
     * Non-cancelable alert titled with action_acoes; its OK button only dismisses it.
     */
    protected void showAlert(String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.action_acoes))
                .setMessage(msg)
                .setCancelable(false)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                }).create().show();
    }

    /**
     * Hook for subclasses; the default ignores the photo.
     */
    public void onActivityPhotoResult(byte[] byteArray, String hexPhoto) {
    }

    /**
     * The name is "JPEG_" plus a yyyyMMdd_HHmmss timestamp, then createTempFile adds random digits
     * and the ".png" suffix in the app's external pictures folder.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".png",         /* suffix */
                storageDir      /* directory */
        );
        // Save the file path
        setmCurrentPhotoPath(image.getAbsolutePath());
        // The path is kept in the repo, so it survives recreation while the camera app is open.
        return image;
    }

    /**
     * Stops silently when no app handles ACTION_IMAGE_CAPTURE or when the file cannot be created,
     * which is only logged.
     */
    public void takeAndGetAPhoto() {

        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = null;
            try {
                photoFile = createImageFile();
            } catch (IOException ex) {
                logError(ex);
            }
            // Continue only if the File was successfully created
            if (photoFile != null) {
                // getUriForFile throws IllegalArgumentException unless a FileProvider with this
                // authority covers the file's folder.
                Uri photoURI = FileProvider.getUriForFile(this,
                        "com.example.android.fileprovider", photoFile);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                // The camera app needs write access to the content URI to store the picture there.
                grantPermissionsCamera(takePictureIntent, photoURI);

                startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE);
            }
        }
    }

    public BaseMenuAction getMyBaseMenuAction(int id) {
        return myMenuActions.get(id);
    }

    /**
     * A second call with the same id replaces the earlier action.
     */
    public void addMenuAction(int id, BaseMenuAction baseMenuAction) {
        myMenuActions.put(id, baseMenuAction);
    }

    /**
     * Packs the repo and this screen's class name into a RESULT_OK result; finish and
     * onBackPressed call it when started for a result.
     */
    public void setCurrentRepoObjectsToResAct() {
        Intent intent = new Intent();
        intent.putExtra(REPO_OBJECTS, getRepoObjects());
        intent.putExtra(LAST_ACTIVITY_CLASS, getClass().getCanonicalName());
        setResult(RESULT_OK, intent);
    }

    public Serializable getObjectFromRepo(String key) {
        return getRepoObjects().get(key);
    }

    public void addObjectToRepo(String key, Serializable object) {
        getRepoObjects().put(key, object);
    }

    /**
     * Starts without the repo and with the for-result flag false, so the new screen returns
     * nothing.
     */
    public void startActivity(Class clazzActivity) {
        Intent i = new Intent(this, clazzActivity);
        i.putExtra(IS_ACTIVITY_FOR_RESULT, Boolean.FALSE);
        startActivity(i);
    }

    /**
     * Uses request code 0, which onActivityResult answers only by merging the returned repo.
     */
    public void startActivityForResult(Class clazzActivity) {
        startActivityForResult(clazzActivity, BASE_START_ACTIVITY_CODE);
    }

    public void startActivityForResult(Class clazzActivity, int requestCode) {
        Intent i = new Intent(this, clazzActivity);
        i.putExtra(IS_ACTIVITY_FOR_RESULT, Boolean.TRUE);
        startActivityForResult(i, requestCode);
    }

    public void startActivityPassData(Class clazzActivity) {
        startActivityPassData(clazzActivity, getRepoObjects());
    }

    /**
     * The flag is false, so the started screen merges the map but does not send it back.
     */
    public void startActivityPassData(Class clazzActivity, BaseMap repoObjects) {
        Intent i = new Intent(this, clazzActivity);
        i.putExtra(IS_ACTIVITY_FOR_RESULT, Boolean.FALSE);
        i.putExtra(REPO_OBJECTS, repoObjects);
        startActivity(i);
    }

    public void startActivityForResultPassData(Class clazzActivity, int requestCode) {
        startActivityForResultPassData(clazzActivity, getRepoObjects(), requestCode);
    }

    public void startActivityForResultPassData(Class clazzActivity) {
        startActivityForResultPassData(clazzActivity, getRepoObjects());
    }

    public void startActivityForResultPassData(Class clazzActivity, BaseMap baseMap) {
        startActivityForResultPassData(clazzActivity, baseMap, BASE_START_ACTIVITY_CODE);
    }

    /**
     * Every PassData for-result overload ends here: it sends the map and sets the flag so the
     * child returns its repo.
     */
    public void startActivityForResultPassData(Class clazzActivity, BaseMap baseMap, int requestCode) {
        Intent i = new Intent(this, clazzActivity);
        i.putExtra(REPO_OBJECTS, baseMap);
        i.putExtra(IS_ACTIVITY_FOR_RESULT, Boolean.TRUE);
        startActivityForResult(i, requestCode);
    }

    @Override
    public boolean onNavigateUp() {
        return super.onNavigateUp();
    }

    /**
     * The result must be set before the activity finishes; finish sets it again with the same
     * repo.
     */
    @Override
    public void onBackPressed() {
        if (isActivityToResult()) {
            setCurrentRepoObjectsToResAct();
        }
        super.onBackPressed();
    }

    /**
     * Sets the menu header and adds one item with group 0 and order 0.
     */
    public void createItemContextualMenu(ContextMenu menu, int id, int strMenu, int strTitle) {
        menu.setHeaderTitle(getResources().getString(strTitle));
        menu.add(0, id, 0, getResources().getString(strMenu));
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Fetched from DBHelper on each call, not cached in this activity.
     */
    public DBHelper getDBHelper() {
        return DBHelper.getHelper(this);
    }

    public DBHelper.DAOFactory getDaoFactory() {
        return DBHelper.getHelper(this).getDaoFactory();
    }

    /**
     * Blank numbers are ignored; without CALL_PHONE it only requests the permission with code 1
     * and places no call, so the user has to try again after granting.
     */
    public void callPhone(String fone) {
        if ((fone != null) && (fone.trim().length() != 0)) {
            try {
                final String url = "tel:" + fone;
                Intent i = new Intent(Intent.ACTION_CALL, Uri.parse(url));
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 1);
                } else {
                    startActivity(i);
                }
            } catch (Exception e) {
                LoggerUtil.logError(getClass().getSimpleName(), e.getMessage(), e);
                showMsgDialog(R.string.error_ligar_telefone);
            }
        }
    }

    /**
     * Blank addresses are ignored; opens a chooser with the address, a fixed subject and empty
     * body, and shows an error dialog if starting fails.
     */
    public void enviarEmail(String email) {
        if ((email != null) && (email.trim().length() != 0)) {
            try {
                Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
                String aEmailList[] = new String[]{email};
                emailIntent.setType("plain/text");
                emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, aEmailList);
                emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "TouchMobile - ");
                emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, "");
                BaseActivity.this.startActivity(Intent.createChooser(emailIntent, "Enviar mail..."));
            } catch (Exception e) {
                LoggerUtil.logError(getClass().getSimpleName(), e.getMessage(), e);
                showMsgDialog(R.string.error_enviar_email);
            }
        }
    }

    /**
     * Opens whatever app handles ACTION_VIEW for the trimmed URI.
     */
    public void startGoogleMaps(String uri) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri.trim())));
    }

    public void showMsgDialog(String msg) {
        DialogsHelper.showDialog(this, msg);
    }

    /**
     * Resolves the string resource before showing it.
     */
    public void showMsgDialog(int id) {
        DialogsHelper.showDialog(this, getResources().getString(id));
    }

    /**
     * The company, user and options below come from the StaticObjects instance, not from this
     * screen's repo.
     */
    public Empresa getLoggedEmpresa() {
        return StaticObjects.getInstance(BaseActivity.this).getEmpresa();
    }

    public Usuario getLoggedUsuario() {
        return StaticObjects.getInstance(BaseActivity.this).getUsuario();
    }

    public OpcoesMobile getOpcoesMobile() {
        return StaticObjects.getInstance(BaseActivity.this).getOpcoesMobile();
    }

    public void makeLongToast(int id) {
        Toast.makeText(BaseActivity.this, getResources().getText(id), Toast.LENGTH_LONG).show();
    }

    public void makeShortToast(int id) {
        Toast.makeText(BaseActivity.this, getResources().getText(id), Toast.LENGTH_SHORT).show();
    }

    /**
     * Hook run in onCreate after initOthersProperties and before fields are enabled or disabled.
     */
    public void processOnShow() {
    }

    /**
     * The message is set only when the dialog is first built, so a later call with another idMsg
     * shows the first message again.
     */
    public void showProgressDialog(int idMsg) {
        if (pDialog == null) {
            pDialog = new ProgressDialog(BaseActivity.this);
            pDialog.setMessage(getString(idMsg));
            pDialog.setIndeterminate(true);
            pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pDialog.setCancelable(true);
        }
        pDialog.show();
    }

    /**
     * Dismisses but keeps the instance, which the next showProgressDialog reuses.
     */
    public void dismissProgressDialog() {
        if (pDialog != null) {
            pDialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

    }

    public void logError(Throwable e) {
        LoggerUtil.logError(getClass(), e.getMessage(), e);
    }

    public void openSite(String s) {
        try {
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(s));
            startActivity(i);
        } catch (Exception e) {
            LoggerUtil.logError(getClass().getSimpleName(), e.getMessage(), e);
        }
    }

    /**
     * Tries the market scheme first; if starting fails, for example when no store app is
     * installed, it opens the web page for the same package.
     */
    public void openPlayStore(String appPackageName) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (Exception e) {
            LoggerUtil.logError(getClass().getSimpleName(), e.getMessage(), e);
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }

    /**
     * Hook run after initMenu and before any saved or passed data is restored.
     */
    public void afterShow() {
    }

    public TouchUtilityFactory getUtilityFactory() {
        return TouchUtilityFactory.getInst(BaseActivity.this);
    }

    public boolean isGoHomeEnabled() {
        return goHomeEnabled;
    }

    public void setGoHomeEnabled(boolean goHomeEnabled) {
        this.goHomeEnabled = goHomeEnabled;
    }

    public boolean validadeData(Object obj) {
        return ValidateUtil.validadeData(obj);
    }

    public boolean validadeNumberGreatherThan0(Number number) {
        return ValidateUtil.validadeNumberGreatherThan0(number);
    }

    /**
     * Turns null into 0.0 and returns other values unchanged.
     */
    public Double toZeroIsNull(Double valor) {
        return valor == null ? Double.valueOf(0.0) : valor;
    }

    @Override
    public void beforeTextChanged(View view, CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(View view, CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(View view, Editable s) {

    }

    public BaseMap getRepoObjects() {
        return repoObjects;
    }

    /**
     * Replaces the map used by later saves, passes and results.
     */
    public void setRepoObjects(BaseMap repoObjects) {
        this.repoObjects = repoObjects;
    }

    public boolean isActivityToResult() {
        return activityToResult;
    }

    /**
     * Sets the result first so that every path that closes a for-result screen, including the
     * SQLException path in onCreate, returns the repo.
     */
    @Override
    public void finish() {
        if (isActivityToResult()) {
            setCurrentRepoObjectsToResAct();
        }
        super.finish();
    }

    public ConstantsActivityState getCurrentState() {
        return currentState;
    }

    public void setCurrentState(ConstantsActivityState currentState) {
        this.currentState = currentState;
    }

    public ActionBar getActionBarThouchApp() {
        return getSupportActionBar();
    }

    /**
     * Grants read and write access on the URI to every activity that can handle the intent, since
     * the chooser may pick any of them.
     */
    protected void grantPermissionsCamera(Intent intent, Uri uri) {
        List<ResolveInfo> resInfoList = getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo resolveInfo : resInfoList) {
            String packageName = resolveInfo.activityInfo.packageName;
            grantUriPermission(packageName, uri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
    }

    /**
     * Reads the path from the repo's underlying map and returns null when none was stored.
     */
    public String getmCurrentPhotoPath() {
        String aux = (String) getRepoObjects().getMap().get("mCurrentPhotoPath");
        if (aux == null) {
            aux = null;
        }
        return aux;
    }

    /**
     * Stored in the repo, so it is saved with instance state and travels with the repo to screens
     * it is passed to.
     */
    public void setmCurrentPhotoPath(String mCurrentPhotoPath) {
        getRepoObjects().getMap().put("mCurrentPhotoPath", mCurrentPhotoPath);
    }
}
