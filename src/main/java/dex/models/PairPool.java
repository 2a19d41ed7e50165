/*
 * Holds one trading pair's reserves and derived prices. fromTuple picks a path on the tuple's
 * seventh value. buildV2 reads plain reserves, derives the native token's fiat price from the
 * fifth and sixth values and calls computeFiatValue. buildV3 stores the fifth and sixth values as
 * square-root prices that computeV3Prices squares in place. The liquidity checks compare reserve1
 * with per-chain thresholds, and toJson and fromJson carry the numeric fields, the pool address
 * and the AMM flag.
 */
package dex.models;

import format.CurrencyFormat;

import java.math.BigInteger;

import util.StringUtils;

/**
 * DEX trading-pair state: reserves, prices, pool address, and AMM flag.
 */
public final class PairPool {

    public Object token0Data;
    public Object token1Data;
    public double reserve0;
    public double reserve1;
    public double priceFiat;
    public double priceCrypto;
    public String label;
    public String poolAddress;
    public double nativeTokenPriceFiat;
    public double pairPrice;
    public int decimals;
    /**
     * True only for instances built by buildV3, or read from JSON with latestAMM set.
     */
    public boolean latestAmm;

    private PairPool() {
    }

    /**
     * Every field keeps its default, so isEmpty reports true.
     */
    public static PairPool create() {
        return new PairPool();
    }

    /**
     * Computes fiat and crypto prices from the reserves.
     */
    private static void computeFiatValue(String chainId, String token0Address, PairPool result) {
        // For a native token0, priceFiat is the native price and priceCrypto is reserve0 over the
        // scaled reserve1, times that price; reserve0 500 against a scaled reserve1 of 2 gives 250
        // times priceFiat.
        if (StringUtils.isNative(token0Address)) {
            int chain = StringUtils.nativeDecimals(chainId);
            result.priceFiat = result.nativeTokenPriceFiat;
            double amount0 = CurrencyFormat.scaleAmount(result.reserve1, chain);
            result.priceCrypto = (result.reserve0 / amount0) * result.priceFiat;
        } else {
            // For other tokens, priceCrypto is reserve1 over reserve0 scaled by the pair's
            // decimals; a zero scaled reserve gives Infinity or NaN, not an exception, since this
            // is double division.
            double amount1 = CurrencyFormat.scaleAmount(result.reserve0, result.decimals);
            result.priceCrypto = result.reserve1 / amount1;
            result.priceFiat = result.priceCrypto * result.nativeTokenPriceFiat;
        }
    }

    /**
     * Computes prices from square-root prices scaled by 2^96; a negative value
     * selects the inverted ratio.
     */
    private static void computeV3Prices(String chainId, String token0Address, PairPool result) {
        int nativeDecimals = StringUtils.nativeDecimals(chainId);
        // Converts the native price before the pair branches, because the non-native branch
        // multiplies by the converted value; an input of 2^96 or -2^96 gives exactly
        // decimalScale(nativeDecimals) in either branch.
        if (result.nativeTokenPriceFiat < 0) {
            result.nativeTokenPriceFiat = -result.nativeTokenPriceFiat;
            result.nativeTokenPriceFiat = Math.pow(2.0, 192.0) / Math.pow(result.nativeTokenPriceFiat, 2.0) * CurrencyFormat.decimalScale(nativeDecimals);
        } else {
            result.nativeTokenPriceFiat = (Math.pow(result.nativeTokenPriceFiat, 2.0) / Math.pow(2.0, 192.0)) * CurrencyFormat.decimalScale(nativeDecimals);
        }
        // Squaring ignores the sign, so this can run before the sign test.
        double pairPrice = Math.pow(result.pairPrice, 2.0);
        if (StringUtils.isNative(token0Address)) {
            if (result.pairPrice < 0) {
                // Only the pairPrice field loses its sign; it keeps the unsquared magnitude, which
                // toJson writes.
                result.pairPrice = -result.pairPrice;
                result.priceFiat = (Math.pow(2.0, 192.0) / pairPrice) * CurrencyFormat.decimalScale(nativeDecimals);
                // priceCrypto uses the reciprocal of the ratio used for priceFiat, scaled by
                // inverseDecimalScale and multiplied by priceFiat.
                result.priceCrypto = (pairPrice / Math.pow(2.0, 192.0)) * CurrencyFormat.inverseDecimalScale(nativeDecimals) * result.priceFiat;
            } else {
                result.priceFiat = (pairPrice / Math.pow(2.0, 192.0)) * CurrencyFormat.decimalScale(nativeDecimals);
                result.priceCrypto = ((Math.pow(2.0, 192.0) / pairPrice)) * CurrencyFormat.inverseDecimalScale(nativeDecimals) * result.priceFiat;
            }
        } else {
            if (result.pairPrice < 0) {
                result.pairPrice = -result.pairPrice;
                // Non-native tokens scale by the pair's own decimals rather than the native ones.
                result.priceCrypto = (Math.pow(2.0, 192.0) / pairPrice) * CurrencyFormat.inverseDecimalScale(result.decimals);
            } else {
                result.priceCrypto = (pairPrice / Math.pow(2.0, 192.0)) * CurrencyFormat.inverseDecimalScale(result.decimals);
            }
            result.priceFiat = result.priceCrypto * result.nativeTokenPriceFiat;
        }
    }

    /**
     * A null flag makes booleanValue throw NullPointerException.
     */
    public static PairPool fromTuple(String chainId, String token0Address, org.web3j.tuples.generated.Tuple7<BigInteger, BigInteger, BigInteger, String, BigInteger, BigInteger, Boolean> result) {
        return result.component7().booleanValue()
                ? buildV3(chainId, token0Address, result)
                : buildV2(chainId, token0Address, result);
    }

