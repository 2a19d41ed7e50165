package app.remoteconfig;

import android.content.Context;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;

import org.json.JSONObject;

/**
 * The app's remote switches and endpoints. The fields hold the defaults; {@link #init(Context)}
 * overrides them at start from the asset remote_config.json (a key per field name).
 *
 * <p>Every endpoint points at this machine, where the stand-ins of stubs/ answer. Default ports:
 * 8545 / 8546 ETH node (HTTP / WebSocket), 8645 / 8646 BSC node, 8745 / 8746 POL node,
 * 8550 transfer-history indexer, 8560 chart subgraphs, 8570 pro chart page, 8580 storage (famous
 * wallets, logos), 8590 currency rates, 8600 DynamoDB, 8610 WalletConnect relay,
 * 8620 token audit, 8630 market data.
 */
public final class RemoteConfig {

    public static boolean remoteConfigApplied;

    // Nodes
    public static String ethRpc = "http://127.0.0.1:8545";
    public static String bscRpc = "http://127.0.0.1:8645";
    public static String polRpc = "http://127.0.0.1:8745";
    /** Comma-separated further nodes of each chain, which the user may pick instead (Troubleshoot). */
    public static String ethRpcChannels = "";
    public static String bscRpcChannels = "";
    public static String polRpcChannels = "";
    /** Comma-separated: [0] primary, [1] fallback, [2] the one the indexer history path uses. */
    public static String ethSockets = "ws://127.0.0.1:8546,ws://127.0.0.1:8546,ws://127.0.0.1:8546";
    public static String bscSockets = "ws://127.0.0.1:8646,ws://127.0.0.1:8646,ws://127.0.0.1:8646";
    public static String polSockets = "ws://127.0.0.1:8746,ws://127.0.0.1:8746,ws://127.0.0.1:8746";

    // Transfer history indexer (BSC, ETH, POL) and the path added to each
    public static String indexerPrimaryUrl = "http://127.0.0.1:8550/bsc";
    public static String indexerSecondaryUrl = "http://127.0.0.1:8550/eth";
    public static String indexerTertiaryUrl = "http://127.0.0.1:8550/pol";
    public static String historyPath = "/history";
    /** The token approvals API: a format of the network (lower case) and the wallet address. */
    public static String tokenApprovalsUrl = "http://127.0.0.1:8550/%s/approvals?address=%s";
    public static boolean indexerSpam;

    // Chart subgraphs; secondary is the V3 one
    public static String subgraphEthPrimary = "http://127.0.0.1:8560/eth-v2";
    public static String subgraphEthSecondary = "http://127.0.0.1:8560/eth-v3";
    public static String subgraphBscPrimary = "http://127.0.0.1:8560/bsc-v2";
    public static String subgraphBscSecondary = "http://127.0.0.1:8560/bsc-v3";
    public static String subgraphPolPrimary = "http://127.0.0.1:8560/pol-v2";
    public static String subgraphPolSecondary = "http://127.0.0.1:8560/pol-v3";
    // Chart queries, newest point first: Day 24 hours, Week 28 hours by id, Month 30 days, Year 24 days
    // by id; LastHourId / LastDayId give the newest ids that the Week / Year ids step back from.
    public static String chartV2Day = chartQuery("pairHourDatas", "hourStartUnix", 24, "pair", "reserve0 reserve1 hourStartUnix");
    public static String chartV2Week = chartQuery("pairHourDatas", "hourStartUnix", 28, "id_in", "reserve0 reserve1 hourStartUnix");
    public static String chartV2Month = chartQuery("pairDayDatas", "date", 30, "pair", "reserve0 reserve1 date");
    public static String chartV2Year = chartQuery("pairDayDatas", "date", 24, "id_in", "reserve0 reserve1 date");
    public static String chartV2LastHourId = chartQuery("pairHourDatas", "hourStartUnix", 1, "pair", "id");
    public static String chartV2LastDayId = chartQuery("pairDayDatas", "date", 1, "pair", "id");
    public static String chartV3Day = chartQuery("poolHourDatas", "periodStartUnix", 24, "pool", "token0Price token1Price periodStartUnix");
    public static String chartV3Week = chartQuery("poolHourDatas", "periodStartUnix", 28, "id_in", "token0Price token1Price periodStartUnix");
    public static String chartV3Month = chartQuery("poolDayDatas", "date", 30, "pool", "token0Price token1Price date");
    public static String chartV3Year = chartQuery("poolDayDatas", "date", 24, "id_in", "token0Price token1Price date");
    public static String chartV3LastHourId = chartQuery("poolHourDatas", "periodStartUnix", 1, "pool", "id");
    public static String chartV3LastDayId = chartQuery("poolDayDatas", "date", 1, "pool", "id");

