// Stand-in (stubs/server): part of the replacement for the app's sync server, which can't be had here.
package stubserver;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.LongNode;
import org.codehaus.jackson.node.ObjectNode;

/**
 * Replacement sync server: its database. The seed folder is read once at start; what the server
 * receives and changes goes to the state folder, and is read back from it on the next start.
 *
 * <ul>
 * <li>seed/data/&lt;entry&gt;: one JSON array per download entry, shaped like the app's model.
 * Keys starting with "_" stay on the server: "_alterado" (epoch ms, default the file's time)
 * drives the incremental download.</li>
 * <li>Dates in seed files may be written relative to the day the server starts: "-30d", "+7d".
 * They become epoch ms at midnight of that day, in the machine's time zone.</li>
 * <li>state/data/&lt;entry&gt;: the records the server changed, with their "_alterado";
 * state/ids.json: id counters and the mobile id to server id maps that make every send
 * idempotent; state/&lt;list&gt;.json: what was received (orders, releases, readings,
 * checklists, photos); state/received/&lt;key&gt;/: each decoded payload as it came.</li>
 * </ul>
 */
final class Store {

    /** Every entry the app reads, in the app's order, with the primary key of its model. */
    static final Map<String, String> ENTRIES = new LinkedHashMap<>();
    /** Entries whose table the app empties before inserting (UtilProcessZipFile). */
    static final List<String> CLEAR_FIRST = List.of("dados_estoque.txt", "estatisticas_cliente.txt",
            "nodo_grupo_mobile.txt");

    static {
        ENTRIES.put("dados_estoque.txt", "idGradeCor");
        ENTRIES.put("estatisticas_cliente.txt", "idCliente");
        for (String name : new String[] {"nodo_grupo_mobile.txt", "tipo_frete.txt", "condicoes_pagamento.txt",
                "transportador.txt", "usuario.txt"}) {
            ENTRIES.put(name, "identificador");
        }
        ENTRIES.put("cliente.txt", "idClienteMentor");
        for (String name : new String[] {"produto.txt", "pais.txt", "unidade_federativa.txt", "empresa.txt",
                "tabela_preco_base.txt", "tabela_preco_base_prod.txt", "tabela_preco_base_uf.txt",
                "tabela_preco_pessoa.txt", "tabela_preco_pessoa_prod.txt", "situacao_pedidos.txt",
                "opcoes_mobile.txt", "cidade.txt", "grade_produto.txt", "unidade_fat_cliente.txt",
                "natureza_operacao.txt", "unidade_fat_fornecedor.txt", "fornecedor.txt", "ordem_compra.txt",
                "grupo_usuarios_txt", "mensagens_mobile.txt", "rota_cliente.txt", "rota_cliente_item.txt",
                "tipo_check_in_out_visita.txt", "mensagens_mobile_usu.txt", "contratos_locacao.txt",
                "contratos_locacao_bem.txt", "ativo_centro_estoque.txt", "ativos.txt", "centro_estoque.txt",
                "tabela_precos_dinamica.txt", "tabela_precos_dinamica_emp.txt", "tabela_precos_dinamica_cond.txt",
                "avaliador_expressoes.txt", "avaliador_expressoes_formulas.txt", "avaliador_exp_const_var.txt",
                "avaliador_exp_tab_exp.txt", "avaliador_exp_tab_exp_valor.txt", "grupo_cidades.txt",
                "grupo_cidades_cidade.txt", "regiao_tab_preco_dinamica.txt", "especie.txt", "sub_especie.txt",
                "item_ordem_compra.txt", "meio_pagamento.txt", "modelo_check_list.txt",
                "modelo_check_list_item.txt", "check_list_opcao.txt", "origem_check_list.txt",
                "local_check_in_out.txt", "origem_check_list_ch_list.txt", "modelo_check_list_item_opcao.txt"}) {
            ENTRIES.put(name, "identificador");
        }
    }

