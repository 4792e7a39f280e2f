/*
 * Sends a request to the server to email a report for one order. sendEmail builds a
 * SendEmailReportObject from the order id, the recipient string and three ids read from
 * OpcoesMobile. It serializes that object with UtilJson and posts it to a URL built from the
 * server address held by StaticObjects. It then reads the reply as a DataPackage and hands it to
 * UtilSincroniza.checaRetorno. The constructor's four values are kept as fields and read at send
 * time.
 */
package com.fenrevio.mobile.service.send.email;

import android.content.Context;

import com.fenrevio.mobile.StaticObjects;
import com.fenrevio.mobile.exception.ExceptionSincronizacao;
import com.fenrevio.mobile.model.OpcoesMobile;
import com.fenrevio.mobile.model.Pedido;
import com.fenrevio.mobile.service.receive.model.DataPackage;
import com.fenrevio.mobile.service.send.email.model.SendEmailReportObject;
import com.fenrevio.mobile.util.HTTPGetAndPostUtil;
import com.fenrevio.mobile.util.UtilJson;
import com.fenrevio.mobile.util.UtilSincroniza;

import java.sql.SQLException;

import org.apache.commons.codec.DecoderException;
import org.codehaus.jackson.map.ObjectMapper;
import org.json.JSONObject;

public class AuxSendEmailPedido {

    private Context context;
    private Pedido pedido;
    private OpcoesMobile opcoesMobile;
    private String emails;

    public AuxSendEmailPedido(Context context, Pedido pedido, OpcoesMobile opcoesMobile, String emails){
        this.context = context;
        this.pedido = pedido;
        this.opcoesMobile = opcoesMobile;
        this.emails = emails;
    }

	public void sendPedidos() throws Exception {

	}

	/**
	 * Steps run in a fixed order: build, serialize, post, check the reply. Any exception from
	 * these steps propagates to the caller, which in SendEmailService decides the task result.
	 */
	public void sendEmail() throws Exception{

		SendEmailReportObject pack = createDataPackage();
		String aux = new UtilJson().toJson(pack);
		String strResponse = HTTPGetAndPostUtil.sendData(getUrl(), aux);

		processRet(strResponse);

	}

	/**
	 * Only the order's server-side id goes out, not the whole order. The report, template and
	 * mail-server ids all come from the same OpcoesMobile instance.
	 */
	private SendEmailReportObject createDataPackage(){
        SendEmailReportObject s = new SendEmailReportObject();

        s.setEmails(emails);
        s.setIdBusinessIntegelligenc(opcoesMobile.getIdBIImpressaoPedido());
        s.setIdModeloEmail(opcoesMobile.getIdModeloEmailPedido());
        s.setIdObject(pedido.getIdPedidoMentor());
        s.setIdServidorEmail(opcoesMobile.getIdServidorEmailPedido());

		return s;
	}

	private void processRet(String retorno)
		throws			Exception, SQLException, DecoderException, ExceptionSincronizacao {
	
		// Parsing with JSONObject first makes a reply that is not a JSON object fail with
		// JSONException before Jackson mapping is tried.
		JSONObject itemObject = new JSONObject(retorno);
		itemObject.names();

		ObjectMapper mapper = new ObjectMapper();
		DataPackage dataPackage = mapper.readValue(retorno, DataPackage.class);
		
		// The status check is the only use of the reply here; nothing from it is stored locally.
		UtilSincroniza.checaRetorno(dataPackage);
	}
	
	private String getUrl() {
		return "http://" + getIPAdreess() + "/TouchWebServices/rest/loaderService/" + getServiceName() + "/2&pedido";
	}

	/**
	 * The address is read on every call, so a changed server setting applies to the next send.
	 */
	public final String getIPAdreess() {
		return StaticObjects.getInstance(context).getEnderecoServidor();
	}

	public String getServiceName() {
		return "sendReportToEmailWithData";
	}
}
