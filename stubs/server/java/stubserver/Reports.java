// Stand-in (stubs/server): part of the replacement for the app's sync server, which can't be had here.
package stubserver;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.codec.binary.Hex;
import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

/**
 * Replacement sync server: BI reports. E6 getDataBusinessIntelligence lists seed/bi/bi.json (the
 * app's BusinessIntelligence shape; "_modelo" names the template seed/bi/&lt;modelo&gt;.html|.csv and
 * "_fonte" the data it lists: "vendas", "pedido" or "ordens_compra"). E20 generateBI renders one
 * with the parameters the app filled; E19 sendReportToEmailWithData renders the order report and
 * writes the e-mail to state/outbox instead of sending it.
 */
final class Reports {

    private static final Pattern VARIAVEL = Pattern.compile("\\$\\{([A-Za-z0-9_]+)\\}");
    private static final int FORMATO_XLSX = 14;
    private static final int FORMATO_EXCEL_DIRETO = 99;

    private final Store store;
    private final Vendas vendas;

    Reports(Store store, Vendas vendas) {
        this.store = store;
        this.vendas = vendas;
    }

    /** E6 getDataBusinessIntelligence/{idUsuario}: the reports of that user or of everyone. */
    JsonNode lista(SyncServer.Request request) throws IOException {
        Long idUsuario = request.number(0);
        ArrayNode lista = Wire.array();
        for (JsonNode bi : store.seedList("bi/bi.json")) {
            Long dono = Wire.asLong(bi.get("idUsuario"));
            if (dono == null || dono.equals(idUsuario)) {
                lista.add(Wire.publico(bi));
            }
        }
        return Wire.pacote(Wire.hexGzip(lista));
    }

    /** E20 generateBI/2: the body's zipFileData is hex(gzip(BusinessIntelligence)); replies BusinessIntelligenceFile. */
    JsonNode gerar(SyncServer.Request request) throws IOException {
        request.checkVersao();
        JsonNode pedido = Wire.unHexGzip(Wire.asText(Wire.parse(request.body).get("zipFileData")));
        JsonNode bi = bi(Wire.asLong(pedido.get("identificador")));
        Map<String, String> valores = new HashMap<>();
        for (JsonNode parametro : bi.path("parametros")) {
            JsonNode enviado = enviado(pedido.path("parametros"), parametro);
            String valor = enviado == null ? null : Wire.asText(enviado.get("valor1"));
            if (valor == null || valor.isBlank()) {
                if (parametro.path("valorObrigatorio").getIntValue() == 1) {
                    throw new Wire.Falha("Parâmetro obrigatório não informado: " + parametro.path("descricao").asText());
                }
            } else {
                valores.put(parametro.path("chaveParametro").asText(), valor.trim());
            }
        }
        int formato = pedido.path("formatoGeracao").getIntValue();
        String extensao = formato == FORMATO_XLSX || formato == FORMATO_EXCEL_DIRETO ? "csv" : "html";
        Long idEmpresa = Wire.asLong(pedido.get("idEmpresa"));
        byte[] conteudo = render(bi, valores, idEmpresa, extensao);
        ObjectNode arquivo = Wire.object();
        arquivo.put("fileName", "bi" + bi.path("identificador").asLong() + "_" + store.now() + "." + extensao);
        arquivo.put("fileContent", Hex.encodeHexString(conteudo));
        return Wire.pacote(Wire.hexGzip(arquivo));
    }