    private static final Pattern RELATIVE_DAY = Pattern.compile("^([+-]\\d+)d$");

    final File seedDir;
    final File stateDir;
    private final long today;
    private final Map<String, List<ObjectNode>> data = new LinkedHashMap<>();
    private final Map<String, Map<Long, ObjectNode>> changed = new LinkedHashMap<>();
    private final Map<String, ArrayNode> lists = new LinkedHashMap<>();
    private final ObjectNode ids;
    private long lastStamp;

    Store(File seedDir, File stateDir) throws IOException {
        this.seedDir = seedDir;
        this.stateDir = stateDir;
        this.today = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        if (!new File(seedDir, "data").isDirectory()) {
            throw new IOException("Seed folder without data/: " + seedDir.getAbsolutePath());
        }
        Files.createDirectories(new File(stateDir, "data").toPath());
        for (String entry : ENTRIES.keySet()) {
            File file = new File(seedDir, "data/" + entry);
            List<ObjectNode> rows = new ArrayList<>();
            if (file.isFile()) {
                for (JsonNode row : readFile(file)) {
                    ObjectNode record = (ObjectNode) row;
                    if (!record.has("_alterado")) {
                        record.put("_alterado", file.lastModified());
                    }
                    rows.add(record);
                }
            }
            data.put(entry, rows);
            changed.put(entry, new LinkedHashMap<>());
            File overlay = new File(stateDir, "data/" + entry);
            if (overlay.isFile()) {
                for (JsonNode row : readFile(overlay)) {
                    apply(entry, (ObjectNode) row);
                }
            }
        }
        File idsFile = new File(stateDir, "ids.json");
        ids = idsFile.isFile() ? (ObjectNode) readFile(idsFile) : Wire.object();
    }

    // ---- seed files ----

    /** A seed file (path relative to the seed folder), relative dates resolved; null if absent. */
    JsonNode seed(String path) throws IOException {
        File file = new File(seedDir, path);
        return file.isFile() ? readFile(file) : null;
    }

    JsonNode seedList(String path) throws IOException {
        JsonNode node = seed(path);
        return node == null ? Wire.array() : node;
    }

    File seedFile(String path) {
        return new File(seedDir, path);
    }

