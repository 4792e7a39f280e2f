// Stand-in (stubs/server): part of the replacement for the app's sync server, which can't be had here.
package stubserver;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

/**
 * Replacement sync server: the online queries. E7 getInfoCliente (DataCliente), E8
 * getProdutosNuncaComprados and E9 getProdutosSemGiro (DataInfoVendaProd), E10 getEstoqueProduto
 * (DataProduto), E11 getInfoPedido (DataPedido), and the address by postal code (ViaCEP shape).
 * Each reply holds only the properties of the class the app reads it into.
 */
final class Queries {

    private static final long DIA = 86_400_000L;
    private static final String[] CAMPOS_CEP = {"cep", "logradouro", "complemento", "unidade", "bairro",
        "localidade", "uf", "ibge", "gia", "ddd", "siafi"};

    private final Store store;
    private final Vendas vendas;

    Queries(Store store, Vendas vendas) {
        this.store = store;
        this.vendas = vendas;
    }

    /**
     * E7 getInfoCliente/{idCliente}&amp;{idEmpresa}: the client's credit position, from its limit
     * (cliente.txt), the invoiced sales, the titles and cheques of seed/financeiro and the received
     * orders not yet invoiced.
     */
    JsonNode infoCliente(SyncServer.Request request) throws IOException {
        ObjectNode cliente = cliente(request.number(0));
        long idCliente = cliente.path("idClienteMentor").getLongValue();
        Long idEmpresa = request.number(1);
        long hoje = store.today();
        ObjectNode r = Wire.ok();

        double limite = Wire.asDouble(cliente.get("limiteCredito"));
        Long dataLiberacao = Wire.asLong(cliente.get("dataLiberacao"));
        Long diasValidade = Wire.asLong(cliente.get("diasValidade"));
        r.put("valorLimite", limite);
        Wire.putLong(r, "dataLiberacao", dataLiberacao);
        if (diasValidade != null) {
            r.put("diasValidade", diasValidade.intValue());
        }
        Wire.putLong(r, "dataValidadeLimite", dataLiberacao == null || diasValidade == null ? null
                : dataLiberacao + diasValidade * DIA);

        ObjectNode primeira = null;
        ObjectNode ultima = null;
        ObjectNode maior = null;
        double somaFaturas = 0;
        int faturas = 0;
        double pedidosAbertos = 0;
        for (ObjectNode venda : vendas.vendas(idCliente, idEmpresa)) {
            if (!venda.path("faturada").getBooleanValue()) {
                pedidosAbertos += venda.path("valor").getDoubleValue();
                continue;
            }
            faturas++;
            somaFaturas += venda.path("valor").getDoubleValue();
            long data = venda.path("dataEmissao").getLongValue();
            if (primeira == null || data < primeira.path("dataEmissao").getLongValue()) {
                primeira = venda;
            }
            if (ultima == null || data > ultima.path("dataEmissao").getLongValue()) {
                ultima = venda;
            }
            if (maior == null || venda.path("valor").getDoubleValue() > maior.path("valor").getDoubleValue()) {
                maior = venda;
            }
        }
        Wire.putLong(r, "dataPrimeiraCompra", primeira == null ? null : primeira.path("dataEmissao").getLongValue());
        r.put("valorMedioCompra", faturas == 0 ? 0 : Wire.money(somaFaturas / faturas));
        Wire.putLong(r, "dataUltimaFatura", ultima == null ? null : ultima.path("dataEmissao").getLongValue());
        r.put("valorUltimaFatura", ultima == null ? 0 : ultima.path("valor").getDoubleValue());
        Wire.putLong(r, "dataMaiorFatura", maior == null ? null : maior.path("dataEmissao").getLongValue());
        r.put("valorMaiorFatura", maior == null ? 0 : maior.path("valor").getDoubleValue());

        double vencidos = 0;
        double aVencer = 0;
        long protestados = 0;
        List<Long> atrasos = new ArrayList<>();
        for (JsonNode titulo : doCliente("financeiro/titulos.json", idCliente, idEmpresa)) {
            double valor = Wire.asDouble(titulo.get("valor"));
            long vencimento = titulo.path("dataVencimento").getLongValue();
            Long pagamento = Wire.asLong(titulo.get("dataPagamento"));
            if (pagamento == null) {
                if (vencimento < hoje) {
                    vencidos += valor;
                } else {
                    aVencer += valor;
                }
            }
            long atraso = ((pagamento == null ? hoje : pagamento) - vencimento) / DIA;
            if (atraso > 0) {
                atrasos.add(atraso);
            }
            if (titulo.path("protestado").getIntValue() == 1) {
                protestados++;
            }
        }
        double abertos = vencidos + aVencer;
        r.put("valorTitulosAtraso", Wire.money(vencidos));
        r.put("saldoTitulosVencAberto", Wire.money(vencidos));
        r.put("saldoTitulosVencerAberto", Wire.money(aVencer));
        r.put("percTitulosAtraso", abertos == 0 ? 0 : Wire.money(vencidos / abertos * 100));
        r.put("maiorAtraso", (double) atrasos.stream().mapToLong(Long::longValue).max().orElse(0));
        r.put("atrasoMedio", Wire.money(atrasos.stream().mapToLong(Long::longValue).average().orElse(0)));
        r.put("nrTitulosProtestados", protestados);

        double naoCompensados = 0;
        double devolvidos = 0;
        for (JsonNode cheque : doCliente("financeiro/cheques.json", idCliente, idEmpresa)) {
            String situacao = cheque.path("situacao").getTextValue();
            if ("A".equals(situacao)) {
                naoCompensados += Wire.asDouble(cheque.get("valor"));
            } else if ("D".equals(situacao)) {
                devolvidos += Wire.asDouble(cheque.get("valor"));
            }
        }
        r.put("valorChequesNaoComp", Wire.money(naoCompensados));
        r.put("valorChequesDevolvidos", Wire.money(devolvidos));
        r.put("valorPedidosAberto", Wire.money(pedidosAbertos));
        r.put("valorLimiteDisponivel", Wire.money(limite - abertos - pedidosAbertos - naoCompensados));
        return r;
    }

