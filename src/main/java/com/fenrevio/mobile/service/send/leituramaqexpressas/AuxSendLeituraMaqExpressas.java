/*
 * Uploads machine readings that are waiting to be sent and applies the server's reply. sendDados
 * loads the pending readings through the DAO and maps each one, with its items, into send objects.
 * Those objects become a DataPackage: JSON, compressed, then hex-encoded. The package is posted to
 * the server. The reply goes through the same pipeline in reverse, after
 * UtilSincroniza.checaRetorno. The resulting list of PackObjectsSinc is passed back to the DAO.
 */
package com.fenrevio.mobile.service.send.leituramaqexpressas;

import android.content.Context;

import com.fenrevio.mobile.StaticObjects;
import com.fenrevio.mobile.db.DBHelper;
import com.fenrevio.mobile.exception.ExceptionSincronizacao;
import com.fenrevio.mobile.model.LeituraMaqExpContLocacao;
import com.fenrevio.mobile.model.LeituraMaqExpContLocacaoItens;
import com.fenrevio.mobile.service.receive.model.DataPackage;
import com.fenrevio.mobile.service.send.PackObjectsSinc;
import com.fenrevio.mobile.service.send.leituramaqexpressas.model.ItemLeituraMaqExpressasSend;
import com.fenrevio.mobile.service.send.leituramaqexpressas.model.LeituraMaqExpressasSend;
import com.fenrevio.mobile.util.HTTPGetAndPostUtil;
import com.fenrevio.mobile.util.UtilJson;
import com.fenrevio.mobile.util.UtilSincroniza;
import com.fenrevio.mobile.util.ZipUtil;

import java.sql.SQLException;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

import org.apache.commons.codec.DecoderException;
import org.apache.commons.codec.binary.Hex;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.type.TypeReference;
import org.json.JSONObject;

public class AuxSendLeituraMaqExpressas {

	private Context context;

	public AuxSendLeituraMaqExpressas(Context context) {
		this.context = context;
	}

    /**
     * envia apenas pendencias
     *
     * @throws Exception
     */
	public void sendDados() throws Exception {

	    List<LeituraMaqExpContLocacao> pedidos = DBHelper.getHelper(context).getDaoFactory().getLeituraMaqExpContLocacaoDAO().getLeiturasToSend();
        // A null or empty result sends nothing and makes no request.
        if(pedidos != null && pedidos.size() > 0) {

            sendContent(getLeiturasMaqExpContLocacao(pedidos));

        }
	}

	private void sendContent(List pedidos) throws Exception {

		DataPackage pack = createDataPackage(pedidos);
		String aux = new UtilJson().toJson(pack);
		String strResponse = HTTPGetAndPostUtil.sendData(getUrl(), aux);

		processRet(strResponse);
		
	}

	private void processRet(String retorno)
		throws			Exception, SQLException, DecoderException, ExceptionSincronizacao {
	
		// Parsing as a JSONObject first makes a reply that is not a JSON object fail with
		// JSONException before Jackson mapping is tried.
		JSONObject itemObject = new JSONObject(retorno);
		itemObject.names();

		ObjectMapper mapper = new ObjectMapper();
		DataPackage dataPackage = mapper.readValue(retorno, DataPackage.class);
		
		// The status check runs before decoding, so the payload is only processed after
		// checaRetorno returns normally.
		UtilSincroniza.checaRetorno(dataPackage);
		
		// Hex decoding turns two characters into one byte, for example "a1b2" into two bytes.
		// Odd-length input or non-hex characters throw DecoderException.
		byte[] found = Hex.decodeHex(dataPackage.getZipFileData().toCharArray());
		
		String s = ZipUtil.decompress(found);
		// The decompressed text must be a JSON array whose elements map to PackObjectsSinc. The
		// cast is unchecked.
		List<PackObjectsSinc> pack= (List<PackObjectsSinc>) new UtilJson().readJson(s, new TypeReference<List<PackObjectsSinc>>(){});

        updateLeiturasSinc(pack);
	}

    private void updateLeiturasSinc(List<PackObjectsSinc> clientes) throws SQLException {
        DBHelper.getHelper(context).getDaoFactory().getLeituraMaqExpContLocacaoDAO().updateLeiturasSinc(clientes);
    }
	
	private String getUrl() {
		return "http://" + getIPAdreess() + "/TouchWebServices/rest/loaderService/" + getServiceName() + "/2&leitura_maq_expressas.txt";
	}

	public final String getIPAdreess() {
		return StaticObjects.getInstance(context).getEnderecoServidor();
	}

	public String getServiceName() {
		return "putDataPackage";
	}

	/**
	 * Serializes the list, compresses the JSON and hex-encodes the bytes, so the payload is twice
	 * the compressed size. For example, 100 compressed bytes become 200 lowercase hex characters.
	 */
	private DataPackage createDataPackage(List pedidos) throws Exception{
		
		String json = new UtilJson().toJson(pedidos, new TypeReference<List>(){});
		byte[] aux = ZipUtil.compress(json);
		
		char[] ch = Hex.encodeHex(aux);
		
		DataPackage pack = new DataPackage();
		
		// The outgoing status is fixed at 0 and the version at 2.
		pack.setCodStatus(0);
		pack.setVersao((short) 2);
		pack.setZipFileData(String.valueOf(ch));
		
		return pack;	
	}

	/**
	 * Produces one send object per reading, in iteration order. Contract, company and user are
	 * dereferenced without checks, so each must be set on every reading.
	 */
	private List<LeituraMaqExpressasSend> getLeiturasMaqExpContLocacao(Collection<LeituraMaqExpContLocacao> leituras) throws SQLException {
		LinkedList<LeituraMaqExpressasSend> l = new LinkedList<>();

		for(LeituraMaqExpContLocacao c : leituras){

            LeituraMaqExpressasSend send = new LeituraMaqExpressasSend();

            send.setObservacao(c.getObservacao());
            send.setDataHoraLeitura(c.getDataHoraLeitura());
            send.setIdContratoLocacaoBem(c.getContratoLocacaoBem().getIdentificador());
            send.setIdEmpresa(c.getEmpresa().getIdentificador());
            send.setIdLeituraMaqExpressas(c.getIdentificador());
            // longValue converts the user's boxed id to the Long the send object expects.
            send.setIdUsuario(c.getUsuario().getIdentificador().longValue());
            send.setItensLeitura(getItensLeitura(c.getItensLeitura()));

            l.add(send);
		}
		return l;
	}

    /**
     * Maps each reading item one to one, and an empty collection yields an empty list. The stock
     * asset must be present. The stock centre and product grid are optional and stay null when
     * absent.
     */
    public List<ItemLeituraMaqExpressasSend> getItensLeitura(Collection<LeituraMaqExpContLocacaoItens> itensLeitura) throws SQLException {
        List<ItemLeituraMaqExpressasSend> send = new LinkedList<>();

        for(LeituraMaqExpContLocacaoItens u : itensLeitura){
            ItemLeituraMaqExpressasSend aux = new ItemLeituraMaqExpressasSend();

            aux.setIdAtivoCentroEstoque(u.getAtivoCentroEstoque().getIdentificador());
            if(u.getCentroEstoque() != null) {
                aux.setIdCentroEstoque(u.getCentroEstoque().getIdentificador());
            }
            if(u.getGradeProduto() != null) {
                aux.setIdGradeCorProduto(u.getGradeProduto().getIdentificador());
            }
            aux.setQuantidade(u.getQuantidadeLida());
            aux.setQuantidadeMaxima(u.getQuantidadeMaxima());

            send.add(aux);
        }

        return send;
    }
}
