package transitions;

import android.transition.Slide;
import android.view.Gravity;

/**
 * A window slide along one axis (0 horizontal, 1 vertical); reversed, it comes from the start or
 * top edge instead of the end or bottom one.
 */
public final class SlideTransition extends Slide {

    public SlideTransition(int axis, boolean reversed) {
        super(axis == 1 ? (reversed ? Gravity.TOP : Gravity.BOTTOM) : (reversed ? Gravity.START : Gravity.END));
    }
}
