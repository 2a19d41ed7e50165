package util;

import java.math.BigDecimal;
import java.util.Locale;

import org.web3j.crypto.Keys;
import org.web3j.crypto.WalletUtils;

import app.remoteconfig.RemoteConfig;

/**
 * Text and address helpers, and the fixed facts of the three chains the app trades on
 * ("ETH", "BSC", "POL"): native and USD tokens, routers, factories, pools and explorers.
 */
public final class StringUtils {

    private static final String ZERO_ADDRESS = "0x0000000000000000000000000000000000000000";
    private static final String DEAD_ADDRESS = "0x000000000000000000000000000000000000dead";

    /** One row per chain. Native token = the wrapped native coin. */
    private enum Chain {
        ETH(1, "ETH", "Ethereum", "ethereum", "https://etherscan.io",
                "0xc02aaa39b223fe8d0a0e5c4f27ead9083c756cc2", "0xdac17f958d2ee523a2206206994597c13d831ec7", 6,
                "0x7a250d5630b4cf539739df2c5dacb4c659f2488d", "Uniswap V2",
                "0xe592427a0aece92de3edee1f18e0157c05861564", "Uniswap V3",
                "0x5c69bee701ef814a2b6a3edd4b1652cb9cc5aa6f", 3000,
                "0x00000000000000000000000000000000000e1001", "0x00000000000000000000000000000000000e1001",
                "1000", "12", 0.005),
        BSC(56, "BNB", "BNB Smart Chain", "bsc", "https://bscscan.com",
                "0xbb4cdb9cbd36b01bd1cbaebf2de08d9173bc095c", "0x55d398326f99059ff775485246999027b3197955", 18,
                "0x10ed43c718714eb63d5aa57b78b54704e256024e", "PancakeSwap V2",
                "0x13f4ea83d0bd40e75c8222255bc855a974568dd4", "PancakeSwap V3",
                "0xca143ce32fe78f1f7019d7d551a6402fc5350c73", 2500,
                "0x00000000000000000000000000000000000b1001", "0x00000000000000000000000000000000000b1001",
                "4000", "15", 0.002),
        POL(137, "POL", "Polygon", "polygon", "https://polygonscan.com",
                "0x0d500b1d8e8ef31e21c99d1db9a6444d3adf1270", "0xc2132d05d31c914a87c6611c10748aeb04b58e8f", 6,
                "0xa5e0829caced8ffdd4de3c43696c57f7d7a678ff", "QuickSwap",
                "0xe592427a0aece92de3edee1f18e0157c05861564", "Uniswap V3",
                "0x5757371414417b8c6caad45baef941abc7d3ab32", 3000,
                "0x00000000000000000000000000000000000c1001", "0x00000000000000000000000000000000000c1001",
                "4000", "30", 0.1);

        final int id;
        final String symbol, displayName, chartParam, explorer, nativeToken, usdToken;
        final int usdDecimals;
        final String router, routerName, pooledRouter, pooledRouterName, factory;
        final int feeTier;
        final String nativePool, pooledNativePool, blockLag, confirmations;
        final double gasReserve;

        Chain(int id, String symbol, String displayName, String chartParam, String explorer, String nativeToken,
              String usdToken, int usdDecimals, String router, String routerName, String pooledRouter,
              String pooledRouterName, String factory, int feeTier, String nativePool, String pooledNativePool,
              String blockLag, String confirmations, double gasReserve) {
            this.id = id;
            this.symbol = symbol;
            this.displayName = displayName;
            this.chartParam = chartParam;
            this.explorer = explorer;
            this.nativeToken = nativeToken;
            this.usdToken = usdToken;
            this.usdDecimals = usdDecimals;
            this.router = router;
            this.routerName = routerName;
            this.pooledRouter = pooledRouter;
            this.pooledRouterName = pooledRouterName;
            this.factory = factory;
            this.feeTier = feeTier;
            this.nativePool = nativePool;
            this.pooledNativePool = pooledNativePool;
            this.blockLag = blockLag;
            this.confirmations = confirmations;
            this.gasReserve = gasReserve;
        }
    }

