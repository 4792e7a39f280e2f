/*
 * Fetches business-intelligence records for one user from the server on a background thread and
 * keeps them in memory. doInBackground first checks connectivity, then asks
 * LoaderBusinessIntelligenceWebservice for a DataPackage and unpacks its zipped payload into the
 * list held in found. Any failure is logged and stored in exception. onPostExecute runs back on
 * the UI thread and uses the Boolean result to decide whether to raise an error notification and a
 * toast; success shows nothing.
 */
package com.fenrevio.mobile.service.receive.sincbusinessintelligence;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.fenrevio.mobile.R;
import com.fenrevio.mobile.activities.framework.erro.ErrorActivity;
import com.fenrevio.mobile.exception.ExceptionSincronizacao;
import com.fenrevio.mobile.guiutil.NotificationHelper;
import com.fenrevio.mobile.modeltemp.BusinessIntelligence;
import com.fenrevio.mobile.service.receive.model.DataPackage;
import com.fenrevio.mobile.util.HelperInternetConnection;
import com.fenrevio.mobile.util.LoggerUtil;
import com.fenrevio.mobile.util.UtilWebDataProcess;

import java.io.IOException;
import java.sql.SQLException;
import java.util.List;

import org.apache.commons.codec.DecoderException;
import org.codehaus.jackson.type.TypeReference;
import org.json.JSONException;

@SuppressWarnings("deprecation")
public class LoaderBusinessIntelligenceService extends AsyncTask<Integer, Integer, Boolean> {

	/**
	 * Set by doInBackground only on failure and read by onPostExecute to add the cause's message
	 * to the toast; it stays null after a successful run.
	 */
	private Throwable exception;

	private Context ctx;
	private Long idUsuario;
	/**
	 * Null until a successful run, and stays null when the device is offline or when any step
	 * throws.
	 */
	protected List<BusinessIntelligence> found = null;

	public LoaderBusinessIntelligenceService(Context ctx, Long idUsuario) {
		this.ctx = ctx;
		this.idUsuario = idUsuario;
	}

	@Override
	protected void onPreExecute() {
	}

	@Override
	protected void onPostExecute(final Boolean status) {
		if (!status) {
			String message = ctx.getString(R.string.erroSincronia);
			message += ctx.getString(R.string.erroReceberDadosVerifique);

			NotificationHelper nh = new NotificationHelper(ctx);
			nh.createAndShowNotification(message,
					ErrorActivity.getIntentToActivity(ctx));

			// The detail is appended after the notification was created, so only the toast carries
			// the exception message, as the two error strings followed by a newline and the cause.
			if (exception != null) {
				message += "\n" + exception.getMessage();
			}
			Toast.makeText(ctx, message, Toast.LENGTH_LONG).show();
		}
	}

	@Override
	protected Boolean doInBackground(Integer... params) {
		boolean retorno = true;
		if (new HelperInternetConnection(ctx).isConnectingToInternet()) {
			try {
				// The cast assumes processRetDataPackage returns a DataPackage, which
				// LoaderBusinessIntelligenceWebservice does.
				DataPackage fromServer = (DataPackage) new LoaderBusinessIntelligenceWebservice(
						ctx, idUsuario).callWebService();

				// The zipped data is decoded into a List of BusinessIntelligence through a Jackson
				// TypeReference; the cast to the generic list is unchecked.
				found = (List<BusinessIntelligence>) new UtilWebDataProcess().unZipInfoFromServer(fromServer.getZipFileData(), new TypeReference<List<BusinessIntelligence>>() {
				});

			} catch (ExceptionSincronizacao ex) {
				LoggerUtil.logError(this.getClass().getSimpleName(),
						ctx.getString(R.string.erroSincronia), ex);
				retorno = false;
				exception = ex;
			} catch (IOException ex) {
				LoggerUtil.logError(this.getClass().getSimpleName(),
						ctx.getString(R.string.erro_ler_escrever_arquivos_0033),
						ex);
				retorno = false;
				exception = ex;
			} catch (JSONException ex) {
				Log.e(this.getClass().getSimpleName(), ctx.getString(R.string.erro_decodificar_dados_0032), ex);

				retorno = false;
				exception = ex;
			} catch (SQLException ex) {
				LoggerUtil.logError(this.getClass().getSimpleName(),
						ctx.getString(R.string.erro_conectar_banco_generico_0031),
						ex);
				exception = ex;
				retorno = false;
			} catch (DecoderException ex) {
				LoggerUtil.logError(this.getClass().getSimpleName(),
						ctx.getString(R.string.erro_decodificar_dados_0032),
						ex);
				exception = ex;
				retorno = false;
			} catch (final Throwable e) {
				retorno = false;
				LoggerUtil.logError(this.getClass().getSimpleName(),
						ctx.getString(R.string.erroSincronia), e);
				exception = e;
			}
		} else {
			// Being offline is reported through the same path as other failures, so onPostExecute
			// appends the not-connected text to the toast.
			exception = new ExceptionSincronizacao(
					ctx.getString(R.string.status_nao_conectado_internet));
			retorno = false;
		}

		return retorno;
	}

}