    /**
     * E8 getProdutosNuncaComprados/{idCliente}&amp;{idEmpresa}&amp;{nrMax}&amp;{idEspecie}&amp;{idSubespecie}:
     * active products the client never bought, by name.
     */
    JsonNode produtosNuncaComprados(SyncServer.Request request) throws IOException {
        ObjectNode cliente = cliente(request.number(0));
        Long idEmpresa = request.number(1);
        long max = request.number(2, 0) > 0 ? request.number(2, 0) : 1000;
        Set<Long> comprados = new HashSet<>();
        for (ObjectNode venda : vendas.vendas(cliente.path("idClienteMentor").getLongValue(), idEmpresa)) {
            for (JsonNode item : venda.path("itens")) {
                comprados.add(item.path("idProduto").getLongValue());
            }
        }
        List<ObjectNode> produtos = new ArrayList<>();
        for (ObjectNode produto : produtos(request.number(3, 0), request.number(4, 0))) {
            if (!comprados.contains(produto.path("identificador").getLongValue())) {
                produtos.add(produto);
            }
        }
        produtos.sort(Comparator.comparing(p -> p.path("nome").asText()));
        ArrayNode itens = Wire.array();
        for (ObjectNode produto : produtos.subList(0, (int) Math.min(max, produtos.size()))) {
            itens.add(item(produto));
        }
        ObjectNode r = Wire.ok();
        r.put("itens", itens);
        return r;
    }

