package res;

import app.torraren.R;

/**
 * Attribute sets the custom views read with obtainStyledAttributes. Each array must be in ascending
 * id order; the IconTextView attrs are pinned that way in public.xml.
 */
public final class Styleable {

    /** 0 icon, 1 icon colour, 2 position, 3 (not read), 4 size, 5 padding, 6 leading spaces. */
    public static final int[] IconTextView = {
            R.attr.iconTextDrawable, R.attr.iconTextColor, R.attr.iconTextPosition,
            R.attr.iconTextReserved, R.attr.iconTextSize, R.attr.iconTextPadding,
            R.attr.iconTextSpaces};

    /** 0 the id of the scroll view to follow. */
    public static final int[] MaterialElevatedToolbar = {R.attr.elevationScrollView};

    private Styleable() {
    }
}
