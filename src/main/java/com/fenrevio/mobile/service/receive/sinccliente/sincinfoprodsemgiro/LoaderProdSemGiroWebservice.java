/*
 * Describes one REST call for products: it supplies the server address, the service name and the
 * URL, and decodes the reply text into a DataInfoVendaProd through readDataPackage.
 */
package com.fenrevio.mobile.service.receive.sinccliente.sincinfoprodsemgiro;

import android.content.Context;

import com.fenrevio.mobile.StaticObjects;
import com.fenrevio.mobile.service.BaseWebService;
import com.fenrevio.mobile.service.receive.model.DataInfoVendaProd;

import java.sql.SQLException;

public class LoaderProdSemGiroWebservice extends BaseWebService{

	private Context ctx;
	private Long idEmpresa;
	private Long idCliente;
	private Integer numeroDias;
	private Integer numeroMaxReg;
	private Long idEspecie;
	private Long idSubespecie;

	public LoaderProdSemGiroWebservice(Context ctx, Long idCliente, Long idEmpresa, Integer numeroDias, Integer numeroMaxReg, Long idEspecie, Long idSubespecie) {
		this.ctx = ctx;
		this.idEmpresa = idEmpresa;
		this.idCliente = idCliente;
		this.numeroDias = numeroDias;
		this.numeroMaxReg = numeroMaxReg;
		this.idEspecie = idEspecie;
		this.idSubespecie = idSubespecie;
	}

	public final String getIPAdreess() {
		return StaticObjects.getInstance(ctx).getEnderecoServidor();
	}

	public String getServiceName() {
		return "getProdutosSemGiro";
	}

	@Override
	protected Object processRetDataPackage(String strResponse) throws Exception {
		DataInfoVendaProd dataPackage = (DataInfoVendaProd) readDataPackage(strResponse, DataInfoVendaProd.class);

		return dataPackage;
	}

	@Override
	protected String getURL() throws SQLException {
		String adress = "http://" + getIPAdreess();
		adress += "/TouchWebServices/rest/loaderService/";
		adress += getServiceName() + "/" + idCliente + "&" + idEmpresa + "&" + numeroDias + "&" + numeroMaxReg + "&" + idEspecie + "&" + idSubespecie;
		return adress;
	}
}
