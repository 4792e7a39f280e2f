/*
 * Fetches product data for one client from the server on a background thread and reports the
 * outcome to the user. doInBackground builds a LoaderProdSemGiroWebservice from the seven
 * constructor values and stores its decoded reply in found. Any thrown error becomes false, with
 * the Throwable kept in exception. onPostExecute then reads that boolean on the UI thread and
 * shows a success notification, or an error notification plus a toast.
 */
package com.fenrevio.mobile.service.receive.sinccliente.sincinfoprodsemgiro;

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

public class LoaderProdSemGiroService extends AsyncTask<Integer, Integer, Boolean> {

	private Context ctx;
	private Throwable exception;
	private Long idEmpresa;
	private Long idCliente; 
	private Integer numeroDias; 
	private Integer numeroMaxReg; 
	private Long idEspecie;
	private Long idSubespecie;
	
	/**
	 * Holds the decoded reply after a successful run; stays null when the web service call throws
	 * before the assignment.
	 */
	protected DataInfoVendaProd found = null;

	public LoaderProdSemGiroService(Context ctx, Long idCliente, Long idEmpresa, Integer numeroDias, Integer numeroMaxReg, Long idEspecie, Long idSubespecie) {
		super();
		this.ctx = ctx;
		this.idEmpresa = idEmpresa;
		this.idCliente = idCliente;
		this.numeroDias = numeroDias;
		this.numeroMaxReg = numeroMaxReg;
		this.idEspecie = idEspecie;
		this.idSubespecie = idSubespecie;
	}

	@Override
	protected void onPreExecute() {

	}

	@Override
	protected void onPostExecute(Boolean result) {
		// The unboxing never meets null, since every path of doInBackground returns true or false.
		boolean status = result;
		String message;
		if (status) {
			message = ctx.getString(R.string.dadosRecebidosSucesso);
			new NotificationHelper(ctx).createAndShowNotification(message, null);
		} else {
			message = ctx.getString(R.string.erroSincronia) + ctx
					.getString(R.string.erroReceberDadosVerifique);
			new NotificationHelper(ctx).createAndShowNotification(message,
					ErrorActivity.getIntentToActivity(ctx));
			// The exception text is appended after the notification is built, so only the toast
			// shows it; the notification carries the two resource strings alone.
			if (exception != null) {
				message += "\n" + exception.getMessage();
			}
			Toast.makeText(ctx, message, Toast.LENGTH_LONG).show();
		}
	}

	@Override
	protected Boolean doInBackground(Integer... arg0) {
		// The varargs argument is not read; every request parameter comes from the constructor.
		// Each catch logs under this class's simple name with a resource message chosen by error
		// kind (JSONException and DecoderException share one), records the cause for onPostExecute
		// and returns false.
		try {
			LoaderProdSemGiroWebservice service = new LoaderProdSemGiroWebservice(ctx, idCliente, idEmpresa, numeroDias, numeroMaxReg, idEspecie, idSubespecie);

			found = (DataInfoVendaProd) service.callWebService();
			
		} catch (ExceptionSincronizacao ex) {
			LoggerUtil.logError(this.getClass().getSimpleName(),
					ctx.getString(R.string.erroSincronia), ex);
			exception = ex;
			return false;
		} catch (IOException ex) {
			LoggerUtil.logError(this.getClass().getSimpleName(),
					ctx.getString(R.string.erro_ler_escrever_arquivos_0033), ex);
			exception = ex;
			return false;
		} catch (JSONException ex) {
			LoggerUtil
					.logError(this.getClass().getSimpleName(),
							ctx.getString(R.string.erro_decodificar_dados_0032),
							ex);
			exception = ex;
			return false;
		} catch (SQLException ex) {
			LoggerUtil.logError(
					this.getClass().getSimpleName(),
					ctx.getString(R.string.erro_conectar_banco_generico_0031),
					ex);
			exception = ex;
			return false;
		} catch (DecoderException ex) {
			LoggerUtil
					.logError(this.getClass().getSimpleName(),
							ctx.getString(R.string.erro_decodificar_dados_0032),
							ex);
			exception = ex;
			return false;
		} catch (Throwable ex) {
			LoggerUtil.logError(this.getClass().getSimpleName(),
					ctx.getString(R.string.erroSincronia), ex);
			exception = ex;
			return false;
		}
		return true;
	}
	
}
