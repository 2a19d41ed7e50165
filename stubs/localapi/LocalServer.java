// Base of the stand-ins for the app's HTTP services (see the subclasses): one JDK HTTP server on
// 127.0.0.1 that reads its JSON data file under stubs/localapi/ at each start.
package localapi;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

public abstract class LocalServer {

    static final ObjectMapper JSON = new ObjectMapper();

    /** Guards the data: held while a request is answered and by the methods that change the data. */
    protected final Object lock = new Object();
    private final Path dataFile;
    private int port;
    private HttpServer server;
    private volatile int requests;

    /** dataFile is a file name under stubs/localapi/; a port of 0 takes a free one at the first start. */
    protected LocalServer(String dataFile, int port) {
        this.dataFile = Paths.get("stubs", "localapi", dataFile);
        this.port = port;
    }

    /** Reads the data file and serves; a restart after stop() keeps the port. */
    public synchronized void start() throws IOException {
        if (server != null) return;
        synchronized (lock) {
            load(JSON.readTree(dataFile.toFile()));
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            requests++;
            try {
                synchronized (lock) {
                    handle(exchange);
                }
            } catch (Exception e) {
                send(exchange, 500, "text/plain", String.valueOf(e));
            } finally {
                exchange.close();
            }
        });
        server.start();
        port = server.getAddress().getPort();
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** http://127.0.0.1:port, without a trailing slash. */
    public String url() {
        return "http://127.0.0.1:" + port;
    }

    public int port() {
        return port;
    }

    /** Requests answered since this object was made. */
    public int requests() {
        return requests;
    }

    /** Takes the data file's content; called by start() before the server binds. */
    protected abstract void load(JsonNode data) throws IOException;

    protected abstract void handle(HttpExchange exchange) throws Exception;

    static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    static String body(HttpExchange exchange) throws IOException {
        return new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
    }

    static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> params = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw == null) return params;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return params;
    }
}
