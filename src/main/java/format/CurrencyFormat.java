package format;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Amounts: conversions between raw token units and whole units, and the texts the screens show.
 * A one-character symbol (such as "$" or "€") goes before the number, a token symbol after it.
 */
public final class CurrencyFormat {

    private static final String[] SUFFIXES = {"", "K", "M", "B", "T"};

    private CurrencyFormat() {
    }

    // Units

    public static double fromWei(double wei) {
        return wei / 1e18;
    }

    /** A raw amount of a token with the given decimals in whole units: 1500 with 3 decimals is 1.5. */
    public static double fromRawAmount(double raw, int decimals) {
        return raw / Math.pow(10, decimals);
    }

    /** A raw amount of {@code decimals} decimals brought to 18 decimals, so reserves of two tokens compare. */
    public static double scaleAmount(double raw, int decimals) {
        return raw * Math.pow(10, 18 - decimals);
    }

    public static double parseRawAmount(String raw, int decimals) {
        return new BigDecimal(raw.trim()).movePointLeft(decimals).doubleValue();
    }

    /** A whole amount in raw units of an 18-decimal token. */
    public static double fromWholeUnits(int amount) {
        return amount * 1e18;
    }

    public static double decimalScale(int decimals) {
        return Math.pow(10, decimals);
    }

    public static double inverseDecimalScale(int decimals) {
        return Math.pow(10, -decimals);
    }

    public static BigInteger toUnits(double amount, int decimals) {
        return BigDecimal.valueOf(amount).movePointRight(decimals).setScale(0, RoundingMode.DOWN).toBigInteger();
    }

    public static BigInteger toDefaultUnits(double amount) {
        return toUnits(amount, 18);
    }

    /** 2^256 - 1, the largest allowance. */
    public static BigInteger maxUint() {
        return BigInteger.ONE.shiftLeft(256).subtract(BigInteger.ONE);
    }

    // Texts

    /** Grouped, with two decimals from 1 up and four significant digits below 1: 1,234.57, 0.0001235. */
    public static String formatAmount(double value) {
        double abs = Math.abs(value);
        if (abs >= 1 || abs == 0) return pattern("#,##0.##").format(value);
        int decimals = Math.min(18, 3 - (int) Math.floor(Math.log10(abs)));
        return BigDecimal.valueOf(value).setScale(decimals, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    public static String formatAmount(String value) {
        return formatAmount(Double.parseDouble(value.trim()));
    }

    public static String formatWithSymbol(double value, String symbol) {
        return attach(formatAmount(value), symbol);
    }

    public static String formatWithSymbol(String value, String symbol) {
        return formatWithSymbol(Double.parseDouble(value.trim()), symbol);
    }

    /** Large numbers shortened: 1,234,567 is 1.23M. */
    public static String formatCompact(double value) {
        int index = 0;
        double scaled = value;
        while (Math.abs(scaled) >= 1000 && index < SUFFIXES.length - 1) {
            scaled /= 1000;
            index++;
        }
        return index == 0 ? formatAmount(value) : pattern("0.##").format(scaled) + SUFFIXES[index];
    }

    public static String formatCompact(String value) {
        return formatCompact(Double.parseDouble(value.trim()));
    }

    public static String formatCompact(double value, String symbol) {
        return attach(formatCompact(value), symbol);
    }

    /** Up to two decimals and a percent sign: 12.5%. */
    public static String formatPercent(double value) {
        return pattern("0.##").format(value) + "%";
    }

    public static String formatPercent(String value) {
        return formatPercent(Double.parseDouble(value.trim()));
    }

    /** A plain number for an input field: no grouping, at most eight decimals. */
    public static String formatInput(double value) {
        return BigDecimal.valueOf(value).setScale(8, RoundingMode.DOWN).stripTrailingZeros().toPlainString();
    }

    private static String attach(String number, String symbol) {
        if (symbol == null || symbol.isEmpty()) return number;
        return symbol.length() == 1 ? symbol + number : number + " " + symbol;
    }

    private static DecimalFormat pattern(String pattern) {
        return new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(Locale.US));
    }
}
