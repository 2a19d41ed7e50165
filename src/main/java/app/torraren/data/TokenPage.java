/*
 * Parses one page of token balances from a JSON object whose first member holds paging data and
 * whose second holds the item array. Items without a name, a symbol or nonzero decimals are
 * dropped, amounts are scaled by decimals, and tokens with a zero balance or a symbol that fails
 * the letter pattern are hidden. Only the final page, where "more" is false, is sorted; checked
 * exceptions escape unchecked through sneakyThrow.
 */
package app.torraren.data;

import android.text.TextUtils;
import android.util.JsonReader;

import app.torraren.glide.AppGlide;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import image.ImageRequest;
import format.CurrencyFormat;
import app.remoteconfig.RemoteConfig;
import util.StringUtils;

public final class TokenPage {

    public String cursor;
    public boolean hasMore;
    public List<TokenBalance> tokens;

    private TokenPage() {
    }

    public static TokenPage parse(final String body) {
        try {
            final TokenPage page = new TokenPage();
            final JsonReader reader = new JsonReader(new StringReader(body));

            // The top-level member names are read and discarded, so position matters: the first
            // value must be the paging object and the second the item array.
            reader.beginObject();
            reader.nextName();
            reader.beginObject();
            readPaging(reader, page);
            reader.endObject();

            final ArrayList<TokenBalance> tokens = new ArrayList<>();
            reader.nextName();
            reader.beginArray();

            while (reader.hasNext()) {
                readItem(reader, tokens);
            }

            reader.endArray();
            reader.endObject();

            // throw null raises a NullPointerException, which the catch below rethrows, so a page
            // with no kept items fails instead of returning empty.
            if (tokens.isEmpty()) {
                throw null;
            }
            // Earlier pages keep server order; only a page with no further results is reordered.
            if (!page.hasMore) {
                page.tokens = sortByBalance(tokens);
            } else {
                page.tokens = Collections.unmodifiableList(tokens);
            }
            return page;
        } catch (final Throwable thrown) {
            // Rethrows the original Throwable unchanged, including IOException and
            // IllegalStateException from the reader.
            throw sneakyThrow(thrown);
        }
    }

    private static void readPaging(final JsonReader reader, final TokenPage target) throws IOException {
        while (reader.hasNext()) {
            switch (reader.nextName()) {
                case "more":
                    target.hasMore = reader.nextBoolean();
                    break;
                case "after":
                    // The cursor is trimmed; it stays null when "after" is absent.
                    target.cursor = reader.nextString().trim();
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }
    }

    private static void readItem(final JsonReader reader, final ArrayList<TokenBalance> target)
            throws IOException {
        reader.beginObject();
        final TokenBalance token = new TokenBalance();

        while (reader.hasNext()) {
            switch (reader.nextName()) {
                case "contractAddress":
                    // The logo request is derived from the normalized address, so both are set
                    // together.
                    token.address = StringUtils.normalizeAddress(reader.nextString().trim());
                    token.logo = AppGlide.imageRequest(StringUtils.tokenLogoKey(token.address));
                    break;
                case "contractInfo":
                    readContractInfo(reader, token);
                    break;
                case "chainId":
                    // chainId is read as an integer and turned into a display name by
                    // StringUtils.chainName.
                    token.network = StringUtils.chainName(reader.nextInt());
                    break;
                case "balance":
                    token.amount = Double.parseDouble(reader.nextString().trim());
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }

        // Items missing a name initial, a symbol or nonzero decimals are consumed from the reader
        // but not added.
        if (!TextUtils.isEmpty(token.initial) && !TextUtils.isEmpty(token.symbol) && token.decimals != 0) {
            target.add(token);
        }

        reader.endObject();
    }

    private static void readContractInfo(final JsonReader reader, final TokenBalance token)
            throws IOException {
        reader.beginObject();

        while (reader.hasNext()) {
            switch (reader.nextName()) {
                case "name":
                    token.name = reader.nextString().trim();
                    if (!TextUtils.isEmpty(token.name)) {
                        token.initial = token.name.substring(0, 1).toUpperCase();
                    }
                    break;
                case "symbol":
                    token.symbol = reader.nextString().trim();
                    // A symbol longer than the name is replaced by the name, so name "Ether" with
                    // symbol "ETHEREUM" leaves symbol "Ether".
                    if (token.symbol.length() > token.name.length()) {
                        token.symbol = token.name;
                    }
                    break;
                case "decimals":
                    token.decimals = reader.nextInt();
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }

        // Scales whatever amount has been read for this item so far, so the conversion sees a
        // balance only if "balance" came before "contractInfo".
        token.amount = CurrencyFormat.fromRawAmount(token.amount, token.decimals);

        // Zero balances are hidden and shown as "-"; other tokens are hidden only when
        // isNonAlphabetic returns true.
        if (StringUtils.isZeroBalance(token.amount)) {
            token.balance = "-";
            token.hidden = true;
        } else {
            token.hidden = isNonAlphabetic(token);
            token.balance = token.hidden ? "-" : CurrencyFormat.formatAmount(token.amount);
        }

        reader.endObject();
    }

    private static boolean isNonAlphabetic(final TokenBalance token) {
        // With the indexerSpam switch off, a symbol must be letters, optional spaces, optional
        // hyphens and letters again, so "USDC" and "AB-CD" pass while "A" or "$X" fail; with it
        // on, nothing counts as non-alphabetic.
        return !RemoteConfig.indexerSpam && !token.symbol.matches("[a-zA-Z]+[ ]*[-]*[a-zA-Z]+");
    }

    private static List<TokenBalance> sortByBalance(final ArrayList<TokenBalance> items) {
        // Sorts in place, ascending by scaled amount.
        items.sort(Comparator.comparing(TokenPage::getBalance));

        if (RemoteConfig.indexerSpam) {
            return Collections.unmodifiableList(items);
        }

        final ArrayList<TokenBalance> sorted = new ArrayList<>(items.size());
        final ArrayList<TokenBalance> nonAlpha = new ArrayList<>();

        // Splits the sorted list so matching symbols come first and non-alphabetic ones follow,
        // each group keeping its ascending order.
        for (final TokenBalance item : items) {
            if (isNonAlphabetic(item)) {
                nonAlpha.add(item);
            } else {
                sorted.add(item);
            }
        }

        sorted.addAll(nonAlpha);
        return Collections.unmodifiableList(sorted);
    }

    private static Double getBalance(final TokenBalance item) {
        return item.amount;
    }

    // Rethrows the parser's checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static final class TokenBalance {
        public String name;
        public String symbol;
        public String initial;
        public String address;
        public String network;
        public String balance;
        public double amount;
        public int decimals;
        public boolean hidden;
        public ImageRequest logo;

        private TokenBalance() {
        }
    }
}
