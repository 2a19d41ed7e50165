// Starts the stand-ins of this package together (for the start command and the tests) and names the
// URLs the app's settings (RemoteConfig and the like) point at.
package localapi;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

public final class LocalServers {

    public static StorageServer storage;
    public static TokenAuditServer audit;
    public static SubgraphServer subgraphs;
    public static DynamoServer dynamo;
    public static PageServer pages;
    public static MarketDataServer market;

    private LocalServers() {
    }

    /**
     * Starts every server on a free port of 127.0.0.1 (once; later calls start the ones stopped
     * again, on their ports) and returns the URLs by name: currencyData, famousWallets,
     * tokenSecurity (GET {url}/{chainId}?contract_addresses=..), subgraphBscPrimary (V2),
     * subgraphBscSecondary (V3), subgraphEthPrimary, subgraphEthSecondary, subgraphPolPrimary,
     * subgraphPolSecondary, dynamoEndpoint, proChartUrl (a format: chain, pair, theme), dappPage,
     * marketData (GET {url}/tokens/{chain}/{token} and {url}/pairs/{chain}/{pair}).
     */
    public static synchronized Map<String, String> startAll() throws IOException {
        if (storage == null) {
            storage = new StorageServer(0);
            audit = new TokenAuditServer(0);
            subgraphs = new SubgraphServer(0);
            dynamo = new DynamoServer(0);
            pages = new PageServer(0);
            market = new MarketDataServer(0);
        }
        for (LocalServer server : new LocalServer[]{storage, audit, subgraphs, dynamo, pages, market}) server.start();
        Map<String, String> urls = new LinkedHashMap<>();
        urls.put("currencyData", storage.url() + "/currency_data");
        urls.put("famousWallets", storage.url() + "/famous_wallets");
        urls.put("tokenSecurity", audit.url() + "/token_security");
        for (String chain : new String[]{"Bsc", "Eth", "Pol"}) {
            urls.put("subgraph" + chain + "Primary", subgraphs.url() + "/" + chain.toLowerCase() + "-v2");
            urls.put("subgraph" + chain + "Secondary", subgraphs.url() + "/" + chain.toLowerCase() + "-v3");
        }
        urls.put("dynamoEndpoint", dynamo.url());
        urls.put("proChartUrl", pages.url() + "/chart/%s/%s?theme=%s");
        urls.put("dappPage", pages.url() + "/dapp/");
        urls.put("marketData", market.url());
        return urls;
    }
}
