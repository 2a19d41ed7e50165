/*
 * Streams a JSON object whose first member is an object keyed by token address, and turns each
 * entry into a display-ready TokenSummary. Values are formatted as they are read: volume and
 * liquidity become compact strings with "V " and "L " prefixes, and the price change becomes a
 * percent string. When no usable logo URL is given, the logo falls back to a request keyed by the
 * address. The reader is closed after a complete parse.
 */
package app.torraren.data;

import android.util.JsonReader;

import app.torraren.glide.AppGlide;

import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;

import image.ImageRequest;
import format.CurrencyFormat;
import util.StringUtils;

public final class TokenSummary {

    public String address;
    public ImageRequest logo;
    public String initial;
    public String name;
    public String symbol;
    public String priceChange;
    public String volume;
    public String liquidity;

    private TokenSummary() {
    }

    public static ArrayList<TokenSummary> parse(final Reader source) throws IOException {
        // 50 is only the starting capacity; the list grows past it.
        final ArrayList<TokenSummary> tokens = new ArrayList<>(50);
        final JsonReader reader = new JsonReader(source);

        reader.beginObject();
        // The top-level member name is discarded, and the second endObject expects no further
        // members after it.
        reader.nextName();
        reader.beginObject();
        readEntries(reader, tokens);

        reader.endObject();
        reader.endObject();
        reader.close();

        return tokens;
    }

    private static void readEntries(final JsonReader reader, final ArrayList<TokenSummary> target)
            throws IOException {
        while (reader.hasNext()) {
            final TokenSummary token = new TokenSummary();
            // Each member name inside the inner object is the token address.
            token.address = reader.nextName();

            reader.beginObject();
            while (reader.hasNext()) {
                switch (reader.nextName()) {
                    case "symbol":
                        token.symbol = reader.nextString();
                        break;
                    case "name":
                        token.name = reader.nextString();
                        if (!token.name.isEmpty()) {
                            token.initial = token.name.substring(0, 1).toUpperCase();
                        }
                        break;
                    case "logo": {
                        final String logoUrl = reader.nextString();
                        // URLs of four characters or fewer, including empty strings, are treated
                        // as absent.
                        if (logoUrl.length() > 4) {
                            token.logo = new ImageRequest(logoUrl);
                        }
                        break;
                    }
                    case "volume":
                        token.volume = "V ".concat(CurrencyFormat.formatCompact(reader.nextString()));
                        break;
                    case "liquidity":
                        token.liquidity = "L ".concat(CurrencyFormat.formatCompact(reader.nextString()));
                        break;
                    case "price_change":
                        token.priceChange = CurrencyFormat.formatPercent(
                                reader.nextString());
                        break;
                    default:
                        reader.skipValue();
                }
            }
            reader.endObject();

            // The fallback runs after the whole entry is read, so it applies whether "logo" was
            // absent or too short.
            if (token.logo == null) {
                token.logo = AppGlide.imageRequest(StringUtils.tokenLogoKey(token.address));
            }

            // Every entry is kept; fields absent from the JSON stay null.
            target.add(token);
        }
    }

}
