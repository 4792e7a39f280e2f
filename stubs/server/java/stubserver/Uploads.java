// Stand-in (stubs/server): part of the replacement for the app's sync server, which can't be had here.
package stubserver;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

/**
 * Replacement sync server: what the app sends (E12-E17, POST putDataPackage/2&amp;{key}). The body
 * is a DataPackage whose zipFileData is hex(gzip(JSON list)); the reply's zipFileData is
 * hex(gzip(JSON list of PackObjectsSinc)), one per object sent, giving the server id. A send
 * repeated with the same mobile id gets the same server id. Orders and purchase order releases
 * that can't be accepted come back with status 99 (ConstantsMobile.STATUS_ERROR) and the reason.
 */
final class Uploads {

    static final int STATUS_OK = 1;
    static final int STATUS_ERROR = 99;

    /** Cliente properties a sent client may set (ClienteSend without its billing units). */
    private static final List<String> CAMPOS_CLIENTE = List.of("nome", "nomeFantasia", "cnpj", "inscEstadual",
            "endereco", "numero", "complemento", "bairro", "cep", "email", "telefone", "celular", "observacao",
            "observacaoPedido", "idCidade", "idUFCliente", "idCondPagamento", "idTipoFrete",
            "idPessoaRepresentante", "idEmpresa");
    private static final List<String> CAMPOS_UNIDADE = List.of("nome", "inscEstadual", "idUFUnidadeFat",
            "idCidadeUnidadeFat");

    private final Store store;
    private final Vendas vendas;

    Uploads(Store store, Vendas vendas) {
        this.store = store;
        this.vendas = vendas;
    }

    JsonNode receber(SyncServer.Request request) throws IOException {
        request.checkVersao();
        String key = request.text(1);
        JsonNode envelope = Wire.parse(request.body);
        JsonNode payload = Wire.unHexGzip(Wire.asText(envelope.get("zipFileData")));
        if (!payload.isArray()) {
            throw new Wire.Falha("O pacote não contém uma lista.");
        }
        store.keepReceived(key == null ? "sem_chave" : key, payload);
        ArrayNode reply = Wire.array();
        for (JsonNode item : payload) {
            if (key == null) {
                throw new Wire.Falha("Chave do pacote não informada.");
            }
            switch (key) {
                case "cliente.txt":
                    reply.add(cliente(item));
                    break;
                case "pedido":
                    reply.add(pedido(item));
                    break;
                case "liberacao_ordem_compra":
                    reply.add(liberacao(item));
                    break;
                case "leitura_maq_expressas.txt":
                    reply.add(leitura(item));
                    break;
                case "check_list":
                    reply.add(checkList(item));
                    break;
                case "check_list_item_foto":
                    reply.add(foto(item));
                    break;
                default:
                    throw new Wire.Falha("Chave de pacote desconhecida: " + key);
            }
        }
        return Wire.pacote(Wire.hexGzip(reply));
    }

