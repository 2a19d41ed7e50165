package utils;

import android.widget.TextView;

import androidx.core.text.PrecomputedTextCompat;
import androidx.core.widget.TextViewCompat;

/** Sets text measured ahead with the view's own text parameters. */
public final class TextBinder {

    private TextBinder() {
    }

    public static void bind(TextView view, CharSequence text, PrecomputedTextCompat.Params params) {
        TextViewCompat.setPrecomputedText(view, PrecomputedTextCompat.create(text, params));
    }
}
