/*
 * Downloads and applies a specific app version in the background through UtilDoUpdate, using a
 * progress notification created in onPreExecute. Failure is signalled through the exception field
 * rather than the result. doInBackground returns false on error and null on success, and
 * onPostExecute ignores that value.
 */
package com.fenrevio.mobile.service.receive.sincdata.webservice;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.fenrevio.mobile.R;
import com.fenrevio.mobile.activities.framework.sincroniza.ActivitySincroniza;
import com.fenrevio.mobile.guiutil.ProgressNotificationHelper;
import com.fenrevio.mobile.service.receive.sincdata.auxiliar.UtilDoUpdate;
import com.fenrevio.mobile.util.FileUtil;
import com.fenrevio.mobile.util.LoggerUtil;

public class UpdateService extends AsyncTask {

	private Context ctx;
	private ProgressNotificationHelper mProgressNotificationHelper;
	/**
	 * The version to install, passed unchanged to UtilDoUpdate.doUpdate.
	 */
	private Integer version;
	private Throwable exception;

	public UpdateService(Integer version, Context ctx) {
		super();
		this.version = version;
		this.ctx = ctx;
	}

	@Override
	protected void onPreExecute() {
		mProgressNotificationHelper = new ProgressNotificationHelper(ctx);
		mProgressNotificationHelper.createNotification();
		mProgressNotificationHelper.progressUpdate(0, ctx.getString(R.string.downloadDados), ActivitySincroniza.getIntentToActivity(ctx));
	}

	@Override
	protected Object doInBackground(Object[] params) {
		try {
			// usado para deletar arquivos temporários
			FileUtil.deleteTempFiles();

			// fazendo o update para a versao informada
			new UtilDoUpdate(ctx, mProgressNotificationHelper).doUpdate(version);
		} catch (Throwable e) {
			// Any throwable is logged with the file read/write message whatever its type, and kept
			// for onPostExecute.
			LoggerUtil.logError(getClass().getSimpleName(), ctx.getString(R.string.erro_ler_escrever_arquivos_0033), e);
			exception = e;
			return false;

		}
		return null;
	}

	@Override
	protected void onPostExecute(Object result) {
		// The progress notification is completed on both success and failure; only a stored
		// exception adds the toast.
		mProgressNotificationHelper.completed();
		if (exception != null) {
			Toast.makeText(ctx, ctx.getString(R.string.erro_ler_escrever_arquivos_0033), Toast.LENGTH_LONG).show();
		}
	}
}
