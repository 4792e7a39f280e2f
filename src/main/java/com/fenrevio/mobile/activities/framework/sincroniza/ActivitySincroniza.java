/*
 * Sync hub screen with four actions: send local data, receive data (all or partial, by checkbox),
 * load stock, and download a chosen app version. onClick routes each button to a method that
 * checks preconditions and then starts the matching service with execute(). Opening the screen
 * checks permissions and clears temp files. Callers can turn off the send button through the
 * "habilita.envio" intent extra set by goToActivity.
 */
package com.fenrevio.mobile.activities.framework.sincroniza;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import com.fenrevio.mobile.R;
import com.fenrevio.mobile.StaticObjects;
import com.fenrevio.mobile.activities.framework.baseactivity.BaseActivity;
import com.fenrevio.mobile.components.DialogsHelper;
import com.fenrevio.mobile.permissions.UtilCheckPermissions;
import com.fenrevio.mobile.service.receive.sincdata.webservice.LoaderEstoqueService;
import com.fenrevio.mobile.service.receive.sincdata.webservice.LoaderService;
import com.fenrevio.mobile.service.receive.sincdata.webservice.UpdateService;
import com.fenrevio.mobile.service.send.SendDataService;
import com.fenrevio.mobile.util.FileUtil;
import com.fenrevio.mobile.util.HelperInternetConnection;
import com.fenrevio.mobile.util.LoggerUtil;

import java.io.IOException;

public class ActivitySincroniza extends BaseActivity {

    private Button btnSincronizaEnvio;
    private Button btnSincronizaRecebimento;
    private Button btnSincronizarEstoque;
    private Button btnAtualizarManual;
    private CheckBox chcSincronizarTudo;
    private Boolean habilitaEnvio = true;

    public ActivitySincroniza() {
        super(R.layout.activity_sincroniza, R.menu.menu_activity_sincroniza);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // btnSincronizaEnvio must already be bound when super.onCreate returns, because it is used
        // right after.
        super.onCreate(savedInstanceState);
        if (getIntent() != null) {
            // The extra is read into a local variable, so the habilitaEnvio field keeps its
            // initial true. A missing extra also gives true.
            Boolean habilitaEnvio = getIntent().getBooleanExtra("habilita.envio", true);
            btnSincronizaEnvio.setEnabled(habilitaEnvio);
        }
    }

    @Override
    public void processOnShow() {
        // Runs each time the screen is shown, so temp files are cleared on every return to it, not
        // just the first.
        new UtilCheckPermissions();
        UtilCheckPermissions.checkPermissions(this);
        deleteTempFiles();
    }

    private void deleteTempFiles() {
        try {
            FileUtil.deleteTempFiles();
        } catch (IOException e) {
            this.logError(e);
        }
    }

    private void sincronizarEstoque() {
        try {
            // Preconditions are tried in order and the first failure shows its dialog. A missing
            // user and missing mobile options both show the same login message.
            if (this.getLoggedUsuario() == null) {
                DialogsHelper.showDialog(this, R.string.logar_com_usuario_sistema);
            } else if (this.getOpcoesMobile() == null) {
                DialogsHelper.showDialog(this, R.string.logar_com_usuario_sistema);
            } else if (this.getOpcoesMobile().getExibirEstoque() != null
                    && StaticObjects.getInstance(this).getOpcoesMobile().getExibirEstoque() != 0) {
                if (this.getOpcoesMobile().getTipoConsultaEstoque() == null) {
                    DialogsHelper.showDialog(this, R.string.tipo_consulta_estoque_nao_informado);
                } else if (this.getOpcoesMobile().getTipoConsultaEstoque() == 1 && StaticObjects.getInstance(this).getOpcoesMobile().getIdCentroEstoque() == null) {
                    DialogsHelper.showDialog(this, R.string.centro_estoque_nao_informado_op_mobile);
                } else if (this.getOpcoesMobile().getTipoConsultaEstoque() == 0 && this.getLoggedUsuario().getIdCentroEstoque() == null) {
                    DialogsHelper.showDialog(this, R.string.centro_estoque_nao_informado_representante);
                } else {
                    new LoaderEstoqueService(this).execute();
                }
            } else {
                DialogsHelper.showDialog(this, R.string.empresa_nao_permite_acesso_estoque);
            }
        } catch (Exception e) {
            // Any exception from the checks or from starting the loader is logged and reported as
            // a connection error instead of reaching the caller.
            this.logError(e);
            this.showMsgDialog(R.string.erro_conexao_sincronizar_dados_0028);
        }
    }

