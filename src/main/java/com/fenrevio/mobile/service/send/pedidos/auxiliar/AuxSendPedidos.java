/*
 * Posts each Pedido that the DAO reports as pending and stores the server's sync answer.
 * sendPedidos loads the orders with getPedidosToSinc. getPedidos, getItensPedido and getGradesItem
 * then copy each order, its items and each item's grades into PedidoSend, ItemPedidoSend and
 * GradeItemPedidoSend objects, reducing most referenced entities to identifiers. sendContent posts
 * these as a DataPackage holding hex-encoded compressed JSON. processRet decodes the reply in
 * reverse and passes the PackObjectsSinc list to the DAO's updatePedidosSinc. The Context is the
 * only state kept between calls.
 */
package com.fenrevio.mobile.service.send.pedidos.auxiliar;

import android.content.Context;

import com.fenrevio.mobile.StaticObjects;
import com.fenrevio.mobile.db.DBHelper;
import com.fenrevio.mobile.exception.ExceptionSincronizacao;
import com.fenrevio.mobile.model.GradeItemPedido;
import com.fenrevio.mobile.model.ItemPedido;
import com.fenrevio.mobile.model.Pedido;
import com.fenrevio.mobile.service.receive.model.DataPackage;
import com.fenrevio.mobile.service.send.PackObjectsSinc;
import com.fenrevio.mobile.service.send.pedidos.model.GradeItemPedidoSend;
import com.fenrevio.mobile.service.send.pedidos.model.ItemPedidoSend;
import com.fenrevio.mobile.service.send.pedidos.model.PedidoSend;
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

public class AuxSendPedidos {

    private Context context;

    public AuxSendPedidos(Context context) {
        this.context = context;
    }

    public void sendPedidos() throws Exception {
        // The raw List goes to getPedidos, which reads each element as a Pedido; a null or empty
        // result skips the network call.
        List pedidos = DBHelper.getHelper(context).getDaoFactory().getPedidoDAO().getPedidosToSinc();
        if (pedidos != null && pedidos.size() > 0) {
            sendContent(getPedidos(pedidos));
        }
    }

    private void sendContent(List pedidos) throws Exception {
        DataPackage pack = createDataPackage(pedidos);
        String aux = new UtilJson().toJson(pack);
        String strResponse = HTTPGetAndPostUtil.sendData(getUrl(), aux);
        processRet(strResponse);
    }

    /**
     * checaRetorno and the decoding both run before the DAO update, which comes last, so an
     * exception at any earlier step leaves the local orders unchanged.
     */
    private void processRet(String retorno) throws Exception, SQLException, DecoderException, ExceptionSincronizacao {
        // falha se o retorno nao for um JSON valido
        JSONObject itemObject = new JSONObject(retorno);
        itemObject.names();
        ObjectMapper mapper = new ObjectMapper();
        DataPackage dataPackage = mapper.readValue(retorno, DataPackage.class);
        UtilSincroniza.checaRetorno(dataPackage);
        byte[] found = Hex.decodeHex(dataPackage.getZipFileData().toCharArray());
        String s = ZipUtil.decompress(found);
        List<PackObjectsSinc> pack = (List) new UtilJson().readJson(s, new TypeReference<List<PackObjectsSinc>>() {
        });
        updatePedidosSinc(pack);
    }

    private void updatePedidosSinc(List<PackObjectsSinc> pedidos) throws SQLException {
        DBHelper.getHelper(context).getDaoFactory().getPedidoDAO().updatePedidosSinc(pedidos);
    }

    private String getUrl() {
        return "http://" + getIPAdreess()
                + "/TouchWebServices/rest/loaderService/"
                + getServiceName()
                + "/2&pedido";
    }

    public final String getIPAdreess() {
        return StaticObjects.getInstance(context).getEnderecoServidor();
    }

    public String getServiceName() {
        return "putDataPackage";
    }

    private DataPackage createDataPackage(List pedidos) throws Exception {
        String json = new UtilJson().toJson(pedidos, new TypeReference<List>() {
        });
        byte[] aux = ZipUtil.compress(json);
        char[] ch = Hex.encodeHex(aux);
        DataPackage pack = new DataPackage();
        pack.setCodStatus(0);
        // versao is 2 here, alongside the 2 in the URL suffix; the release upload sets no versao.
        pack.setVersao((short) 2);
        pack.setZipFileData(String.valueOf(ch));
        return pack;
    }