    private StringUtils() {
    }

    /** "BSC" and "POL" name their chains; anything else is Ethereum. */
    private static Chain chain(String name) {
        if (areEqual(name, "BSC")) return Chain.BSC;
        if (areEqual(name, "POL")) return Chain.POL;
        return Chain.ETH;
    }

    // Text

    /** Case-insensitive equality; two nulls are equal. */
    public static boolean areEqual(String a, String b) {
        return a == null ? b == null : a.equalsIgnoreCase(b);
    }

    public static boolean isAnyOf(String value, String... options) {
        for (String option : options) {
            if (areEqual(value, option)) return true;
        }
        return false;
    }

    public static boolean hasValue(String value) {
        return value != null && !value.trim().isEmpty();
    }

    /** A tax (percent) is known and above zero; -1 marks an unknown tax. */
    public static boolean hasValue(double tax) {
        return tax > 0;
    }

    /** An API body that holds nothing: "null", "undefined", "{}" or "[]". */
    public static boolean isUnset(String value) {
        return isAnyOf(value.trim(), "null", "undefined", "{}", "[]");
    }

    public static String shortenAddress(String address) {
        if (address == null || address.length() <= 12) return address;
        return address.substring(0, 6) + "…" + address.substring(address.length() - 4);
    }

    /** A fraction such as "0.25" as a percent text, "25%". */
    public static String holderPercentage(String fraction) {
        return new BigDecimal(fraction.trim()).movePointRight(2).setScale(2, java.math.RoundingMode.HALF_UP)
                .stripTrailingZeros().toPlainString() + "%";
    }

    // Addresses

    public static boolean isValidAddress(String address) {
        return address != null && address.startsWith("0x") && WalletUtils.isValidAddress(address);
    }

    /** The lower-case form used for comparing and as a key. */
    public static String normalizeAddress(String address) {
        return address == null ? null : address.trim().toLowerCase(Locale.ROOT);
    }

    /** An address in its checksum form for display; anything that is not an address comes back as is. */
    public static String formatAddress(String address) {
        return isValidAddress(address) ? Keys.toChecksumAddress(address) : address;
    }

    /** The zero and burn addresses, which no token, pool or approval really uses. */
    public static boolean isExcludedAddress(String address) {
        return address == null || isAnyOf(address, ZERO_ADDRESS, DEAD_ADDRESS);
    }

    /** The coin of a chain, which the app holds as its wrapped token. */
    public static boolean isNative(String address) {
        for (Chain c : Chain.values()) {
            if (areEqual(c.nativeToken, address)) return true;
        }
        return false;
    }

    public static boolean isStablecoin(String address) {
        for (Chain c : Chain.values()) {
            if (areEqual(c.usdToken, address)) return true;
        }
        return false;
    }

    /**
     * Whether the native token is token0 of address's pool with it, so that the pool's first values
     * are the native side (as PriceChart reads them). Pools order their tokens by address.
     */
    public static boolean isToken0(String address, String network) {
        return chain(network).nativeToken.compareTo(normalizeAddress(address)) < 0;
    }

    /** Whether the native token is token0 of the chain's native/USD pool. */
    public static boolean isNativeToken0(String network) {
        return chain(network).nativeToken.compareTo(chain(network).usdToken) < 0;
    }

    public static String tokenLogoKey(String address) {
        return normalizeAddress(address);
    }

    public static String networkLogoKey(String network) {
        return network == null ? null : network.toLowerCase(Locale.ROOT);
    }

    public static String getIconUrl(String address) {
        return RemoteConfig.storageUrl + "/logos/" + normalizeAddress(address) + ".png";
    }

    public static String nativeIconUrl(String network) {
        return getIconUrl(chain(network).nativeToken);
    }

    public static String usdIconUrl(String network) {
        return getIconUrl(chain(network).usdToken);
    }

