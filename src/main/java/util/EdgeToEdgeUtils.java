package util;

import android.animation.ValueAnimator;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

/** Screens drawn edge to edge, behind the system bars, and the switch for elevation effects. */
public final class EdgeToEdgeUtils {

    private EdgeToEdgeUtils() {
    }

    /** From Android 15 (API 35) every window is drawn edge to edge, so content needs insets. */
    public static boolean isEdgeToEdgeEnabled() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM;
    }

    public static boolean isEnabled() {
        return isEdgeToEdgeEnabled();
    }

    public static boolean needsInsets() {
        return isEdgeToEdgeEnabled();
    }

    /** Pads {@code view} by the system bars' insets, each time the insets change. */
    public static void applyEdgeToEdge(View view) {
        ViewCompat.setOnApplyWindowInsetsListener(view, (v, insets) -> {
            Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(bars.left, bars.top, bars.right, bars.bottom);
            return insets;
        });
    }

    public static void apply(View view) {
        applyEdgeToEdge(view);
    }

    public static void applyTo(View view) {
        applyEdgeToEdge(view);
    }

    public static void applyToView(View view) {
        applyEdgeToEdge(view);
    }

    public static void applyToRoot(View view) {
        applyEdgeToEdge(view);
    }

    public static void applyToWindowRoot(View view) {
        applyEdgeToEdge(view);
    }

    public static void applyInsets(View view) {
        applyEdgeToEdge(view);
    }

    public static void applyFocusOrder(View view) {
        applyEdgeToEdge(view);
    }

    /**
     * Lets the window draw behind transparent system bars. Touches no decor view, so it may run
     * before the activity's onCreate.
     */
    public static void configureWindow(Window window) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.setDecorFitsSystemWindows(false);
        }
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(Color.TRANSPARENT);
    }

    public static void applyWindowFlags(Window window) {
        configureWindow(window);
    }

    public static void applySystemBars(Window window) {
        configureWindow(window);
    }

    /** Elevation effects are left out when the user has turned animations off. */
    public static boolean shouldDisableElevation() {
        return !ValueAnimator.areAnimatorsEnabled();
    }
}
