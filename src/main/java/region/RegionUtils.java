package region;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import app.remoteconfig.RemoteConfig;
import app.torraren.App;

/**
 * The device's region (the network's country, else the SIM's, else the locale's) and the gates
 * that depend on it. Sanctioned regions are blocked, and blocked regions are also restricted.
 */
public final class RegionUtils {

    private static final Set<String> BLOCKED = new HashSet<>(Arrays.asList("CU", "IR", "KP", "SY"));

    private RegionUtils() {
    }

    public static String getRegion() {
        String region = null;
        if (App.context != null) {
            TelephonyManager telephony = (TelephonyManager) App.context.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephony != null) {
                region = telephony.getNetworkCountryIso();
                if (region == null || region.isEmpty()) region = telephony.getSimCountryIso();
            }
        }
        if (region == null || region.isEmpty()) region = Locale.getDefault().getCountry();
        return region.toUpperCase(Locale.ROOT);
    }

    public static boolean isBlocked() {
        return BLOCKED.contains(getRegion());
    }

    /** Restricted regions get only an external wallet and no in-app tools. */
    public static boolean isRestricted() {
        return isBlocked();
    }

    /** True in a restricted region, or for an address listed in RemoteConfig.restrictedAddresses. */
    public static boolean isRestricted(String address) {
        if (isRestricted()) return true;
        for (String listed : RemoteConfig.restrictedAddresses.split(",")) {
            if (!listed.trim().isEmpty() && listed.trim().equalsIgnoreCase(address)) return true;
        }
        return false;
    }

    public static boolean isSwapBlocked() {
        return isBlocked();
    }

    /** Lite mode skips the wallet start-up on the swap screen. */
    public static boolean isLiteMode() {
        return isRestricted();
    }
}