    /**
     * cliente.txt: a new client gets a server id (and a person id), a known one is updated. Each
     * billing unit keeps its id when the server knows it for this client, otherwise gets a new one.
     * The client goes back to the download with statusCliente 0.
     */
    private ObjectNode cliente(JsonNode sent) throws IOException {
        Long idMobile = Wire.asLong(sent.get("idClienteMentor"));
        ObjectNode existente = store.find("cliente.txt", "idClienteMentor", idMobile);
        long idServidor;
        if (existente != null) {
            idServidor = idMobile;
        } else {
            Long mapped = store.mapped("cliente", String.valueOf(idMobile));
            idServidor = mapped != null ? mapped : store.nextId("cliente", store.maxOf("cliente.txt", "idClienteMentor"));
            store.map("cliente", String.valueOf(idMobile), idServidor);
            existente = store.find("cliente.txt", "idClienteMentor", idServidor);
        }
        ObjectNode cliente = existente != null ? Wire.copia(existente) : Wire.object();
        cliente.put("idClienteMentor", idServidor);
        for (String campo : CAMPOS_CLIENTE) {
            if (sent.has(campo)) {
                cliente.put(campo, sent.get(campo));
            }
        }
        if (!cliente.has("idPessoa") || cliente.get("idPessoa").isNull()) {
            long maiorPessoa = Math.max(store.maxOf("cliente.txt", "idPessoa"), store.maxOf("usuario.txt", "idPessoa"));
            cliente.put("idPessoa", store.nextId("pessoa", maiorPessoa));
        }
        if (!cliente.has("ativo")) {
            cliente.put("ativo", 1);
        }
        cliente.put("statusCliente", 0);
        store.upsert("cliente.txt", cliente);

        ArrayNode children = Wire.array();
        for (JsonNode unidade : sent.path("unidadeFatCliente")) {
            Long idUnidade = Wire.asLong(unidade.get("identificador"));
            ObjectNode conhecida = store.find("unidade_fat_cliente.txt", "identificador", idUnidade);
            long idUnidadeServidor;
            if (conhecida != null && (idServidor == conhecida.path("idCliente").getLongValue()
                    || (idMobile != null && idMobile == conhecida.path("idCliente").getLongValue()))) {
                idUnidadeServidor = idUnidade;
            } else {
                Long mapped = store.mapped("unidade_fat_cliente", String.valueOf(idUnidade));
                idUnidadeServidor = mapped != null ? mapped
                        : store.nextId("unidade_fat_cliente", store.maxOf("unidade_fat_cliente.txt", "identificador"));
                store.map("unidade_fat_cliente", String.valueOf(idUnidade), idUnidadeServidor);
                conhecida = store.find("unidade_fat_cliente.txt", "identificador", idUnidadeServidor);
            }
            ObjectNode registro = conhecida != null ? Wire.copia(conhecida) : Wire.object();
            registro.put("identificador", idUnidadeServidor);
            registro.put("idCliente", idServidor);
            for (String campo : CAMPOS_UNIDADE) {
                if (unidade.has(campo)) {
                    registro.put(campo, unidade.get(campo));
                }
            }
            store.upsert("unidade_fat_cliente.txt", registro);
            children.add(Wire.packChild(idUnidade, idUnidadeServidor, STATUS_OK, "unidade_fat_cliente.txt"));
        }
        return Wire.packObject(idMobile, idServidor, STATUS_OK, null, children);
    }

    /**
     * pedido: accepted when it has items, its billing unit is known and every product (and grade)
     * is known. The accepted order is kept with the client of its unit.
     */
    private ObjectNode pedido(JsonNode sent) throws IOException {
        Long idMobile = Wire.asLong(sent.get("identificador"));
        String chave = Wire.asLong(sent.get("usuario")) + ":" + idMobile;
        Long jaRecebido = store.mapped("pedido", chave);
        if (jaRecebido != null) {
            return Wire.packObject(idMobile, jaRecebido, STATUS_OK, null, null);
        }
        String problema = problemaPedido(sent);
        if (problema != null) {
            return Wire.packObject(idMobile, 0, STATUS_ERROR, problema, null);
        }
        ObjectNode unidade = store.find("unidade_fat_cliente.txt", "identificador", Wire.asLong(sent.get("unidadeFatCliente")));
        long idPedido = store.nextId("pedido", vendas.maiorIdHistorico());
        ObjectNode pedido = Wire.object();
        pedido.put("idPedido", idPedido);
        pedido.put("identificadorMobile", sent.get("identificador"));
        pedido.put("nrPedido", sent.get("nrPedido"));
        pedido.put("idUsuario", sent.get("usuario"));
        pedido.put("idEmpresa", sent.get("empresa"));
        pedido.put("idCliente", unidade.get("idCliente"));
        pedido.put("idUnidadeFatCliente", unidade.get("identificador"));
        pedido.put("dataEmissao", sent.get("dataEmissao"));
        pedido.put("valorTotal", sent.get("valorTotal"));
        pedido.put("valorLiquido", sent.get("valorLiquido"));
        pedido.put("idCondicoesPagamento", sent.get("condicoesPagamento"));
        pedido.put("observacao", sent.get("observacao"));
        pedido.put("recebidoEm", store.now());
        ArrayNode itens = pedido.putArray("itens");
        for (JsonNode item : sent.path("itensPedido")) {
            ObjectNode i = itens.addObject();
            i.put("idProduto", item.get("produto"));
            i.put("quantidade", item.get("quantidadeTotal"));
            i.put("valorUnitario", item.get("valorUnitario"));
            i.put("valorTotal", item.get("valorTotal"));
        }
        store.saveInList("pedidos", "idPedido", pedido);
        store.map("pedido", chave, idPedido);
        return Wire.packObject(idMobile, idPedido, STATUS_OK, null, null);
    }

