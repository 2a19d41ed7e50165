// Stands in for the market-data API that stats.MarketStatsFragment asks for a coin's two bodies,
// which the TokenMarketStats table keeps and app.torraren.data.PairStats reads.
//
// GET /tokens/{chain}/{token} -> 200 {"token": {"created": {"timestamp": <unix seconds>}}}: the
//   token's info, its pair's creation time the only value (PairStats reads the first value three
//   objects deep and wants no more);
// GET /pairs/{chain}/{pair}   -> 200 {"schemaVersion": "1.0.0", "pairs": [{"chainId", "pairAddress",
//   "liquidity": {"usd"}, "volume": {"h24"}, "txns": {"h24": {"buys", "sells"}}}]}; an unknown pair
//   gets "pairs": null.
// {chain} is the app's chain parameter (util.StringUtils.toChainParam: bsc, ethereum, polygon);
// stubs/localapi/market_data.json holds per chain the tokens' creation times and the pairs' stats,
// keyed by lower-case address. An unknown token or chain gets 404.
package localapi;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.Locale;

public final class MarketDataServer extends LocalServer {

    private JsonNode chains;

    public MarketDataServer(int port) {
        super("market_data.json", port);
    }

    @Override
    protected void load(JsonNode data) {
        chains = data;
    }

    @Override
    protected void handle(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getPath().split("/");
        JsonNode chain = path.length == 4 && !path[2].startsWith("_") ? chains.get(path[2]) : null;
        String address = path.length == 4 ? path[3].toLowerCase(Locale.ROOT) : "";
        if (chain != null && path[1].equals("tokens") && chain.path("created").has(address)) {
            ObjectNode answer = JSON.createObjectNode();
            answer.putObject("token").putObject("created").put("timestamp", chain.get("created").get(address).asLong());
            send(exchange, 200, "application/json", answer.toString());
        } else if (chain != null && path[1].equals("pairs")) {
            ObjectNode answer = JSON.createObjectNode().put("schemaVersion", "1.0.0");
            JsonNode stats = chain.path("pairs").get(address);
            if (stats == null) {
                answer.putNull("pairs");
            } else {
                ObjectNode pair = answer.putArray("pairs").addObject().put("chainId", path[2]).put("pairAddress", address);
                pair.putObject("liquidity").put("usd", stats.get("liquidityUsd").asDouble());
                pair.putObject("volume").put("h24", stats.get("volumeUsd24h").asDouble());
                pair.putObject("txns").putObject("h24").put("buys", stats.get("buys24h").asInt()).put("sells", stats.get("sells24h").asInt());
            }
            send(exchange, 200, "application/json", answer.toString());
        } else {
            send(exchange, 404, "text/plain", "Not Found");
        }
    }
}
