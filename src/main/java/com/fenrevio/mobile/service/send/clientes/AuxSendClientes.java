/*
 * Sends the Cliente records that getClientesToSend returns to the sync server and stores the
 * server's answer. sendClientes loads the pending rows, getClientes maps each, with its
 * UnidadeFatCliente rows, into ClienteSend objects, then sendContent wraps them in a DataPackage
 * and posts it. processRet unpacks the reply and passes the PackObjectsSinc list to
 * updateClientesSinc. The request and the reply use the same encoding: JSON, compressed by
 * ZipUtil, then hex text inside the package.
 */
package com.fenrevio.mobile.service.send.clientes;

import android.content.Context;

import com.fenrevio.mobile.StaticObjects;
import com.fenrevio.mobile.db.DBHelper;
import com.fenrevio.mobile.exception.ExceptionSincronizacao;
import com.fenrevio.mobile.model.Cliente;
import com.fenrevio.mobile.model.UnidadeFatCliente;
import com.fenrevio.mobile.service.receive.model.DataPackage;
import com.fenrevio.mobile.service.send.PackObjectsSinc;
import com.fenrevio.mobile.service.send.clientes.model.ClienteSend;
import com.fenrevio.mobile.service.send.clientes.model.UnidadeFatClienteSend;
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
import org.json.JSONException;
import org.json.JSONObject;

public class AuxSendClientes {

    /**
     * Used for every database and settings lookup, through DBHelper and StaticObjects.
     */
    private Context context;

    public AuxSendClientes(Context context) {
        this.context = context;
    }

    public void sendClientes() throws Exception {
        List<Cliente> clientes = DBHelper.getHelper(context).getDaoFactory().getClienteDAO().getClientesToSend();
        // A null or empty list stops here, so no request is made when nothing is pending.
        if ((clientes != null) && (clientes.size() > 0)) {
            sendContent(getClientes(clientes));
        }
    }

    private void sendContent(List clientes) throws Exception {
        DataPackage pack = createDataPackage(clientes);
        String aux = new UtilJson().toJson(pack);
        // The response text goes unchanged to processRet, where a non-JSON reply becomes an
        // ExceptionSincronizacao.
        String strResponse = HTTPGetAndPostUtil.sendData(getUrl(), aux);
        processRet(strResponse);
    }

    private void processRet(String retorno) throws Exception, SQLException, DecoderException, ExceptionSincronizacao {
        try {
            // Parsing as JSON first turns a non-JSON response into a JSONException
            JSONObject jsnObj = new JSONObject(retorno);
            jsnObj.names();

            ObjectMapper mapper = new ObjectMapper();
            DataPackage dataPackage = (DataPackage) mapper.readValue(retorno, DataPackage.class);
            // Runs the status check on the parsed package before any of its payload is decoded.
            UtilSincroniza.checaRetorno(dataPackage);
            // Reverses the request encoding: hex text back to bytes, e.g. "0aff" gives {0x0A,
            // 0xFF}, then decompress yields the JSON list. Only the org.json parse above is mapped
            // to ExceptionSincronizacao; failures from Jackson, hex decoding or decompression
            // propagate as thrown.
            byte b[] = org.apache.commons.codec.binary.Hex.decodeHex(dataPackage.getZipFileData().toCharArray());
            String s = ZipUtil.decompress(b);

            List<PackObjectsSinc> pack = (List<PackObjectsSinc>) new UtilJson().readJson(
                    s,
                    new TypeReference<List<PackObjectsSinc>>() {
            }
            );
            updateClientesSinc(pack);

        } catch (JSONException e) {
            throw new ExceptionSincronizacao("Erro ao sincronizar. Verifique conexão com a internet, se o servidor não está offline.");
        }

    }

    private void updateClientesSinc(List<PackObjectsSinc> clientes) throws SQLException {
        DBHelper.getHelper(context).getDaoFactory().getClienteDAO().updateClientesSinc(clientes);
    }

    private String getUrl() {
        return "http://" + getIPAdreess() + "/TouchWebServices/rest/loaderService/" + getServiceName() + "/2&cliente.txt";
    }

