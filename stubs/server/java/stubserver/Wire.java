// Stand-in (stubs/server): part of the replacement for the app's sync server, which can't be had here.
package stubserver;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;
import java.util.List;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.apache.commons.codec.DecoderException;
import org.apache.commons.codec.binary.Hex;
import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.JsonNodeFactory;
import org.codehaus.jackson.node.ObjectNode;

/**
 * Replacement sync server: the wire encodings the app uses.
 * A reply envelope is the app's DataPackage {codStatus, versao, observacao, dataAtualizacao,
 * zipFileData}; payloads travel as hex(ZIP) for downloads and hex(gzip(JSON)) for sends. All text
 * is UTF-8, and JSON is written on one line (the app's gunzip joins lines without a separator).
 */
final class Wire {

    static final ObjectMapper JSON = new ObjectMapper();
    static final JsonNodeFactory NODES = JsonNodeFactory.instance;
    /** The protocol version the app accepts (ConstantsMobile.VERSAO_SINCRONIZACAO_WEB). */
    static final int VERSAO = 2;

    private Wire() {
    }

    static ObjectNode object() {
        return NODES.objectNode();
    }

    static ArrayNode array() {
        return NODES.arrayNode();
    }

    static String json(JsonNode node) {
        try {
            return JSON.writeValueAsString(node);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static JsonNode parse(String text) throws IOException {
        return JSON.readTree(text);
    }

    /** A successful envelope: codStatus 1, versao 2. */
    static ObjectNode ok() {
        ObjectNode o = object();
        o.put("codStatus", 1);
        o.put("versao", VERSAO);
        return o;
    }

    /** A refused request: codStatus 0 plus the reason, still HTTP 200. */
    static ObjectNode erro(String observacao) {
        ObjectNode o = object();
        o.put("codStatus", 0);
        o.put("versao", VERSAO);
        o.put("observacao", observacao);
        return o;
    }

    static ObjectNode pacote(String zipFileData) {
        ObjectNode o = ok();
        o.put("zipFileData", zipFileData);
        return o;
    }

    /** hex(gzip(json)) as ZipUtil.compress + Hex.encodeHex produce it. */
    static String hexGzip(JsonNode node) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (GZIPOutputStream gz = new GZIPOutputStream(out)) {
            gz.write(json(node).getBytes(StandardCharsets.UTF_8));
        }
        return Hex.encodeHexString(out.toByteArray());
    }

    /** The inverse of hexGzip: what the app's senders put in zipFileData. */
    static JsonNode unHexGzip(String hex) throws IOException {
        if (hex == null || hex.isEmpty()) {
            throw new Falha("Pacote sem dados (zipFileData vazio).");
        }
        try (InputStream in = new GZIPInputStream(new ByteArrayInputStream(Hex.decodeHex(hex)))) {
            return parse(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (DecoderException e) {
            throw new Falha("Pacote com hexadecimal inválido.");
        }
    }

    /** hex of a ZIP archive holding one UTF-8 entry, as UtilProcessZipFile reads it. */
    static String hexZip(String entryName, JsonNode content) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out, StandardCharsets.UTF_8)) {
            zip.putNextEntry(new ZipEntry(entryName));
            zip.write(json(content).getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return Hex.encodeHexString(out.toByteArray());
    }

    static byte[] unHex(String hex) throws Falha {
        try {
            return Hex.decodeHex(hex == null ? "" : hex);
        } catch (DecoderException e) {
            throw new Falha("Conteúdo hexadecimal inválido.");
        }
    }

    /** A shallow copy of an object node (Jackson 1.9 has no deepCopy). */
    static ObjectNode copia(JsonNode node) {
        ObjectNode copy = object();
        copy.putAll((ObjectNode) node);
        return copy;
    }

    /** A copy without the server-only keys (those starting with "_"). */
    static ObjectNode publico(JsonNode row) {
        ObjectNode copy = object();
        Iterator<String> names = row.getFieldNames();
        while (names.hasNext()) {
            String name = names.next();
            if (!name.startsWith("_")) {
                copy.put(name, row.get(name));
            }
        }
        return copy;
    }

    static ArrayNode publicos(List<? extends JsonNode> rows) {
        ArrayNode out = array();
        for (JsonNode row : rows) {
            out.add(publico(row));
        }
        return out;
    }

    /** A PackObjectsSinc item: exactly idObjectMobile, idObjectMentor, status, observacao, children. */
    static ObjectNode packObject(Long idMobile, long idMentor, int status, String observacao, ArrayNode children) {
        ObjectNode o = object();
        putLong(o, "idObjectMobile", idMobile);
        o.put("idObjectMentor", idMentor);
        o.put("status", status);
        o.put("observacao", observacao);
        o.put("children", children == null ? array() : children);
        return o;
    }

    /** A PackObjectsSincChild item: exactly idObjectMobile, idObjectMentor, status, chave. */
    static ObjectNode packChild(Long idMobile, long idMentor, int status, String chave) {
        ObjectNode o = object();
        putLong(o, "idObjectMobile", idMobile);
        o.put("idObjectMentor", idMentor);
        o.put("status", status);
        o.put("chave", chave);
        return o;
    }

    /** Jackson 1.9 has no put(String, Long): a null becomes a JSON null. */
    static void putLong(ObjectNode o, String name, Long value) {
        if (value == null) {
            o.putNull(name);
        } else {
            o.put(name, value.longValue());
        }
    }

    static Long asLong(JsonNode node) {
        if (node == null || node.isNull() || node.isMissingNode()) {
            return null;
        }
        if (node.isNumber()) {
            return node.getLongValue();
        }
        String text = node.getTextValue();
        if (text == null || text.isBlank() || "null".equals(text.trim())) {
            return null;
        }
        try {
            return Long.valueOf(text.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static double asDouble(JsonNode node) {
        if (node == null || node.isNull() || node.isMissingNode()) {
            return 0;
        }
        if (node.isNumber()) {
            return node.getDoubleValue();
        }
        try {
            return Double.parseDouble(node.asText().trim().replace(',', '.'));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String asText(JsonNode node) {
        return node == null || node.isNull() || node.isMissingNode() ? null : node.asText();
    }

    static double money(double value) {
        return Math.round(value * 100.0) / 100.0;
    }

    /** A refusal the app shows to the user: becomes codStatus 0 (or status 99) with this text. */
    static final class Falha extends IOException {
        private static final long serialVersionUID = 1L;

        Falha(String message) {
            super(message);
        }
    }
}
