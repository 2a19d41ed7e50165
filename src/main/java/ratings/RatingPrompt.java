/*
 * Shows a one-time rate-the-app dialog. The first call stores a shown flag and builds the dialog,
 * and every later call returns at once. The positive button opens this package's store details
 * page through BrowserLauncher, and the negative button only closes the dialog.
 */
package ratings;

import android.app.Activity;
import android.content.SharedPreferences;

import androidx.appcompat.app.AlertDialog;

import app.torraren.App;
import app.torraren.R;
import browser.BrowserLauncher;

/** Asks once to rate the app; rating opens the app's store page. */
public final class RatingPrompt {

    private static final String SHOWN = "rating_prompt_shown";

    private RatingPrompt() {
    }

    public static void show(Activity activity) {
        SharedPreferences preferences = App.getPreferences();
        if (preferences.getBoolean(SHOWN, false)) return;
        // The flag is saved before the dialog appears, so a dialog that is dismissed or
        // interrupted is never offered again.
        preferences.edit().putBoolean(SHOWN, true).apply();
        new AlertDialog.Builder(activity)
                .setTitle(R.string.rating_title)
                .setPositiveButton(R.string.rating_rate, (dialog, which) ->
                        BrowserLauncher.open(activity, "market://details?id=" + activity.getPackageName()))
                .setNegativeButton(R.string.rating_later, null)
                .show();
    }
}
