/*
 * Holds one token's balance, built from a (symbol, raw balance, decimals) tuple or from JSON. A
 * null symbol marks the empty balance that empty() creates, and toJson and fromJson round-trip all
 * four fields, including that empty state.
 */
package dex.models;

import format.CurrencyFormat;

import java.math.BigInteger;

/**
 * Balance of one token: symbol, decimal places, amount, and display string.
 */
public final class TokenBalance {

    public String symbol;
    public int decimals;
    public double balance;
    public String balanceFormatted;

    private TokenBalance() {
    }

    public static TokenBalance empty() {
        return new TokenBalance();
    }

    public static TokenBalance fromTuple(org.web3j.tuples.generated.Tuple3<String, BigInteger, BigInteger> result) {
        TokenBalance tb = new TokenBalance();
        tb.symbol = result.component1();
        // Decimals is read before the balance because the raw amount is scaled by it.
        tb.decimals = result.component3().intValue();
        tb.balance = CurrencyFormat.fromRawAmount(result.component2().doubleValue(), tb.decimals);
        tb.balanceFormatted = CurrencyFormat.formatWithSymbol(tb.balance, tb.symbol);
        return tb;
    }

    public static TokenBalance fromJson(String json) throws org.json.JSONException {
        org.json.JSONObject obj = new org.json.JSONObject(json);
        TokenBalance tb = new TokenBalance();
        // A missing symbol stays null, so an empty balance still reports isEmpty after a round
        // trip.
        tb.symbol = obj.optString("symbol", null);
        // Required: a missing decimals key throws JSONException.
        tb.decimals = obj.getInt("decimals");
        tb.balance = obj.getDouble("balance");
        tb.balanceFormatted = obj.optString("balanceFormatted", null);
        return tb;
    }

    public boolean isEmpty() {
        // A tuple with a null symbol also counts as empty.
        return symbol == null;
    }

    public String toJson() throws org.json.JSONException {
        org.json.JSONObject obj = new org.json.JSONObject();
        // org.json drops a key put with a null value, so an empty balance serializes without
        // "symbol", which fromJson reads back as null.
        obj.put("symbol", symbol);
        obj.put("decimals", decimals);
        obj.put("balance", balance);
        obj.put("balanceFormatted", balanceFormatted);
        return obj.toString();
    }
}