    protected void iniciarSincroniaEnvio() {
        if (checkInternet()) {
            try {
                // Failures inside the service's own run are not caught here. Only exceptions
                // thrown while creating or starting it are.
                new SendDataService(this).execute();
            } catch (Exception e) {
                logError(e);
                makeLongToast(R.string.erro_conexao_sincronizar_dados_0028);
            }
        }
    }

    // Warns when offline but always lets the caller proceed
    private boolean checkInternet() {
        if (!new HelperInternetConnection(this).isConnectingToInternet()) {
            DialogsHelper.showDialog(this, this.getResources().getString(R.string.status_nao_conectado_internet));
        }
        return true;
    }

    protected void iniciarSincroniaRecebimento() {
        if (checkInternet()) {
            try {
                // The checkbox is read at click time and passed to the loader to choose a full or
                // partial receive.
                new LoaderService(this, chcSincronizarTudo.isChecked()).execute();
            } catch (Exception ex) {
                logError(ex);
                makeLongToast(R.string.erro_conexao_sincronizar_dados_0028);
            }
        }
    }

    @Override
    public void initViews() {
        btnSincronizaEnvio = (Button) findViewById(R.id.btnSincronizarEnvio);
        btnSincronizaRecebimento = (Button) findViewById(R.id.sincronizarRecebimento);
        btnSincronizarEstoque = (Button) findViewById(R.id.btnSincronizarEstoque);
        btnAtualizarManual = (Button) findViewById(R.id.btnAtualizarManual);
        chcSincronizarTudo = (CheckBox) findViewById(R.id.chcSincronizarTudo);
    }

    @Override
    public void initEvents() {
        btnSincronizaEnvio.setOnClickListener(this);
        btnSincronizaRecebimento.setOnClickListener(this);
        btnSincronizarEstoque.setOnClickListener(this);
        btnAtualizarManual.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Buttons are matched by view id, so each of the four must have a distinct id in the
        // layout.
        if (v.getId() == btnSincronizarEstoque.getId()) {
            sincronizarEstoque();
        } else if (v.getId() == btnSincronizaEnvio.getId()) {
            iniciarSincroniaEnvio();
        } else if (v.getId() == btnSincronizaRecebimento.getId()) {
            iniciarSincroniaRecebimento();
        } else if (v.getId() == btnAtualizarManual.getId()) {
            atualizarAplicativoManual();
        }
    }

    private void atualizarAplicativoManual() {
        // The offline warning does not stop the flow, and the version prompt opens right after it.
        if (!new HelperInternetConnection(this).isConnectingToInternet()) {
            DialogsHelper.showDialog(this, this.getResources().getString(R.string.status_nao_conectado_internet));
        }
        DialogsHelper.showInputDialog(this, getString(R.string.informar_codigo_versao), new DialogsHelper.DoItLateInput() {
            @Override
            public void doItLaterAfterOk(String value) {
                updateData(value);
            }

            @Override
            public void doItLaterAfterCancel() {
            }
        });
    }

    private void updateData(String value) {
        try {
            // The typed text must be a decimal integer. For example, "12" gives version 12, while
            // "abc", an empty string or null throws NumberFormatException, which is caught below.
            Integer versao = Integer.valueOf(value);
            new UpdateService(versao, this).execute();
        } catch (Throwable t) {
            // Throwable is caught so that any failure while parsing or starting the update ends in
            // the invalid-version dialog.
            LoggerUtil.logError(t.getMessage(), t.getMessage(), t);
            DialogsHelper.showDialog(this, R.string.erro_versao_invalida);
        }
    }

    @Override
    public void initMenu() {
    }

    @Override
    public void initOthersProperties() {
        // A null field is treated as enabled.
        btnSincronizaEnvio.setEnabled(habilitaEnvio == null || habilitaEnvio);
    }

    public static PendingIntent getIntentToActivity(Context ctx) {
        Intent resultIntent = new Intent(ctx, ActivitySincroniza.class);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses any matching pending intent. No extra is
        // set, so the opened screen has sending enabled.
        PendingIntent resultPendingIntent = PendingIntent.getActivity(ctx, 0, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        return resultPendingIntent;
    }

    public static void goToActivity(Context ctx, boolean habilitaEnvio) {
        Intent i = new Intent(ctx, ActivitySincroniza.class);
        // The key must match the one read in onCreate, or the flag is ignored and sending stays
        // enabled.
        i.putExtra("habilita.envio", habilitaEnvio);
        ctx.startActivity(i);
    }
}
