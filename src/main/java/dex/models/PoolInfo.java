package dex.models;

import format.CurrencyFormat;

import util.StringUtils;

/**
 * Token metadata with formatted amounts and decimals.
 */
public final class PoolInfo {

    /**
     * address and network are not in the tuple: the caller sets them.
     */
    public String address;
    public String network;
    public String poolAddress;
    public String token1Address;
    public String reserve0Formatted;
    public String reserve1Formatted;
    public String tokenSymbol;
    public boolean latestAmm;
    public int decimals;
    public String name;
    public String initial;

    private PoolInfo() {
    }

    /**
     * Creates a PoolInfo from a seven-element contract call tuple.
     */
    public static PoolInfo fromTuple(org.web3j.tuples.generated.Tuple7<String, String, java.math.BigInteger, java.math.BigInteger, java.math.BigInteger, String, Boolean> result) {
        PoolInfo poolInfo = new PoolInfo();
        poolInfo.name = result.component1();
        poolInfo.tokenSymbol = result.component2();
        // One decimals value, from component 3, scales both reserves.
        poolInfo.decimals = result.component3().intValue();
        poolInfo.reserve0Formatted = CurrencyFormat.formatAmount(CurrencyFormat.fromRawAmount(result.component4().doubleValue(), poolInfo.decimals));
        poolInfo.reserve1Formatted = CurrencyFormat.formatAmount(CurrencyFormat.fromRawAmount(result.component5().doubleValue(), poolInfo.decimals));
        // component 6 is the token's pool, run through formatAddress.
        poolInfo.poolAddress = StringUtils.formatAddress(result.component6());
        poolInfo.latestAmm = result.component7();
        // First character of the name, upper-cased; empty for an empty name (it becomes a
        // coin's non-null placeholder).
        poolInfo.initial = poolInfo.name.isEmpty() ? "" : poolInfo.name.substring(0, 1).toUpperCase();
        return poolInfo;
    }
}
