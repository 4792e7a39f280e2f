/*
 * Requests, on a background thread, the products a client has never bought, limited by a record
 * count and by species and subspecies ids, and keeps the response in found. doInBackground
 * delegates to LoaderProdNuncaCompWebservice and maps every exception to a false result, saving
 * the cause in exception. On success, onPostExecute raises a notification with no target intent.
 * On failure it raises an error notification that opens ErrorActivity, plus a toast that also
 * carries the cause.
 */
package com.fenrevio.mobile.service.receive.sinccliente.sincinfoprodnuncacomp;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.fenrevio.mobile.R;
import com.fenrevio.mobile.activities.framework.erro.ErrorActivity;
import com.fenrevio.mobile.exception.ExceptionSincronizacao;
import com.fenrevio.mobile.guiutil.NotificationHelper;
import com.fenrevio.mobile.service.receive.model.DataInfoVendaProd;
import com.fenrevio.mobile.util.LoggerUtil;

import java.io.IOException;
import java.sql.SQLException;

import org.apache.commons.codec.DecoderException;
import org.json.JSONException;

@SuppressWarnings("deprecation")
public class LoaderProdNuncaCompService extends AsyncTask<Integer, Integer, Boolean> {

	private Throwable exception;

	private Context ctx;
	private Long idCliente;
	private Long idEmpresa;
	private Integer nrMaxRegistros;
	private Long idEspecie;
	private Long idSubespecie;
	/**
	 * Null until doInBackground succeeds, and stays null after a failure.
	 */
	protected DataInfoVendaProd found = null;

	public LoaderProdNuncaCompService(Context ctx, Long idCliente, Long idEmpresa, Integer nrMaxRegistros, Long idEspecie, Long idSubespecie) {
		this.ctx = ctx;
		this.idEmpresa = idEmpresa;
		this.idCliente = idCliente;
        this.nrMaxRegistros = nrMaxRegistros;
        this.idEspecie = idEspecie;
        this.idSubespecie = idSubespecie;
	}

	@Override
	protected void onPreExecute() {
	}

	@Override
	protected void onPostExecute(final Boolean status) {
		if (status) {
			String message = ctx.getString(R.string.dadosRecebidosSucesso);
            // The null intent means the success notification is built without an activity to open.
            new NotificationHelper(ctx).createAndShowNotification(message, null);
		} else {
			String message = ctx.getString(R.string.erroSincronia);
			message += ctx.getString(R.string.erroReceberDadosVerifique);

			NotificationHelper nh = new NotificationHelper(ctx);
			nh.createAndShowNotification(message, ErrorActivity.getIntentToActivity(ctx));

			// The cause text is added after the notification was created, so only the toast shows
			// it.
			if (exception != null) {
				message += "\n" + exception.getMessage();
			}

            Toast.makeText(ctx, message, Toast.LENGTH_LONG).show();
        }
    }

	@Override
	protected Boolean doInBackground(Integer... params) {
		try {
			// All five request values are passed on unchanged; the cast relies on
			// processRetDataPackage returning a DataInfoVendaProd.
			found = (DataInfoVendaProd) new LoaderProdNuncaCompWebservice(ctx, idCliente, idEmpresa, nrMaxRegistros, idEspecie, idSubespecie).callWebService();
		} catch (ExceptionSincronizacao ex) {
			LoggerUtil.logError(this.getClass().getSimpleName(),
					ctx.getString(R.string.erroSincronia), ex);
			exception = ex;
			return false;
		} catch (IOException ex) {
			LoggerUtil.logError(this.getClass().getSimpleName(),
					ctx.getString(R.string.erro_ler_escrever_arquivos_0033),
					ex);
			exception = ex;
			return false;
		} catch (JSONException ex) {
			LoggerUtil.logError(this.getClass().getSimpleName(),
					ctx.getString(R.string.erro_decodificar_dados_0032),
					ex);
			exception = ex;
			return false;
		} catch (SQLException ex) {
			LoggerUtil.logError(this.getClass().getSimpleName(),
					ctx.getString(R.string.erro_conectar_banco_generico_0031),
					ex);
			exception = ex;
			return false;
		} catch (DecoderException ex) {
			LoggerUtil.logError(this.getClass().getSimpleName(),
					ctx.getString(R.string.erro_decodificar_dados_0032),
					ex);
			exception = ex;
			return false;
		} catch (final Throwable e) {
			LoggerUtil.logError(this.getClass().getSimpleName(),
					ctx.getString(R.string.erroSincronia), e);
			exception = e;
			return false;
		}
		// Reached only when callWebService returned without throwing.
		return true;
	}
}
