package utils;

import android.view.View;

import androidx.transition.Fade;
import androidx.transition.Transition;

/** Transitions the screens run through TransitionManager. */
public final class TransitionUtils {

    private TransitionUtils() {
    }

    /** Fades the two views in or out together. */
    public static Transition fadeBetween(View first, View second) {
        return new Fade().addTarget(first).addTarget(second);
    }

    /** Fades the one view. */
    public static Transition forTarget(View view) {
        return new Fade().addTarget(view);
    }
}
