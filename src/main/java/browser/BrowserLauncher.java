package browser;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebSettings;

/** Opens links in an external browser, and sets up the app's own WebViews. */
public final class BrowserLauncher {

    private BrowserLauncher() {
    }

    public static void open(Context context, String url) {
        start(context, viewIntent(url));
    }

    /** Lets the user pick the browser, under the given title. */
    public static void open(Context context, int titleRes, String url) {
        start(context, Intent.createChooser(viewIntent(url), context.getString(titleRes)));
    }

    /** Opens the link with the page that led to it as referrer. */
    public static void openWithReferrer(Activity activity, String url, String referrer) {
        Intent intent = viewIntent(url);
        if (referrer != null) intent.putExtra(Intent.EXTRA_REFERRER, Uri.parse(referrer));
        start(activity, intent);
    }

    public static void applySettings(WebSettings settings) {
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setSupportZoom(false);
    }

    private static Intent viewIntent(String url) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addCategory(Intent.CATEGORY_BROWSABLE);
    }

    private static void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
