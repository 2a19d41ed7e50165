/*
 * Builds a token safety audit from up to four response bodies. The first body is required and
 * fills every field; its risk flags are tri-state Boolean, where null means the source gave no
 * usable answer. The second and third bodies can only add information: a flag is revisited only
 * while it is not already true, so a true answer from an earlier source is never overridden. After
 * the flags settle, resolveRiskLevel reduces them, the taxes and the fourth argument to a single
 * riskLevel that isDangerous reads.
 */
package app.torraren.data;

import android.icu.text.NumberFormat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import format.CurrencyFormat;
import util.StringUtils;

public final class TokenAudit {

    public String name;
    public String symbol;
    public String ownerAddress;
    public String creatorAddress;
    public double buyTax;
    public double sellTax;
    public Boolean honeypot;
    public Boolean mintable;
    // True when the contract source is reported as not open source / not verified.
    public Boolean closedSource;
    public Boolean transferPausable;
    public Boolean slippageModifiable;
    // True when the owner is not a zero/dead address or ownership can be taken back.
    public Boolean ownershipRenounced;
    public String buyTaxText;
    public String sellTaxText;
    public String creatorBalance;
    public String holderCountText;
    public String lpHolderCountText;
    public List<TokenHolder> holders;
    public List<TokenHolder> lpHolders;
    public int riskLevel;

    private TokenAudit() {
    }

