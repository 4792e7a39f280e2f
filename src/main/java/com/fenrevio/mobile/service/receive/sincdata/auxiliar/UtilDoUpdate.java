/*
 * Checks whether a newer app version exists, downloads its APK and opens the system package
 * installer. doUpdate first tries an XML version registry: it picks the entry whose codigo equals
 * the new version, then that entry's child whose codigoAplicacao is 11. If that path fails, it
 * clears the stored error and falls back to a webservice that returns the file URL and size. The
 * exception and dataVersao fields are shared state: the try methods record into them, doUpdate
 * rethrows the error, and onPostExecute and openUrl read both afterwards. Download progress comes
 * back through downloadProgress and is forwarded to the notification.
 */
package com.fenrevio.mobile.service.receive.sincdata.auxiliar;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import com.fenrevio.mobile.R;
import com.fenrevio.mobile.activities.framework.atualizacaonecessaria.AtualizacaoNecessariaActivity;
import com.fenrevio.mobile.components.DialogsHelper;
import com.fenrevio.mobile.exception.ExceptionSincronizacao;
import com.fenrevio.mobile.guiutil.ProgressNotificationHelper;
import com.fenrevio.mobile.service.receive.model.DataCountNewVersion;
import com.fenrevio.mobile.service.receive.model.DataVersao;
import com.fenrevio.mobile.service.receive.sincdata.webservice.LoaderFileVersionWebservice;
import com.fenrevio.mobile.service.receive.sincdata.webservice.LoaderHasNewVersionWebservice;
import com.fenrevio.mobile.util.FileUtil;
import com.fenrevio.mobile.util.LoggerUtil;
import com.fenrevio.mobile.util.PropUtil;
import com.fenrevio.mobile.util.URIUtil;
import com.fenrevio.mobile.util.UtilDownloadFile;

import java.io.File;
import java.io.IOException;
import java.io.StringReader;

import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.JDOMException;
import org.jdom2.input.SAXBuilder;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

public class UtilDoUpdate implements UtilDownloadFile.DownloadProgress {

	private Context context;
	private Throwable exception;
	private DataVersao dataVersao;
	private ProgressNotificationHelper notification;

	private final String URL_REGISTRO_VERSOES = "http://versoes.example/suite_update/suite_versao.xml";

	public UtilDoUpdate(Context context,
			                ProgressNotificationHelper notification) {
		this.context = context;
		this.notification = notification;
	}

	/**
	 * Returns the count reported by the webservice, or 0 when the response is null, so callers can
	 * test it with a plain greater-than-zero check.
	 */
	public Integer getHasNewVersion() throws Exception {
		DataCountNewVersion found = (DataCountNewVersion) new LoaderHasNewVersionWebservice(
				context, getCodigoVersaoApp()).callWebService();
		final Integer newVersion = (found != null ? found.getCountNewVersion()
				: (Integer) 0);
		return newVersion;
	}

	/**
	 * exception is reset before the fallback, so only the fallback's failure is rethrown; a remote
	 * failure followed by a successful fallback ends normally. When the fallback fails, the throw
	 * skips notification.completed().
	 */
	public boolean doUpdate(Integer newVersion) throws Throwable {
		notification.progressUpdate(0, context.getResources().getString(R.string.versao_encontradada_download),
				AtualizacaoNecessariaActivity.getIntentToActivity(context));
		
		boolean aux = tryUpdateRemote(newVersion);
		if (!aux) {
			exception = null;
			aux = tryToConectWebService(getCodigoVersaoApp());
		}

		if (exception != null) {
			throw exception;
		}
		
		notification.completed();
		return aux;
	}


	/**
	 * Returns false without downloading anything when the count is null or 0.
	 */
	public boolean doUpdate() throws Throwable {
		Integer newVersion = getHasNewVersion();
		if (newVersion != null && newVersion > 0) {
			return doUpdate(newVersion);			
		} else {
			return false;
		}
	}

	/**
	 * Never throws: any failure is stored in exception and logged, and false is returned.
	 * dataVersao is kept so openUrl can still offer the file URL after a failed download.
	 */
	private boolean tryToConectWebService(final Integer codigoVersaoApp) {
		boolean result = false;
		try {
			dataVersao = (DataVersao) new LoaderFileVersionWebservice(context,
					codigoVersaoApp).callWebService();

			downloadAndUpdate(dataVersao.getUrlArquivoVersao(),
					dataVersao.getFileSize());

			result = true;
		} catch (Exception ex) {
			exception = ex;
			LoggerUtil.logError(UtilDoUpdate.class, ex.getMessage(), ex);
		}
		return result;
	}

	/**
	 * Returns false with no error when no version or item matches. A missing or non-numeric
	 * tamanhoArquivo makes Long.valueOf throw; that error is caught here and recorded.
	 */
	private boolean tryUpdateRemote(final Integer newVersion) {
		boolean result = false;
		try {
			Element versao = getVersao(newVersion);
			if (versao != null) {
				Element item = getItem(versao);
				if (item != null) {
					final String urlArquivo = item.getAttributeValue("urlArquivo");
					final String sizeArquivo = item.getAttributeValue("tamanhoArquivo");
					result = downloadAndUpdate(urlArquivo, Long.valueOf(sizeArquivo));
				}
			}
		} catch (Exception ex) {
			exception = ex;
			LoggerUtil.logError(UtilDoUpdate.class, ex.getMessage(), ex);
		}
		return result;
	}