    private String problemaPedido(JsonNode sent) throws IOException {
        JsonNode itens = sent.path("itensPedido");
        if (!itens.isArray() || itens.size() == 0) {
            return "Pedido sem itens.";
        }
        Long idUnidade = Wire.asLong(sent.get("unidadeFatCliente"));
        if (store.find("unidade_fat_cliente.txt", "identificador", idUnidade) == null) {
            return "Unidade de faturamento do cliente desconhecida no servidor: " + idUnidade
                    + ". Envie o cliente antes do pedido.";
        }
        if (store.find("empresa.txt", "identificador", Wire.asLong(sent.get("empresa"))) == null) {
            return "Empresa desconhecida: " + Wire.asText(sent.get("empresa"));
        }
        for (JsonNode item : itens) {
            Long idProduto = Wire.asLong(item.get("produto"));
            if (store.find("produto.txt", "identificador", idProduto) == null) {
                return "Produto desconhecido no servidor: " + idProduto;
            }
            for (JsonNode grade : item.path("gradesItem")) {
                ObjectNode g = store.find("grade_produto.txt", "identificador", Wire.asLong(grade.get("gradeProduto")));
                if (g == null || !idProduto.equals(Wire.asLong(g.get("idProduto")))) {
                    return "Grade " + Wire.asText(grade.get("gradeProduto")) + " não pertence ao produto " + idProduto;
                }
            }
        }
        return null;
    }

    /**
     * liberacao_ordem_compra: every purchase order must exist in the company and be still
     * unreleased; they get the release id, date and user name, and come back in the download.
     */
    private ObjectNode liberacao(JsonNode sent) throws IOException {
        Long idMobile = Wire.asLong(sent.get("identificadorMobile"));
        Long jaRecebida = store.mapped("liberacao", String.valueOf(idMobile));
        if (jaRecebida != null) {
            return Wire.packObject(idMobile, jaRecebida, STATUS_OK, null, null);
        }
        Long idEmpresa = Wire.asLong(sent.get("idEmpresa"));
        JsonNode ordens = sent.path("ordensCompra");
        if (ordens.size() == 0) {
            return Wire.packObject(idMobile, 0, STATUS_ERROR, "Liberação sem ordens de compra.", null);
        }
        for (JsonNode ordem : ordens) {
            Long id = Wire.asLong(ordem.get("identificadorOCMentor"));
            ObjectNode oc = store.find("ordem_compra.txt", "identificador", id);
            if (oc == null || (idEmpresa != null && !idEmpresa.equals(Wire.asLong(oc.get("idEmpresa"))))) {
                return Wire.packObject(idMobile, 0, STATUS_ERROR, "Ordem de compra não encontrada: " + id, null);
            }
            if (Wire.asLong(oc.get("idLiberacao")) != null) {
                return Wire.packObject(idMobile, 0, STATUS_ERROR, "Ordem de compra " + id + " já liberada.", null);
            }
        }
        ObjectNode usuario = store.find("usuario.txt", "identificador", Wire.asLong(sent.get("idUsuarioLiberacao")));
        if (usuario == null) {
            return Wire.packObject(idMobile, 0, STATUS_ERROR, "Usuário desconhecido: "
                    + Wire.asText(sent.get("idUsuarioLiberacao")), null);
        }
        long idLiberacao = store.nextId("liberacao", store.maxOf("ordem_compra.txt", "idLiberacao"));
        Long data = Wire.asLong(sent.get("dataLiberacao"));
        for (JsonNode ordem : ordens) {
            ObjectNode oc = Wire.copia(store.find("ordem_compra.txt", "identificador",
                    Wire.asLong(ordem.get("identificadorOCMentor"))));
            oc.put("idLiberacao", idLiberacao);
            oc.put("dataLiberacao", data != null ? data : store.now());
            oc.put("usuarioLiberacao", usuario.path("nome").getTextValue());
            store.upsert("ordem_compra.txt", oc);
        }
        ObjectNode registro = Wire.copia(sent);
        registro.put("idLiberacao", idLiberacao);
        store.saveInList("liberacoes", "idLiberacao", registro);
        store.map("liberacao", String.valueOf(idMobile), idLiberacao);
        return Wire.packObject(idMobile, idLiberacao, STATUS_OK, null, null);
    }

