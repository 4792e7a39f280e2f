/*
 * Uploads pending LiberacaoOrdemCompra records and stores the server's answer locally.
 * getLiberacoesOCNaoSinc reads the records through the DAO, and getPackages and getOrdens turn
 * them into LiberacaoOrdemCompraSend objects that hold mostly ids. sendZip converts them to JSON,
 * compresses and hex-encodes that text, wraps it in a DataPackage and posts it to the server
 * address kept in StaticObjects. processRet reverses the encoding on the reply and hands the
 * resulting PackObjectsSinc list to the DAO's updateLiberacoes. The Context is the only state kept
 * between calls.
 */
package com.fenrevio.mobile.service.send.liberacaoordemcompra;

import android.content.Context;

import com.fenrevio.mobile.StaticObjects;
import com.fenrevio.mobile.db.DBHelper;
import com.fenrevio.mobile.model.LiberacaoOrdemCompra;
import com.fenrevio.mobile.model.OrdemCompra;
import com.fenrevio.mobile.service.receive.model.DataPackage;
import com.fenrevio.mobile.service.send.PackObjectsSinc;
import com.fenrevio.mobile.service.send.liberacaoordemcompra.model.LiberacaoOrdemCompraSend;
import com.fenrevio.mobile.service.send.liberacaoordemcompra.model.OrdemCompraSend;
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

public class AuxSendLiberacoesOC {

    private Context context;

    public AuxSendLiberacoesOC(Context context) {
        this.context = context;
    }

    public void sendLiberacoesOC() throws Exception {
        // The list already holds LiberacaoOrdemCompraSend objects, and releases without
        // ordensCompra are dropped, so an empty result means nothing is posted.
        List<LiberacaoOrdemCompra> liberacoes = getLiberacoesOCNaoSinc();
        if (liberacoes != null && liberacoes.size() > 0) {
            sendZip(getLiberacoesOCNaoSinc());
        }
    }

    private void sendZip(List liberacoes) throws Exception {
        DataPackage pack = createDataPackage(liberacoes);
        String aux = new UtilJson().toJson(pack);
        String strResponse = HTTPGetAndPostUtil.sendData(getUrl(), aux);
        processRet(strResponse);
    }

    private void processRet(String retorno) throws Exception {
        // falha se o retorno nao for um JSON valido
        JSONObject itemObject = new JSONObject(retorno);
        itemObject.names();
        ObjectMapper mapper = new ObjectMapper();
        // Jackson reads the same text a second time, now into a DataPackage, and checaRetorno runs
        // on it before its zip data is decoded.
        DataPackage dataPackage = mapper.readValue(retorno, DataPackage.class);
        UtilSincroniza.checaRetorno(dataPackage);
        // Undoes the encoding from createDataPackage in reverse order: hex text becomes bytes, the
        // bytes are decompressed to JSON text, and that text is read as a list of PackObjectsSinc.
        byte[] found = Hex.decodeHex(dataPackage.getZipFileData().toCharArray());
        String s = ZipUtil.decompress(found);
        List<PackObjectsSinc> pack = (List) new UtilJson().readJson(s, new TypeReference<List<PackObjectsSinc>>() {
        });
        updatePedidosSinc(pack);
    }

    private void updatePedidosSinc(List<PackObjectsSinc> data) throws SQLException {
        DBHelper.getHelper(context).getDaoFactory().getLiberacaoOrdemCompraDAO().updateLiberacoes(data);
    }

    private String getUrl() {
        return "http://" + getIPAdreess()
                + "/TouchWebServices/rest/loaderService/"
                + getServiceName()
                + "/2&liberacao_ordem_compra";
    }

    public final String getIPAdreess() {
        return StaticObjects.getInstance(context).getEnderecoServidor();
    }

    public String getServiceName() {
        return "putDataPackage";
    }

    private DataPackage createDataPackage(List liberacoes) throws Exception {
        // The list becomes JSON text, ZipUtil compresses it, and each byte becomes two hex
        // characters. codStatus is 0 and, unlike in AuxSendPedidos, no versao is set.
        String json = new UtilJson().toJson(liberacoes, new TypeReference<List>() {
        });
        byte[] aux = ZipUtil.compress(json);
        char[] ch = Hex.encodeHex(aux);
        DataPackage pack = new DataPackage();
        pack.setCodStatus(0);
        pack.setZipFileData(String.valueOf(ch));
        return pack;
    }

    private List<LiberacaoOrdemCompraSend> getPackages(List<LiberacaoOrdemCompra> pack) {
        List<LiberacaoOrdemCompraSend> liberacoes = new LinkedList<>();
        for (LiberacaoOrdemCompra l : pack) {
            // A release whose ordensCompra is null or empty is skipped entirely rather than sent
            // with an empty list.
            if (l.getOrdensCompra() != null && l.getOrdensCompra().size() > 0) {
                LiberacaoOrdemCompraSend send = new LiberacaoOrdemCompraSend();
                send.setDataLiberacao(l.getDataLiberacao());
                send.setIdentificadorMobile(l.getIdentificador());
                // getUsuario() here and getEmpresa() two lines below are dereferenced without a
                // check, so each release that has orders must have both, or this throws
                // NullPointerException.
                send.setIdUsuarioLiberacao(l.getUsuario().getIdentificador().longValue());
                send.setOrdensCompra(getOrdens(l.getOrdensCompra()));
                send.setIdEmpresa(l.getEmpresa().getIdentificador());
                liberacoes.add(send);
            }
        }
        return liberacoes;
    }

    private List<OrdemCompraSend> getOrdens(Collection<OrdemCompra> ordensCompra) {
        List<OrdemCompraSend> liberacoes = new LinkedList<>();
        for (OrdemCompra l : ordensCompra) {
            OrdemCompraSend send = new OrdemCompraSend();
            send.setIdentificadorOCMentor(l.getIdentificador());
            liberacoes.add(send);
        }
        return liberacoes;
    }

    public List<LiberacaoOrdemCompra> getLiberacoesOCNaoSinc() throws SQLException {
        List<LiberacaoOrdemCompra> aux = DBHelper.getHelper(context).getDaoFactory().getLiberacaoOrdemCompraDAO().getLiberacoesNaoSinc();
        // The double cast returns LiberacaoOrdemCompraSend elements under the LiberacaoOrdemCompra
        // type. Callers may only count or serialize them, because reading an element as
        // LiberacaoOrdemCompra would throw ClassCastException.
        return (List<LiberacaoOrdemCompra>) (List) getPackages(aux);
    }

}