    /** The icon of an approval's tag when the tag names one of the app's exchanges, else null. */
    public static String getTagIconUrl(String tag) {
        for (Chain c : Chain.values()) {
            if (tag.toLowerCase(Locale.ROOT).startsWith(c.routerName.split(" ")[0].toLowerCase(Locale.ROOT))) {
                return RemoteConfig.storageUrl + "/logos/tags/" + c.routerName.split(" ")[0].toLowerCase(Locale.ROOT) + ".png";
            }
        }
        return null;
    }

    // Chains

    public static String chainName(int chainId) {
        for (Chain c : Chain.values()) {
            if (c.id == chainId) return c.name();
        }
        return String.valueOf(chainId);
    }

    public static String formatNetworkName(String network) {
        return chain(network).displayName;
    }

    /** The chain as the pro chart page names it. */
    public static String toChainParam(String network) {
        return chain(network).chartParam;
    }

    public static String nativeSymbol(String chain) {
        return chain(chain).symbol;
    }

    public static int nativeDecimals(String chain) {
        return 18;
    }

    public static String nativeTokenAddress(String chain) {
        return chain(chain).nativeToken;
    }

    public static String usdTokenAddress(String network) {
        return chain(network).usdToken;
    }

    public static String usdSymbol(String network) {
        return "USDT";
    }

    public static int usdDecimals(String network) {
        return chain(network).usdDecimals;
    }

    /** The chain's (V2) router. */
    public static String routerAddress(String chain) {
        return chain(chain).router;
    }

    /** The router that swaps and spends the coin: the V3 one for a pooled coin. */
    public static String routerAddress(String network, Boolean pooled) {
        return Boolean.TRUE.equals(pooled) ? chain(network).pooledRouter : chain(network).router;
    }

    public static String routerName(String network, Boolean pooled) {
        return Boolean.TRUE.equals(pooled) ? chain(network).pooledRouterName : chain(network).routerName;
    }

    public static String factoryAddress(String chain) {
        return chain(chain).factory;
    }

    /** The V3 pool fee tier, in hundredths of a basis point. */
    public static int feeTier(String chain) {
        return chain(chain).feeTier;
    }

    /** The native/USD pool the chart subgraphs price against (V3 pool when pooled is true). */
    public static String nativePoolAddress(String chain, Boolean pooled) {
        return Boolean.TRUE.equals(pooled) ? chain(chain).pooledNativePool : chain(chain).nativePool;
    }

    /** How many blocks back the indexer history starts, as a decimal string. */
    public static String blockLag(String chain) {
        return chain(chain).blockLag;
    }

    /** How many blocks the node's log history covers, as a decimal string. */
    public static String blockConfirmations(String chain) {
        return chain(chain).confirmations;
    }

    /** Gas price (wei) to pay: the node's price, a fifth more with extra gas. */
    public static double gasFee(String chain, boolean extraGas, double gasPriceWei) {
        return extraGas ? gasPriceWei * 1.2 : gasPriceWei;
    }

    /** Gas price (wei) of a fast transaction: half again the node's price. */
    public static double gasFeeDirect(String chain, double gasPriceWei) {
        return gasPriceWei * 1.5;
    }

    /** The balance of the native coin less what the chain's gas may take. */
    public static double maxSpendable(String network, double balance) {
        return Math.max(0, balance - chain(network).gasReserve);
    }

    /** A slippage (percent) one point above a token's tax. */
    public static double taxToSlippage(double tax) {
        return tax + 1.0;
    }

    public static boolean isZeroBalance(double amount) {
        return amount == 0;
    }

    public static boolean isZeroTax(double buyTax, double sellTax) {
        return buyTax == 0 && sellTax == 0;
    }

    public static boolean anyTaxAbove(double buyTax, double sellTax, double limit) {
        return buyTax > limit || sellTax > limit;
    }

    public static String buildAddressUrl(String chain, String token, String wallet) {
        return chain(chain).explorer + "/token/" + token + "?a=" + wallet;
    }

    public static String buildTransactionUrl(String chain, String txHash) {
        return chain(chain).explorer + "/tx/" + txHash;
    }

    public static String receiptMessage(String chain, String txHash) {
        return "Transaction " + txHash + " on " + chain(chain).displayName + ": " + buildTransactionUrl(chain, txHash);
    }
}