    /** leitura_maq_expressas.txt: kept by user and mobile id. */
    private ObjectNode leitura(JsonNode sent) throws IOException {
        Long idMobile = Wire.asLong(sent.get("idLeituraMaqExpressas"));
        Long idBem = Wire.asLong(sent.get("idContratoLocacaoBem"));
        if (store.find("contratos_locacao_bem.txt", "identificador", idBem) == null) {
            return Wire.packObject(idMobile, 0, STATUS_ERROR, "Bem de contrato de locação desconhecido: " + idBem, null);
        }
        long id = idServidor("leitura", Wire.asLong(sent.get("idUsuario")) + ":" + idMobile);
        ObjectNode registro = Wire.copia(sent);
        registro.put("idLeitura", id);
        registro.put("recebidoEm", store.now());
        store.saveInList("leituras", "idLeitura", registro);
        return Wire.packObject(idMobile, id, STATUS_OK, null, null);
    }

    /**
     * check_list: always accepted with an id above 0 (the app sends the same checklist again
     * until it gets one). The visit photo (hex) goes to state/fotos.
     */
    private ObjectNode checkList(JsonNode sent) throws IOException {
        Long idMobile = Wire.asLong(sent.get("idMobile"));
        long id = idServidor("check_list", Wire.asLong(sent.get("idUsuario")) + ":" + idMobile);
        ObjectNode registro = Wire.copia(sent);
        registro.put("idCheckList", id);
        registro.put("recebidoEm", store.now());
        JsonNode visita = registro.get("checkinoutLocal");
        if (visita != null && visita.isObject() && Wire.asText(visita.get("foto")) != null) {
            String arquivo = gravarFoto("checkin_" + id, Wire.asText(visita.get("foto")));
            ((ObjectNode) visita).put("foto", arquivo);
        }
        store.saveInList("checklists", "idCheckList", registro);
        return Wire.packObject(idMobile, id, STATUS_OK, null, null);
    }

    /** check_list_item_foto: one photo (hex) per request, written to state/fotos; always accepted. */
    private ObjectNode foto(JsonNode sent) throws IOException {
        Long idMobile = Wire.asLong(sent.get("idMobile"));
        long id = idServidor("check_list_item_foto", Wire.asLong(sent.get("idUsuario")) + ":" + idMobile);
        ObjectNode registro = Wire.copia(sent);
        registro.put("idFoto", id);
        registro.put("foto", gravarFoto("item_" + id, Wire.asText(sent.get("foto"))));
        registro.put("recebidoEm", store.now());
        store.saveInList("fotos", "idFoto", registro);
        return Wire.packObject(idMobile, id, STATUS_OK, null, null);
    }

    private long idServidor(String sequencia, String chave) throws IOException {
        Long id = store.mapped(sequencia, chave);
        if (id == null) {
            id = store.nextId(sequencia, 0);
            store.map(sequencia, chave, id);
        }
        return id;
    }

    /** Writes hex image bytes to state/fotos/&lt;name&gt;.png|.jpg (.hex when not hex); returns the file name. */
    private String gravarFoto(String nome, String hex) throws IOException {
        if (hex == null) {
            return null;
        }
        byte[] bytes;
        String extensao;
        try {
            bytes = Wire.unHex(hex);
            extensao = bytes.length > 3 && (bytes[0] & 0xff) == 0x89 && bytes[1] == 'P' ? ".png" : ".jpg";
        } catch (Wire.Falha e) {
            bytes = hex.getBytes(java.nio.charset.StandardCharsets.UTF_8);
            extensao = ".hex";
        }
        File file = new File(store.stateFolder("fotos"), nome + extensao);
        Files.write(file.toPath(), bytes);
        return file.getName();
    }
}
