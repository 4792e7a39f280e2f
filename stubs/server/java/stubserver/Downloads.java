// Stand-in (stubs/server): part of the replacement for the app's sync server, which can't be had here.
package stubserver;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

/**
 * Replacement sync server: the data download (E1 getDataPackageSize, E2 getDataPackage), the stock
 * download (E3 getDataStockPackage) and the app update (E4 getHasNewVersion, E5
 * getDataNewVersionPackage, the version registry XML and the update file).
 */
final class Downloads {

    private static final String ESTOQUE = "dados_estoque.txt";

    private final Store store;

    Downloads(Store store) {
        this.store = store;
    }

    /** E1 getDataPackageSize/{lastSinc}: per entry, how many records the download brings. */
    JsonNode tamanhoPacotes(SyncServer.Request request) throws IOException {
        long lastSinc = request.number(0, 0);
        long now = store.now();
        ArrayNode detalhes = Wire.array();
        int total = 0;
        for (String entry : Store.ENTRIES.keySet()) {
            int size = registros(entry, lastSinc).size();
            if (size > 0) {
                ObjectNode detalhe = detalhes.addObject();
                detalhe.put("keyName", entry);
                detalhe.put("size", size);
                total += size;
            }
        }
        ObjectNode reply = Wire.ok();
        reply.put("dataAtualizacao", now);
        reply.put("packageDetais", detalhes);
        reply.put("totalRegistros", total);
        return reply;
    }

    /**
     * E2 getDataPackage/{lastSinc}&amp;{keyName}&amp;{registroInicial}&amp;{registroFinal}: one page as
     * hex(ZIP). registroFinal is the page size.
     */
    JsonNode pacote(SyncServer.Request request) throws IOException {
        long lastSinc = request.number(0, 0);
        String entry = request.text(1);
        if (entry == null || !Store.ENTRIES.containsKey(entry)) {
            throw new Wire.Falha("Pacote desconhecido: " + entry);
        }
        int inicial = (int) Math.max(0, request.number(2, 0));
        int tamanho = (int) request.number(3, Integer.MAX_VALUE);
        if (tamanho <= 0) {
            throw new Wire.Falha("Tamanho de página inválido: " + tamanho);
        }
        List<ObjectNode> rows = registros(entry, lastSinc);
        int fim = (int) Math.min(rows.size(), (long) inicial + tamanho);
        List<ObjectNode> page = inicial < fim ? rows.subList(inicial, fim) : new ArrayList<>();
        return Wire.pacote(Wire.hexZip(entry, Wire.publicos(page)));
    }

    /** E3 getDataStockPackage/{tipoConsulta}&amp;{idEmpresa}&amp;{idCentroEstoque}: dados_estoque.txt. */
    JsonNode pacoteEstoque(SyncServer.Request request) throws IOException {
        Long idEmpresa = request.number(1);
        if (idEmpresa == null || store.find("empresa.txt", "identificador", idEmpresa) == null) {
            throw new Wire.Falha("Empresa não encontrada: " + request.text(1));
        }
        long centro = request.number(2, 0);
        return Wire.pacote(Wire.hexZip(ESTOQUE, Wire.publicos(estoque(store, idEmpresa, centro == 0 ? null : centro))));
    }

    /**
     * The records of an entry changed since lastSinc (all when 0). Entries the app empties first
     * come whole as soon as one of their records changed. The stock comes summed per grade.
     */
    private List<ObjectNode> registros(String entry, long lastSinc) {
        List<ObjectNode> all = ESTOQUE.equals(entry) ? estoque(store, null, null) : store.rows(entry);
        if (lastSinc <= 0) {
            return all;
        }
        List<ObjectNode> changed = new ArrayList<>();
        for (ObjectNode row : all) {
            if (row.path("_alterado").getLongValue() >= lastSinc) {
                changed.add(row);
            }
        }
        return Store.CLEAR_FIRST.contains(entry) && !changed.isEmpty() ? all : changed;
    }

