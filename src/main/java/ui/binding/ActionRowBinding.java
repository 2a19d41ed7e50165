/*
 * Wraps an already inflated row in a ViewBinding whose final fields hold its button and its text
 * view, so callers reach both without repeated lookups. bind is the only entry point: it resolves
 * both children under the given root, casts the root to ConstraintLayout and hands everything to
 * the private constructor, or throws if either child is absent.
 */
package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.torraren.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public final class ActionRowBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton actionButton;

    @NonNull
    public final MaterialTextView actionText;

    private ActionRowBinding(@NonNull ConstraintLayout rootView,
            @NonNull MaterialButton actionButton, @NonNull MaterialTextView actionText) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.actionText = actionText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActionRowBinding bind(@NonNull View rootView) {
        // Looks up every required child; the first one missing is reported by its resource name.
        int id;
        // A break out of this labeled block skips the return and lands at the throw with id still
        // set to the lookup that failed; e.g. if action_button exists but action_text does not, id
        // is R.id.action_text.
        missingId: {
            id = R.id.action_button;
            MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = R.id.action_text;
            MaterialTextView actionText = ViewBindings.findChildViewById(rootView, id);
            if (actionText == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a ConstraintLayout, even when
            // both children were found.
            return new ActionRowBinding((ConstraintLayout) rootView, actionButton, actionText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
