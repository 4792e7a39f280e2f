package com.fenrevio.mobile.service.receive.sincdata.webservice;

import android.content.Context;

import com.fenrevio.mobile.StaticObjects;
import com.fenrevio.mobile.service.BaseWebService;
import com.fenrevio.mobile.service.receive.model.DataPackage;
import com.fenrevio.mobile.util.FileUtil;

import java.io.File;
import java.io.IOException;
import java.sql.SQLException;
import java.util.Date;

import org.apache.commons.codec.binary.Hex;
import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.map.ObjectMapper;
import org.json.JSONException;
import org.json.JSONObject;

public class LoaderPackWebservice extends BaseWebService {

	private Context ctx;

	private boolean sincronizarTudo = true;
	private String keyName = null;

	private Integer registroInicial;
	private Integer registroFinal;
	private Long lastDate;

	public LoaderPackWebservice(Context ctx, boolean sincronizarTudo, String keyName, Integer registroInicial, Integer registroFinal, Long lastDate) {
		super();
		this.ctx = ctx;
		this.sincronizarTudo = sincronizarTudo;
		this.keyName = keyName;
		this.registroInicial = registroInicial;
		this.registroFinal = registroFinal;
		this.lastDate = lastDate;
	}

	private DataPackage readDataPackage(String retorno) throws JSONException, JsonParseException, JsonMappingException, IOException {
		JSONObject itemObject = new JSONObject(retorno);
		itemObject.names();
		ObjectMapper maper = new ObjectMapper();
		DataPackage dataPackage = maper.readValue(retorno, DataPackage.class);
		return dataPackage;
	}

	public final String getIPAdreess() {
		return StaticObjects.getInstance(ctx).getEnderecoServidor();
	}

	public String getServiceName() {
		return "getDataPackage";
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
		File file = File.createTempFile(String.valueOf(new Date().getTime()), "zip", FileUtil.getTempDir());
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
		
		Long lastSinc = 0l;
		if (!sincronizarTudo) {
			lastSinc = lastDate;
		}

		// colocando a data da ultima sincronizacao, a chave e a faixa de registros
		url += getServiceName() + "/" + lastSinc + "&" + keyName + "&" + registroInicial + "&" + registroFinal;

		return url;
	}

}
