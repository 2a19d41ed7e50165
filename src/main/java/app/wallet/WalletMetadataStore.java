package app.wallet;

import app.torraren.App;

/** The wallet the user added (its address and how it was added), kept in the app's preferences. */
public final class WalletMetadataStore {

    private WalletMetadataStore() {
    }

    /** how: "Import" or "Connect". */
    public static void save(String address, String how) {
        App.getPreferences().edit().putString("wallet_address", address).putString("wallet_source", how).apply();
    }

    public static void clear() {
        App.getPreferences().edit().remove("wallet_address").remove("wallet_source").apply();
    }

    /** The user's customer id for support: the wallet's address, or null without a wallet. */
    public static String read() {
        return App.getPreferences().getString("wallet_address", null);
    }
}
