package app.ui.base;

import android.util.TypedValue;
import android.widget.ImageView;

/** Sets images given as theme attributes. */
public final class IconHelper {

    private IconHelper() {
    }

    /** Shows the drawable the theme attribute attrRes points at. */
    public static void set(ImageView view, int attrRes) {
        TypedValue value = new TypedValue();
        view.getContext().getTheme().resolveAttribute(attrRes, value, true);
        view.setImageResource(value.resourceId);
    }
}