    /**
     * E19 sendReportToEmailWithData/2&amp;pedido, body SendEmailReportObject: the order (idObject,
     * a server order id) rendered by report idBusinessIntegelligenc, mailed with template
     * idModeloEmail (seed/email/modelos.json) to "emails" (separated by "," or ";").
     */
    JsonNode enviarPorEmail(SyncServer.Request request) throws IOException {
        request.checkVersao();
        if (!"pedido".equals(request.text(1))) {
            throw new Wire.Falha("Tipo de objeto não suportado: " + request.text(1));
        }
        JsonNode envio = Wire.parse(request.body);
        Long idPedido = Wire.asLong(envio.get("idObject"));
        JsonNode pedido = idPedido == null ? null : vendas.pedido(idPedido);
        if (pedido == null) {
            throw new Wire.Falha("Pedido não encontrado no servidor: " + idPedido + ". Sincronize o pedido antes.");
        }
        List<String> destinos = new ArrayList<>();
        for (String email : String.valueOf(Wire.asText(envio.get("emails"))).split("[,;]")) {
            if (!email.isBlank() && !"null".equals(email.trim())) {
                if (!email.trim().matches("[^@\\s]+@[^@\\s]+")) {
                    throw new Wire.Falha("E-mail inválido: " + email.trim());
                }
                destinos.add(email.trim());
            }
        }
        if (destinos.isEmpty()) {
            throw new Wire.Falha("Informe ao menos um e-mail.");
        }
        JsonNode modelo = null;
        for (JsonNode m : store.seedList("email/modelos.json")) {
            if (m.path("idModeloEmail").getLongValue() == envio.path("idModeloEmail").getLongValue()) {
                modelo = m;
            }
        }
        if (modelo == null) {
            throw new Wire.Falha("Modelo de e-mail não encontrado: " + Wire.asText(envio.get("idModeloEmail")));
        }
        JsonNode bi = bi(Wire.asLong(envio.get("idBusinessIntegelligenc")));
        Map<String, String> valores = new HashMap<>();
        valores.put("ID_PEDIDO", String.valueOf(idPedido));
        Long idEmpresa = Wire.asLong(pedido.get("idEmpresa"));
        byte[] anexo = render(bi, valores, idEmpresa, "html");

        Map<String, String> campos = dadosPedido(pedido);
        ObjectNode usuario = store.find("usuario.txt", "identificador", Wire.asLong(pedido.get("idUsuario")));
        campos.put("USUARIO", usuario == null ? "" : usuario.path("nome").asText());
        campos.put("EMPRESA", empresa(idEmpresa));
        String assunto = substituir(modelo.path("assunto").asText(), campos);
        String corpo = substituir(modelo.path("corpo").asText(), campos);
        String remetente = modelo.has("remetente") ? modelo.path("remetente").asText()
                : campos.get("EMPRESA") + " <pedidos@fenrevio.example>";
        File eml = new File(store.stateFolder("outbox"), store.now() + ".eml");
        Files.write(eml.toPath(), email(remetente, destinos, assunto, corpo, "pedido_" + idPedido + ".html", anexo)
                .getBytes(StandardCharsets.UTF_8));
        return Wire.ok();
    }

    private static String email(String de, List<String> para, String assunto, String corpo, String nomeAnexo,
            byte[] anexo) {
        String fronteira = "=_stubserver_" + Long.toHexString(System.nanoTime());
        Base64.Encoder mime = Base64.getMimeEncoder();
        return "From: " + de + "\r\n"
                + "To: " + String.join(", ", para) + "\r\n"
                + "Subject: =?UTF-8?B?" + Base64.getEncoder().encodeToString(assunto.getBytes(StandardCharsets.UTF_8)) + "?=\r\n"
                + "Date: " + new SimpleDateFormat("EEE, d MMM yyyy HH:mm:ss Z", Locale.US).format(new Date()) + "\r\n"
                + "MIME-Version: 1.0\r\n"
                + "Content-Type: multipart/mixed; boundary=\"" + fronteira + "\"\r\n\r\n"
                + "--" + fronteira + "\r\n"
                + "Content-Type: text/plain; charset=UTF-8\r\nContent-Transfer-Encoding: base64\r\n\r\n"
                + mime.encodeToString(corpo.getBytes(StandardCharsets.UTF_8)) + "\r\n"
                + "--" + fronteira + "\r\n"
                + "Content-Type: text/html; charset=UTF-8; name=\"" + nomeAnexo + "\"\r\n"
                + "Content-Disposition: attachment; filename=\"" + nomeAnexo + "\"\r\n"
                + "Content-Transfer-Encoding: base64\r\n\r\n"
                + mime.encodeToString(anexo) + "\r\n"
                + "--" + fronteira + "--\r\n";
    }

    // ---- rendering ----

    private JsonNode bi(Long id) throws IOException {
        for (JsonNode bi : store.seedList("bi/bi.json")) {
            if (id != null && id == bi.path("identificador").getLongValue()) {
                return bi;
            }
        }
        throw new Wire.Falha("Relatório não encontrado: " + id);
    }

    private static JsonNode enviado(JsonNode enviados, JsonNode parametro) {
        for (JsonNode e : enviados) {
            if (e.path("identificador").getLongValue() == parametro.path("identificador").getLongValue()
                    || parametro.path("chaveParametro").asText().equals(e.path("chaveParametro").asText())) {
                return e;
            }
        }
        return null;
    }

