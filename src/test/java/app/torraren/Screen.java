package app.torraren;

import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;

import java.util.concurrent.TimeUnit;

import org.robolectric.shadows.ShadowLooper;

/** Where a view lands: the layout tests look at it as a user would, on a 360x760dp screen. */
public final class Screen {

    /**
     * A 360x760dp phone. At xhdpi the text lines of Robolectric's plain graphics (41px whatever the
     * text size) are about as tall as a phone's; at mdpi they would be twice as tall.
     */
    public static final String PHONE = "w360dp-h760dp-xhdpi";

    private Screen() {
    }

    /** Whether the view shows whole: not hidden, not cut by a parent, within the screen. */
    public static boolean showsWhole(View view) {
        // the next frames lay out what has changed
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        Rect seen = new Rect();
        DisplayMetrics screen = view.getResources().getDisplayMetrics();
        return view.isShown() && view.getGlobalVisibleRect(seen)
                && seen.width() == view.getWidth() && seen.height() == view.getHeight()
                && seen.left >= 0 && seen.top >= 0 && seen.right <= screen.widthPixels && seen.bottom <= screen.heightPixels;
    }

    /** Where the view lands on the screen, as {x, y}. */
    public static int[] at(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        return at;
    }
}
