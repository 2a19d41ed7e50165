/*
 * Turns a JSON array of single-key objects into NetworkToken records, where the key is the token
 * address and its value holds the fields. Each record also gets a logo request built from its
 * network and a one-letter initial from its name.
 */
package app.torraren.data;

import app.torraren.glide.AppGlide;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import image.ImageRequest;
import format.CurrencyFormat;
import util.StringUtils;

public final class NetworkToken {

    public String address;
    public String logoUrl;
    public ImageRequest logoImage;
    public String initial;
    public String network;
    public String name;
    public String symbol;
    public double priceChange;
    public String priceChangeText;

    private NetworkToken() {
    }

    public static List<NetworkToken> parse(final String body) throws JSONException {
        final JSONArray root = new JSONArray(body);
        final int count = root.length();
        final List<NetworkToken> out = new ArrayList<>(count);

        for (int i = 0; i < count; i++) {
            final JSONObject envelope = root.getJSONObject(i);
            // Only the first key of each envelope is read, so any further keys in the same object
            // are ignored.
            final String address = envelope.keys().next();
            final JSONObject data = envelope.getJSONObject(address);
            final NetworkToken t = new NetworkToken();
            t.address = address;
            t.name = data.getString("name");
            t.symbol = data.getString("symbol");
            t.network = data.getString("network");
            t.logoUrl = data.getString("logo");
            final String rawChange = data.getString("price_change");
            // The signed value is kept as a number, while the text is formatted from the string
            // with its minus sign removed, so "-3.5" gives priceChange -3.5 and text formatted
            // from "3.5".
            t.priceChange = Double.parseDouble(rawChange);
            t.priceChangeText = CurrencyFormat.formatPercent(rawChange.replace("-", ""));

            // The logo request is keyed by the network, not by the logo URL stored above.
            t.logoImage = AppGlide.imageRequest(StringUtils.networkLogoKey(t.network));
            // An empty name leaves initial null.
            if (!t.name.isEmpty()) t.initial = t.name.substring(0, 1).toUpperCase();
            out.add(t);
        }

        return out;
    }

}
