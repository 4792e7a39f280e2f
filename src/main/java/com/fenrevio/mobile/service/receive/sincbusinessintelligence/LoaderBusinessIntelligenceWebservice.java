/*
 * Describes the getDataBusinessIntelligence endpoint for BaseWebService. It overrides getURL to
 * build the request address from the stored server address and the user id, and
 * processRetDataPackage to parse the response text into a DataPackage.
 */
package com.fenrevio.mobile.service.receive.sincbusinessintelligence;

import android.content.Context;

import com.fenrevio.mobile.StaticObjects;
import com.fenrevio.mobile.service.BaseWebService;
import com.fenrevio.mobile.service.receive.model.DataPackage;

import java.sql.SQLException;

public class LoaderBusinessIntelligenceWebservice extends BaseWebService {

	private Context ctx;

	private Long idUsuario;

	public LoaderBusinessIntelligenceWebservice(Context ctx, Long idUsuario) {
		this.ctx = ctx;
		this.idUsuario = idUsuario;
	}

	final public String getIPAdreess() {
		return StaticObjects.getInstance(ctx).getEnderecoServidor();
	}

	public String getServiceName() {
		return "getDataBusinessIntelligence";
	}

	@Override
	protected Object processRetDataPackage(String strResponse) throws Exception {
		DataPackage fromJson = (DataPackage) readDataPackage(strResponse, DataPackage.class);
		return fromJson;
	}

	@Override
	protected String getURL() throws SQLException {
		String URL = "http://" + getIPAdreess()
				+ "/TouchWebServices/rest/loaderService/";
		URL = URL + getServiceName();
		URL = URL + "/" + idUsuario;

		return URL;
	}
}
