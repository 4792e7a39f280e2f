/*
 * Uploads pending checklist-item photos to the server, one photo per request.
 * sendCheckListItemFotos loops, asking the photo DAO for the next pending photo. buildItensFoto
 * wraps it in a one-element list, and sendContent compresses and hex-encodes that list into a
 * DataPackage and posts it to putDataPackage. processRet decodes the reply into PackObjectsSinc
 * entries and passes them to the photo DAO to record the sync. The loop ends when the DAO has no
 * pending photo left.
 */
package com.fenrevio.mobile.service.send.checklist;

import android.content.Context;

import com.fenrevio.mobile.StaticObjects;
import com.fenrevio.mobile.db.DBHelper;
import com.fenrevio.mobile.model.CheckListItemFoto;
import com.fenrevio.mobile.service.receive.model.DataPackage;
import com.fenrevio.mobile.service.send.PackObjectsSinc;
import com.fenrevio.mobile.service.send.checklist.model.CheckListItemFotoSend;
import com.fenrevio.mobile.util.HTTPGetAndPostUtil;
import com.fenrevio.mobile.util.UtilJson;
import com.fenrevio.mobile.util.UtilSincroniza;
import com.fenrevio.mobile.util.ZipUtil;

import java.sql.SQLException;
import java.util.LinkedList;
import java.util.List;

import org.apache.commons.codec.binary.Hex;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.type.TypeReference;
import org.json.JSONObject;

public class AuxSendCheckListItemFoto {

	private Context context;

	public AuxSendCheckListItemFoto(Context context) {
		super();
		this.context = context;
	}

	/**
	 * The loop stops only when buildItensFoto returns null, so it depends on
	 * updateCheckListItemFotoSinc removing each sent photo from getNextItemFoto's results. An
	 * exception ends the loop and leaves later photos pending.
	 */
	public void sendCheckListItemFotos() throws Exception {
		// envia todas as fotos de itens de checklist pendentes para api no servidor.
		List<CheckListItemFotoSend> openedCheckList = null;
		do{			
			openedCheckList = this.buildItensFoto();
			if(openedCheckList != null){
				sendContent(openedCheckList);
			}
		} while (openedCheckList != null);		
	}

	/**
	 * Returns null rather than an empty list when nothing is pending, because null is what ends
	 * the caller's loop. The photo's item, that item's checklist and the checklist's usuario must
	 * all be set.
	 */
	private List<CheckListItemFotoSend> buildItensFoto() throws SQLException {
		CheckListItemFoto it = DBHelper.getHelper(context).getDaoFactory().getCheckListItemFotoDAO().getNextItemFoto();
		List<CheckListItemFotoSend> itensSend = new LinkedList<CheckListItemFotoSend>();
		if(it == null){
			itensSend = null;
		}else{
			CheckListItemFotoSend send = new CheckListItemFotoSend();			
			send.setIdCheckListItem(it.getCheckListItem().getIdentificador());
			send.setIdMobile(it.getIdentificador());
			send.setIdUsuario(it.getCheckListItem().getCheckList().getUsuario().getIdentificador());
			send.setFoto(it.getFoto());
			itensSend.add(send);
		}		
		return itensSend;
	}
	private void sendContent(List pedidos) throws Exception {
		DataPackage pack = createDataPackage(pedidos);
		String aux = new UtilJson().toJson(pack);
		String strResponse = HTTPGetAndPostUtil.sendData(getUrl(), aux);
		processRet(strResponse);
	}

	/**
	 * checaRetorno runs before decoding. The reply's hex payload is decompressed into a JSON array
	 * of PackObjectsSinc, the reverse of createDataPackage.
	 */
	private void processRet(String retorno) throws Exception {
		JSONObject itemObject = new JSONObject(retorno);
		itemObject.names();
		ObjectMapper mapper = new ObjectMapper();
		DataPackage dataPackage = mapper.readValue(retorno, DataPackage.class);		
		UtilSincroniza.checaRetorno(dataPackage);		
		byte[] bData = Hex.decodeHex(dataPackage.getZipFileData().toCharArray());
		String jsonItens =ZipUtil.decompress(bData);				
		List<PackObjectsSinc> pack = (List<PackObjectsSinc>) new UtilJson().readJson(jsonItens, new TypeReference<List<PackObjectsSinc>>() {});		
		updateCheckListSinc(pack);		
	}

	private void updateCheckListSinc(List<PackObjectsSinc> checksLists) throws SQLException {
		DBHelper.DAOFactory daoFac = DBHelper.getHelper(context).getDaoFactory();
		daoFac.getCheckListItemFotoDAO().updateCheckListItemFotoSinc(checksLists,daoFac);
	}

	private String getUrl() {
		return "http://" + getIPAdreess() + "/TouchWebServices/rest/loaderService/" + getServiceName()
				+ "/2&check_list_item_foto";
	}

	public final String getIPAdreess() {
		return StaticObjects.getInstance(context).getEnderecoServidor();
	}

	public String getServiceName() {
		return "putDataPackage";
	}
	
	/**
	 * The photo text travels inside the compressed JSON, which is then hex-encoded at two
	 * characters per byte. The status is set to 0 and the version to 2, as in the checklist
	 * sender.
	 */
	private DataPackage createDataPackage(List pedidos) throws Exception{
		String json = new UtilJson().toJson(pedidos, new TypeReference<List>() {});
		byte[] aux = ZipUtil.compress(json);
		char[] ch = Hex.encodeHex(aux);
		DataPackage pack = new DataPackage();
		pack.setCodStatus(0);
		pack.setVersao((short) 2);
		pack.setZipFileData(String.valueOf(ch));		
		return pack; 
	}
	
}
