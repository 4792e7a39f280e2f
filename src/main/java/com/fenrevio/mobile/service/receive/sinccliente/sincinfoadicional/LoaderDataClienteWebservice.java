/*
 * Describes the getInfoCliente endpoint for BaseWebService. getURL builds the address from the
 * stored server address plus the client and company ids, and processRetDataPackage parses the
 * response text into a DataCliente.
 */
package com.fenrevio.mobile.service.receive.sinccliente.sincinfoadicional;

import android.content.Context;

import com.fenrevio.mobile.StaticObjects;
import com.fenrevio.mobile.service.BaseWebService;
import com.fenrevio.mobile.service.receive.model.DataCliente;

import java.sql.SQLException;

public class LoaderDataClienteWebservice extends BaseWebService {

	private Context ctx;

	private Long idCliente;
	private Long idEmpresa;

	public LoaderDataClienteWebservice(Context ctx, Long idCliente, Long idEmpresa) {
		this.ctx = ctx;
		this.idEmpresa = idEmpresa;
		this.idCliente = idCliente;
	}

	final public String getIPAdreess() throws SQLException {
		return StaticObjects.getInstance(ctx).getEnderecoServidor();
	}

	public String getServiceName() {
		return "getInfoCliente";
	}

	@Override
	protected Object processRetDataPackage(String strResponse) throws Exception {
		DataCliente fromJson = (DataCliente) readDataPackage(strResponse, DataCliente.class);
		return fromJson;
	}

	@Override
	protected String getURL() throws SQLException {
		String URL = "http://" + getIPAdreess() + "/TouchWebServices/rest/loaderService/";
		URL = URL + getServiceName();
		// Both ids share one path segment joined by "&": idCliente 12 and idEmpresa 3 give
		// ".../getInfoCliente/12&3", and a null id appears as "null".
		URL = URL + "/" + idCliente + "&" + idEmpresa;

		return URL;
	}
}
