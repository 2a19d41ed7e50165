/*
 * Keeps the user's chosen currency, its symbol and its dollar conversion rate in static volatile
 * fields, and uses them to show dollar amounts. Rates come from a JSON object downloaded from the
 * remote rates URL and cached in a file for one day. refreshSelected loads the saved choice from
 * preferences on an io thread, reading the cached file first and downloading only when needed.
 * fetchCurrencies builds a suggestion for the device locale's currency from the cached file and a
 * bundled currency list. Until a rate is loaded, formatUsd falls back to plain dollars.
 */
package app.remoteconfig;

import util.FileUtils;
import util.TimeFormat;

import common.EmitterUtils;

import format.CurrencyFormat;

import okhttp3.Request;

import support.HttpClient;

import android.icu.util.Currency;

import app.torraren.App;
import app.torraren.UserAgent;

import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableEmitter;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleEmitter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import prefs.Preferences;

public final class CurrencyRates {
    public static volatile String selectedCurrency = null;
    public static volatile String selectedSymbol = null;
    public static volatile double selectedRate = 0;
    /**
     * One day in seconds (86400), compared by TimeFormat.isExpired against the cache file's
     * last-modified time.
     */
    private final static long cacheDuration = TimeUnit.DAYS.toSeconds(1);

    /** No currency chosen, as in a process that has not loaded the choice yet. */
    public static void reset() {
        selectedCurrency = null;
        selectedSymbol = null;
        selectedRate = 0;
    }

    /**
     * With the file gone, the next loadCurrencyData call downloads even when not forced.
     */
    public static void clearCache() {
        FileUtils.delete(App.getFilePath("/currency_data"));
    }

    // Downloads and caches the data when forced or when the cached file is missing or stale; otherwise returns null.
    private static String loadCurrencyData(boolean force) throws Exception {
        String path = App.getFilePath("/currency_data");
        // Downloads when any one of three things holds: the caller forces it, no cache file
        // exists, or the file is older than cacheDuration.
        if (force || !FileUtils.exists(path) || TimeFormat.isExpired(FileUtils.lastModified(path), cacheDuration)) {
            String data = HttpClient.fetchString(new Request.Builder()
                    .url(RemoteConfig.ratesUrl)
                    .header("User-Agent", UserAgent.get())
                    .build()
            );
            // The file is written before returning, so later fetchRate and safeRate calls read the
            // new data; a failed fetch throws before this, leaving the old file in place.
            FileUtils.writeText(path, data);
            return data;
        }
        return null;
    }

    /**
     * Fire and forget: the result is not reported back, and the fields update in the background
     * once loading finishes.
     */
    public static void refreshSelected() {
        Completable.create(CurrencyRates::loadSelectedCurrency)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe();
    }

    /**
     * Detection runs on an io thread, and a failure reaches subscribers as onError.
     */
    public static Single<CurrencyInfo> fetchCurrencies() {
        return Single.<CurrencyInfo>create(CurrencyRates::detectLocalCurrency).subscribeOn(Schedulers.io());
    }

    // Rate loaded before
    public static boolean hasRate() {
        return selectedRate != 0;
    }

    /** A dollar amount in the chosen currency once its rate is loaded, else in dollars. */
    public static String formatUsd(double usd) {
        // Example: usd 2.0, selectedRate 0.9 and symbol "€" formats 1.8 with "€"; with rate 0 it
        // formats 2.0 with "$".
        return hasRate() ? CurrencyFormat.formatWithSymbol(usd * selectedRate, selectedSymbol)
                : CurrencyFormat.formatWithSymbol(usd, "$");
    }

    private static void loadSelectedCurrency(CompletableEmitter completable) {
        try {
            Preferences prefs = Preferences.getInstance();
            // With no saved choice the fields are cleared, but the cache is still refreshed if
            // stale, ready for a later choice.
            if (prefs.isUnset("selected_currency")) {
                reset();
                loadCurrencyData(false);
                completable.onComplete();
                return;
            }
            selectedCurrency = (String)prefs.get("selected_currency");
            selectedSymbol = (String)prefs.get("selected_currency_symbol");
            // Takes the rate from the cached file first, so a fresh cache needs no network; this
            // gives 0 when the file or key is missing.
            selectedRate = safeRate(selectedCurrency);
            // Forces a download only when the cache gave no rate; otherwise it downloads only if
            // stale, and null means the cached rate stands.
            String data = loadCurrencyData(selectedRate == 0);
            if (data != null) {
                // If the fresh data lacks the key, getDouble throws and the error is emitted,
                // while the fields keep the saved choice and the cached rate.
                selectedRate = new JSONObject(data).getDouble(selectedCurrency);
            }
            completable.onComplete();
        } catch (Exception e) {
            EmitterUtils.emitError(completable, e);
        }
    }

    private static void detectLocalCurrency(SingleEmitter emitter) {
        try {
            String code = Currency.getInstance(Locale.getDefault()).getCurrencyCode();
            // A device already in dollars ends in an error through the emitter, as no conversion
            // applies.
            if (code.equals("USD"))
                throw new FileNotFoundException();

            CurrencyInfo currency = new CurrencyInfo();
            // Example: a euro locale gives "USDEUR", which is used both as the key in the rates
            // JSON and as the code in the bundled list.
            currency.code = "USD" + code;
            // Reads only the cached file and never downloads, so this throws when the file or key
            // is missing.
            currency.rate = fetchRate(currency.code);
            currency.symbol = symbolFor(currency.code);

            emitter.onSuccess(currency);
        } catch (Exception e) {
            EmitterUtils.emitError(emitter, e);
        }
    }

    private static double fetchRate(String code) throws IOException, JSONException {
        return new JSONObject(FileUtils.readText(App.getFilePath("/currency_data")))
                .getDouble(code);
    }

    private static double safeRate(String code) {
        try {
            return fetchRate(code);
        } catch (Exception e) {
            // Any failure becomes 0, which hasRate treats as no rate loaded.
            return 0;
        }
    }

    private static String symbolFor(String code) throws IOException, JSONException {
        JSONArray array = new JSONArray(FileUtils.readAsset("currencies_list.json"));
        for (int i = 0, length = array.length(); i < length; ++i) {
            JSONObject currency = array.getJSONObject(i);
            if (currency.getString("code").equals(code)) {
                return currency.getString("symbol");
            }
        }
        // Null when the code is not in the bundled list, so the returned CurrencyInfo then has no
        // symbol.
        return null;
    }

    /**
     * The result of fetchCurrencies: the combined code, its rate and its display symbol.
     */
    public static final class CurrencyInfo {
        public String code;
        public String symbol;
        public double rate;
    }
}