    private List<PedidoSend> getPedidos(Collection<Pedido> pedidos) {
        LinkedList<PedidoSend> l = new LinkedList<PedidoSend>();
        for (Pedido p : pedidos) {
            PedidoSend send = new PedidoSend();
            // The optional references condicoesPagamento, tipoFrete, naturezaOperacao and
            // meioPagamento are null-checked, so an absent one leaves its id unset on the
            // PedidoSend.
            if (p.getCondicoesPagamento() != null) {
                send.setCondicoesPagamento(p.getCondicoesPagamento().getIdentificador());
            }
            send.setIdentificador(p.getIdentificador());
            send.setDataEmissao(p.getDataEmissao());
            send.setNrPedido(p.getNrPedido());
            send.setObservacao(p.getObservacao());
            send.setParcelas(p.getParcelas());
            send.setPercDesconto(p.getPercDesconto());
            if (p.getTipoFrete() != null) {
                send.setTipoFrete(p.getTipoFrete().getIdentificador());
            }
            if (p.getNaturezaOperacao() != null) {
                send.setIdNaturezaOperacao(p.getNaturezaOperacao().getIdentificador());
            }
            if (p.getMeioPagamento() != null) {
                send.setIdMeioPagamento(p.getMeioPagamento().getIdentificador());
            }
            // unidadeFatCliente has no null check, so every pending order must have one, or the
            // whole batch fails with NullPointerException before anything is posted.
            send.setUnidadeFatCliente(p.getUnidadeFatCliente().getIdentificador());
            send.setValorDesconto(p.getValorDesconto());
            send.setTipoDesconto(p.getTipoDesconto());
            send.setValorLiquido(p.getValorLiquido());
            send.setValorTotal(p.getValorTotal());
            send.setVolumeTotal(p.getVolumeTotal());
            send.setPesoTotal(p.getPesoTotal());
            // usuario and empresa are copied as the objects their getters return, not reduced to
            // an identifier like the other references.
            send.setUsuario(p.getUsuario());
            send.setEmpresa(p.getEmpresa());
            send.setItensPedido(getItensPedido(p.getItensPedido()));
            send.setPercBonusRep(p.getPercBonusRep());
            send.setVrBonusRep(p.getValorBonusRep());
            l.add(send);
        }
        return l;
    }

    private LinkedList<ItemPedidoSend> getItensPedido(Collection<ItemPedido> itensPedido) {
        LinkedList<ItemPedidoSend> l = new LinkedList<ItemPedidoSend>();
        // itensPedido must be non-null to be iterated; an empty collection gives an empty item
        // list.
        for (ItemPedido item : itensPedido) {
            ItemPedidoSend send = new ItemPedidoSend();
            send.setIdentificador(item.getIdentificador());
            // produto must be non-null, and only its identificador is sent.
            send.setProduto(item.getProduto().getIdentificador());
            send.setQuantidadeTotal(item.getQuantidadeTotal());
            // getValorCusto goes out as vrCusto, and getValorBonusRep below goes out as
            // vrBonusRep, because the send types use shorter names.
            send.setVrCusto(item.getValorCusto());
            send.setValorTotal(item.getValorTotal());
            send.setValorUnitario(item.getValorUnitario());
            // grades itempedido construir
            send.setGradesItem(getGradesItem(item.getGradesItem()));
            send.setPercComissao(item.getPercComissao());
            send.setValorComissao(item.getValorComissao());
            send.setValorMaximo(item.getValorMaximo());
            send.setValorMinimo(item.getValorMinimo());
            send.setValorSugerido(item.getValorSugerido());
            send.setObservacao(item.getObservacao());
            send.setNrItemCliente(item.getNrItemCliente());
            send.setPercBonusRep(item.getPercBonusRep());
            send.setVrBonusRep(item.getValorBonusRep());
            send.setTipoTabPreco(item.getTipoTabPreco());
            // Both pricing references are optional; a missing one leaves idAvaliadorPrecos or
            // idAvaliadorPrecosComissao unset.
            if (item.getFormTabDinCalcPreco() != null) {
                send.setIdAvaliadorPrecos(item.getFormTabDinCalcPreco().getIdentificador());
            }
            if (item.getFormTabDinCalcComissao() != null) {
                send.setIdAvaliadorPrecosComissao(item.getFormTabDinCalcComissao().getIdentificador());
            }
            l.add(send);
        }
        return l;
    }

    private LinkedList<GradeItemPedidoSend> getGradesItem(Collection<GradeItemPedido> gradesItem) {
        LinkedList<GradeItemPedidoSend> l = new LinkedList<GradeItemPedidoSend>();
        // gradesItem must be non-null and each grade must have a gradeProduto; the result keeps
        // the collection's iteration order.
        for (GradeItemPedido item : gradesItem) {
            GradeItemPedidoSend send = new GradeItemPedidoSend();
            send.setIdentificador(item.getIdentificador());
            send.setGradeProduto(item.getGradeProduto().getIdentificador());
            send.setQuantidade(item.getQuantidade());
            l.add(send);
        }
        return l;
    }

}
