/*
 * Builds one log line per usage event, made of the event name followed by name=value pairs, and
 * writes it at info level under the tag "Analytics". Most public methods fix an event name and its
 * parameter names and pass them to log, which drops the event while the user has analytics turned
 * off. logAnalyticsToggle is the one exception and writes its line directly.
 */
package analytics;

import android.util.Log;

import app.torraren.App;

/** The app's usage events. They are written to the log while the user keeps analytics on. */
public final class Analytics {

    private static final String TAG = "Analytics";

    private Analytics() {
    }

    /** One event with its parameters as name/value pairs. */
    static void log(String event, String... params) {
        // Before App sets its context the setting cannot be read, so events are logged regardless.
        // After that, they are logged only while analyticsEnabled is true.
        if (App.context != null && !App.getSettings().analyticsEnabled) return;
        StringBuilder line = new StringBuilder(event);
        // Parameters are taken two at a time, and an unpaired last one is dropped: log("x",
        // "coin", "ETH", "screen") gives "x coin=ETH".
        for (int i = 0; i + 1 < params.length; i += 2) {
            line.append(' ').append(params[i]).append('=').append(params[i + 1]);
        }
        Log.i(TAG, line.toString());
    }

    public static void logEvent(String name) {
        log(name);
    }

    public static void logScreen(String screen, String screenClass) {
        log("screen_view", "screen", screen, "class", screenClass);
    }

    public static void logSettingsEvent(String item, String screen) {
        log("settings", "item", item, "screen", screen);
    }

    public static void logAnalyticsToggle(boolean enabled) {
        // This line is written directly rather than through log, so the toggle is recorded
        // whichever way the setting stands.
        Log.i(TAG, "analytics enabled=" + enabled);
    }

    public static void logIconChange(String icon) {
        log("icon_change", "icon", icon);
    }

    public static void logDeveloperOpened() {
        log("developer_opened");
    }

    public static void logFeature(String feature) {
        log("feature", "name", feature);
    }

    public static void logCoinSelected(String coin, String screen) {
        log("coin_selected", "coin", coin, "screen", screen);
    }

    public static void logContractLookup(String contract) {
        log("contract_lookup", "contract", contract);
    }

    public static void logTransaction(String contract, String type) {
        log("transaction", "contract", contract, "type", type);
    }

    public static void logWalletId(String walletId) {
        log("wallet_id", "id", walletId);
    }

    public static void logNodeSelected(String network, String node) {
        log("node_selected", "network", network, "node", node);
    }

    public static void logWalletLoaded() {
        log("wallet_loaded");
    }

    public static void logWalletImported(String address) {
        log("wallet_imported", "address", address);
    }
}
