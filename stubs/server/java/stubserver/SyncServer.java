// Stand-in (stubs/server): part of the replacement for the app's sync server, which can't be had here.
package stubserver;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.codehaus.jackson.JsonNode;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * Replacement for the sync server the app calls (a stand-in: the real server can't be had here).
 * Plain JDK HttpServer on 127.0.0.1; answers are computed from the seed folder and from what it
 * has received, which it keeps in the state folder (see Store). Routes:
 *
 * <pre>
 * GET  /                                                    "ok" (ErrorActivity's connection test)
 * GET  /TouchWebServices/rest/loaderService/{service}/{p1}&amp;{p2}...   the downloads and queries
 * POST /TouchWebServices/rest/loaderService/{service}/2&amp;{key}        the sends
 * GET  /suite_update/suite_versao.xml, /files/{name}        the update registry and the update file
 * GET  /ws/{cep}/json/                                      address by postal code (ViaCEP shape)
 * </pre>
 *
 * Start: {@code java -cp <classes>:<jackson-core-asl>:<jackson-mapper-asl>:<commons-codec>
 * stubserver.SyncServer stubs/server/seed <stateDir> <port>}; tests call {@link #start}.
 */
public final class SyncServer {

    static final String LOADER = "/TouchWebServices/rest/loaderService/";
    private static final String JSON_TYPE = "application/json; charset=UTF-8";

    private final HttpServer http;
    private final ExecutorService executor;
    private final Map<String, Route> routes = new HashMap<>();
    private final Downloads downloads;
    private final Queries queries;

    private SyncServer(Store store, int port) throws IOException {
        Vendas vendas = new Vendas(store);
        Reports reports = new Reports(store, vendas);
        Uploads uploads = new Uploads(store, vendas);
        downloads = new Downloads(store);
        queries = new Queries(store, vendas);

        get("getDataPackageSize", downloads::tamanhoPacotes);
        get("getDataPackage", downloads::pacote);
        get("getDataStockPackage", downloads::pacoteEstoque);
        get("getHasNewVersion", downloads::temNovaVersao);
        get("getDataNewVersionPackage", downloads::novaVersao);
        post("putDataPackage", uploads::receber);
        get("getInfoCliente", queries::infoCliente);
        get("getProdutosNuncaComprados", queries::produtosNuncaComprados);
        get("getProdutosSemGiro", queries::produtosSemGiro);
        get("getEstoqueProduto", queries::dadosProduto);
        get("getInfoPedido", queries::infoPedido);
        get("getDataBusinessIntelligence", reports::lista);
        post("generateBI", reports::gerar);
        post("sendReportToEmailWithData", reports::enviarPorEmail);

        // One handler thread: requests are served one at a time over the shared data. Idle
        // connections (UtilDownloadFile opens one it never uses) do not hold it.
        executor = Executors.newSingleThreadExecutor(r -> {
            Thread t = new Thread(r, "stubserver-" + port);
            t.setDaemon(true);
            return t;
        });
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.setExecutor(executor);
        http.createContext("/", this::handle);
    }

    /** Starts the server on 127.0.0.1 (port 0 = any free port). */
    public static SyncServer start(File seedDir, File stateDir, int port) throws IOException {
        SyncServer server = new SyncServer(new Store(seedDir, stateDir), port);
        server.http.start();
        return server;
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** args: seedDir stateDir port. Runs until the process is stopped. */
    public static void main(String[] args) throws Exception {
        if (args.length != 3) {
            System.err.println("usage: stubserver.SyncServer <seedDir> <stateDir> <port>");
            System.exit(2);
        }
        SyncServer server = start(new File(args[0]), new File(args[1]), Integer.parseInt(args[2]));
        CountDownLatch stopped = new CountDownLatch(1);
        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            server.stop();
            stopped.countDown();
        }));
        System.out.println("stubserver listening on http://127.0.0.1:" + server.getPort() + "/");
        stopped.await();
    }

    // ---- routing ----

    interface Service {
        JsonNode call(Request request) throws Exception;
    }

    private static final class Route {
        final String method;
        final Service service;

        Route(String method, Service service) {
            this.method = method;
            this.service = service;
        }
    }

    private void get(String name, Service service) {
        routes.put(name, new Route("GET", service));
    }

    private void post(String name, Service service) {
        routes.put(name, new Route("POST", service));
    }

    /** One request: the "&amp;"-separated path parameters, the body, and the address used. */
    static final class Request {
        final List<String> params;
        final String body;
        final String base;

        Request(List<String> params, String body, String base) {
            this.params = params;
            this.body = body;
            this.base = base;
        }

        /** The parameter as sent; the app writes a missing value as the text "null". */
        String text(int index) {
            if (index >= params.size()) {
                return null;
            }
            String value = params.get(index).trim();
            return value.isEmpty() || "null".equals(value) ? null : value;
        }

        Long number(int index) throws Wire.Falha {
            String value = text(index);
            if (value == null) {
                return null;
            }
            try {
                return Long.valueOf(value);
            } catch (NumberFormatException e) {
                throw new Wire.Falha("Parâmetro " + (index + 1) + " inválido: " + value);
            }
        }

        long number(int index, long absent) throws Wire.Falha {
            Long value = number(index);
            return value == null ? absent : value;
        }

        long required(int index, String name) throws Wire.Falha {
            Long value = number(index);
            if (value == null) {
                throw new Wire.Falha("Parâmetro obrigatório não informado: " + name);
            }
            return value;
        }

        /** The "2" that starts the put, e-mail and BI URLs. */
        void checkVersao() throws Wire.Falha {
            if (!String.valueOf(Wire.VERSAO).equals(text(0))) {
                throw new Wire.Falha("Versão de sincronização não suportada: " + text(0) + " (servidor: "
                        + Wire.VERSAO + ").");
            }
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        try (exchange) {
            String path = exchange.getRequestURI().getRawPath();
            String method = exchange.getRequestMethod();
            byte[] in = exchange.getRequestBody().readAllBytes();
            String base = "http://" + host(exchange);
            if (path.equals("/")) {
                answer(exchange, method, "GET", 200, "text/plain; charset=UTF-8", "ok");
            } else if (path.startsWith(LOADER)) {
                loader(exchange, method, path.substring(LOADER.length()), new String(in, StandardCharsets.UTF_8), base);
            } else if (path.equals("/suite_update/suite_versao.xml")) {
                answer(exchange, method, "GET", 200, "application/xml; charset=UTF-8", downloads.registroVersoes(base));
            } else if (path.startsWith("/files/")) {
                byte[] file = downloads.arquivo(decode(path.substring("/files/".length())));
                if (file == null) {
                    send(exchange, 404, "text/plain; charset=UTF-8", bytes("not found"));
                } else {
                    answer(exchange, method, "GET", 200, "application/vnd.android.package-archive", file);
                }
            } else if (path.matches("/ws/[^/]*/json/?")) {
                Queries.Resposta cep = queries.cep(decode(path.split("/")[2]));
                answer(exchange, method, "GET", cep.status, JSON_TYPE, Wire.json(cep.body));
            } else {
                send(exchange, 404, "text/plain; charset=UTF-8", bytes("not found"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loader(HttpExchange exchange, String method, String rest, String body, String base)
            throws IOException {
        int slash = rest.indexOf('/');
        String name = slash < 0 ? rest : rest.substring(0, slash);
        Route route = routes.get(name);
        if (route == null) {
            send(exchange, 404, "text/plain; charset=UTF-8", bytes("unknown service " + name));
            return;
        }
        if (!route.method.equals(method)) {
            send(exchange, 405, "text/plain; charset=UTF-8", bytes(route.method + " only"));
            return;
        }
        List<String> params = new ArrayList<>();
        if (slash >= 0) {
            for (String part : rest.substring(slash + 1).split("&", -1)) {
                params.add(decode(part));
            }
        }
        JsonNode reply;
        try {
            reply = route.service.call(new Request(params, body, base));
        } catch (Wire.Falha e) {
            reply = Wire.erro(e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            reply = Wire.erro("Erro no servidor: " + e);
        }
        send(exchange, 200, JSON_TYPE, bytes(Wire.json(reply)));
    }

    private static void answer(HttpExchange exchange, String method, String allowed, int status, String type,
            String body) throws IOException {
        answer(exchange, method, allowed, status, type, bytes(body));
    }

    private static void answer(HttpExchange exchange, String method, String allowed, int status, String type,
            byte[] body) throws IOException {
        if (allowed.equals(method)) {
            send(exchange, status, type, body);
        } else {
            send(exchange, 405, "text/plain; charset=UTF-8", bytes(allowed + " only"));
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String host(HttpExchange exchange) {
        String host = exchange.getRequestHeaders().getFirst("Host");
        if (host == null || host.isBlank()) {
            InetSocketAddress local = exchange.getLocalAddress();
            host = local.getHostString() + ":" + local.getPort();
        }
        return host;
    }

    /** Percent-decoding of a path part; a "+" stays a "+". */
    private static String decode(String part) {
        return URLDecoder.decode(part.replace("+", "%2B"), StandardCharsets.UTF_8);
    }

    private static byte[] bytes(String text) {
        return text.getBytes(StandardCharsets.UTF_8);
    }
}