    /** The template with the parameters, the report's data and its rows (LINHAS) filled in. */
    private byte[] render(JsonNode bi, Map<String, String> valores, Long idEmpresa, String extensao)
            throws IOException {
        File modelo = store.seedFile("bi/" + bi.path("_modelo").asText() + "." + extensao);
        if (!modelo.isFile()) {
            throw new Wire.Falha("Relatório sem modelo no formato " + extensao + ": " + bi.path("descricao").asText());
        }
        Map<String, String> campos = new HashMap<>(valores);
        campos.put("TITULO", bi.path("descricao").asText());
        campos.put("EMPRESA", empresa(idEmpresa));
        List<List<String>> linhas = new ArrayList<>();
        String fonte = bi.path("_fonte").asText();
        switch (fonte) {
            case "vendas":
                vendas(valores, idEmpresa, campos, linhas);
                break;
            case "pedido":
                pedido(valores, campos, linhas);
                break;
            case "ordens_compra":
                ordensCompra(idEmpresa, campos, linhas);
                break;
            default:
                throw new Wire.Falha("Fonte de dados desconhecida: " + fonte);
        }
        boolean html = "html".equals(extensao);
        StringBuilder texto = new StringBuilder();
        for (List<String> linha : linhas) {
            if (html) {
                texto.append("<tr>");
                linha.forEach(c -> texto.append("<td>").append(escapeHtml(c)).append("</td>"));
                texto.append("</tr>\n");
            } else {
                List<String> celulas = new ArrayList<>();
                linha.forEach(c -> celulas.add(c.contains(";") || c.contains("\"") ? "\"" + c.replace("\"", "\"\"") + "\"" : c));
                texto.append(String.join(";", celulas)).append("\r\n");
            }
        }
        Map<String, String> finais = new HashMap<>();
        campos.forEach((k, v) -> finais.put(k, html ? escapeHtml(v) : v));
        finais.put("LINHAS", texto.toString());
        String template = new String(Files.readAllBytes(modelo.toPath()), StandardCharsets.UTF_8);
        return substituir(template, finais).getBytes(StandardCharsets.UTF_8);
    }

    /** "vendas": sales between DATA_INICIAL and DATA_FINAL, optionally of client ID_CLIENTE. */
    private void vendas(Map<String, String> valores, Long idEmpresa, Map<String, String> campos,
            List<List<String>> linhas) throws IOException {
        long inicio = dia(valores.get("DATA_INICIAL"), 0);
        long fim = dia(valores.get("DATA_FINAL"), 1);
        campos.put("DATA_INICIAL", data(inicio));
        campos.put("DATA_FINAL", data(fim - 1));
        Long idCliente = valores.containsKey("ID_CLIENTE") ? numero(valores.get("ID_CLIENTE")) : null;
        List<ObjectNode> lista = new ArrayList<>();
        for (ObjectNode venda : vendas.vendas(idCliente, idEmpresa)) {
            long emissao = venda.path("dataEmissao").getLongValue();
            if (emissao >= inicio && emissao < fim) {
                lista.add(venda);
            }
        }
        lista.sort((a, b) -> Long.compare(a.path("dataEmissao").getLongValue(), b.path("dataEmissao").getLongValue()));
        double total = 0;
        for (ObjectNode venda : lista) {
            ObjectNode cliente = store.find("cliente.txt", "idClienteMentor", Wire.asLong(venda.get("idCliente")));
            linhas.add(List.of(venda.path("idPedido").asText(), data(venda.path("dataEmissao").getLongValue()),
                    cliente == null ? "" : cliente.path("nome").asText(), decimal(venda.path("valor").getDoubleValue())));
            total += venda.path("valor").getDoubleValue();
        }
        campos.put("TOTAL", decimal(total));
    }

    /** "pedido": the items of order ID_PEDIDO (received or from the history). */
    private void pedido(Map<String, String> valores, Map<String, String> campos, List<List<String>> linhas)
            throws IOException {
        Long idPedido = numero(valores.get("ID_PEDIDO"));
        JsonNode pedido = idPedido == null ? null : vendas.pedido(idPedido);
        if (pedido == null) {
            for (ObjectNode venda : vendas.vendas(null, null)) {
                if (idPedido != null && idPedido == venda.path("idPedido").getLongValue()) {
                    pedido = venda;
                }
            }
        }
        if (pedido == null) {
            throw new Wire.Falha("Pedido não encontrado: " + valores.get("ID_PEDIDO"));
        }
        campos.putAll(dadosPedido(pedido));
        double total = 0;
        for (JsonNode item : pedido.path("itens")) {
            ObjectNode produto = store.find("produto.txt", "identificador", Wire.asLong(item.get("idProduto")));
            double quantidade = Wire.asDouble(item.get("quantidade"));
            double valorTotal = Wire.asDouble(item.get("valorTotal"));
            linhas.add(List.of(produto == null ? item.path("idProduto").asText() : produto.path("codigoAuxiliar").asText(),
                    produto == null ? "" : produto.path("nome").asText(), decimal(quantidade),
                    decimal(quantidade == 0 ? 0 : valorTotal / quantidade), decimal(valorTotal)));
            total += valorTotal;
        }
        campos.put("TOTAL", decimal(total));
    }

