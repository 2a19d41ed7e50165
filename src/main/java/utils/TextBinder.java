package utils;

import android.widget.TextView;

import androidx.core.text.PrecomputedTextCompat;

/** Sets text measured ahead with the view's own text parameters. */
public final class TextBinder {

    private TextBinder() {
    }

    public static void bind(TextView view, CharSequence text, PrecomputedTextCompat.Params params) {
        // as a Spannable: the view's text parameters may no longer equal the ones measured with
        view.setText(PrecomputedTextCompat.create(text, params));
    }
}
