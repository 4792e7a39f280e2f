package com.fenrevio.mobile.service.receive.sincdata.auxiliar;

import android.app.PendingIntent;
import android.content.Context;
import android.database.Cursor;

import com.fenrevio.mobile.R;
import com.fenrevio.mobile.StaticObjects;
import com.fenrevio.mobile.activities.framework.sincroniza.ActivitySincroniza;
import com.fenrevio.mobile.db.DBHelper;
import com.fenrevio.mobile.model.Empresa;
import com.fenrevio.mobile.model.OpcoesMobile;
import com.fenrevio.mobile.model.Sincronizacoes;
import com.fenrevio.mobile.model.Usuario;
import com.fenrevio.mobile.service.receive.model.DataPackageSize;
import com.fenrevio.mobile.service.receive.model.DataPackageSizeDetails;
import com.fenrevio.mobile.service.receive.sincdata.UtilProcessZipFile;
import com.fenrevio.mobile.service.receive.sincdata.webservice.LoaderPackSizeWebservice;
import com.fenrevio.mobile.service.receive.sincdata.webservice.LoaderPackWebservice;
import com.fenrevio.mobile.service.receive.sincdata.webservice.LoaderService;

import java.io.File;
import java.sql.SQLException;
import java.util.LinkedList;
import java.util.List;

public class UtilDoSinc {

	private Context ctx;
	private boolean sincronizarTudo = true;
	private final int NR_MAX_REGISTROS = 500;
	private LoaderService loaderService;

	public UtilDoSinc(Context ctx, boolean sincronizarTudo,
			LoaderService loaderService) {
		this.ctx = ctx;
		this.sincronizarTudo = sincronizarTudo;
		this.loaderService = loaderService;
	}

	public void sincData() throws Exception {

		// Lê o limite de número de registrar informado no cadastro
		Integer maxReg = NR_MAX_REGISTROS;
		try {
			if (StaticObjects.getInstance(ctx).getNrRegistros() != null
					&& StaticObjects.getInstance(ctx).getNrRegistros().intValue() > 0)
				maxReg = new Integer(StaticObjects.getInstance(ctx).getNrRegistros()
						.intValue());
		} catch (Throwable t) {
			t.printStackTrace();
		}

		// Lê a ultima data na sincronização anterior
		Long lastDate = getLastSinc();

		// Chama o webservice para baixar o tamanho do pacote
		DataPackageSize size = (DataPackageSize) new LoaderPackSizeWebservice(
				ctx, sincronizarTudo, lastDate).callWebService();

		// Controla quantos registros falta processar
		int registrosProcessados = 0;

		// Informa o status da barra de progresso para esse controle
		progressUpdate(0,
				ctx.getResources().getString(R.string.downloadDados),
				ActivitySincroniza.getIntentToActivity(ctx));

		List<FileSize> files = new LinkedList<FileSize>();

		// percorre os pacotes baixados para baixar arquivo a arquivo
		for (DataPackageSizeDetails dd : size.getPackageDetais()) {
			registrosProcessados = getFiles(registrosProcessados, files, dd,
					maxReg, lastDate, size);
		}

		// atualiza o status da barra de progresso.
		progressUpdate(0,
				ctx.getResources().getString(R.string.processandoDados),
				ActivitySincroniza.getIntentToActivity(ctx));

		int registrosProcessadosZip = 0;

		boolean checkData = false;
		if (lastDate != null && lastDate.longValue() > 0) {
			checkData = true;
		}

		// um só processador para todos os arquivos: cada tabela limpa antes da carga é limpa uma só vez
		UtilProcessZipFile processZipFile = new UtilProcessZipFile(ctx, checkData);

		// percorre os aquivos baixados e descompacta
		for (FileSize f : files) {
			processZipFile.unzipAndProcess(f.file);

			registrosProcessadosZip = (int) (registrosProcessadosZip + f.nrRegistros);

			int progress = Double.valueOf(
					registrosProcessadosZip * 1.0 / size.getTotalRegistros()
							* 100).intValue();
			onProgressUpdate(progress);
		}

		// Salva a ultima data da sincronização
		saveSincronizacoes(size.getDataAtualizacao());

		// recarregar objetos estaticos do dados
		reloadStaticData();
	}