    /**
     * E9 getProdutosSemGiro/{idCliente}&amp;{idEmpresa}&amp;{numeroDias}&amp;{nrMax}&amp;{idEspecie}&amp;{idSubespecie}:
     * products the client bought, but not in the last numeroDias days, with their last purchase,
     * oldest first.
     */
    JsonNode produtosSemGiro(SyncServer.Request request) throws IOException {
        ObjectNode cliente = cliente(request.number(0));
        Long idEmpresa = request.number(1);
        long dias = request.required(2, "número de dias");
        long max = request.number(3, 0) > 0 ? request.number(3, 0) : 500;
        Map<Long, ObjectNode> ultimaCompra = new LinkedHashMap<>();
        for (ObjectNode venda : vendas.vendas(cliente.path("idClienteMentor").getLongValue(), idEmpresa)) {
            long data = venda.path("dataEmissao").getLongValue();
            for (JsonNode item : venda.path("itens")) {
                long idProduto = item.path("idProduto").getLongValue();
                ObjectNode atual = ultimaCompra.get(idProduto);
                if (atual == null || data > atual.path("dataEmissao").getLongValue()) {
                    ObjectNode compra = Wire.object();
                    compra.put("dataEmissao", data);
                    compra.put("quantidade", Wire.asDouble(item.get("quantidade")));
                    compra.put("valor", Wire.asDouble(item.get("valorTotal")));
                    ultimaCompra.put(idProduto, compra);
                }
            }
        }
        long limite = store.now() - dias * DIA;
        List<ObjectNode> semGiro = new ArrayList<>();
        for (ObjectNode produto : produtos(request.number(4, 0), request.number(5, 0))) {
            ObjectNode compra = ultimaCompra.get(produto.path("identificador").getLongValue());
            if (compra != null && compra.path("dataEmissao").getLongValue() < limite) {
                ObjectNode item = item(produto);
                item.putAll(compra);
                semGiro.add(item);
            }
        }
        semGiro.sort(Comparator.comparingLong(i -> i.path("dataEmissao").getLongValue()));
        ArrayNode itens = Wire.array();
        semGiro.subList(0, (int) Math.min(max, semGiro.size())).forEach(itens::add);
        ObjectNode r = Wire.ok();
        r.put("itens", itens);
        return r;
    }

    /**
     * E10 getEstoqueProduto/{idProduto}&amp;{idCentroEstoque}&amp;{idEmpresa}&amp;{tipoDado}: "1" the stock
     * (summed over the product's grades; no stock center = all), "2" the images
     * (seed/produtos/imagens/&lt;id&gt;/), "3" the technical sheet (seed/produtos/ficha_tecnica.json).
     */
    JsonNode dadosProduto(SyncServer.Request request) throws IOException {
        long idProduto = request.required(0, "produto");
        if (store.find("produto.txt", "identificador", idProduto) == null) {
            throw new Wire.Falha("Produto não encontrado: " + idProduto);
        }
        Long centro = request.number(1);
        Long idEmpresa = request.number(2);
        String tipo = request.text(3);
        ObjectNode r = Wire.ok();
        r.put("idProduto", idProduto);
        if ("1".equals(tipo)) {
            double quantidade = 0;
            double total = 0;
            for (ObjectNode linha : Downloads.estoque(store, idEmpresa, centro == null || centro == 0 ? null : centro)) {
                if (idProduto == linha.path("idProduto").getLongValue()) {
                    quantidade += linha.path("quantidade").getDoubleValue();
                    total += linha.path("valorEstoque").getDoubleValue();
                }
            }
            ObjectNode estoque = r.putObject("dataProdutoEstoque");
            estoque.put("quantidade", quantidade);
            estoque.put("valorMedio", quantidade == 0 ? 0 : Wire.money(total / quantidade));
            estoque.put("valorTotal", Wire.money(total));
        } else if ("2".equals(tipo)) {
            ArrayNode imagens = r.putArray("dataProdutoImagem");
            File[] arquivos = store.seedFile("produtos/imagens/" + idProduto).listFiles(File::isFile);
            if (arquivos != null) {
                Arrays.sort(arquivos);
                for (File arquivo : arquivos) {
                    imagens.addObject().put("imagem", Base64.getEncoder().encodeToString(Files.readAllBytes(arquivo.toPath())));
                }
            }
        } else if ("3".equals(tipo)) {
            ArrayNode ficha = r.putArray("dataProdutoFichaTec");
            JsonNode fichas = store.seed("produtos/ficha_tecnica.json");
            if (fichas != null) {
                for (JsonNode linha : fichas.path(String.valueOf(idProduto))) {
                    ObjectNode l = ficha.addObject();
                    l.put("descricao", Wire.asText(linha.get("descricao")));
                    l.put("valor", Wire.asText(linha.get("valor")));
                }
            }
        } else {
            throw new Wire.Falha("Tipo de dado desconhecido: " + tipo);
        }
        return r;
    }

