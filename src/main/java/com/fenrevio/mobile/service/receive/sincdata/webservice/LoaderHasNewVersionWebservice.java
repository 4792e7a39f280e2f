/*
 * Asks the loader REST service whether versions newer than a given code exist. The reply is read
 * as a DataPackage whose zipFileData text holds a DataCountNewVersion.
 */
package com.fenrevio.mobile.service.receive.sincdata.webservice;

import android.content.Context;

import com.fenrevio.mobile.StaticObjects;
import com.fenrevio.mobile.service.BaseWebService;
import com.fenrevio.mobile.service.receive.model.DataCountNewVersion;
import com.fenrevio.mobile.service.receive.model.DataPackage;

import java.sql.SQLException;

public class LoaderHasNewVersionWebservice extends BaseWebService {

	private Context ctx;
	private Integer codigoVersao;

	public LoaderHasNewVersionWebservice(Context ctx, Integer codigoVersao) {
		this.ctx = ctx;
		this.codigoVersao = codigoVersao;
	}

	public final String getIPAdreess() {
		return StaticObjects.getInstance(ctx).getEnderecoServidor();
	}

	public String getServiceName() {
		return "getHasNewVersion";
	}

	@Override
	protected Object processRetDataPackage(final String strResponse) throws Exception {
		DataCountNewVersion retorno = null;
		// A null or whitespace-only response returns null before any parsing. A non-blank response
		// is unwrapped twice, so its zipFileData must itself be readable as a DataCountNewVersion.
		if (strResponse != null && strResponse.trim().length() != 0) {
			DataPackage dataPackage = (DataPackage) readDataPackage(strResponse, DataPackage.class);
			retorno = (DataCountNewVersion) readDataPackage(dataPackage.getZipFileData(), DataCountNewVersion.class);
		}
		return retorno;
	}

	@Override
	protected String getURL() throws SQLException{
		// buscando o IP ou endereço do servidor para montar a URL do
		// WebService
		String url = "http://" + getIPAdreess() + "/TouchWebServices/rest/loaderService/";

		// colocando os dados sobre a versao
		url += getServiceName() + "/" + codigoVersao;

		return url;
	}

}
