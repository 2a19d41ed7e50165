package app.wallet;

import app.torraren.App;

/**
 * The wallet the app last took on: its address (the user's id towards support) and how it came
 * ("Import" for a recovery phrase, "Connect" for WalletConnect), kept in the app's preferences.
 */
public final class WalletMetadataStore {

    private WalletMetadataStore() {
    }

    public static void save(String address, String source) {
        App.getPreferences().edit().putString("wallet_address", address).putString("wallet_source", source).apply();
    }

    public static void clear() {
        App.getPreferences().edit().remove("wallet_address").remove("wallet_source").apply();
    }

    /** The stored address, or null when no wallet is stored. */
    public static String read() {
        return App.getPreferences().getString("wallet_address", null);
    }
}
