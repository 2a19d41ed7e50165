/*
 * Carries display strings for a token's total supply and burned amount. fromTuple scales the two
 * raw amounts by the tuple's third value, used as decimals, and compact-formats them. fromJson and
 * toJson round-trip only the two strings.
 */
package dex.models;

import format.CurrencyFormat;

/**
 * Token burn statistics: total supply and burned amount.
 */
public final class BurnInfo {

    public String totalSupplyFormatted;
    public String burnedFormatted;
    /**
     * Set only by fromTuple and never serialized, so an instance built by fromJson keeps 0.
     */
    private int decimals;

    private BurnInfo() {
    }

    public static BurnInfo fromTuple(org.web3j.tuples.generated.Tuple3<java.math.BigInteger, java.math.BigInteger, java.math.BigInteger> result) {
        BurnInfo burnInfo = new BurnInfo();
        // Read first because both amounts are scaled by it; intValue keeps only the low 32 bits.
        burnInfo.decimals = result.component3().intValue();
        burnInfo.totalSupplyFormatted = CurrencyFormat.formatCompact(CurrencyFormat.fromRawAmount(result.component1().doubleValue(), burnInfo.decimals));
        burnInfo.burnedFormatted = CurrencyFormat.formatCompact(CurrencyFormat.fromRawAmount(result.component2().doubleValue(), burnInfo.decimals));
        return burnInfo;
    }

    public static BurnInfo fromJson(String json) throws org.json.JSONException {
        org.json.JSONObject obj = new org.json.JSONObject(json);
        BurnInfo burnInfo = new BurnInfo();
        burnInfo.totalSupplyFormatted = obj.getString("total_supply");
        burnInfo.burnedFormatted = obj.getString("burned_tokens");
        return burnInfo;
    }

    public String toJson() throws org.json.JSONException {
        org.json.JSONObject obj = new org.json.JSONObject();
        obj.put("total_supply", totalSupplyFormatted);
        obj.put("burned_tokens", burnedFormatted);
        return obj.toString();
    }
}
