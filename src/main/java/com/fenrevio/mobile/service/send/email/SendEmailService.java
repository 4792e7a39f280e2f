/*
 * Runs the order-email request off the UI thread and reports the outcome through notifications.
 * onPreExecute shows a progress notification. doInBackground checks connectivity, then calls
 * AuxSendEmailPedido.sendEmail and records any failure in the exception field. onPostExecute
 * closes the progress notification. On success it shows a notification and opens the pending-sync
 * screen. On failure it shows an error notification and a toast.
 */
package com.fenrevio.mobile.service.send.email;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.fenrevio.mobile.R;
import com.fenrevio.mobile.activities.framework.erro.ErrorActivity;
import com.fenrevio.mobile.activities.framework.pendenciassinc.PendenciasSincronizacaoActivity;
import com.fenrevio.mobile.activities.framework.sincroniza.ActivitySincroniza;
import com.fenrevio.mobile.exception.ExceptionSincronizacao;
import com.fenrevio.mobile.guiutil.NotificationHelper;
import com.fenrevio.mobile.guiutil.ProgressNotificationHelper;
import com.fenrevio.mobile.model.OpcoesMobile;
import com.fenrevio.mobile.model.Pedido;
import com.fenrevio.mobile.util.HelperInternetConnection;
import com.fenrevio.mobile.util.LoggerUtil;

import java.io.IOException;
import java.sql.SQLException;

import org.apache.commons.codec.DecoderException;
import org.json.JSONException;

/**
 * The Integer parameters are not read. Progress is reported as an Integer percentage, and the
 * Boolean result tells onPostExecute which branch to take.
 */
public class SendEmailService extends AsyncTask<Integer, Integer, Boolean> {

    private ProgressNotificationHelper mProgressNotificationHelper;
    /**
     * Set only on failure paths in doInBackground and read afterwards in onPostExecute. AsyncTask
     * makes writes made in doInBackground visible there.
     */
    private Throwable exception;
    private Context ctx;
    private Pedido pedido;
    private OpcoesMobile opcoesMobile;
    private String emails;

    public SendEmailService(Context ctx, Pedido pedido, OpcoesMobile opcoesMobile, String emails){
        this.ctx = ctx;
        this.pedido = pedido;
        this.opcoesMobile = opcoesMobile;
        this.emails = emails;
        // Created in the constructor so the helper already exists when onPreExecute runs on the UI
        // thread.
        mProgressNotificationHelper = new ProgressNotificationHelper(ctx);
    }

    @Override
    protected void onPreExecute() {
        mProgressNotificationHelper.createNotification();
    }

    @Override
    protected void onPostExecute(Boolean result) {
        // Unboxing does not fail here, because doInBackground always returns a non-null value.
        boolean status = result;

        mProgressNotificationHelper.completed();
        if(status){
            // The success notification links to ActivitySincroniza. The pending-sync screen is
            // then opened directly.
            new NotificationHelper(ctx).createAndShowNotification(ctx.getString(R.string.email_enviado_com_sucesso),
                    ActivitySincroniza.getIntentToActivity(ctx));
            gotToPendencias();
        } else {
            // The notification always carries this generic text. The toast below prefers the
            // recorded exception's message.
            String message = ctx.getString(R.string.erro_enviar_email) + ctx.getString(R.string.erroReceberDadosVerifique);
            new NotificationHelper(ctx).createAndShowNotification(message, ErrorActivity.getIntentToActivity(ctx));
            // For example, when the device is offline, exception holds the not-connected text, so
            // the toast shows that instead of the generic message.
            if(exception != null){
                message = exception.getMessage();
            }
            Toast.makeText(ctx, message, Toast.LENGTH_LONG).show();
        }

    }

    private void gotToPendencias(){
        Intent i = new Intent(ctx, PendenciasSincronizacaoActivity.class);
        ctx.startActivity(i);
    }

    private void builderNotification(String string, PendingIntent intent){
        NotificationManager nm = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notif;
        Notification.Builder builder = new Notification.Builder(ctx);
        builder.setTicker(ctx.getString(R.string.app_name_touch));
        builder.setContentTitle(ctx.getString(R.string.app_name_touch));
        builder.setContentText(string);
        builder.setSmallIcon(R.drawable.ic_launcher);
        builder.setContentIntent(intent);
        notif = builder.getNotification();
        nm.notify(1,notif);
    }

    @Override
    protected Boolean doInBackground(Integer... params) {
        // A one-element array serves as the result flag. It starts true and each failure branch
        // sets it to false.
        final boolean[] status = {true};

        // The connectivity check comes first, so no request is attempted when the device is
        // offline.
        if (!new HelperInternetConnection(ctx).isConnectingToInternet()) {
            exception = new ExceptionSincronizacao(ctx.getString(R.string.status_nao_conectado_internet));

            status[0] = false;
        } else {
            try {
                AuxSendEmailPedido auxSend = new AuxSendEmailPedido(ctx, pedido, opcoesMobile, emails);
                auxSend.sendEmail();

                // Progress jumps straight to 100 once sendEmail returns; no intermediate values
                // are reported.
                onProgressUpdate(100);

            } catch (IOException ioe){

                // The catches run from most specific to Throwable. IOException is logged with
                // Log.e, and the other types are logged with LoggerUtil. Every branch records the
                // cause for the toast.
                Log.e(getClass().getSimpleName(), ctx.getString(R.string.erro_ler_escrever_arquivos_0033), ioe);

                status[0] = false;
                exception = ioe;
            } catch (JSONException jsone){

                LoggerUtil.logError(getClass().getSimpleName(), ctx.getString(R.string.erro_decodificar_dados_0032) + jsone.getMessage(), jsone);

                status[0] = false;
                exception = jsone;
            } catch (SQLException sqle){

                LoggerUtil.logError(getClass().getSimpleName(), ctx.getString(R.string.erro_conectar_banco_generico_0031) + sqle.getMessage(), sqle);

                status[0] = false;
                exception = sqle;
            } catch (DecoderException de){

                LoggerUtil.logError(getClass().getSimpleName(), ctx.getString(R.string.erro_decodificar_dados_0032) + de.getMessage(), de);

                status[0] = false;
                exception = de;
            } catch (Throwable t){

                // Catching Throwable means any other error, Errors included, ends the task with
                // false instead of escaping doInBackground.
                LoggerUtil.logError(getClass().getSimpleName(), ctx.getString(R.string.erroSincronia) + t.getMessage(), t);

                status[0] = false;
                exception = t;
            }

        }

        return status[0];
    }

    @Override
    protected void onProgressUpdate(Integer... integers) {
        // Tapping the progress notification leads to ActivitySincroniza.
        mProgressNotificationHelper.progressUpdate(integers[0], ActivitySincroniza.getIntentToActivity(ctx));

        super.onProgressUpdate(integers);
    }
}
