// Stands in for the token security (audit) API that SwapState.fetchTokenAudit asks; its answer is the
// first body app.torraren.data.TokenAudit.parse reads.
//
// GET /token_security/{chainId}?contract_addresses=0x..[,0x..]
//   -> 200 {"code": 1, "message": "OK", "result": {"<address lower case>": {token fields}}}
// with one entry per asked address that stubs/localapi/token_security.json holds for that chain id
// (keyed by chain id, then by lower-case address; fields as TokenAudit reads them: is_honeypot,
// is_open_source, owner_address, buy_tax, sell_tax, holders ...). An address it does not hold is left
// out of result (so result can be empty); an unknown chain id gets code 2 and an empty result;
// no contract_addresses gets 400 with code 2.
package localapi;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.Locale;

public final class TokenAuditServer extends LocalServer {

    private ObjectNode chains;

    public TokenAuditServer(int port) {
        super("token_security.json", port);
    }

    @Override
    protected void load(JsonNode data) {
        chains = (ObjectNode) data;
    }

    @Override
    protected void handle(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getPath().split("/");
        if (path.length != 3 || !path[1].equals("token_security")) {
            send(exchange, 404, "text/plain", "Not Found");
            return;
        }
        String addresses = query(exchange).get("contract_addresses");
        ObjectNode answer = JSON.createObjectNode();
        ObjectNode result = JSON.createObjectNode();
        JsonNode tokens = path[2].startsWith("_") ? null : chains.get(path[2]);
        if (addresses == null || addresses.isBlank()) {
            answer.put("code", 2).put("message", "contract_addresses is required");
            send(exchange, 400, "application/json", answer.toString());
            return;
        }
        if (tokens == null) {
            answer.put("code", 2).put("message", "chain not supported");
        } else {
            answer.put("code", 1).put("message", "OK");
            for (String address : addresses.split(",")) {
                String key = address.trim().toLowerCase(Locale.ROOT);
                if (tokens.has(key)) result.set(key, tokens.get(key));
            }
        }
        answer.set("result", result);
        send(exchange, 200, "application/json", answer.toString());
    }

    /** Sets one field of a token's entry (made empty if the token is new), e.g. "is_honeypot" to "1". */
    public void setField(String chainId, String address, String field, String value) {
        synchronized (lock) {
            ObjectNode tokens = chains.has(chainId) ? (ObjectNode) chains.get(chainId) : chains.putObject(chainId);
            String key = address.toLowerCase(Locale.ROOT);
            ObjectNode token = tokens.has(key) ? (ObjectNode) tokens.get(key) : tokens.putObject(key);
            token.put(field, value);
        }
    }
}
