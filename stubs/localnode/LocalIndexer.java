// Stands in for the token-transfer indexer TransactionHistory posts to (RemoteConfig's indexer URLs
// followed by RemoteConfig.historyPath): on 127.0.0.1, at http://127.0.0.1:<port>/<chain><any path>,
// it answers one account's transfers of one token from the Transfer logs of the stand-in node.
package localnode;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import org.web3j.utils.Numeric;

public final class LocalIndexer {

    private final LocalNode node;
    private final int port;
    private HttpServer http;

    /** A port of 0 takes a free one. */
    public LocalIndexer(LocalNode node, int port) {
        this.node = node;
        this.port = port;
    }

    public synchronized void start() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public synchronized void stop() {
        if (http != null) {
            http.stop(0);
            http = null;
        }
    }

    /** The indexer URL of a chain; the app appends its history path. */
    public String getUrl(String chain) {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/" + chain.toLowerCase(Locale.ROOT);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getPath().split("/");
        Chain chain = path.length > 1 ? node.chains.get(path[1].toLowerCase(Locale.ROOT)) : null;
        byte[] reply = null;
        int status = chain == null ? 404 : 400;
        try {
            JsonNode request = LocalNode.JSON.readTree(exchange.getRequestBody());
            String account = request.at("/filter/accountAddress").asText().toLowerCase(Locale.ROOT);
            String token = request.at("/filter/contractAddress").asText().toLowerCase(Locale.ROOT);
            if (chain != null && exchange.getRequestMethod().equals("POST") && account.startsWith("0x") && token.startsWith("0x")) {
                reply = transfers(chain, account, token, request.at("/page/pageSize").asInt(40)).toString().getBytes(StandardCharsets.UTF_8);
                status = 200;
            }
        } catch (IOException e) {
            // a body that is not JSON is a bad request
        }
        if (reply == null) {
            exchange.sendResponseHeaders(status, -1);
        } else {
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(status, reply.length);
            exchange.getResponseBody().write(reply);
        }
        exchange.close();
    }

    /**
     * {"page":{"pageSize":n,"count":m},"items":[{"txnHash","blockNumber","timestamp" (ISO-8601 UTC),
     * "transfers":[{"contractAddress","transferType":"SEND"|"RECEIVE","from","to","amounts":["<raw>"]}]}]},
     * newest first, one item per transaction.
     */
    private static ObjectNode transfers(Chain chain, String account, String token, int pageSize) {
        Map<String, ObjectNode> items = new LinkedHashMap<>();
        synchronized (chain) {
            for (int i = chain.logs.size() - 1; i >= 0; i--) {
                ObjectNode log = chain.logs.get(i);
                JsonNode topics = log.get("topics");
                String from = "0x" + topics.get(1).asText().substring(26);
                String to = "0x" + topics.get(2).asText().substring(26);
                if (!log.get("address").asText().equals(token) || !topics.get(0).asText().equals(Chain.TRANSFER)
                        || (!from.equals(account) && !to.equals(account))) {
                    continue;
                }
                String hash = log.get("transactionHash").asText();
                ObjectNode item = items.get(hash);
                if (item == null) {
                    long number = Numeric.decodeQuantity(log.get("blockNumber").asText()).longValue();
                    item = LocalNode.JSON.createObjectNode().put("txnHash", hash).put("blockNumber", number)
                            .put("timestamp", Instant.ofEpochSecond(chain.block(number).timestamp).toString());
                    item.putArray("transfers");
                    items.put(hash, item);
                }
                // transferType comes before from and to, which TransferEvent reads by it
                ObjectNode transfer = ((ArrayNode) item.get("transfers")).insertObject(0).put("contractAddress", token)
                        .put("transferType", from.equals(account) ? "SEND" : "RECEIVE").put("from", from).put("to", to);
                transfer.putArray("amounts").add(new BigInteger(Numeric.cleanHexPrefix(log.get("data").asText()), 16).toString());
            }
        }
        ObjectNode reply = LocalNode.JSON.createObjectNode();
        ArrayNode list = LocalNode.JSON.createArrayNode();
        items.values().stream().limit(pageSize).forEach(list::add);
        reply.putObject("page").put("pageSize", pageSize).put("count", list.size());
        reply.set("items", list);
        return reply;
    }
}
