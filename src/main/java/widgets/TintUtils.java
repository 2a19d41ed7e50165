package widgets;

import android.view.View;
import android.widget.ImageView;

import androidx.core.widget.ImageViewCompat;

import utils.ColorUtils;

/** Tints views with colours of the theme. */
public final class TintUtils {

    private TintUtils() {
    }

    /** Tints the image view's drawable with the theme's colour for the attribute {@code attr}. */
    public static void applyTint(View view, int attr) {
        ImageViewCompat.setImageTintList((ImageView) view, ColorUtils.getColorStateList(view.getContext(), attr));
    }
}