    /**
     * Stock rows (EstoqueGradeCorProd) summed per idGradeCor, the table's key, over the seed rows
     * of a company (null = all) and a stock center (null = all).
     */
    static List<ObjectNode> estoque(Store store, Long idEmpresa, Long idCentroEstoque) {
        Map<Long, ObjectNode> porGrade = new LinkedHashMap<>();
        for (ObjectNode row : store.rows(ESTOQUE)) {
            if (idEmpresa != null && !idEmpresa.equals(Wire.asLong(row.get("_idEmpresa")))) {
                continue;
            }
            if (idCentroEstoque != null && !idCentroEstoque.equals(Wire.asLong(row.get("_idCentroEstoque")))) {
                continue;
            }
            Long grade = Wire.asLong(row.get("idGradeCor"));
            ObjectNode sum = porGrade.get(grade);
            if (sum == null) {
                sum = Wire.object();
                sum.put("idGradeCor", row.get("idGradeCor"));
                sum.put("idProduto", row.get("idProduto"));
                sum.put("quantidade", 0.0);
                sum.put("valorEstoque", 0.0);
                sum.put("_alterado", 0L);
                porGrade.put(grade, sum);
            }
            sum.put("quantidade", sum.get("quantidade").getDoubleValue() + Wire.asDouble(row.get("quantidade")));
            sum.put("valorEstoque", Wire.money(sum.get("valorEstoque").getDoubleValue()
                    + Wire.asDouble(row.get("valorEstoque"))));
            sum.put("_alterado", Math.max(sum.get("_alterado").getLongValue(), row.path("_alterado").getLongValue()));
        }
        return new ArrayList<>(porGrade.values());
    }

    // ---- app update ----

    /** E4 getHasNewVersion/{versionCode}: the newest version code above the app's, or 0. */
    JsonNode temNovaVersao(SyncServer.Request request) throws IOException {
        long atual = request.required(0, "versão do aplicativo");
        JsonNode versao = versaoMaisNova(atual);
        ObjectNode count = Wire.object();
        count.put("countNewVersion", versao == null ? 0 : versao.path("codigoVersao").getIntValue());
        return Wire.pacote(Wire.json(count));
    }

    /** E5 getDataNewVersionPackage/{versionCode}: DataVersao of the newest version, or "". */
    JsonNode novaVersao(SyncServer.Request request) throws IOException {
        long atual = request.required(0, "versão do aplicativo");
        JsonNode versao = versaoMaisNova(atual);
        if (versao == null) {
            return Wire.pacote("");
        }
        String arquivo = versao.path("arquivo").getTextValue();
        ObjectNode dados = Wire.object();
        dados.put("dataVersao", versao.get("dataVersao"));
        dados.put("codigoVersao", versao.path("codigoVersao").getIntValue());
        dados.put("descricao", versao.path("descricao").getTextValue());
        dados.put("urlArquivoVersao", request.base + "/files/" + arquivo);
        dados.put("fileSize", arquivoVersao(arquivo).length());
        return Wire.pacote(Wire.json(dados));
    }

    /** GET /suite_update/suite_versao.xml: the registry UtilDoUpdate.getVersao reads. */
    String registroVersoes(String base) throws IOException {
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<versoes>\n");
        for (JsonNode versao : store.seedList("versoes/versoes.json")) {
            String arquivo = versao.path("arquivo").getTextValue();
            xml.append("  <versao codigo=\"").append(versao.path("codigoVersao").getIntValue()).append("\">\n")
                    .append("    <item codigoAplicacao=\"").append(versao.path("codigoAplicacao").getIntValue())
                    .append("\" urlArquivo=\"").append(base).append("/files/")
                    .append(arquivo).append("\" tamanhoArquivo=\"").append(arquivoVersao(arquivo).length())
                    .append("\"/>\n  </versao>\n");
        }
        return xml.append("</versoes>\n").toString();
    }

    /** GET /files/{name}: a file of seed/versoes, or null. */
    byte[] arquivo(String name) throws IOException {
        if (name.isEmpty() || name.contains("/") || name.contains("\\") || name.startsWith(".")
                || name.endsWith(".json")) {
            return null;
        }
        File file = arquivoVersao(name);
        return file.isFile() ? Files.readAllBytes(file.toPath()) : null;
    }

    private File arquivoVersao(String name) {
        return store.seedFile("versoes/" + name);
    }

    private JsonNode versaoMaisNova(long atual) throws IOException {
        JsonNode maisNova = null;
        for (JsonNode versao : store.seedList("versoes/versoes.json")) {
            int codigo = versao.path("codigoVersao").getIntValue();
            if (codigo > atual && (maisNova == null || codigo > maisNova.path("codigoVersao").getIntValue())) {
                maisNova = versao;
            }
        }
        return maisNova;
    }
}
