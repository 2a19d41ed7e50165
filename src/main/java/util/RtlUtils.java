package util;

import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import java.util.Locale;

/** Small view and main-thread helpers. */
public final class RtlUtils {

    private RtlUtils() {
    }

    /** Whether the current locale is written right to left. */
    public static boolean isRtl() {
        return TextUtils.getLayoutDirectionFromLocale(Locale.getDefault())
                == View.LAYOUT_DIRECTION_RTL;
    }

    /** Lays the view out in {@code direction}, a View.LAYOUT_DIRECTION_ value. */
    public static void applyDirection(View view, int direction) {
        view.setLayoutDirection(direction);
    }

    public static float dpToPx(int dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    public static void setVisibility(View view, int visibility) {
        view.setVisibility(visibility);
    }

    /** Runs {@code runnable} on the main thread, after what is already queued there. */
    public static void post(Runnable runnable) {
        postDelayed(runnable, 0);
    }

    public static void runOnMain(Runnable runnable) {
        post(runnable);
    }

    public static void execute(Runnable runnable) {
        post(runnable);
    }

    public static void postDelayed(Runnable runnable, long delayMs) {
        new Handler(Looper.getMainLooper()).postDelayed(runnable, delayMs);
    }
}
