package transition;

import android.view.ViewGroup;

import androidx.transition.TransitionManager;

public final class TransitionHelper {

    private TransitionHelper() {
    }

    /** Animates the changes made to the views under root in this frame. */
    public static void beginDelayed(ViewGroup root) {
        TransitionManager.beginDelayedTransition(root);
    }
}
