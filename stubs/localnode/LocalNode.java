// Stands in for the Ethereum JSON-RPC nodes the app talks to (RemoteConfig's ETH, BSC and POL RPC and
// socket URLs, the node selection of NodeSelectorSheet): one server on 127.0.0.1 serving every chain
// of a state file (stubs/localnode/node-state.json) over HTTP at http://127.0.0.1:<port>/<chain> and
// over WebSocket at ws://127.0.0.1:<wsPort>/<chain>, with the chain's name in lower case.
package localnode;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

/**
 * Loads every chain of a state file into Chain objects, then serves them from one HTTP server and
 * one WebSocket server on the loopback address. Both servers pick the chain from the path, with an
 * empty path taking the first chain, and pass the text to answer, which wraps Chain.rpc in a
 * JSON-RPC 2.0 reply. start must run before the URL getters, because they read the bound ports.
 * start waits up to ten seconds for the WebSocket server and otherwise stops both servers and
 * throws. The test setters and getters hold the Chain's lock, as LocalIndexer does.
 */
public final class LocalNode {

    public static final Path DEFAULT_STATE = Paths.get("stubs", "localnode", "node-state.json");
    static final ObjectMapper JSON = new ObjectMapper();

    /** Keyed by the chain's name in lower case, in the file's order. */
    final Map<String, Chain> chains = new LinkedHashMap<>();
    private final int httpPort;
    private final int wsPort;
    private HttpServer http;
    private WebSocketServer ws;

    /** Reads DEFAULT_STATE; a port of 0 takes a free one. */
    public LocalNode(int httpPort, int wsPort) throws IOException {
        this(DEFAULT_STATE, httpPort, wsPort);
    }

    public LocalNode(Path state, int httpPort, int wsPort) throws IOException {
        for (JsonNode c : JSON.readTree(state.toFile()).get("chains")) {
            Chain chain = new Chain(c);
            chains.put(chain.name.toLowerCase(Locale.ROOT), chain);
        }
        this.httpPort = httpPort;
        this.wsPort = wsPort;
    }

    public synchronized void start() throws IOException, InterruptedException {
        InetAddress loopback = InetAddress.getLoopbackAddress();
        http = HttpServer.create(new InetSocketAddress(loopback, httpPort), 0);
        http.createContext("/", this::handle);
        http.start();
        CountDownLatch started = new CountDownLatch(1);
        Exception[] failure = new Exception[1];
        ws = new WebSocketServer(new InetSocketAddress(loopback, wsPort)) {
            @Override
            public void onOpen(WebSocket conn, ClientHandshake handshake) {
                conn.setAttachment(chain(handshake.getResourceDescriptor()));
            }

            @Override
            public void onMessage(WebSocket conn, String message) {
                Chain chain = conn.getAttachment();
                if (chain == null) {
                    conn.close(1008, "unknown chain");
                } else {
                    // The WebSocket only sends in reply to a message, so nothing is pushed
                    // unasked, unlike an Ethereum node, which pushes eth_subscription
                    // notifications to subscribers.
                    conn.send(answer(chain, message));
                }
            }

            @Override
            public void onClose(WebSocket conn, int code, String reason, boolean remote) {
            }

            @Override
            public void onError(WebSocket conn, Exception e) {
                if (conn == null) {
                    failure[0] = e;
                    started.countDown();
                }
            }

            @Override
            public void onStart() {
                started.countDown();
            }
        };
        ws.setReuseAddr(true);
        ws.setDaemon(true);
        ws.start();
        if (!started.await(10, TimeUnit.SECONDS) || failure[0] != null) {
            stop();
            throw new IOException("WebSocket server did not start", failure[0]);
        }
    }

    public synchronized void stop() throws InterruptedException {
        if (http != null) {
            http.stop(0);
            http = null;
        }
        if (ws != null) {
            ws.stop(1000);
            ws = null;
        }
    }

    /** The first chain's URL. */
    public String getHttpUrl() {
        return getHttpUrl(chains.values().iterator().next().name);
    }

    public String getHttpUrl(String chain) {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/" + chain.toLowerCase(Locale.ROOT);
    }

    public String getWsUrl() {
        return getWsUrl(chains.values().iterator().next().name);
    }

    public String getWsUrl(String chain) {
        return "ws://127.0.0.1:" + ws.getPort() + "/" + chain.toLowerCase(Locale.ROOT);
    }

    // ---- state for tests: amounts in the smallest unit ----

    public void fund(String chain, String address, BigInteger wei) {
        Chain c = get(chain);
        synchronized (c) {
            c.balances.merge(Chain.lower(address), wei, BigInteger::add);
        }
    }

