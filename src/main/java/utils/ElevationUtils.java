package utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Vibrator;
import android.view.Window;
import android.view.WindowManager;

import app.torraren.App;
import util.EdgeToEdgeUtils;

/** What the device's screen and window can do: dark theme, size, blur, haptics. */
public final class ElevationUtils {

    private static final int BLUR_RADIUS = 24;

    private ElevationUtils() {
    }

    public static boolean isDarkTheme(Context context) {
        return (context.getResources().getConfiguration().uiMode
                & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }

    public static boolean isElevationDisabled(Context context) {
        return EdgeToEdgeUtils.shouldDisableElevation();
    }

    /** Whether the screen is tall enough (900 dp) to show a whole page without scrolling. */
    public static boolean isExpanded() {
        return Resources.getSystem().getConfiguration().screenHeightDp >= 900;
    }

    /** Windows can blur what lies behind them from Android 12 (API 31). */
    public static boolean isBlurSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S;
    }

    public static void enableBlur(Window window) {
        window.addFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.setBlurBehindRadius(BLUR_RADIUS);
        window.setAttributes(attributes);
    }

    public static void disableBlur(Window window) {
        window.clearFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
    }

    /** A short haptic tap. */
    @SuppressWarnings("deprecation")
    public static void vibrate() {
        App.context.getSystemService(Vibrator.class).vibrate(20);
    }

    public static void pulse() {
        vibrate();
    }
}
