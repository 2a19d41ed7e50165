// Stands in for the token-transfer indexer TransactionHistory posts to (RemoteConfig's indexer URLs
// followed by RemoteConfig.historyPath): on 127.0.0.1, at http://127.0.0.1:<port>/<chain><any path>,
// it answers one account's transfers of one token from the Transfer logs of the stand-in node; and
// stands in for the token approvals API SecurityActivity reads (RemoteConfig.tokenApprovalsUrl): GET
// http://127.0.0.1:<port>/<chain>/approvals?address=0x.. answers the account's open allowances.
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
        String query = String.valueOf(exchange.getRequestURI().getQuery());
        if (chain != null && path.length == 3 && path[2].equals("approvals") && query.startsWith("address=0x")) {
            reply = approvals(chain, query.substring(8).toLowerCase(Locale.ROOT)).toString().getBytes(StandardCharsets.UTF_8);
            status = 200;
        } else try {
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

    /**
     * {"code":1,"message":"OK","result":[{"token_address","token_name","token_symbol","approved_list":
     * [{"approved_contract","approved_amount","initial_approval_hash","initial_approval_time" (seconds),
     * "address_info":{"tag":null,"malicious_behaviour":[]}}]}]}: the owner's allowances above zero, each
     * with the transaction and time of the Approval log that set it (none for one the state file holds).
     */
    private static ObjectNode approvals(Chain chain, String owner) {
        ObjectNode reply = LocalNode.JSON.createObjectNode().put("code", 1).put("message", "OK");
        ArrayNode result = reply.putArray("result");
        synchronized (chain) {
            for (Chain.Token token : chain.tokens.values()) {
                ArrayNode list = LocalNode.JSON.createArrayNode();
                token.allowances.forEach((key, amount) -> {
                    if (!key.startsWith(owner) || amount.signum() == 0) return;
                    String spender = key.substring(owner.length());
                    ObjectNode approval = list.addObject().put("approved_contract", spender).put("approved_amount", amount.toString());
                    for (int i = chain.logs.size() - 1; i >= 0; i--) {
                        ObjectNode log = chain.logs.get(i);
                        JsonNode topics = log.get("topics");
                        if (log.get("address").asText().equalsIgnoreCase(token.address) && topics.get(0).asText().equals(Chain.APPROVAL)
                                && topics.get(1).asText().endsWith(owner.substring(2)) && topics.get(2).asText().endsWith(spender.substring(2))) {
                            long number = Numeric.decodeQuantity(log.get("blockNumber").asText()).longValue();
                            approval.put("initial_approval_hash", log.get("transactionHash").asText())
                                    .put("initial_approval_time", chain.block(number).timestamp);
                            break;
                        }
                    }
                    approval.putObject("address_info").putNull("tag").putArray("malicious_behaviour");
                });
                if (!list.isEmpty()) {
                    result.addObject().put("token_address", token.address).put("token_name", token.name)
                            .put("token_symbol", token.symbol).set("approved_list", list);
                }
            }
        }
        return reply;
    }
}
