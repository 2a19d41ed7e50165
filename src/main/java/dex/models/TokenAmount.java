/*
 * Pairs a raw token amount with its value scaled at a fixed four decimals and a formatted string.
 */
package dex.models;

import format.CurrencyFormat;

import java.math.BigInteger;

/**
 * Formatted token amount with both a numeric and display representation.
 */
public final class TokenAmount {

    public BigInteger rawAmount;
    public double amount;
    public String amountFormatted;

    private TokenAmount() {
    }

    public static TokenAmount fromRaw(BigInteger raw) {
        TokenAmount a = new TokenAmount();
        a.rawAmount = raw;
        // doubleValue can lose precision above 2^53, and a null raw throws here.
        a.amount = CurrencyFormat.fromRawAmount(raw.doubleValue(), 4);
        a.amountFormatted = CurrencyFormat.formatAmount(a.amount);
        return a;
    }
}
