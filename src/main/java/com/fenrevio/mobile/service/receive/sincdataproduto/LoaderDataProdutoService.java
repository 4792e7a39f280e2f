/*
 * Runs one product-data request off the UI thread and reports the outcome to the user.
 * doInBackground checks connectivity, then hands the product, company and stock-center ids and the
 * tipoDado code to LoaderDataProdutoWebservice, and keeps the parsed DataProduto in found. Every
 * failure is caught, kept in exception and turned into a false result. onPostExecute runs on the
 * UI thread afterwards and chooses between a success notification and an error notification plus a
 * Toast that can show the stored exception's message.
 */
package com.fenrevio.mobile.service.receive.sincdataproduto;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.fenrevio.mobile.R;
import com.fenrevio.mobile.activities.framework.erro.ErrorActivity;
import com.fenrevio.mobile.exception.ExceptionSincronizacao;
import com.fenrevio.mobile.guiutil.NotificationHelper;
import com.fenrevio.mobile.service.receive.model.DataProduto;
import com.fenrevio.mobile.util.HelperInternetConnection;
import com.fenrevio.mobile.util.LoggerUtil;

import java.io.IOException;
import java.sql.SQLException;

import org.apache.commons.codec.DecoderException;
import org.json.JSONException;

public class LoaderDataProdutoService extends AsyncTask<Integer, Integer, Boolean> {

    /**
     * Codes meant for tipoDado; LoaderDataProdutoWebservice appends the chosen string unchanged as
     * the last URL segment.
     */
    public static final String GET_DADOS_ESTOQUE = "1";
    public static final String GET_DADOS_IMAGENS = "2";
    public static final String GET_DADOS_ADICIONAIS = "3";

    private Context ctx;
    private Throwable exception;
    /**
     * Holds the parsed server reply; it stays null if the connectivity check or the web-service
     * call fails.
     */
    protected DataProduto found = null;
    private Long idProduto;
    /**
     * The constructor always replaces this default, even with null, so the default never reaches a
     * request on its own.
     */
    public String tipoDado = GET_DADOS_ESTOQUE;
    private Long idCentroEstoque;
    private Long idEmpresa;

    public LoaderDataProdutoService(Context ctx, Long idProduto, Long idEmpresa, Long idCentroEstoque, String tipoDado) {
        this.ctx = ctx;
        this.idCentroEstoque = idCentroEstoque;
        this.idEmpresa = idEmpresa;
        this.idProduto = idProduto;
        this.tipoDado = tipoDado;
    }

    @Override
    protected void onPreExecute() {
    }

    @Override
    protected void onPostExecute(Boolean result) {
        // Unboxing cannot throw here because doInBackground returns only true or false, never
        // null.
        boolean status = result;
        String msg;
        if (status) {
            msg = ctx.getString(R.string.dadosRecebidosSucesso);
            new NotificationHelper(ctx).createAndShowNotification(msg, null);
        } else {
            msg = ctx.getString(R.string.erroSincronia);
            msg += ctx.getString(R.string.erroReceberDadosVerifique);
            new NotificationHelper(ctx).createAndShowNotification(msg,
                    ErrorActivity.getIntentToActivity(ctx));
            // The exception text is appended after the notification was built, so only the Toast
            // shows it.
            if (exception != null) {
                msg += "\n" + exception.getMessage();
            }
            Toast.makeText(ctx, msg, Toast.LENGTH_LONG).show();
        }
    }


    @Override
    protected Boolean doInBackground(Integer... params) {

        HelperInternetConnection h = new HelperInternetConnection(ctx);
        // Returning early skips the network call and gives the Toast a readable reason instead of
        // leaving exception null.
        if (!h.isConnectingToInternet()) {
            exception = new ExceptionSincronizacao(ctx.getString(R.string.status_nao_conectado_internet));
            return false;
        }

        try {
            found = (DataProduto) new LoaderDataProdutoWebservice(ctx, idProduto, idEmpresa, idCentroEstoque, tipoDado).callWebService();

        } catch (ExceptionSincronizacao ex) {
            LoggerUtil.logError(getClass().getSimpleName(), ctx.getString(R.string.erroSincronia), ex);
            this.exception = ex;
            return false;
        } catch (IOException ex) {
            LoggerUtil.logError(getClass().getSimpleName(), ctx.getString(R.string.erro_ler_escrever_arquivos_0033), ex);
            this.exception = ex;
            return false;
        } catch (JSONException ex) {
            Log.e(getClass().getSimpleName(), ctx.getString(R.string.erro_decodificar_dados_0032), ex);
            this.exception = ex;
            return false;
        } catch (SQLException ex) {
            LoggerUtil.logError(getClass().getSimpleName(), ctx.getString(R.string.erro_conectar_banco_generico_0031), ex);
            this.exception = ex;
            return false;
        } catch (DecoderException ex) {
            LoggerUtil.logError(getClass().getSimpleName(), ctx.getString(R.string.erro_decodificar_dados_0032), ex);
            this.exception = ex;
            return false;
        } catch (Throwable ex) {
            // Last catch for anything not matched above, runtime exceptions included, so nothing
            // thrown by the web-service call escapes doInBackground.
            LoggerUtil.logError(getClass().getSimpleName(), ctx.getString(R.string.erroSincronia), ex);
            this.exception = ex;
            return false;
        }


        return true;
    }
}
