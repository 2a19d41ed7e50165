/*
 * Reports connectivity through the application context's ConnectivityManager. The device counts as
 * offline when the service is missing, no network is active, or the active one is not connected,
 * and online is the exact opposite.
 */
package utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.torraren.App;

/** The device's network state. */
public final class DeviceUtils {

    private DeviceUtils() {
    }

    /** True when no network is connected. */
    public static boolean isOffline() {
        ConnectivityManager connectivity = (ConnectivityManager) App.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity == null ? null : connectivity.getActiveNetworkInfo();
        return network == null || !network.isConnected();
    }

    public static boolean isOnline() {
        return !isOffline();
    }
}
