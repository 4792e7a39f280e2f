/*
 * Runs a stock-data download in the background. After checking connectivity it reads the query
 * type, the stock center and the company from StaticObjects, asks LoaderPackEstoqueWebservice for
 * the package, and hands the resulting file to UtilProcessZipFile for unzipping and processing.
 * doInBackground reports success as a Boolean and leaves any failure in the exception field.
 * onPostExecute reads that field on the UI thread and shows either a success notification or an
 * error notification plus a toast.
 */
package com.fenrevio.mobile.service.receive.sincdata.webservice;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.fenrevio.mobile.R;
import com.fenrevio.mobile.StaticObjects;
import com.fenrevio.mobile.activities.framework.erro.ErrorActivity;
import com.fenrevio.mobile.activities.framework.sincroniza.ActivitySincroniza;
import com.fenrevio.mobile.exception.ExceptionSincronizacao;
import com.fenrevio.mobile.guiutil.NotificationHelper;
import com.fenrevio.mobile.service.receive.sincdata.UtilProcessZipFile;
import com.fenrevio.mobile.util.HelperInternetConnection;
import com.fenrevio.mobile.util.LoggerUtil;

import java.io.File;
import java.io.IOException;
import java.sql.SQLException;

import org.apache.commons.codec.DecoderException;
import org.json.JSONException;

public class LoaderEstoqueService extends AsyncTask<Integer, Integer, Boolean> {
	private Context ctx;
	private boolean needsUpdate = false;
	/**
	 * Set by doInBackground on every failure path so that onPostExecute can append its message; it
	 * stays null on success.
	 */
	private Throwable exception;

	public LoaderEstoqueService(Context ctx) {
		super();
		this.ctx = ctx;
	}

	@Override
	protected void onPreExecute() {
	}

	@Override
	protected void onPostExecute(Boolean status) {
		if (status) {
			new NotificationHelper(ctx).createAndShowNotification(ctx.getString(R.string.dadosRecebidosSucesso), ActivitySincroniza.getIntentToActivity(ctx));
		} else {
			String message = ctx.getString(R.string.erroSincronia) + ctx.getString(R.string.erroReceberDadosVerifique);
			new NotificationHelper(ctx).createAndShowNotification(message, ErrorActivity.getIntentToActivity(ctx));
			// The exception text is appended only after the error notification has been created,
			// so the notification shows the generic text and only the toast carries the detail.
			if (exception != null) {
				message += "\n" + exception.getMessage();
			}
			Toast.makeText(ctx, message, Toast.LENGTH_LONG).show();
		}
	}

	@Override
	protected Boolean doInBackground(Integer... arg0) {
		// Without a connection no request is made; an ExceptionSincronizacao carrying the
		// not-connected text is stored instead of thrown, so the user still sees the reason.
		if (!new HelperInternetConnection(ctx).isConnectingToInternet()) {
			exception = new ExceptionSincronizacao(ctx.getResources().getString(R.string.status_nao_conectado_internet));
			return false;
		}
		try {
			Long idCentroEst = getCentroEstoque();
			Short tipoConsulta = StaticObjects.getInstance(ctx).getOpcoesMobile().getTipoConsultaEstoque();
			Long idEmpresa = StaticObjects.getInstance(ctx).getEmpresa().getIdentificador();
			
			// The cast expects the File that LoaderPackEstoqueWebservice.processRetDataPackage
			// writes the hex-decoded zip into.
			File file = (File) new LoaderPackEstoqueWebservice(ctx, idCentroEst, tipoConsulta, idEmpresa).callWebService();
			new UtilProcessZipFile(ctx, false).unzipAndProcess(file);
			
		} catch (ExceptionSincronizacao e) {
			// Each catch logs under the class name with a message chosen by failure kind, keeps
			// the exception and returns false; the narrower types come first because Java rejects
			// a catch placed after one for its supertype.
			LoggerUtil.logError(getClass().getSimpleName(), ctx.getString(R.string.erroSincronia), e);
			exception = e;
			return false;

		} catch (IOException e) {
			LoggerUtil.logError(getClass().getSimpleName(), ctx.getString(R.string.erro_ler_escrever_arquivos_0033), e);
			exception = e;
			return false;

		} catch (JSONException e) {
			// JSON failures and hex-decoding failures (DecoderException below) share the same
			// decode message.
			LoggerUtil.logError(getClass().getSimpleName(), ctx.getString(R.string.erro_decodificar_dados_0032), e);
			exception = e;
			return false;

		} catch (SQLException e) {
			LoggerUtil.logError(getClass().getSimpleName(), ctx.getString(R.string.erro_conectar_banco_generico_0031), e);
			exception = e;
			return false;

		} catch (DecoderException e) {
			LoggerUtil.logError(getClass().getSimpleName(), ctx.getString(R.string.erro_decodificar_dados_0032), e);
			exception = e;
			return false;

		} catch (Throwable e) {
			LoggerUtil.logError(getClass().getSimpleName(), ctx.getString(R.string.erroSincronia), e);
			exception = e;
			return false;

		}
		return true;
	}

	@Override
	public void onProgressUpdate(Integer... values) {
		super.onProgressUpdate(values);
	}

	/**
	 * Calls AsyncTask.onProgressUpdate directly with a single position instead of going through
	 * publishProgress.
	 */
	public void progressUpdate(int position) {
		super.onProgressUpdate(position);
	}

	/**
	 * Picks the stock center by query type: 0 takes the center from the StaticObjects user, 1
	 * takes the one in the mobile options, and any other type leaves 0L. For example, type 1 with
	 * a configured center of 7 returns 7.
	 */
	public Long getCentroEstoque() throws SQLException{
		Long idCentroEst = 0l;
		if (StaticObjects.getInstance(ctx).getOpcoesMobile().getTipoConsultaEstoque() == 0) {
			idCentroEst = StaticObjects.getInstance(ctx).getUsuario().getIdCentroEstoque();
		} else if (StaticObjects.getInstance(ctx).getOpcoesMobile().getTipoConsultaEstoque() == 1) {
			idCentroEst = StaticObjects.getInstance(ctx).getOpcoesMobile().getIdCentroEstoque();
		}
		return idCentroEst;
	}
	


}
