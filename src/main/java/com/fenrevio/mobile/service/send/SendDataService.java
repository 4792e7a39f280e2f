/*
 * Uploads the device's pending data in one background pass and reports progress and outcome
 * through notifications. onPreExecute creates the progress notification. doInBackground checks
 * connectivity, then runs six senders in a fixed order, from AuxSendClientes to
 * AuxSendCheckListItemFoto, and moves the progress bar after each one. The first exception stops
 * the remaining senders, is kept in exception and becomes a false result. onPostExecute closes the
 * progress notification, then either notifies success and opens PendenciasSincronizacaoActivity,
 * or shows an error notification and a Toast.
 */
package com.fenrevio.mobile.service.send;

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
import com.fenrevio.mobile.service.send.checklist.AuxSendCheckList;
import com.fenrevio.mobile.service.send.checklist.AuxSendCheckListItemFoto;
import com.fenrevio.mobile.service.send.clientes.AuxSendClientes;
import com.fenrevio.mobile.service.send.leituramaqexpressas.AuxSendLeituraMaqExpressas;
import com.fenrevio.mobile.service.send.liberacaoordemcompra.AuxSendLiberacoesOC;
import com.fenrevio.mobile.service.send.pedidos.auxiliar.AuxSendPedidos;
import com.fenrevio.mobile.util.HelperInternetConnection;
import com.fenrevio.mobile.util.LoggerUtil;

import java.io.IOException;
import java.sql.SQLException;

import org.apache.commons.codec.DecoderException;
import org.json.JSONException;

public class SendDataService extends AsyncTask<Integer, Integer, Boolean> {

    private Context ctx;
    private Throwable exception;
    /**
     * Created in the constructor and used at every stage: created as a notification in
     * onPreExecute, updated while the senders run and marked completed in onPostExecute.
     */
    private ProgressNotificationHelper mProgressNotificationHelper;

    public SendDataService(Context context) {
        this.ctx = context;
        this.mProgressNotificationHelper = new ProgressNotificationHelper(context);
    }

    public void sendData() {
        sendPedidos();
    }

    @Override
    protected void onPreExecute() {
        mProgressNotificationHelper.createNotification();
    }


    private void sendPedidos() {
        
    }

    @Override
    protected void onPostExecute(Boolean result) {
        boolean status = result;
        String msg;
        // The progress notification is closed first, on both success and failure.
        mProgressNotificationHelper.completed();
        if (status) {
            msg = ctx.getString(R.string.dadosRecebidosSucesso);
            // Tapping the success notification opens ActivitySincroniza.
            new NotificationHelper(ctx).createAndShowNotification(msg, ActivitySincroniza.getIntentToActivity(ctx));
            // Vai para a pagina de pendencias
            gotToPendencias();
        } else {

            msg = ctx.getString(R.string.erroSincronia);
            msg += ctx.getString(R.string.erroReceberDadosVerifique);
            new NotificationHelper(ctx).createAndShowNotification(msg,
                    ErrorActivity.getIntentToActivity(ctx));
            if (exception != null) {
                // Unlike the receive tasks, the exception message replaces the composed text
                // instead of being appended, so the Toast shows only that message.
                msg = exception.getMessage();
            }
            Toast.makeText(ctx, msg, Toast.LENGTH_LONG).show();
        }
    }

    private void gotToPendencias() {

        Intent i = new Intent(ctx, PendenciasSincronizacaoActivity.class);
        ctx.startActivity(i);
    }

    private void builderNotification(String msg, PendingIntent pit) {

        NotificationManager nm = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder b = new Notification.Builder(ctx);

        b.setTicker(ctx.getString(R.string.app_name_touch));
        b.setContentTitle(ctx.getString(R.string.app_name_touch));
        b.setContentText(msg);
        b.setSmallIcon(R.drawable.ic_launcher);
        b.setContentIntent(pit);

        Notification notif = b.getNotification();

        nm.notify(1, notif);
    }

    @Override
    protected Boolean doInBackground(Integer... params) {


        HelperInternetConnection h = new HelperInternetConnection(ctx);

        // No sender runs without a connection; the prepared exception supplies the Toast text.
        if (!h.isConnectingToInternet()) {
            exception = new ExceptionSincronizacao(ctx.getString(R.string.status_nao_conectado_internet));
            return false;
        }

        try {

            int pos = 0;
            // Shows 0% before the first sender, so the bar appears as soon as the work starts.
            mProgressNotificationHelper.progressUpdate(pos, ActivitySincroniza.getIntentToActivity(ctx));

            // Senders run strictly one after another. If one throws, the ones after it are
            // skipped, while the earlier ones have already done their work. The percentages 10,
            // 20, 30, 40, 70 and 100 are fixed steps, not measured amounts.
            new AuxSendClientes(ctx).sendClientes();
            // onProgressUpdate is called directly rather than through publishProgress, so the
            // notification is updated from the worker thread.
            onProgressUpdate(10);

            new AuxSendPedidos(ctx).sendPedidos();
            onProgressUpdate(20);

            new AuxSendLiberacoesOC(ctx).sendLiberacoesOC();
            onProgressUpdate(30);

            new AuxSendLeituraMaqExpressas(ctx).sendDados();
            onProgressUpdate(40);

            new AuxSendCheckList(ctx).sendCheckList();
            onProgressUpdate(70);

            new AuxSendCheckListItemFoto(ctx).sendCheckListItemFotos();
            onProgressUpdate(100);


        } catch (IOException ex) {

            // IO failures go only to Log.e, while the other cases use LoggerUtil and append the
            // exception message to the logged text.
            Log.e(getClass().getSimpleName(), ctx.getString(R.string.erro_ler_escrever_arquivos_0033), ex);
            this.exception = ex;
            return false;
        } catch (JSONException ex) {
            LoggerUtil.logError(getClass().getSimpleName(), ctx.getString(R.string.erro_decodificar_dados_0032) + ex.getMessage(), ex);
            this.exception = ex;
            return false;
        } catch (SQLException ex) {
            LoggerUtil.logError(getClass().getSimpleName(), ctx.getString(R.string.erro_conectar_banco_generico_0031) + ex.getMessage(), ex);
            this.exception = ex;
            return false;
        } catch (DecoderException ex) {
            LoggerUtil.logError(getClass().getSimpleName(), ctx.getString(R.string.erro_decodificar_dados_0032) + ex.getMessage(), ex);
            this.exception = ex;
            return false;
        } catch (Throwable ex) {
            // Catches everything else, including runtime exceptions from any sender, so the task
            // ends with false rather than an uncaught exception.
            LoggerUtil.logError(getClass().getSimpleName(), ctx.getString(R.string.erroSincronia) + ex.getMessage(), ex);
            this.exception = ex;
            return false;
        }

        return true;
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        // Only the first value is read; each caller passes a single percentage from 0 to 100.
        int indexPercent = values[0];
        mProgressNotificationHelper.progressUpdate(indexPercent, ActivitySincroniza.getIntentToActivity(ctx));
        super.onProgressUpdate(values);
    }

}
