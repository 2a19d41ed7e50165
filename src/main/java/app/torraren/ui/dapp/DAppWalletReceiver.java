/*
 * Remembers, per page host, which app was picked to open wallet links, kept as a JSON object in a
 * file and cached in memory. createChooserSender records the host as pendingKey and returns a
 * sender that broadcasts back to this receiver. onReceive then takes the chosen component's
 * package as pendingValue, and saveChosen writes the pair once both are set. hasWallet and
 * getWalletPackage read the same store, answering false or null when anything fails.
 */
package app.torraren.ui.dapp;

import util.FileUtils;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.net.Uri;
import android.os.Build;

import app.torraren.App;

import org.json.JSONObject;

public final class DAppWalletReceiver extends BroadcastReceiver {

    private static JSONObject cache;
    private static String pendingKey, pendingValue;

    private static String toKey(String url) {
        // Keys are the URL's lowercased host, so all pages on one host share a choice.
        return Uri.parse(url).getHost().toLowerCase();
    }

    private static JSONObject loadStore() {
        try {
            // The file is read only while the cache is empty; a missing or unreadable file leaves
            // an empty store.
            if (cache == null) cache = new JSONObject(FileUtils.readText(App.getFilePath("/dapp_wallet")));
        } catch (Exception e) {
            cache = new JSONObject();
        }
        return cache;
    }

    private static void saveChosen() {
        try {
            // Nothing is written until both halves exist. After a successful write both are
            // cleared, so one pick is saved once.
            if (pendingKey == null || pendingValue == null) return;
            JSONObject store = loadStore();
            store.put(pendingKey, pendingValue);
            FileUtils.writeText(App.getFilePath("/dapp_wallet"), store.toString());
            pendingKey = null;
            pendingValue = null;
        } catch (Exception ignored) {}
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ComponentName chosen = intent.getParcelableExtra(Intent.EXTRA_CHOSEN_COMPONENT);
        if (chosen != null) {
            pendingValue = chosen.getPackageName();
            saveChosen();
        }
    }

    public static boolean hasWallet(String url) {
        try {
            return loadStore().has(toKey(url));
        } catch (Exception e) {
            return false;
        }
    }

    public static void clear() {
        // Only drops the in-memory state; clearStorage deletes the file.
        cache = null;
        pendingKey = null;
        pendingValue = null;
    }

    public static void clearStorage() {
        FileUtils.delete(App.getFilePath("/dapp_wallet"));
    }

    public static String getWalletPackage(String url) {
        try {
            return loadStore().getString(toKey(url));
        } catch (Exception e) {
            return null;
        }
    }

    public static IntentSender createChooserSender(Context context, String url) {
        pendingKey = toKey(url);

        // The chooser fills in the chosen component, so the intent has to stay mutable
        int flags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE
                : PendingIntent.FLAG_UPDATE_CURRENT;

        // FLAG_UPDATE_CURRENT with a fixed request code reuses one PendingIntent across calls, so
        // only the static pendingKey ties a chooser result to its page.
        return PendingIntent.getBroadcast(context, 4, new Intent(context, DAppWalletReceiver.class), flags)
                .getIntentSender();
    }

}