    public final String getIPAdreess() {
        return StaticObjects.getInstance(context).getEnderecoServidor();
    }

    /**
     * Not final, so a subclass can change the service path segment used by getUrl.
     */
    public String getServiceName() {
        return "putDataPackage";
    }

    /**
     * Builds the request envelope: the list is written as JSON, compressed, then hex-encoded at
     * two characters per byte, so bytes {0x0A, 0xFF} become "0aff". Status 0 and version 2 are
     * fixed for every send.
     */
    private DataPackage createDataPackage(List pedidos) throws Exception {
        String json = new UtilJson().toJson(pedidos, new TypeReference<List>() {
        });
        byte[] aux = ZipUtil.compress(json);
        char[] ch = org.apache.commons.codec.binary.Hex.encodeHex(aux);
        DataPackage pack = new DataPackage();
        pack.setCodStatus(0);
        pack.setVersao((short) 2);
        pack.setZipFileData(String.valueOf(ch));
        return pack;
    }

    /**
     * Copies field by field into ClienteSend in the input's iteration order; each Cliente costs
     * one extra DAO query for its UnidadeFatCliente rows.
     */
    private List<ClienteSend> getClientes(Collection<Cliente> clientes) throws SQLException {
        LinkedList<ClienteSend> l = new LinkedList<ClienteSend>();
        for (Cliente c : clientes) {
            ClienteSend send = new ClienteSend();
            send.setStatusCliente(c.getStatusCliente());
            send.setIdClienteMentor(c.getIdClienteMentor());
            send.setBairro(c.getBairro());
            send.setCelular(c.getCelular());
            send.setCep(c.getCep());
            send.setCnpj(c.getCnpj());
            send.setComplemento(c.getComplemento());
            send.setEmail(c.getEmail());
            send.setEndereco(c.getEndereco());
            send.setIdCidade(c.getIdCidade());
            send.setIdUFCliente(c.getIdUFCliente());
            send.setInscEstadual(c.getInscEstadual());
            send.setNome(c.getNome());
            send.setNomeFantasia(c.getNomeFantasia());
            send.setNumero(c.getNumero());
            send.setObservacao(c.getObservacao());
            send.setTelefone(c.getTelefone());
            send.setIdPessoaRepresentante(c.getIdPessoaRepresentante());
            send.setUnidadeFatCliente(getUnidadesFatCliente(c));
            send.setIdCondPagamento(c.getIdCondPagamento());
            send.setIdTipoFrete(c.getIdTipoFrete());
            send.setObservacaoPedido(c.getObservacaoPedido());
            send.setIdEmpresa(c.getIdEmpresa());
            l.add(send);
        }
        return l;
    }

    /**
     * Loads the UnidadeFatCliente rows for this Cliente and copies each into an
     * UnidadeFatClienteSend; the loop needs a non-null list, and an empty one yields an empty
     * result.
     */
    public List<UnidadeFatClienteSend> getUnidadesFatCliente(Cliente cliente) throws SQLException {
        List<UnidadeFatCliente> unidsFatCliente = DBHelper.getHelper(context).getDaoFactory().getUnidadeFatClienteDAO().getUnidadesCliente(cliente);
        //Exporta
        List<UnidadeFatClienteSend> send = new LinkedList<UnidadeFatClienteSend>();
        for (UnidadeFatCliente u : unidsFatCliente) {
            UnidadeFatClienteSend aux = new UnidadeFatClienteSend();
            aux.setNome(u.getNome());
            aux.setInscEstadual(u.getInscEstadual());
            aux.setIdCidadeUnidadeFat(u.getIdCidadeUnidadeFat());
            aux.setIdCliente(u.getIdCliente());
            aux.setIdentificador(u.getIdentificador());
            aux.setIdUFUnidadeFat(u.getIdUFUnidadeFat());
            aux.setIdCidadeUnidadeFat(u.getIdCidadeUnidadeFat());
            send.add(aux);
        }
        return send;
    }
}