	/**
	 * Returns the first child whose codigoAplicacao is 11. A child lacking that attribute makes
	 * Integer.valueOf throw, which ends the search and is caught in tryUpdateRemote.
	 */
	private Element getItem(Element versao) {
		for (Element element : versao.getChildren()) {
			String version = element.getAttributeValue("codigoAplicacao");
			if (Integer.valueOf(version) == 11) {
				return element;
			}
		}
		return null;
	}

	/**
	 * A URL stored in the preferences takes precedence over the built-in constant. Returns null
	 * when the temp file is absent or no child's codigo matches newVersion.
	 */
	private Element getVersao(final Integer newVersion)
			throws IOException, ExceptionSincronizacao, JDOMException {
		File temp = FileUtil.createTempFile("versoes", ".xml");
		String url = PropUtil.getPreference(context, PropUtil.URL_REGISTRO_VERSOES);
		new UtilDownloadFile().downloadFile(url != null ? url : URL_REGISTRO_VERSOES, temp);

		if (temp.exists()) {
			SAXBuilder builder = new SAXBuilder();
			// não resolve entidades externas do XML baixado
			builder.setEntityResolver(new EntityResolver() {
				@Override
				public InputSource resolveEntity(String publicId, String systemId) {
					return new InputSource(new StringReader(""));
				}
			});
			Document doc = builder.build(temp);
			Element root = doc.getRootElement();
			for (Element element : root.getChildren()) {
				String version = element.getAttributeValue("codigo");
				if (Integer.valueOf(version).intValue() == newVersion) {
					return element;
				}
			}
		}

		return null;
	}

	/**
	 * Returns true whenever no exception escapes. The APK is written to the fixed path from
	 * getFileUpdate, which is the same path openFile reads.
	 */
	private boolean downloadAndUpdate(final String urlArquivo, final Long sizeArquivo)
			throws IOException, ExceptionSincronizacao {
		
		File temp = getFileUpdate();
		
		new UtilDownloadFile(this).downloadFile(urlArquivo, sizeArquivo, temp);
		notification.completed();
		openFile();
		return true;
	}

	public Integer getCodigoVersaoApp() throws PackageManager.NameNotFoundException {
		return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
	}

	/**
	 * FLAG_ACTIVITY_NEW_TASK is required because the context may not be an Activity. The
	 * read-permission grant lets the installer open the content URI built for the file.
	 */
	public void openFile() {
		
		File f = getFileUpdate();
				
		if (f.exists()) {
			MimeTypeMap myMime = MimeTypeMap.getSingleton();
			myMime.getMimeTypeFromExtension(".apk");
			f.setReadable(true);
			f.setExecutable(true);

			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(URIUtil.getURIFromFile(context, f), "application/vnd.android.package-archive");
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			context.startActivity(intent);

		} else {
			Toast.makeText(context, R.string.msg_nao_existem_arquivos_para_update, Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Only the first argument is used, and it is parsed as the percentage; a non-numeric value
	 * throws NumberFormatException.
	 */
	protected void onProgressUpdate(String... progress) {
		notification.progressUpdate(Integer.valueOf(progress[0]), context.getResources().getString(R.string.versao_encontradada_download),
					AtualizacaoNecessariaActivity.getIntentToActivity(context));
	}

	/**
	 * Shows the error dialog and opens the file URL in a viewer. When openUrl returns false, the
	 * dialog is replaced by the technical support message.
	 */
	protected void onPostExecute() {
		if (exception != null) {
			AlertDialog d = DialogsHelper.showDialog(context, R.string.erro_download_nova_versao);
			if (!openUrl()) {
				d.dismiss();
				DialogsHelper.showDialog(context,
						R.string.erro_download_nova_versao_suporte_tecnico);
			}
		}
	}

	/**
	 * The result depends only on whether dataVersao is set; a failure to start the activity is
	 * just logged.
	 */
	private boolean openUrl() {
		boolean result = false;
		if (dataVersao != null) {
			try {
				Intent intent = new Intent(Intent.ACTION_VIEW, URIUtil.getURIFromFile(context, dataVersao.getUrlArquivoVersao()));
				context.startActivity(intent);
			} catch (Exception e) {
				LoggerUtil.logError(this.getClass().getSimpleName(), e.getMessage(), e);
			}
			result = true;
		}
		return result;
	}

	@Override
	public void downloadProgress(int value) {
		onProgressUpdate(String.valueOf(value));
	}
	
	/**
	 * openFile finds the file just downloaded because downloadAndUpdate writes to this same path.
	 */
	public File getFileUpdate() {
		return new File(FileUtil.getTempDir() + "update.apk");
	}

}
