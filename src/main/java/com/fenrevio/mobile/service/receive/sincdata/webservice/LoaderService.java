/*
 * Runs a full receive cycle in the background. It clears temporary files, lets UtilDoUpdate try to
 * download a new app version, and runs UtilDoSinc to synchronise data only when no update was
 * taken. A progress notification created in onPreExecute is shared with UtilDoUpdate and exposed
 * through the progressUpdate methods. onPostExecute uses the Boolean result, the needsUpdate flag
 * and the stored exception to pick one of three outcomes: update required, data received with a
 * return to login, or an error notification plus a toast.
 */
package com.fenrevio.mobile.service.receive.sincdata.webservice;

import android.app.PendingIntent;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.fenrevio.mobile.R;
import com.fenrevio.mobile.activities.framework.atualizacaonecessaria.AtualizacaoNecessariaActivity;
import com.fenrevio.mobile.activities.framework.erro.ErrorActivity;
import com.fenrevio.mobile.activities.framework.sincroniza.ActivitySincroniza;
import com.fenrevio.mobile.exception.ExceptionSincronizacao;
import com.fenrevio.mobile.guiutil.HelperExitApp;
import com.fenrevio.mobile.guiutil.NotificationHelper;
import com.fenrevio.mobile.guiutil.ProgressNotificationHelper;
import com.fenrevio.mobile.service.receive.sincdata.auxiliar.UtilDoSinc;
import com.fenrevio.mobile.service.receive.sincdata.auxiliar.UtilDoUpdate;
import com.fenrevio.mobile.util.FileUtil;
import com.fenrevio.mobile.util.LoggerUtil;

import java.io.IOException;
import java.sql.SQLException;

import org.apache.commons.codec.DecoderException;
import org.json.JSONException;

public class LoaderService extends AsyncTask<Integer, Integer, Boolean> {
	private Context ctx;
	/**
	 * Null until onPreExecute runs; doInBackground and both progressUpdate methods use it, so they
	 * must not be reached before the task executes.
	 */
	private ProgressNotificationHelper mProgressNotificationHelper;
	private UtilDoSinc utilDoSinc;
	private boolean needsUpdate = false; // vai determinar se foi baixado uma
											// nova versao
	private Throwable exception;

	public LoaderService(Context ctx, boolean sincronizarTudo) {
		super();
		this.ctx = ctx;
		// The sync helper receives this task itself, and the full-sync flag is fixed here for the
		// life of the task.
		utilDoSinc = new UtilDoSinc(ctx, sincronizarTudo, this);
	}

	@Override
	protected void onPreExecute() {
		// Created on the UI thread before doInBackground starts, so the helper already exists when
		// it is handed to UtilDoUpdate.
		mProgressNotificationHelper = new ProgressNotificationHelper(ctx);
		mProgressNotificationHelper.createNotification();
		mProgressNotificationHelper.progressUpdate(0, ctx.getString(R.string.downloadDados), ActivitySincroniza.getIntentToActivity(ctx));
	}

	@Override
	protected void onPostExecute(Boolean status) {
		if (status) {
			// A successful run that downloaded a new version points the user to the update screen
			// instead of returning to login.
			if (needsUpdate) {
				new NotificationHelper(ctx).createAndShowNotification(ctx.getString(R.string.necessita_atualizacao), AtualizacaoNecessariaActivity.getIntentToActivity(ctx));
			} else {
				new NotificationHelper(ctx).createAndShowNotification(ctx.getString(R.string.dadosRecebidosSucesso), ActivitySincroniza.getIntentToActivity(ctx));
				
				new HelperExitApp(ctx).goToLogin();
			}
		} else {
			String message = ctx.getString(R.string.erroSincronia);
			new NotificationHelper(ctx).createAndShowNotification(message, ErrorActivity.getIntentToActivity(ctx));
			if (exception != null) {
				message += "\n" + exception.getMessage();
			}
			Toast.makeText(ctx, message, Toast.LENGTH_LONG).show();
		}
	}

	@Override
	protected Boolean doInBackground(Integer... arg0) {
		try {
			// usado para deletar arquivos temporários
			FileUtil.deleteTempFiles();

			// fazendo o update caso haja uma nova versao
			boolean res = new UtilDoUpdate(ctx, mProgressNotificationHelper).doUpdate();
			// A true result from doUpdate means a version update was obtained, so data sync is
			// skipped and needsUpdate tells onPostExecute which notification to show.
			if (res) {
				needsUpdate = true;
			} else {
				utilDoSinc.sincData();
			}
		} catch (ExceptionSincronizacao e) {
			// Each failure is logged with a message for its type, stored for the toast and turned
			// into false; the narrower types precede Throwable, as Java requires.
			LoggerUtil.logError(getClass().getSimpleName(), ctx.getString(R.string.erroSincronia), e);
			exception = e;
			return false;

		} catch (IOException e) {
			LoggerUtil.logError(getClass().getSimpleName(), ctx.getString(R.string.erro_ler_escrever_arquivos_0033), e);
			exception = e;
			return false;

		} catch (JSONException e) {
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

	/**
	 * Lets collaborators holding this task update the shared progress notification with a
	 * position, a text and a tap target.
	 */
	public void progressUpdate(int position, String message, PendingIntent pendingIntent) {
		mProgressNotificationHelper.progressUpdate(position, message, pendingIntent);
	}

	public void progressUpdate(int position, PendingIntent pendingIntent) {
		mProgressNotificationHelper.progressUpdate(position, pendingIntent);
	}



}
