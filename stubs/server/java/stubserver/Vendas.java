// Stand-in (stubs/server): part of the replacement for the app's sync server, which can't be had here.
package stubserver;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ObjectNode;

/**
 * Replacement sync server: the sales the queries and reports look at. These are the invoiced
 * orders of seed/vendas/historico.json plus the orders received from the app (state/pedidos.json).
 * A received order's situation follows seed/vendas/situacoes.json:
 * {recebido, faturadas[], canceladas[], avanco[{aposHoras, idSitPedido}]}.
 */
final class Vendas {

    private final Store store;

    Vendas(Store store) {
        this.store = store;
    }

    /** One sale: {idPedido, idCliente, idEmpresa, dataEmissao, valor, faturada, itens[{idProduto, quantidade, valorTotal}]}. */
    List<ObjectNode> vendas(Long idCliente, Long idEmpresa) throws IOException {
        List<ObjectNode> out = new ArrayList<>();
        for (JsonNode h : store.seedList("vendas/historico.json")) {
            ObjectNode venda = Wire.object();
            venda.put("idPedido", h.get("idPedido"));
            venda.put("idCliente", h.get("idCliente"));
            venda.put("idEmpresa", h.get("idEmpresa"));
            venda.put("dataEmissao", h.get("dataEmissao"));
            venda.put("faturada", true);
            double valor = 0;
            for (JsonNode item : h.path("itens")) {
                valor += Wire.asDouble(item.get("valorTotal"));
            }
            venda.put("valor", Wire.money(valor));
            venda.put("itens", h.path("itens"));
            add(out, venda, idCliente, idEmpresa);
        }
        for (JsonNode p : store.list("pedidos")) {
            long situacao = situacao(p);
            if (cancelada(situacao)) {
                continue;
            }
            ObjectNode venda = Wire.object();
            venda.put("idPedido", p.get("idPedido"));
            venda.put("idCliente", p.get("idCliente"));
            venda.put("idEmpresa", p.get("idEmpresa"));
            venda.put("dataEmissao", p.get("dataEmissao"));
            venda.put("faturada", faturada(situacao));
            venda.put("valor", Wire.asDouble(p.get("valorLiquido")));
            venda.put("itens", p.path("itens"));
            add(out, venda, idCliente, idEmpresa);
        }
        return out;
    }

    private static void add(List<ObjectNode> out, ObjectNode venda, Long idCliente, Long idEmpresa) {
        if ((idCliente == null || idCliente.equals(Wire.asLong(venda.get("idCliente"))))
                && (idEmpresa == null || idEmpresa.equals(Wire.asLong(venda.get("idEmpresa"))))) {
            out.add(venda);
        }
    }

    /** A received order by its server id, or null. */
    JsonNode pedido(long idPedido) throws IOException {
        for (JsonNode p : store.list("pedidos")) {
            if (idPedido == p.path("idPedido").getLongValue()) {
                return p;
            }
        }
        return null;
    }

    /** The situation of a received order now: "recebido", then each step of "avanco" in time. */
    long situacao(JsonNode pedido) throws IOException {
        JsonNode regras = situacoes();
        long situacao = regras.path("recebido").getLongValue();
        long horas = (store.now() - pedido.path("recebidoEm").getLongValue()) / 3_600_000L;
        long passo = -1;
        for (JsonNode regra : regras.path("avanco")) {
            long apos = regra.path("aposHoras").getLongValue();
            if (horas >= apos && apos > passo) {
                passo = apos;
                situacao = regra.path("idSitPedido").getLongValue();
            }
        }
        return situacao;
    }

    boolean faturada(long situacao) throws IOException {
        return contem(situacoes().path("faturadas"), situacao);
    }

    boolean cancelada(long situacao) throws IOException {
        return contem(situacoes().path("canceladas"), situacao);
    }

    private static boolean contem(JsonNode ids, long id) {
        for (JsonNode s : ids) {
            if (s.getLongValue() == id) {
                return true;
            }
        }
        return false;
    }

    private JsonNode situacoes() throws IOException {
        JsonNode node = store.seed("vendas/situacoes.json");
        return node == null ? Wire.object() : node;
    }

    /** Server ids of orders start above every order id of the history. */
    long maiorIdHistorico() throws IOException {
        long max = 0;
        for (JsonNode h : store.seedList("vendas/historico.json")) {
            max = Math.max(max, h.path("idPedido").getLongValue());
        }
        return max;
    }
}
