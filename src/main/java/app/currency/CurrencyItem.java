package app.currency;

import android.util.JsonReader;

import app.torraren.App;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Currency;
import java.util.List;
import java.util.Locale;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * One selectable currency option, together with loading of the currency
 * catalog from the bundled assets.
 */
public final class CurrencyItem {
    public String code;
    public String label;
    public String searchKey;
    public String name;
    public String flag;
    public String symbol;

    /**
     * Loads the currency list from the bundled assets, with the crypto entry
     * first and the device's currency moved right after it.
     */
    public static Single<List<CurrencyItem>> loadCurrencies() {
        return Single.create(CurrencyItem::emitCurrencies)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Returns the currency code of the default locale, or null when it
     * cannot be resolved.
     */
    private static String getDeviceCurrencyCode() {
        try {
            // Locales without a supported country throw here; the catch turns that into null.
            return Currency.getInstance(Locale.getDefault()).getCurrencyCode();
        } catch (Exception ignored) { }
        return null;
    }

    /**
     * Returns whether the code is the one of the synthetic crypto entry that
     * is listed before the fiat currencies.
     */
    public static boolean isCrypto(final String currencyCode) {
        // Throws on a null code.
        return currencyCode.equals("Crypto");
    }

    /**
     * Any failure, such as a missing asset or a missing field, ends the load silently, and onSuccess is
     * then never called.
     */
    private static void emitCurrencies(SingleEmitter<List<CurrencyItem>> currencies) {
        try {
            ArrayList<CurrencyItem> list = new ArrayList<>();
            final CurrencyItem crypto = new CurrencyItem();
            crypto.code = "Crypto";
            crypto.name = "Crypto";
            crypto.flag = "₿  ";
            String cryptoAssets = "ETH, BNB, POL";
            crypto.symbol = cryptoAssets;
            crypto.label = cryptoAssets;
            crypto.searchKey = crypto.name.toLowerCase() + " " + crypto.code.toLowerCase();
            list.add(crypto);
            InputStream inputStream = App.context.getAssets().open("currencies_list.json");
            JsonReader reader = new JsonReader(new BufferedReader(new InputStreamReader(inputStream)));
            // Starts at -1 so the first array entry counts as 0; its list index is i + 1 because
            // the crypto entry sits at index 0.
            int i = -1;
            int defaultPosition = 0;
            String deviceCurrencyCode = getDeviceCurrencyCode();
            reader.beginArray();
            while (reader.hasNext()) {
                ++i;
                CurrencyItem item = new CurrencyItem();
                reader.beginObject();
                while (reader.hasNext()) {
                    String name = reader.nextName();
                    switch (name) {
                        case "code":
                            item.code = reader.nextString();
                            // Drops the first three characters, so a six-character code keeps its
                            // last three. Codes shorter than three characters throw and abort the
                            // whole load.
                            final String currencyCode = item.code.substring(3);
                            // A null device code never matches. If several entries match, the last
                            // one wins.
                            if (currencyCode.equalsIgnoreCase(deviceCurrencyCode)) {
                                defaultPosition = i + 1;
                            }
                            break;
                        case "name":
                            item.name = reader.nextString();
                            break;
                        case "flag":
                            // Two trailing spaces, the same padding as the crypto flag.
                            item.flag = reader.nextString() + "  ";
                            break;
                        case "symbol":
                            item.symbol = reader.nextString();
                            break;
                        default:
                            reader.skipValue();
                            break;
                    }
                }
                reader.endObject();
                // Needs code and name in every object; a missing one throws here and nothing is
                // emitted.
                item.label = item.code.substring(3) + " " + "(" + item.symbol + ")";
                item.searchKey = item.name.toLowerCase() + " " + item.code.substring(3).toLowerCase();
                list.add(item);
            }
            reader.endArray();
            reader.close();
            // Swaps rather than shifts. If the device currency is at 5, it moves to 1 and the old
            // entry at 1 moves to 5. A value of 1 means it is already first.
            if (defaultPosition > 1) {
                CurrencyItem defaultItem = list.get(1);
                list.set(1, list.get(defaultPosition));
                list.set(defaultPosition, defaultItem);
            }

            // Read-only, so consumers cannot reorder the list.
            currencies.onSuccess(Collections.unmodifiableList(list));
        } catch (Exception e) {
            // the list is not emitted when the asset cannot be read
        }
    }
}