    /** E11 getInfoPedido/{idPedidoMentor}: the current situation of a received order. */
    JsonNode infoPedido(SyncServer.Request request) throws IOException {
        long idPedido = request.required(0, "pedido");
        JsonNode pedido = vendas.pedido(idPedido);
        if (pedido == null) {
            throw new Wire.Falha("Pedido não encontrado no servidor: " + idPedido);
        }
        long situacao = vendas.situacao(pedido);
        ObjectNode descricao = store.find("situacao_pedidos.txt", "identificador", situacao);
        ObjectNode r = Wire.ok();
        r.put("idPedido", idPedido);
        r.put("idSitPedido", situacao);
        r.put("descricaoSitPedido", descricao == null ? null : descricao.path("descricao").getTextValue());
        return r;
    }

    /** GET /ws/{cep}/json/: 400 unless 8 digits; {"erro":true} for a postal code not in seed/ceps.json. */
    Resposta cep(String cep) throws IOException {
        ObjectNode r = Wire.object();
        if (!cep.matches("\\d{8}")) {
            r.put("erro", true);
            return new Resposta(400, r);
        }
        // Only postal codes listed in seed/ceps.json are found here, unlike the public ViaCEP
        // service, which looks up any Brazilian postal code; every other well-formed code gets the
        // {"erro":true} reply with status 200.
        for (JsonNode endereco : store.seedList("ceps.json")) {
            if (cep.equals(endereco.path("cep").asText().replace("-", ""))) {
                for (String campo : CAMPOS_CEP) {
                    String valor = endereco.path(campo).asText();
                    r.put(campo, "cep".equals(campo) ? cep.substring(0, 5) + "-" + cep.substring(5) : valor);
                }
                return new Resposta(200, r);
            }
        }
        r.put("erro", true);
        return new Resposta(200, r);
    }

    static final class Resposta {
        final int status;
        final JsonNode body;

        Resposta(int status, JsonNode body) {
            this.status = status;
            this.body = body;
        }
    }

    /** The client by server id (idClienteMentor) or, failing that, by person id (idPessoa). */
    private ObjectNode cliente(Long id) throws Wire.Falha {
        ObjectNode cliente = store.find("cliente.txt", "idClienteMentor", id);
        if (cliente == null) {
            cliente = store.find("cliente.txt", "idPessoa", id);
        }
        if (cliente == null) {
            throw new Wire.Falha("Cliente não encontrado no servidor: " + id);
        }
        return cliente;
    }

    /** Active products, of a species and subspecies when not 0. */
    private List<ObjectNode> produtos(long idEspecie, long idSubespecie) {
        List<ObjectNode> out = new ArrayList<>();
        for (ObjectNode produto : store.rows("produto.txt")) {
            if (produto.path("ativo").getIntValue() == 1
                    && (idEspecie == 0 || idEspecie == produto.path("idEspecie").getLongValue())
                    && (idSubespecie == 0 || idSubespecie == produto.path("idSubespecie").getLongValue())) {
                out.add(produto);
            }
        }
        return out;
    }

    /** A DataInfoVendaProdItens with the product's fields. */
    private static ObjectNode item(ObjectNode produto) {
        ObjectNode item = Wire.object();
        item.put("idProduto", produto.get("identificador"));
        item.put("nomeProduto", produto.get("nome"));
        item.put("codigoAuxiliar", produto.get("codigoAuxiliar"));
        return item;
    }

    private List<JsonNode> doCliente(String path, long idCliente, Long idEmpresa) throws IOException {
        List<JsonNode> out = new ArrayList<>();
        for (JsonNode row : store.seedList(path)) {
            if (idCliente == row.path("idCliente").getLongValue()
                    && (idEmpresa == null || idEmpresa == row.path("idEmpresa").getLongValue())) {
                out.add(row);
            }
        }
        return out;
    }
}
