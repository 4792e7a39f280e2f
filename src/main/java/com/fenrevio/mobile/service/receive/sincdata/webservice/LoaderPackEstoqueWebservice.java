package com.fenrevio.mobile.service.receive.sincdata.webservice;

import android.content.Context;

import com.fenrevio.mobile.StaticObjects;
import com.fenrevio.mobile.service.BaseWebService;
import com.fenrevio.mobile.service.receive.model.DataPackage;
import com.fenrevio.mobile.util.FileUtil;

import java.io.File;
import java.sql.SQLException;
import java.util.Date;

import org.apache.commons.codec.binary.Hex;

public class LoaderPackEstoqueWebservice extends BaseWebService {

	private Context ctx;
	private Long idCentroEstoque;
	private Short tipoConsultaEstoque;
	private Long idEmpresa;
	
	public LoaderPackEstoqueWebservice(Context ctx, Long idCentroEstoque, Short tipoConsultaEstoque, Long idEmpresa) {
		super();
		this.ctx = ctx;
		this.idCentroEstoque = idCentroEstoque;
		this.tipoConsultaEstoque = tipoConsultaEstoque;
		this.idEmpresa = idEmpresa;
	}

	public final String getIPAdreess() {
		return StaticObjects.getInstance(ctx).getEnderecoServidor();
	}

	public String getServiceName() {
		return "getDataStockPackage";
	}

	@Override
	protected File processRetDataPackage(String strResponse) throws Exception {
		DataPackage dataPackage = (DataPackage) readDataPackage(strResponse, DataPackage.class);

		// pegando os dados em formato HEX do package
		String zipFileData = dataPackage.getZipFileData();

		// convertendo a string HEX em um array de byte
		byte[] zipByte = Hex.decodeHex(zipFileData.toCharArray());

		// criando um arquivo temporário para gravar o ZIP que será baixado do
		// WebService
		File file = FileUtil.createTempFile(String.valueOf(new Date().getTime()), "zip");
		file.deleteOnExit();

		// escrevendo o arquivo ZIP
		FileUtil.writeBytesOnFile(file, zipByte);
		return file;
	}

	@Override
	protected String getURL() throws SQLException {
		// buscando o IP ou endereço do servidor para montar a URL do
		// WebService
		String url = "http://" + getIPAdreess() + "/TouchWebServices/rest/loaderService/";
		
		idCentroEstoque = idCentroEstoque != null ? idCentroEstoque : 0;

		// colocando os parametros da consulta de estoque
		url += getServiceName() + "/" + tipoConsultaEstoque + "&" + idEmpresa + "&" + idCentroEstoque;

		return url;
	}

}