	private void saveSincronizacoes(Long lastSinc) throws SQLException {
		Sincronizacoes sinc = new Sincronizacoes();
		sinc.setDataAtualizacao(lastSinc);
		DBHelper.getHelper(ctx).getDaoFactory().getSincronizacoesDAO()
				.createOrUpdate(sinc);
	}

	private Long getLastSinc() throws SQLException {
		Cursor cursor = DBHelper.getHelper(ctx)
				.getWritableDatabase()
				.rawQuery(
						"select max(s.dataAtualizacao) as dataAtualizacao from Sincronizacoes s",
						new String[] {});
		try {
			cursor.moveToFirst();
			return cursor.getCount() > 0 ? cursor.getLong(cursor
					.getColumnIndex("dataAtualizacao")) : 0L;
		} finally {
			cursor.close();
		}
	}

	/**
	 * Adiciona os nomes dos achivos compactados dos dados e atualiza a
	 * quantidade de registros processasdos.
	 * 
	 * @param dd
	 * @param size
	 * @param files
	 * @throws Exception
	 */
	private Integer getFiles(Integer registrosProcessados,
			List<FileSize> files, DataPackageSizeDetails dd, Integer maxReg,
			Long lastDate, DataPackageSize size) throws Exception {
		Integer aux = 0;
		Integer remaining = dd.getSize();

		// processa todos os registros do pacote;
		// enquanto tiver registros para baixar, executa o equanto
		while (remaining > 0) {

			// baixa o arquivo
			File file = (File) new LoaderPackWebservice(ctx, sincronizarTudo,
					dd.getKeyName(), aux, maxReg, lastDate).callWebService();

			// Se estiver quebrando em mais de um pacote, atualiza o numero de
			// registros processados
			remaining = remaining - maxReg;
			Integer nrRegistros = maxReg;
			if (remaining < 0) {
				nrRegistros = (maxReg + remaining);
			}
			aux = (aux + nrRegistros);
			registrosProcessados = (registrosProcessados + nrRegistros);
			FileSize fileSize = new FileSize(nrRegistros.longValue(), file);
			files.add(fileSize);

			// atualiza o evento com as informações de progresso dos processo
			int progress = Double.valueOf(
					registrosProcessados * 1.0 / size.getTotalRegistros() * 100)
					.intValue();
			onProgressUpdate(progress);
		}
		return registrosProcessados;
	}

	private void progressUpdate(int progress, String message, PendingIntent intentToActivity) {
		loaderService.progressUpdate(progress, message, intentToActivity);
	}

	private void onProgressUpdate(int progress) {
		loaderService.progressUpdate(progress, ActivitySincroniza.getIntentToActivity(ctx));
	}

	private class FileSize {
		private File file;
		private Long nrRegistros;

		public FileSize(Long nrRegistros, File file) {
			super();
			this.file = file;
			this.nrRegistros = nrRegistros;
		}
	}

	private void reloadStaticData() throws SQLException {
		if (StaticObjects.getInstance(ctx).getEmpresa() != null) {
			Empresa empresa = DBHelper.getHelper(ctx).getDaoFactory()
					.getEmpresaDAO()
					.queryForId(StaticObjects.getInstance(ctx).getEmpresa().getIdentificador().intValue());
			StaticObjects.getInstance(ctx).setEmpresa(empresa);
		}

		// recarregar usuario logado.
		if (StaticObjects.getInstance(ctx).getUsuario() != null) {
			Usuario user = DBHelper.getHelper(ctx).getDaoFactory()
					.getUsuarioDAO()
					.queryForId(StaticObjects.getInstance(ctx).getUsuario().getIdentificador().intValue());
			StaticObjects.getInstance(ctx).setUsuario(user);
		}

		// opcoes mobile
		if (StaticObjects.getInstance(ctx).getOpcoesMobile() != null) {
			OpcoesMobile op = DBHelper.getHelper(ctx).getDaoFactory()
					.getOpcoesMobileDAO()
					.queryForId(StaticObjects.getInstance(ctx).getOpcoesMobile().getIdentificador().intValue());
			StaticObjects.getInstance(ctx).setOpcoesMobile(op);
		}
	}
}