    private static PairPool buildV2(String chainId, String token0Address, org.web3j.tuples.generated.Tuple7<BigInteger, BigInteger, BigInteger, String, BigInteger, BigInteger, Boolean> result) {
        PairPool poolData = new PairPool();
        poolData.latestAmm = false;
        poolData.decimals = result.component1().intValue();
        poolData.reserve0 = result.component2().doubleValue();
        poolData.reserve1 = result.component3().doubleValue();
        poolData.poolAddress = StringUtils.formatAddress(result.component4());

        // The native price is the sixth value scaled by the chain's native decimals, divided by
        // the fifth; a zero fifth value gives Infinity or NaN.
        double reserveA = result.component6().doubleValue();
        int nativeDecimals = StringUtils.nativeDecimals(chainId);
        double adjustedA = CurrencyFormat.scaleAmount(reserveA, nativeDecimals);
        double reserveB = result.component5().doubleValue();
        poolData.nativeTokenPriceFiat = adjustedA / reserveB;

        // Runs last because it reads the reserves, decimals and nativeTokenPriceFiat set above.
        computeFiatValue(chainId, token0Address, poolData);
        return poolData;
    }

    private static PairPool buildV3(String chainId, String token0Address, org.web3j.tuples.generated.Tuple7<BigInteger, BigInteger, BigInteger, String, BigInteger, BigInteger, Boolean> result) {
        PairPool poolData = new PairPool();
        poolData.latestAmm = true;
        poolData.decimals = result.component1().intValue();
        poolData.reserve0 = result.component2().doubleValue();
        poolData.reserve1 = result.component3().doubleValue();
        poolData.poolAddress = StringUtils.formatAddress(result.component4());
        // These are raw square-root prices whose sign selects inversion; doubleValue may round
        // values above 2^53, and computeV3Prices overwrites both fields in place.
        poolData.pairPrice = result.component5().doubleValue();
        poolData.nativeTokenPriceFiat = result.component6().doubleValue();

        computeV3Prices(chainId, token0Address, poolData);
        return poolData;
    }

    /**
     * Computes low-liquidity state for a token pair.
     * Threshold: 100 on BSC, 10 on ETH, 15 000 on other chains.
     */
    public static boolean isLowLiquidity(String chainId, String token0Address, PairPool poolInfo) {
        // A native or excluded token0 is never reported as low liquidity.
        if (StringUtils.isNative(token0Address) || StringUtils.isExcludedAddress(token0Address)) {
            return false;
        } else {
            double threshold;
            if (StringUtils.areEqual(chainId, "BSC")) {
                threshold = CurrencyFormat.fromWholeUnits(100);
            } else if (StringUtils.areEqual(chainId, "ETH")) {
                threshold = CurrencyFormat.fromWholeUnits(10);
            } else {
                threshold = CurrencyFormat.fromWholeUnits(15_000);
            }
            // Inclusive: reserve1 exactly at the threshold counts as low, while isVeryLowLiquidity
            // uses a strict comparison.
            return poolInfo.reserve1 <= threshold;
        }
    }

    /**
     * Computes very-low-liquidity state: 2 on BSC, 1 on ETH, 100 on other chains.
     */
    public static boolean isVeryLowLiquidity(String chainId, String token0Address, PairPool poolInfo) {
        if (StringUtils.isNative(token0Address) || StringUtils.isExcludedAddress(token0Address)) {
            return false;
        } else {
            double threshold;
            if (StringUtils.areEqual(chainId, "BSC")) {
                threshold = CurrencyFormat.fromWholeUnits(2);
            } else if (StringUtils.areEqual(chainId, "ETH")) {
                threshold = CurrencyFormat.fromWholeUnits(1);
            } else {
                threshold = CurrencyFormat.fromWholeUnits(100);
            }
            return poolInfo.reserve1 < threshold;
        }
    }

    /**
     * Every key is required, so any missing one throws JSONException; token0Data, token1Data and
     * label stay null.
     */
    public static PairPool fromJson(String json) throws org.json.JSONException {
        org.json.JSONObject obj = new org.json.JSONObject(json);
        PairPool pd = new PairPool();
        pd.decimals = obj.getInt("decimals");
        pd.reserve0 = obj.getDouble("reserve0");
        pd.reserve1 = obj.getDouble("reserve1");
        pd.nativeTokenPriceFiat = obj.getDouble("nativeTokenPriceFiat");
        pd.poolAddress = obj.getString("poolAddress");
        pd.pairPrice = obj.getDouble("pairPrice");
        pd.latestAmm = obj.getBoolean("latestAMM");
        pd.priceFiat = obj.getDouble("priceFiat");
        pd.priceCrypto = obj.getDouble("priceCrypto");
        return pd;
    }

    public String toJson() throws org.json.JSONException {
        org.json.JSONObject obj = new org.json.JSONObject();
        obj.put("decimals", decimals);
        obj.put("reserve0", reserve0);
        obj.put("reserve1", reserve1);
        obj.put("nativeTokenPriceFiat", nativeTokenPriceFiat);
        obj.put("poolAddress", poolAddress);
        obj.put("pairPrice", pairPrice);
        obj.put("latestAMM", latestAmm);
        obj.put("priceFiat", priceFiat);
        obj.put("priceCrypto", priceCrypto);
        return obj.toString();
    }

    public boolean isEmpty() {
        // A pool whose decimals read as 0 from a tuple or from JSON also reports empty.
        return decimals == 0;
    }
}