    /**
     * The first object under "result" is taken as the token, whatever its key; a missing "result",
     * owner_address, token_name, token_symbol, creator_address or creator_balance throws
     * JSONException out of parse.
     */
    public static TokenAudit parse(final String goplusBody, final String quickiBody,
                                    final String honeypotBody, final String typeApiResponse)
            throws JSONException {
        final JSONObject result = new JSONObject(goplusBody)
                .getJSONObject("result");
        final JSONObject token = result.getJSONObject(result.keys().next());
        final TokenAudit t = new TokenAudit();

        t.honeypot = readStringFlag(token, "is_honeypot", "1");
        t.closedSource = readStringFlag(token, "is_open_source", "0");
        final String ownerAddress = token.getString("owner_address");
        // A missing or blank can_take_back_ownership counts as false here, because only
        // Boolean.TRUE passes the equals check.
        t.ownershipRenounced = !StringUtils.isAnyOf(ownerAddress, "0x0000000000000000000000000000000000000000",
                "0x000000000000000000000000000000000000dead")
                || Boolean.TRUE.equals(readStringFlag(token, "can_take_back_ownership", "1"));
        t.transferPausable = readStringFlag(token, "transfer_pausable", "1");
        t.slippageModifiable = readStringFlag(token, "slippage_modifiable", "1");
        t.mintable = readStringFlag(token, "is_mintable", "1");
        t.name = token.getString("token_name");
        t.symbol = token.getString("token_symbol");

        t.creatorAddress = StringUtils.normalizeAddress(token.getString("creator_address"));
        t.creatorBalance = CurrencyFormat.formatAmount(token.getString("creator_balance"));
        // Tax is read as a fraction, scaled to percent and rounded up, so "0.123" becomes 13.0;
        // -1.0 marks a missing or blank value and becomes "Unknown" text. A non-numeric string
        // throws NumberFormatException.
        t.buyTax = hasText(token, "buy_tax")
                ? Math.ceil(Double.parseDouble(token.getString("buy_tax")) * 100.0)
                : -1.0;
        t.buyTaxText = t.buyTax == -1.0 ? "Unknown" : CurrencyFormat.formatPercent(t.buyTax);
        t.sellTax = hasText(token, "sell_tax")
                ? Math.ceil(Double.parseDouble(token.getString("sell_tax")) * 100.0)
                : -1.0;
        t.sellTaxText = t.sellTax == -1.0 ? "Unknown" : CurrencyFormat.formatPercent(t.sellTax);
        // Counts use the default locale's number format, so grouping separators follow the device
        // settings.
        final NumberFormat counterFormat = NumberFormat.getInstance();
        t.holderCountText = hasText(token, "holder_count")
                ? counterFormat.format(Long.parseLong(token.getString("holder_count")))
                : "Unknown";
        t.lpHolderCountText = hasText(token, "lp_holder_count")
                ? counterFormat.format(Long.parseLong(token.getString("lp_holder_count")))
                : "Unknown";
        // holders stays null, not empty, when the array is absent or has no items.
        t.holders = hasArray(token, "holders")
                ? parseHolders(token.getJSONArray("holders")) : null;
        t.lpHolders = hasArray(token, "lp_holders")
                ? parseHolders(token.getJSONArray("lp_holders")) : null;

        // Any exception from the two supplementary bodies is swallowed; flags already updated
        // before the failure keep their new values, and the rest keep what the first body gave.
        try {
            // Supplement with tokenDynamicDetails and quickiAudit
            if (quickiBody != null && !quickiBody.equals("{}")) {
                final JSONObject details = new JSONObject(quickiBody);
                // A missing section gives null, and readFlag keeps the flag read so far.
                final JSONObject dyn = details.optJSONObject("tokenDynamicDetails");
                final JSONObject quickiAudit = details.optJSONObject("quickiAudit");
                // Example: a null honeypot from the first body becomes false if is_Honeypot is
                // false here, while a true one is left untouched.
                if (isNotTrue(t.honeypot)) {
                    t.honeypot = readFlag(dyn, "is_Honeypot", true, t.honeypot);
                }
                if (isNotTrue(t.closedSource)) {
                    // contractVerified false maps to true here: the source is not verified.
                    t.closedSource = readFlag(details, "contractVerified", false, t.closedSource);
                }
                if (isNotTrue(t.ownershipRenounced)) {
                    t.ownershipRenounced = readFlag(quickiAudit, "contract_Renounced", false, t.ownershipRenounced);
                }
                if (isNotTrue(t.transferPausable)) {
                    t.transferPausable = readFlag(quickiAudit, "can_Pause_Trading", true, t.transferPausable);
                }
                if (isNotTrue(t.slippageModifiable)) {
                    t.slippageModifiable = readFlag(quickiAudit, "can_Update_Fees", true, t.slippageModifiable);
                }
                if (isNotTrue(t.mintable)) {
                    t.mintable = readFlag(quickiAudit, "can_Mint", true, t.mintable);
                }
            }

            // Last resort honeypot check
            if (isNotTrue(t.honeypot)
                    && honeypotBody != null && !honeypotBody.equals("{}")) {
                // The honeypot body is parsed only while the flag is still not true; it must hold
                // a "honeypotResult" object, or the exception is swallowed by the catch below.
                t.honeypot = readFlag(new JSONObject(honeypotBody).getJSONObject("honeypotResult"),
                        "isHoneypot", true, t.honeypot);
            }
        } catch (final Exception ignored) {
        }

        // Runs after all supplements, so the level reflects the final flags.
        t.riskLevel = resolveRiskLevel(token, t, typeApiResponse);

        return t;
    }

    /**
     * Level 4 is the one resolveRiskLevel assigns to its first, most severe group of checks.
     */
    public boolean isDangerous() {
        return this.riskLevel == 4;
    }

    public boolean isTaxFree() {
        return StringUtils.isZeroTax(this.buyTax, this.sellTax);
    }

    /**
     * Independent of riskLevel: true for a confirmed honeypot or on the tax check against 50.0,
     * without consulting typeApiResponse.
     */
    public boolean hasHighRisk() {
        return isTrue(this.honeypot) || StringUtils.anyTaxAbove(this.buyTax, this.sellTax, 50.0);
    }

