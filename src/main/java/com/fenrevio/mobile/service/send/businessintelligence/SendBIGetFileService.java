/*
 * Runs the business-intelligence file request as an AsyncTask so the network and file work stay
 * off the UI thread. doInBackground checks connectivity, then runs AuxSendBIGetFile. On each
 * failure it stores the exception in a field and returns false. onPostExecute runs on the UI
 * thread afterwards, reads that field and, on failure, shows a notification and a toast. The
 * Integer parameters and progress values are not used.
 */
package com.fenrevio.mobile.service.send.businessintelligence;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.fenrevio.mobile.R;
import com.fenrevio.mobile.activities.framework.erro.ErrorActivity;
import com.fenrevio.mobile.exception.ExceptionSincronizacao;
import com.fenrevio.mobile.guiutil.NotificationHelper;
import com.fenrevio.mobile.modeltemp.BusinessIntelligence;
import com.fenrevio.mobile.util.HelperInternetConnection;
import com.fenrevio.mobile.util.LoggerUtil;

import java.io.IOException;
import java.sql.SQLException;

import org.apache.commons.codec.DecoderException;
import org.json.JSONException;

public class SendBIGetFileService extends AsyncTask<Integer, Integer, Boolean> {

	/**
	 * Set before every false return in doInBackground and read by onPostExecute, which AsyncTask
	 * runs after doInBackground finishes.
	 */
	private Throwable exception;
	private Context ctx;
	private BusinessIntelligence businessIntelligence;


	public SendBIGetFileService(Context ctx, BusinessIntelligence businessIntelligence) {
		super();
		this.ctx = ctx;
		this.businessIntelligence = businessIntelligence;
	}

	@Override
	protected void onPreExecute() {
	}

	@Override
	protected void onPostExecute(final Boolean status) {
		if (status == false) {
			// The notification always uses these two concatenated resource strings. The toast
			// below swaps in the exception's message when one was stored.
			String base = ctx.getString(R.string.erro_gerar_bi);
			base += ctx.getString(R.string.erroReceberDadosVerifique);


			// Tapping the notification leads to ErrorActivity through the intent built here.
			new NotificationHelper(ctx).createAndShowNotification(base,
					ErrorActivity.getIntentToActivity(ctx));
			if (exception != null) {
				base = exception.getMessage();
			}
			Toast.makeText(ctx, base, Toast.LENGTH_LONG).show();
		}

	}

	@Override
	protected Boolean doInBackground(Integer... params) {
		// Connectivity is checked before any request is made. Being offline becomes an
		// ExceptionSincronizacao carrying the localized message, which then appears in the toast.
		HelperInternetConnection helperConnection = new HelperInternetConnection(ctx);
		if (!helperConnection.isConnectingToInternet()) {
			exception = new ExceptionSincronizacao(ctx.getString(R.string.status_nao_conectado_internet));
			return false;
		}
		try {
			new AuxSendBIGetFile(ctx,businessIntelligence).sendAndGetFileBI();
			System.out.print("teste");
		} catch (IOException e) {
			Log.e(getClass().getSimpleName(), ctx.getString(R.string.erro_ler_escrever_arquivos_0033), e);
			exception = e;
			return false;
		} catch (JSONException e) {
			LoggerUtil.logError(getClass().getSimpleName(), ctx.getString(R.string.erro_decodificar_dados_0032) + e.getMessage(), e);
			exception = e;
			return false;
		} catch (SQLException e) {
			LoggerUtil.logError(getClass().getSimpleName(),
					ctx.getString(R.string.erro_conectar_banco_generico_0031) + e.getMessage(), e);
			exception = e;
			return false;
		} catch (DecoderException e) {
			LoggerUtil.logError(getClass().getSimpleName(), ctx.getString(R.string.erro_decodificar_dados_0032) + e.getMessage(), e);
			exception = e;
			return false;
		} catch (Throwable e) {
			LoggerUtil.logError(getClass().getSimpleName(), ctx.getString(R.string.erroSincronia) + e.getMessage(), e);
			exception = e;
			return false;
		}
		return true;
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		super.onProgressUpdate(values);
	}

}
