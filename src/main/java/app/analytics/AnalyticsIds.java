package app.analytics;

import android.content.Context;
import android.net.Uri;

import app.torraren.App;

/** Identifiers the app reports about this install. */
public final class AnalyticsIds {

    private AnalyticsIds() {
    }

    /** Where the app was installed from: the installing store's package, or "direct". */
    @SuppressWarnings("deprecation")
    public static String getSource() {
        Context context = App.context;
        String installer = null;
        try {
            installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        } catch (IllegalArgumentException ignored) {
            // not installed through the package manager
        }
        return installer != null ? installer : "direct";
    }

    /** The value percent-encoded, so that it can go into a property or a link as it is. */
    public static String encode(String value) {
        return Uri.encode(value);
    }
}