    public void addToken(String chain, String address, String name, String symbol, int decimals) {
        Chain c = get(chain);
        synchronized (c) {
            c.addToken(address, name, symbol, decimals);
        }
    }

    public void mint(String chain, String token, String holder, BigInteger amount) {
        Chain c = get(chain);
        synchronized (c) {
            c.tokens.get(Chain.lower(token)).balances.merge(Chain.lower(holder), amount, BigInteger::add);
        }
    }

    /** fee in millionths of the input (2500 = 0.25 %); v3 pools answer the reader in square-root prices. */
    public void addPair(String chain, String address, String token0, String token1, BigInteger reserve0, BigInteger reserve1, int fee, boolean v3) {
        Chain c = get(chain);
        synchronized (c) {
            c.addPair(address, token0, token1, reserve0, reserve1, fee, v3);
        }
    }

    public void setGasPrice(String chain, BigInteger wei) {
        Chain c = get(chain);
        synchronized (c) {
            c.gasPrice = wei;
        }
    }

    public BigInteger getBalance(String chain, String address) {
        Chain c = get(chain);
        synchronized (c) {
            return c.nativeBalance(address);
        }
    }

    public BigInteger getTokenBalance(String chain, String token, String holder) {
        Chain c = get(chain);
        synchronized (c) {
            return c.tokens.get(Chain.lower(token)).balance(holder);
        }
    }

    public BigInteger getAllowance(String chain, String token, String owner, String spender) {
        Chain c = get(chain);
        synchronized (c) {
            return c.allowance(c.tokens.get(Chain.lower(token)), owner, spender);
        }
    }

    public long getBlockNumber(String chain) {
        Chain c = get(chain);
        synchronized (c) {
            return c.head().number;
        }
    }

    Chain get(String chain) {
        Chain c = chains.get(chain.toLowerCase(Locale.ROOT));
        if (c == null) {
            throw new IllegalArgumentException("no chain " + chain);
        }
        return c;
    }

    /** "/" is the first chain. */
    private Chain chain(String path) {
        String name = path.replaceAll("^/+|/+$", "").toLowerCase(Locale.ROOT);
        return name.isEmpty() ? chains.values().iterator().next() : chains.get(name);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Chain chain = chain(exchange.getRequestURI().getPath());
        byte[] body = exchange.getRequestBody().readAllBytes();
        if (chain == null || !exchange.getRequestMethod().equals("POST")) {
            exchange.sendResponseHeaders(chain == null ? 404 : 405, -1);
        } else {
            byte[] reply = answer(chain, new String(body, StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, reply.length);
            exchange.getResponseBody().write(reply);
        }
        exchange.close();
    }

    /** One JSON-RPC 2.0 request in, its reply out. */
    private static String answer(Chain chain, String request) {
        ObjectNode reply = JSON.createObjectNode().put("jsonrpc", "2.0");
        try {
            // A batch, a JSON array of requests, is answered with one object here, unlike JSON-RPC
            // 2.0, which answers a batch with an array of replies.
            JsonNode req = JSON.readTree(request);
            reply.set("id", req.get("id"));
            try {
                reply.set("result", chain.rpc(req.path("method").asText(), req.path("params")));
            } catch (Chain.RpcError e) {
                reply.remove("result");
                ObjectNode error = reply.putObject("error").put("code", e.code).put("message", e.getMessage());
                if (e.data != null) {
                    error.put("data", e.data);
                }
            } catch (RuntimeException e) {
                reply.remove("result");
                reply.putObject("error").put("code", -32602).put("message", "invalid argument: " + e);
            }
        } catch (IOException e) {
            reply.putNull("id");
            reply.putObject("error").put("code", -32700).put("message", "parse error");
        }
        return reply.toString();
    }

    /** Starts the node and its indexer: ports from the arguments (HTTP, WebSocket, indexer), 0 = free. */
    public static void main(String[] args) throws Exception {
        LocalNode node = new LocalNode(args.length > 0 ? Integer.parseInt(args[0]) : 8545, args.length > 1 ? Integer.parseInt(args[1]) : 8546);
        node.start();
        LocalIndexer indexer = new LocalIndexer(node, args.length > 2 ? Integer.parseInt(args[2]) : 8547);
        indexer.start();
        for (Chain c : node.chains.values()) {
            System.out.println(c.name + " " + node.getHttpUrl(c.name) + " " + node.getWsUrl(c.name) + " indexer " + indexer.getUrl(c.name));
        }
        Thread.currentThread().join();
    }
}