    /**
     * Returns the first matching level in a fixed order: 1 when typeApiResponse has no value or is
     * unset; 4 for a true honeypot, pausable transfer, closed source, the tax check against 50.0,
     * or owner_change_balance of "1"; 3 for modifiable slippage or the tax check against 20.0; 2
     * when ownershipRenounced is true; 1 when honeypot, closedSource and transferPausable are all
     * known; otherwise 5. A token can match several groups, so reordering the checks changes
     * results.
     */
    private static int resolveRiskLevel(final JSONObject token, final TokenAudit audit,
                                         final String typeApiResponse) throws JSONException {
        if (!StringUtils.hasValue(typeApiResponse) || StringUtils.isUnset(typeApiResponse)) {
            return 1;
        }
        if (isTrue(audit.honeypot)
                || isTrue(audit.transferPausable)
                || isTrue(audit.closedSource)
                || StringUtils.anyTaxAbove(audit.buyTax, audit.sellTax, 50.0)
                || (token.has("owner_change_balance") && token.getString("owner_change_balance").equals("1"))) {
            return 4;
        }
        if (isTrue(audit.slippageModifiable) || StringUtils.anyTaxAbove(audit.buyTax, audit.sellTax, 20.0)) {
            return 3;
        }
        if (isTrue(audit.ownershipRenounced)) {
            return 2;
        }
        if (audit.honeypot != null && audit.closedSource != null
                && audit.transferPausable != null) {
            return 1;
        }
        // Reached when nothing risky is true but at least one of the three core flags is still
        // null.
        return 5;
    }

    /**
     * A missing address, percent, balance or (for non-burn holders) tag throws JSONException out
     * of parse, since holders are read outside the try block.
     */
    private static List<TokenHolder> parseHolders(final JSONArray holderArray)
            throws JSONException {
        final int len = holderArray.length();
        final List<TokenHolder> out = new ArrayList<>(holderArray.length());

        for (int i = 0; i < len; i++) {
            final JSONObject h = holderArray.getJSONObject(i);
            final TokenHolder entry = new TokenHolder();
            entry.address = StringUtils.normalizeAddress(h.getString("address"));
            entry.percentage = StringUtils.holderPercentage(h.getString("percent"));
            // Compared after normalizing, so the zero address gets a fixed label and needs no tag
            // field.
            if (StringUtils.areEqual(entry.address, "0x0000000000000000000000000000000000000000")) {
                entry.label = "BURN ADDRESS";
            } else {
                entry.label = h.getString("tag");
            }
            final String balance = CurrencyFormat.formatAmount(h.getString("balance"));
            // percent is a fraction, so "0.25" shows as 25 percent in brackets after the formatted
            // balance.
            final double percent = Double.parseDouble(h.getString("percent")) * 100.0;
            entry.balanceText = balance + " (" + CurrencyFormat.formatPercent(percent) + ")";
            out.add(entry);
        }

        return Collections.unmodifiableList(out);
    }

    /**
     * Returns null when the key is absent, blank or unreadable as a string, otherwise whether the
     * trimmed text equals trueValue; "0" against "1" gives false, and "" gives null.
     */
    private static Boolean readStringFlag(final JSONObject object, final String key, final String trueValue) {
        try {
            if (object.has(key)) {
                final String raw = object.getString(key).trim();
                if (!raw.isEmpty()) {
                    return raw.equals(trueValue);
                }
            }
            return null;
        } catch (final Exception ignored) {
            return null;
        }
    }

    /**
     * trueValue sets the polarity: with false, a JSON false maps to true. The default is returned
     * for an absent key, a non-boolean value or a null object.
     */
    private static Boolean readFlag(final JSONObject object, final String key,
                                     final boolean trueValue, final Boolean defaultValue) {
        try {
            return object.has(key) ? object.getBoolean(key) == trueValue : defaultValue;
        } catch (final Exception ignored) {
            return defaultValue;
        }
    }

    private static boolean hasArray(final JSONObject object, final String key) {
        try {
            return object.has(key) && object.getJSONArray(key).length() > 0;
        } catch (final Exception ignored) {
            return false;
        }
    }

    private static boolean hasText(final JSONObject object, final String key) {
        try {
            return object.has(key) && !object.getString(key).trim().isEmpty();
        } catch (final Exception ignored) {
            return false;
        }
    }

    /**
     * Null counts as not true, so unknown flags stay open to supplementing.
     */
    private static boolean isNotTrue(final Boolean value) {
        return value == null || !value;
    }

    private static boolean isTrue(final Boolean value) {
        return value != null && value;
    }

    public static final class TokenHolder {
        public String address;
        public String label;
        public String balanceText;
        public String percentage;

        private TokenHolder() {
        }
    }

}