    /** "ordens_compra": the company's purchase orders not yet released nor closed. */
    private void ordensCompra(Long idEmpresa, Map<String, String> campos, List<List<String>> linhas) {
        double total = 0;
        for (ObjectNode oc : store.rows("ordem_compra.txt")) {
            if ((idEmpresa == null || idEmpresa.equals(Wire.asLong(oc.get("idEmpresa"))))
                    && Wire.asLong(oc.get("idLiberacao")) == null && oc.path("fechada").getIntValue() != 1) {
                ObjectNode unidade = store.find("unidade_fat_fornecedor.txt", "identificador",
                        Wire.asLong(oc.get("idUnidadeFatFornecedor")));
                linhas.add(List.of(oc.path("identificador").asText(), data(oc.path("dataEmissao").getLongValue()),
                        unidade == null ? "" : unidade.path("nome").asText(), decimal(Wire.asDouble(oc.get("valorLiquido")))));
                total += Wire.asDouble(oc.get("valorLiquido"));
            }
        }
        campos.put("TOTAL", decimal(total));
    }

    private Map<String, String> dadosPedido(JsonNode pedido) {
        Map<String, String> campos = new HashMap<>();
        ObjectNode cliente = store.find("cliente.txt", "idClienteMentor", Wire.asLong(pedido.get("idCliente")));
        String numero = Wire.asText(pedido.get("nrPedido"));
        campos.put("NR_PEDIDO", numero == null || numero.isBlank() ? pedido.path("idPedido").asText() : numero);
        campos.put("ID_PEDIDO", pedido.path("idPedido").asText());
        campos.put("CLIENTE", cliente == null ? "" : cliente.path("nome").asText());
        campos.put("DATA", data(pedido.path("dataEmissao").getLongValue()));
        double valor = pedido.has("valorLiquido") ? Wire.asDouble(pedido.get("valorLiquido")) : Wire.asDouble(pedido.get("valor"));
        campos.put("VALOR", decimal(valor));
        return campos;
    }

    private String empresa(Long idEmpresa) {
        ObjectNode empresa = store.find("empresa.txt", "identificador", idEmpresa);
        return empresa == null ? "" : empresa.path("nome").asText();
    }

    private static String substituir(String texto, Map<String, String> campos) {
        Matcher m = VARIAVEL.matcher(texto);
        StringBuilder out = new StringBuilder();
        while (m.find()) {
            String valor = campos.get(m.group(1));
            m.appendReplacement(out, Matcher.quoteReplacement(valor == null ? "" : valor));
        }
        m.appendTail(out);
        return out.toString();
    }

    /**
     * A date parameter as epoch ms of the day's start (plus diasDepois days): epoch ms, yyyy-MM-dd
     * or dd/MM/yyyy, optionally followed by a time.
     */
    private static long dia(String valor, int diasDepois) throws Wire.Falha {
        if (valor == null) {
            throw new Wire.Falha("Informe o período.");
        }
        String v = valor.trim();
        LocalDate data;
        try {
            if (v.matches("-?\\d{9,}")) {
                data = new Date(Long.parseLong(v)).toInstant().atZone(ZoneId.systemDefault()).toLocalDate();
            } else if (v.matches("\\d{4}-\\d{2}-\\d{2}.*")) {
                data = LocalDate.parse(v.substring(0, 10));
            } else if (v.matches("\\d{2}/\\d{2}/\\d{4}.*")) {
                data = LocalDate.parse(v.substring(0, 10), DateTimeFormatter.ofPattern("dd/MM/yyyy"));
            } else {
                throw new Wire.Falha("Data inválida: " + valor);
            }
        } catch (java.time.DateTimeException e) {
            throw new Wire.Falha("Data inválida: " + valor);
        }
        return data.plusDays(diasDepois).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    private static Long numero(String valor) throws Wire.Falha {
        if (valor == null) {
            return null;
        }
        try {
            return Long.valueOf(valor.trim());
        } catch (NumberFormatException e) {
            throw new Wire.Falha("Número inválido: " + valor);
        }
    }

    private static String data(long ms) {
        return new SimpleDateFormat("dd/MM/yyyy").format(new Date(ms));
    }

    private static String decimal(double v) {
        return String.format(new Locale("pt", "BR"), "%,.2f", v);
    }

    private static String escapeHtml(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
