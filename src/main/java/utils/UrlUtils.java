package utils;

import android.content.Intent;
import android.net.Uri;

import app.torraren.App;

/** What kind of link a URL is, and the form the browser loads an address in. */
public final class UrlUtils {

    private UrlUtils() {
    }

    /** http and https pages, which the in-app browser loads itself. */
    public static boolean isWebPage(Uri uri) {
        return "http".equalsIgnoreCase(uri.getScheme()) || "https".equalsIgnoreCase(uri.getScheme());
    }

    /** Links an app on the device opens (a wallet, the store, mail ...). */
    public static boolean isExternal(Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri).addCategory(Intent.CATEGORY_BROWSABLE);
        return intent.resolveActivity(App.context.getPackageManager()) != null;
    }

    /** The address without surrounding spaces; one without a scheme is taken as https. */
    public static String normalize(String url) {
        String trimmed = url.trim();
        return trimmed.matches("(?i)[a-z][a-z0-9+.-]*://.*") ? trimmed : "https://" + trimmed;
    }
}
