/*
 * Uploads pending checklists to the server, one per request. sendCheckList repeatedly asks the
 * checklist DAO for the next one to send. getCheckList maps it, with its items and optional
 * check-in/out, into send objects. createDataPackage turns them into JSON, compresses it and
 * hex-encodes it, and sendContent posts the result to putDataPackage. processRet reverses that
 * encoding on the reply and hands the resulting PackObjectsSinc list to the DAO to record the
 * sync. The loop ends only when the DAO reports no more pending checklists.
 */
package com.fenrevio.mobile.service.send.checklist;

import android.content.Context;

import com.fenrevio.mobile.StaticObjects;
import com.fenrevio.mobile.db.DBHelper;
import com.fenrevio.mobile.model.CheckList;
import com.fenrevio.mobile.model.CheckListItem;
import com.fenrevio.mobile.model.CheckinoutVisita;
import com.fenrevio.mobile.model.CheckinoutVisitaFoto;
import com.fenrevio.mobile.service.receive.model.DataPackage;
import com.fenrevio.mobile.service.send.PackObjectsSinc;
import com.fenrevio.mobile.service.send.checklist.model.CheckListItemSend;
import com.fenrevio.mobile.service.send.checklist.model.CheckListSend;
import com.fenrevio.mobile.service.send.checklist.model.CheckinoutSend;
import com.fenrevio.mobile.util.HTTPGetAndPostUtil;
import com.fenrevio.mobile.util.UtilJson;
import com.fenrevio.mobile.util.UtilSincroniza;
import com.fenrevio.mobile.util.ZipUtil;

import java.sql.SQLException;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

import org.apache.commons.codec.binary.Hex;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.type.TypeReference;
import org.json.JSONObject;

public class AuxSendCheckList {

	private Context context;

	public AuxSendCheckList(Context context) {
		super();
		this.context = context;
	}

	/**
	 * The loop stops only when getNextCheckListToSend returns null, so it depends on
	 * updateCheckListSinc removing each sent checklist from that query. Any exception ends the
	 * loop and leaves the remaining checklists pending.
	 */
	public void sendCheckList() throws Exception {
		// envia todos checklist pendentes para api no servidor.
		CheckList openedCheckList = null;
		do{			
			openedCheckList = DBHelper.getHelper(context).getDaoFactory().getCheckListDAO().getNextCheckListToSend();
			if(openedCheckList != null){
				sendContent(getCheckList(openedCheckList));
			}
		} while (openedCheckList != null);		
	}

	/**
	 * The reply is fully processed, and the database updated, before the loop fetches the next
	 * checklist.
	 */
	private void sendContent(List pedidos) throws Exception {
		DataPackage pack = createDataPackage(pedidos);
		String aux = new UtilJson().toJson(pack);
		String strResponse = HTTPGetAndPostUtil.sendData(getUrl(), aux);
		processRet(strResponse);
	}

