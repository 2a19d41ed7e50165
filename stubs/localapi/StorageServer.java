// Stands in for the file storage hosts the app downloads JSON files from: the currency rates file
// (app.remoteconfig.CurrencyRates, "currency_data") and the famous wallets file
// (app.pools.FamousWalletRepository, "famous_wallets").
//
// GET /{name} answers the document of that name in stubs/localapi/storage.json as application/json;
// an unknown name gets 404. currency_data is the object of rates keyed "USD" + code, e.g.
// {"USDEUR": 0.92}; famous_wallets is {"wallets": [{"name", "address", "network", "logo"}]}.
package localapi;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public final class StorageServer extends LocalServer {

    private final Map<String, JsonNode> documents = new HashMap<>();

    public StorageServer(int port) {
        super("storage.json", port);
    }

    @Override
    protected void load(JsonNode data) {
        documents.clear();
        data.fields().forEachRemaining(e -> {
            if (!e.getKey().startsWith("_")) documents.put(e.getKey(), e.getValue());
        });
    }

    @Override
    protected void handle(HttpExchange exchange) throws IOException {
        JsonNode document = documents.get(exchange.getRequestURI().getPath().substring(1));
        if (!exchange.getRequestMethod().equals("GET") || document == null) {
            send(exchange, 404, "text/plain", "Not Found");
        } else {
            send(exchange, 200, "application/json", document.toString());
        }
    }

    /** Sets the rate of "USD" + code in currency_data, e.g. setRate("EUR", 0.95). */
    public void setRate(String code, double rate) {
        synchronized (lock) {
            ((ObjectNode) documents.get("currency_data")).put("USD" + code, rate);
        }
    }

    /** Replaces (or adds) a document with the given JSON text; null removes it (404). */
    public void setDocument(String name, String json) throws IOException {
        synchronized (lock) {
            if (json == null) documents.remove(name);
            else documents.put(name, JSON.readTree(json));
        }
    }
}
