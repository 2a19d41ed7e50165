/*
 * Gives typed access to the view_two_texts layout: a title text and a value text under a
 * ConstraintLayout root. inflate builds the layout, attaches it only on request, and passes the
 * root to bind. bind finds the two children in order and builds the binding only when both exist.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.torraren.R;

import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TwoTextBinding implements ViewBinding {

    @NonNull private final ConstraintLayout rootView;

    /**
     * titleText comes from text_1 and valueText from text_value, not from ids that match the field
     * names.
     */
    @NonNull public final MaterialTextView titleText;

    @NonNull public final MaterialTextView valueText;

    private TwoTextBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull MaterialTextView titleText,
        @NonNull MaterialTextView valueText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.valueText = valueText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TwoTextBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Uses parent only for layout params; attaching is decided below, and attachToParent true
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.view_two_texts, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TwoTextBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first missing one is reported by its resource name.
        int id;
        missingId: {
            id = R.id.text_1;
            MaterialTextView titleText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.text_value;
            MaterialTextView valueText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (valueText == null) {
                break missingId;
            }

            // Reached only when both lookups succeeded. The root must be a ConstraintLayout or the
            // cast throws ClassCastException.
            return new TwoTextBinding((ConstraintLayout) rootView, titleText, valueText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
