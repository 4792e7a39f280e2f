/*
 * Loads extra credit and billing data for one client and company from the server and stores it
 * locally as an InfoCliente record. doInBackground calls LoaderDataClienteWebservice, copies the
 * returned DataCliente field by field into a new InfoCliente stamped with the current time, and
 * saves it through the DAO. Any exception is logged and turns the result false. onPostExecute
 * shows a success toast only when the result is true and shows nothing on failure. getResult reads
 * back through the same DAO, so it reflects the stored data rather than the task's return value.
 */
package com.fenrevio.mobile.service.receive.sinccliente.sincinfoadicional;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.fenrevio.mobile.R;
import com.fenrevio.mobile.db.DBHelper;
import com.fenrevio.mobile.exception.ExceptionSincronizacao;
import com.fenrevio.mobile.model.InfoCliente;
import com.fenrevio.mobile.service.receive.model.DataCliente;
import com.fenrevio.mobile.util.LoggerUtil;

import java.io.IOException;
import java.sql.SQLException;
import java.util.Date;

import org.apache.commons.codec.DecoderException;
import org.json.JSONException;

@SuppressWarnings("deprecation")
public class LoaderDataClienteService extends AsyncTask<Integer, Integer, Boolean> {

	/**
	 * Set by each catch clause in doInBackground just before it returns false.
	 */
	private Throwable exception;

	private Context ctx;
	private Long idPessoaCliente;
	private Long idEmpresa;

	public LoaderDataClienteService(Context ctx, Long idPessoaCliente, Long idEmpresa) {
		this.ctx = ctx;
		this.idEmpresa = idEmpresa;
		this.idPessoaCliente = idPessoaCliente;
	}

	@Override
	protected void onPreExecute() {
	}

	@Override
	protected void onPostExecute(final Boolean status) {
		// The message is looked up even on failure but is only shown when status is true.
		String message = ctx.getString(R.string.dadosRecebidosSucesso);
		if (status) {
			Toast.makeText(ctx, message, Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Queries the database directly and passes any SQLException to the caller; it does not wait
	 * for the task, so its result depends on whether saveInfoCliente has already run.
	 */
	public InfoCliente getResult() throws SQLException {
		return DBHelper.getHelper(ctx).getDaoFactory().getInfoClienteDAO().getUltimaConsultaCliente();
	}

	@Override
	protected Boolean doInBackground(Integer... params) {
		try {
			DataCliente fromServer = (DataCliente) new LoaderDataClienteWebservice(
					ctx, idPessoaCliente, idEmpresa).callWebService();
			
			// Saving happens inside the try, so a SQLException from the insert is caught below and
			// reported as false, just like a network failure.
			saveInfoCliente(fromServer);
			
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
					ctx.getString(R.string.erro_conexao_banco_generic_0007),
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
		return true;
	}

	/**
	 * A null response is skipped silently, so doInBackground still returns true and the success
	 * toast appears with nothing saved.
	 */
	private void saveInfoCliente(DataCliente fromServer) throws SQLException {
		if (fromServer != null) {
			InfoCliente inf = new InfoCliente();
			// Records when this query happened as epoch milliseconds taken from the device clock,
			// not from the server.
			inf.setDataConsulta((new Date()).getTime());
			inf.setAtrasoMedio(fromServer.getAtrasoMedio());
			inf.setDataLiberacao(fromServer.getDataLiberacao());
			inf.setDataMaiorFatura(fromServer.getDataMaiorFatura());
			inf.setDataPrimeiraCompra(fromServer.getDataPrimeiraCompra());
			inf.setDataUltimaFatura(fromServer.getDataUltimaFatura());
			inf.setDataValidadeLimite(fromServer.getDataValidadeLimite());
			inf.setDiasValidade(fromServer.getDiasValidade());
			inf.setMaiorAtraso(fromServer.getMaiorAtraso());
			inf.setNrTitulosProtestados(fromServer.getNrTitulosProtestados());
			inf.setPercTitulosAtraso(fromServer.getPercTitulosAtraso());
			inf.setSaldoTitulosVencAberto(fromServer.getSaldoTitulosVencAberto());
			inf.setSaldoTitulosVencerAberto(fromServer.getSaldoTitulosVencerAberto());
			inf.setValorChequesDevolvidos(fromServer.getValorChequesDevolvidos());
			inf.setValorChequesNaoComp(fromServer.getValorChequesNaoComp());
			inf.setValorLimite(fromServer.getValorLimite());
			inf.setValorLimiteDisponivel(fromServer.getValorLimiteDisponivel());
			inf.setValorMaiorFatura(fromServer.getValorMaiorFatura());
			inf.setValorPedidosAberto(fromServer.getValorPedidosAberto());
			inf.setValorTitulosAtraso(fromServer.getValorTitulosAtraso());
			inf.setValorUltimaFatura(fromServer.getValorUltimaFatura());
			inf.setValorMedioCompra(fromServer.getValorMedioCompra());
			
			// A new InfoCliente object is built on every call, so each successful sync passes a
			// fresh record to create.
			DBHelper.getHelper(ctx).getDaoFactory().getInfoClienteDAO().create(inf);
		}
	}
}