    private JsonNode readFile(File file) throws IOException {
        JsonNode node = Wire.parse(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        return resolveDates(node);
    }

    private JsonNode resolveDates(JsonNode node) {
        if (node.isTextual()) {
            Matcher m = RELATIVE_DAY.matcher(node.getTextValue());
            return m.matches() ? LongNode.valueOf(today + Long.parseLong(m.group(1)) * 86_400_000L) : node;
        }
        if (node.isArray()) {
            ArrayNode array = (ArrayNode) node;
            for (int i = 0; i < array.size(); i++) {
                array.set(i, resolveDates(array.get(i)));
            }
        } else if (node.isObject()) {
            ObjectNode object = (ObjectNode) node;
            List<String> names = new ArrayList<>();
            object.getFieldNames().forEachRemaining(names::add);
            for (String name : names) {
                object.put(name, resolveDates(object.get(name)));
            }
        }
        return node;
    }

    // ---- download entries ----

    /** The live rows of an entry, seed merged with state, in a stable order. Do not modify. */
    List<ObjectNode> rows(String entry) {
        List<ObjectNode> rows = data.get(entry);
        return rows == null ? Collections.emptyList() : Collections.unmodifiableList(rows);
    }

    ObjectNode find(String entry, String property, Long value) {
        if (value == null) {
            return null;
        }
        for (ObjectNode row : rows(entry)) {
            Long v = Wire.asLong(row.get(property));
            if (value.equals(v)) {
                return row;
            }
        }
        return null;
    }

    long maxOf(String entry, String property) {
        long max = 0;
        for (ObjectNode row : rows(entry)) {
            Long v = Wire.asLong(row.get(property));
            if (v != null && v > max) {
                max = v;
            }
        }
        return max;
    }

    /** Writes a record (by its entry's key) with "_alterado" = now, and persists the change. */
    synchronized void upsert(String entry, ObjectNode record) throws IOException {
        record.put("_alterado", now());
        apply(entry, record);
        ArrayNode out = Wire.array();
        changed.get(entry).values().forEach(out::add);
        write(new File(stateDir, "data/" + entry), out);
    }

    private void apply(String entry, ObjectNode record) {
        String key = ENTRIES.get(entry);
        Long id = Wire.asLong(record.get(key));
        List<ObjectNode> rows = data.get(entry);
        boolean replaced = false;
        for (int i = 0; i < rows.size() && !replaced; i++) {
            if (id != null && id.equals(Wire.asLong(rows.get(i).get(key)))) {
                rows.set(i, record);
                replaced = true;
            }
        }
        if (!replaced) {
            rows.add(record);
        }
        changed.get(entry).put(id, record);
    }

    /** Server time, strictly increasing, so that each change is later than the last sync mark. */
    synchronized long now() {
        lastStamp = Math.max(System.currentTimeMillis(), lastStamp + 1);
        return lastStamp;
    }

    long today() {
        return today;
    }

    // ---- ids ----

    /** The next id of a sequence, above every id already in use (floor). */
    synchronized long nextId(String sequence, long floor) throws IOException {
        ObjectNode counters = section("contadores");
        long next = Math.max(floor, counters.path(sequence).getLongValue()) + 1;
        counters.put(sequence, next);
        saveIds();
        return next;
    }

    /** The server id already given to a mobile object, or null. */
    synchronized Long mapped(String map, String mobileKey) {
        return Wire.asLong(section(map).get(mobileKey));
    }

    synchronized void map(String map, String mobileKey, long serverId) throws IOException {
        section(map).put(mobileKey, serverId);
        saveIds();
    }

    private ObjectNode section(String name) {
        JsonNode node = ids.get(name);
        if (node == null) {
            node = ids.putObject(name);
        }
        return (ObjectNode) node;
    }

    private void saveIds() throws IOException {
        write(new File(stateDir, "ids.json"), ids);
    }

    // ---- received lists ----

    /** A list of received records (state/&lt;name&gt;.json). Modify it only through saveList. */
    synchronized ArrayNode list(String name) throws IOException {
        ArrayNode list = lists.get(name);
        if (list == null) {
            File file = new File(stateDir, name + ".json");
            list = file.isFile() ? (ArrayNode) readFile(file) : Wire.array();
            lists.put(name, list);
        }
        return list;
    }

    /** Adds or replaces (by the key property) a record of a received list, and persists it. */
    synchronized void saveInList(String name, String key, ObjectNode record) throws IOException {
        ArrayNode list = list(name);
        Long id = Wire.asLong(record.get(key));
        boolean replaced = false;
        for (int i = 0; i < list.size() && !replaced; i++) {
            if (id != null && id.equals(Wire.asLong(list.get(i).get(key)))) {
                list.set(i, record);
                replaced = true;
            }
        }
        if (!replaced) {
            list.add(record);
        }
        write(new File(stateDir, name + ".json"), list);
    }

    /** Keeps a decoded payload as it came: state/received/&lt;key&gt;/&lt;time&gt;.json. */
    synchronized void keepReceived(String key, JsonNode payload) throws IOException {
        File dir = new File(stateDir, "received/" + key.replaceAll("[^A-Za-z0-9_.-]", "_"));
        Files.createDirectories(dir.toPath());
        write(new File(dir, now() + ".json"), payload);
    }

    File stateFolder(String name) throws IOException {
        File dir = new File(stateDir, name);
        Files.createDirectories(dir.toPath());
        return dir;
    }

    private static void write(File file, JsonNode node) throws IOException {
        File tmp = new File(file.getPath() + ".tmp");
        Files.write(tmp.toPath(), Wire.json(node).getBytes(StandardCharsets.UTF_8));
        Files.move(tmp.toPath(), file.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
    }
}
