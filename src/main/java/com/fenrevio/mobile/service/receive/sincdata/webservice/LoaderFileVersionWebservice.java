/*
 * Requests the data package for a given version code from the loader REST service and unwraps it
 * in two steps. The response is read as a DataPackage, and that package's zipFileData text is then
 * read again as a DataVersao.
 */
package com.fenrevio.mobile.service.receive.sincdata.webservice;

import android.content.Context;

import com.fenrevio.mobile.StaticObjects;
import com.fenrevio.mobile.service.BaseWebService;
import com.fenrevio.mobile.service.receive.model.DataPackage;
import com.fenrevio.mobile.service.receive.model.DataVersao;

import java.sql.SQLException;

public class LoaderFileVersionWebservice extends BaseWebService {

	private Context ctx;
	private Integer codigoVersao;

	public LoaderFileVersionWebservice(Context ctx, Integer codigoVersao) {
		this.ctx = ctx;
		this.codigoVersao = codigoVersao;
	}

	public final String getIPAdreess() {
		return StaticObjects.getInstance(ctx).getEnderecoServidor();
	}

	public String getServiceName() {
		return "getDataNewVersionPackage";
	}

	@Override
	protected Object processRetDataPackage(final String strResponse) throws Exception {
		DataPackage dataPackage = (DataPackage) readDataPackage(strResponse, DataPackage.class);
		DataVersao retorno = null;
		// A null package or a blank zipFileData yields null rather than an error, so callers must
		// handle a missing DataVersao.
		if (dataPackage != null) {
			String zipFileData = dataPackage.getZipFileData();
			if (zipFileData != null && zipFileData.trim().length() > 0) {
				retorno = (DataVersao) readDataPackage(dataPackage.getZipFileData(), DataVersao.class);
			}
		}
		return retorno;
	}

	@Override
	protected String getURL() throws SQLException {
		// buscando o IP ou endereço do servidor para montar a URL do
		// WebService
		String url = "http://" + getIPAdreess() + "/TouchWebServices/rest/loaderService/";

		// colocando os dados sobre a versao
		url += getServiceName() + "/" + codigoVersao;

		return url;
	}

}