	/**
	 * checaRetorno runs before decoding. The reply payload is the reverse of createDataPackage:
	 * hex text of compressed JSON, here an array of PackObjectsSinc.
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
		// The DAO factory is passed along with the list, so the DAO update has access to it.
		daoFac.getCheckListDAO().updateCheckListSinc(checksLists,daoFac);		
	}

	private String getUrl() {
		return "http://" + getIPAdreess() + "/TouchWebServices/rest/loaderService/" + getServiceName()
				+ "/2&check_list";
	}

	public final String getIPAdreess() {
		return StaticObjects.getInstance(context).getEnderecoServidor();
	}

	public String getServiceName() {
		return "putDataPackage";
	}
	
	/**
	 * The encoding runs JSON text, then ZipUtil.compress, then hex. The payload is therefore twice
	 * the compressed byte count: bytes 0x0A 0xFF become "0aff". The status is set to 0 and the
	 * version to 2.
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
	
	/**
	 * Always returns a one-element list, so the payload is a JSON array even for a single
	 * checklist. Origem, modelo, empresa and usuario are dereferenced without null checks, so each
	 * must be present.
	 */
	private List<CheckListSend> getCheckList(CheckList p) throws SQLException{
		List<CheckListSend> l = new LinkedList<CheckListSend>();
		CheckListSend send = new CheckListSend();		
		send.setObservacao(p.getObservacao());
		send.setIdOrigemCheckList(p.getOrigemCheckList().getIdentificador());
		send.setIdModeloCheckList(p.getModeloCheckList().getIdentificador());
		send.setDataCadastro(p.getDataCadastro());
		send.setDataHoraCheckList(p.getDataHoraCheckList());
		send.setIdEmpresa(p.getEmpresa().getIdentificador());
		send.setIdUsuario(p.getUsuario().getIdentificador());
		send.setIdMobile(p.getIdentificador());
		send.setItensCheckList(buildItens(p));
		send.setCheckinoutLocal(buildCheckInOut(p));
		l.add(send);
		return l;
	}
	
	/**
	 * Returns null when the checklist has no check-in/out, so that field is sent empty. Otherwise
	 * the visit's usuario must be present.
	 */
	private CheckinoutSend buildCheckInOut(CheckList p) throws SQLException{
		CheckinoutSend send = new CheckinoutSend();		
		CheckinoutVisita ch = p.getCheckInOutVisita();
		if(ch == null){
			send= null;
		}else{				
				send.setFoto(getFoto(ch));
				send.setDataCheckin(ch.getDataCheckIn());
				send.setDataChekout(ch.getDataCheckOut());
				send.setDistanciaLocal(ch.getDistanciaLocal());
				
				// The local and the tipo are optional; when either is absent, its id is simply
				// left unset.
				if(ch != null && ch.getLocalCheckinout() != null){
					send.setIdLocalCheckinout(ch.getLocalCheckinout().getIdentificador());
				}
				if(ch != null && ch.getTipoCheckinoutVisita() != null){
					send.setIdTipoCheckInVisita(ch.getTipoCheckinoutVisita().getIdentificador());	
				}
				send.setLatitude(ch.getLatitude());
				send.setLongitude(ch.getLongitude());
				send.setTempoVisita(ch.getTempoVisita());				
				send.setIdentificador(ch.getIdentificador());
				send.setIdUsuario(ch.getUsuario().getIdentificador());
		}	
		return send;		
		
	}
	
	/**
	 * The photo is looked up through its own DAO, and the result is null when none is stored for
	 * the visit.
	 */
	private String getFoto(CheckinoutVisita ch) throws SQLException {
		CheckinoutVisitaFoto foto = DBHelper.getHelper(context).getDaoFactory().getCheckinoutVisitaFotoDAO().getFoto(ch);
		return (foto != null)? foto.getFoto():null;
	}

	/**
	 * Produces one send item per stored item, in collection order, and an empty collection gives
	 * an empty list. Modelo and opcao ids are copied only when present.
	 */
	private List<CheckListItemSend> buildItens(CheckList p) throws SQLException{
		List<CheckListItemSend> itensSend = new LinkedList<CheckListItemSend>();
		Collection<CheckListItem> itens = p.getItensCheckList();
		for(CheckListItem it : itens){
			CheckListItemSend send = new CheckListItemSend();			
			send.setObservacao(it.getObservacao());			
			send.setIdMobile(it.getIdentificador());
			if(it.getModeloCheckListItem()!=null){
				send.setIdModeloCheckListItem(it.getModeloCheckListItem().getIdentificador());
			}
			if(it.getModeloCheckListItemOpcao() != null)
				send.setIdModeloCheckListItOpcao(it.getModeloCheckListItemOpcao().getIdentificador());
			send.setInformadoFoto(it.getInformadoFoto());			
			itensSend.add(send);
		}		
		return itensSend;
		
	}
	
}