    /** Format arguments: chain parameter, pair address, "dark" or "light". */
    public static String proChartUrl = "http://127.0.0.1:8570/chart/%s/%s?theme=%s";
    public static String proChartScript = "TorraRenApp.complete();";

    public static String storageUrl = "http://127.0.0.1:8580";
    public static String ratesUrl = "http://127.0.0.1:8590/currency_data";
    public static String dynamoDbUrl = "http://127.0.0.1:8600";
    public static String tokenAuditUrl = "http://127.0.0.1:8620/token_security";
    /** The market-data API: GET {url}/tokens/{chain}/{token} (token info) and {url}/pairs/{chain}/{pair}. */
    public static String marketDataUrl = "http://127.0.0.1:8630";
    public static String walletConnectRelay = "ws://127.0.0.1:8610/?projectId=local";

    // Switches
    public static boolean aboutAcks;
    public static boolean developerSettings;
    public static String developerAccess = "";
    public static boolean helpChat;
    public static boolean helpFeedbacks;
    public static boolean settingsSupport;
    public static boolean settingsCommunity;
    public static boolean uaLogKeymoji;
    public static boolean inAppRatings;
    public static boolean dappsInterfaceDisabled;
    public static boolean walletConnect;
    public static boolean walletConnectAutoClose;
    public static boolean walletImportAutoClose;
    public static boolean logsWalletImport;
    public static boolean logsWalletConnect;
    public static String livechatAppId;
    public static String livechatAppKey;
    public static String livechatDomain;
    /** Percent added to the swap deduction for non-premium users. */
    public static double dexTradeFee;
    public static boolean forceDefaultCoin;
    public static String defaultCoinAddress;
    public static String defaultCoinName;
    public static String defaultCoinSymbol;
    public static String defaultCoinNetwork;
    /** Comma-separated wallet addresses that may not be imported. */
    public static String restrictedAddresses = "";

    private RemoteConfig() {
    }

    /** Applies the shipped settings file over the defaults. */
    public static void init(Context context) {
        try (InputStream in = context.getAssets().open("remote_config.json")) {
            JSONObject values = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            for (Iterator<String> keys = values.keys(); keys.hasNext(); ) {
                String key = keys.next();
                Field field = RemoteConfig.class.getField(key);
                if (!Modifier.isStatic(field.getModifiers())) continue;
                Class<?> type = field.getType();
                if (type == boolean.class) field.setBoolean(null, values.getBoolean(key));
                else if (type == double.class) field.setDouble(null, values.getDouble(key));
                else field.set(null, values.isNull(key) ? null : values.getString(key));
            }
            remoteConfigApplied = true;
        } catch (Exception e) {
            remoteConfigApplied = false;
        }
    }

    /**
     * A query for the points of the native pool and of the token's pool (aliases native and custom),
     * picked by pool address (filter "pair" / "pool") or by point ids ("id_in") from its variables.
     */
    private static String chartQuery(String entity, String time, int first, String filter, String fields) {
        String type = filter.equals("id_in") ? "[ID!]" : "String!";
        String args = "(first: " + first + ", orderBy: " + time + ", orderDirection: desc, where: {" + filter + ": $";
        return "query($nativePoolAddress: " + type + ", $poolAddress: " + type + ") {"
                + " native: " + entity + args + "nativePoolAddress}) { " + fields + " }"
                + " custom: " + entity + args + "poolAddress}) { " + fields + " } }";
    }

    public static String[] getEthSockets() {
        return ethSockets.split(",");
    }

    public static String[] getBscSockets() {
        return bscSockets.split(",");
    }

    public static String[] getPolSockets() {
        return polSockets.split(",");
    }

    public static String getIndexerPrimaryUrl() {
        return indexerPrimaryUrl;
    }

    public static String getIndexerSecondaryUrl() {
        return indexerSecondaryUrl;
    }

    public static String getIndexerTertiaryUrl() {
        return indexerTertiaryUrl;
    }
}
