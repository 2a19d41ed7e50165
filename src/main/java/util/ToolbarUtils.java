/*
 * Makes toolbars act as back buttons: a tap on any toolbar passed in sends a back press to that
 * activity's OnBackPressedDispatcher.
 */
package util;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/** A screen's toolbar: tapping it goes back. */
public final class ToolbarUtils {

    private ToolbarUtils() {
    }

    public static void setUp(AppCompatActivity activity, View toolbar) {
        toolbar.setOnClickListener(v -> activity.getOnBackPressedDispatcher().onBackPressed());
    }

    public static void setUpAll(AppCompatActivity activity, View... toolbars) {
        for (View toolbar : toolbars) setUp(activity, toolbar);
    }
}
