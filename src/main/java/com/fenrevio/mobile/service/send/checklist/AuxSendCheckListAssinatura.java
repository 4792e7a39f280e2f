/*
 * Uploads pending check-list signatures one at a time. Each round asks the DAO for the next item
 * and copies it into a one-element list of CheckListAssinaturaSend. That list becomes JSON, is
 * compressed and is hex-encoded into a DataPackage, which is posted as JSON to the server. The
 * reply is checked and unpacked the reverse way into PackObjectsSinc records, and the DAO then
 * applies them. Rounds repeat until the DAO has no item left.
 */
package com.fenrevio.mobile.service.send.checklist;

import android.content.Context;

import com.fenrevio.mobile.StaticObjects;
import com.fenrevio.mobile.db.DBHelper;
import com.fenrevio.mobile.model.CheckListAssinatura;
import com.fenrevio.mobile.service.receive.model.DataPackage;
import com.fenrevio.mobile.service.send.PackObjectsSinc;
import com.fenrevio.mobile.service.send.checklist.model.CheckListAssinaturaSend;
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

public class AuxSendCheckListAssinatura {

    private Context context;

    public AuxSendCheckListAssinatura(Context context) {
	this.context = context;
    }

    /**
     * The loop ends only when getNextItemFoto returns null, so it depends on the sync update
     * changing what that query returns. Any exception stops all remaining uploads.
     */
    public void sendCheckListAssinaturas() throws Exception {
	List<CheckListAssinaturaSend> itensFoto;
	do {
	    itensFoto = buildItensFoto();
	    if (itensFoto != null) {
		sendContent(itensFoto);
	    }
	} while (itensFoto != null);
    }

    private List<CheckListAssinaturaSend> buildItensFoto() throws SQLException {
	CheckListAssinatura checkListFoto = DBHelper.getHelper(this.context).getDaoFactory().getCheckListAssinaturaDAO().getNextItemFoto();
	List<CheckListAssinaturaSend> result = new LinkedList<CheckListAssinaturaSend>();
	// Null, not an empty list, is the end signal for the caller's loop.
	if (checkListFoto == null) {
	    return null;
	}
	CheckListAssinaturaSend item = new CheckListAssinaturaSend();
	// A signature with no linked CheckList throws a NullPointerException here.
	item.setIdCheckList(checkListFoto.getCheckList().getIdentificador());
	item.setIdMobile(checkListFoto.getIdentificador());
	item.setDescricao(checkListFoto.getDescricao());
	item.setTipoAssinatura(checkListFoto.getTipoAssinatura());
	item.setFotoAssinatura(checkListFoto.getFotoAssinatura());
	result.add(item);
	return result;
    }

    private void sendContent(List<CheckListAssinaturaSend> itensFoto) throws Exception {
	DataPackage pack = createDataPackage(itensFoto);
	String dados = new UtilJson().toJson(pack);
	String upMt = HTTPGetAndPostUtil.sendData(getUrl(), dados);
	processRet(upMt);
    }

    private void processRet(String upMt) throws Exception {
	// Building a JSONObject throws if the reply is not a JSON object, before any Jackson mapping
	// is tried.
	JSONObject json = new JSONObject(upMt);
	json.names();

	ObjectMapper mapper = new ObjectMapper();
	DataPackage dp = mapper.readValue(upMt, DataPackage.class);
	// The status is checked before the payload is decoded.
	UtilSincroniza.checaRetorno(dp);

	// Reverses createDataPackage: hex text to compressed bytes, then to a JSON list of sync
	// results.
	byte[] decodeHex = Hex.decodeHex(dp.getZipFileData().toCharArray());
	String decompress = ZipUtil.decompress(decodeHex);

	List<PackObjectsSinc> lstRet = (List<PackObjectsSinc>) new UtilJson().readJson(decompress, new TypeReference<List<PackObjectsSinc>>() {
	});
	updateCheckListSinc(lstRet);
    }

    private void updateCheckListSinc(List<PackObjectsSinc> lstRet) throws SQLException {
	DBHelper helper = DBHelper.getHelper(context);
	DBHelper.DAOFactory daoFactory = helper.getDaoFactory();
	daoFactory.getCheckListAssinaturaDAO().updateCheckListItemFotoSinc(lstRet, daoFactory);
    }

    private String getUrl() {
	String ip = getIPAdreess();
	return "http://" + ip + "/TouchWebServices/rest/loaderService/" + getServiceName() + "/2&check_list_assinatura";
    }

    public final String getIPAdreess() {
	return StaticObjects.getInstance(this.context).getEnderecoServidor();
    }

    private DataPackage createDataPackage(List itensFoto) throws Exception {
	// The item list goes to JSON, is then compressed, and is then hex-encoded so it fits in a
	// string field.
	byte[] compress = ZipUtil.compress(new UtilJson().toJson(itensFoto, new TypeReference<List>() {
	}));
	char[] encodeHex = Hex.encodeHex(compress);

	DataPackage pack = new DataPackage();
	// Outgoing packages always carry status 0 and version 2.
	pack.setCodStatus(0);
	pack.setVersao((short) 2);
	pack.setZipFileData(String.valueOf(encodeHex));
	return pack;
    }

    public String getServiceName() {
	return "putDataPackage";
    }

}
