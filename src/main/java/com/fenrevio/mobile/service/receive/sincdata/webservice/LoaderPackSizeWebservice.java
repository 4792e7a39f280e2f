/*
 * Fetches the size of the data package to be received since a last-sync timestamp, mapping the
 * JSON reply to DataPackageSize with Jackson.
 */
package com.fenrevio.mobile.service.receive.sincdata.webservice;

import android.content.Context;

import com.fenrevio.mobile.StaticObjects;
import com.fenrevio.mobile.service.BaseWebService;
import com.fenrevio.mobile.service.receive.model.DataPackageSize;

import org.codehaus.jackson.map.ObjectMapper;
import org.json.JSONObject;

public class LoaderPackSizeWebservice extends BaseWebService
{

	private Context ctx;

	/**
	 * Stays 0 for a full sync, so the URL asks from time zero; otherwise it holds the caller's
	 * lastDate.
	 */
	private Long lastSinc = 0l;

	public LoaderPackSizeWebservice(Context ctx, boolean sincronizarTudo,
			Long lastDate)
	{
		super();
		this.ctx = ctx;
		if (!sincronizarTudo)
		{
			lastSinc = lastDate;
		}
	}

	public final String getIPAdreess()
	{
		return StaticObjects.getInstance(ctx).getEnderecoServidor();
	}

	public String getServiceName()
	{
		return "getDataPackageSize";
	}

	@Override
	protected Object processRetDataPackage(String retorno) throws Exception
	{
		// Building a JSONObject first makes a reply that is not a JSON object fail with a
		// JSONException before Jackson maps it.
		JSONObject itemObject = new JSONObject(retorno);
		itemObject.names();
		ObjectMapper maper = new ObjectMapper();
		DataPackageSize dataPackageSize = maper.readValue(retorno,
				DataPackageSize.class);
		return dataPackageSize;
	}

	@Override
	protected String getURL()
	{
		// buscando o IP ou endereço do servidor para montar a URL do
		// WebService
		String url = "http://" + getIPAdreess()
				+ "/TouchWebServices/rest/loaderService/";


		// colocando a data da ultima sincronizacao
		url += getServiceName() + "/" + lastSinc;

		// For example, a full sync yields .../getDataPackageSize/0, while a lastDate of 12345
		// yields .../getDataPackageSize/12345.
		return url;
	}
}
