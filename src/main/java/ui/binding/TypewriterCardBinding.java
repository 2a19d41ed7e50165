/*
 * Gives typed access to the view_layout_card layout under a ConstraintLayout root: an action
 * button, a title text, a card, an icon and a badge image, a linear progress indicator and a
 * TypeWriterView. The one-argument inflate forwards to the three-argument one, which inflates the
 * layout and passes the root to bind. bind finds the seven children in a fixed order and
 * constructs the binding only when all of them exist, otherwise throwing with the first missing
 * id's name. bind can also be called on a root inflated elsewhere that has the same ids and types.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.torraren.R;
import app.torraren.utils.view.TypeWriterView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TypewriterCardBinding implements ViewBinding {

    @NonNull private final ConstraintLayout rootView;

    @NonNull public final MaterialButton actionButton;

    @NonNull public final MaterialTextView titleText;

    /**
     * Comes from the card_layout id.
     */
    @NonNull public final MaterialCardView cardView;

    @NonNull public final AppCompatImageView iconView;

    /**
     * Comes from the imageBadge id, the one camel-case id among these lookups.
     */
    @NonNull public final AppCompatImageView badgeView;

    /**
     * Comes from the progress_bar id and is cast to LinearProgressIndicator, so the view with that
     * id in this layout must have that type.
     */
    @NonNull public final LinearProgressIndicator progressBar;

    /**
     * Comes from the typewriter_view id and must be a TypeWriterView for the cast in bind to
     * succeed.
     */
    @NonNull public final TypeWriterView typewriterView;

    private TypewriterCardBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull MaterialButton actionButton,
        @NonNull MaterialTextView titleText,
        @NonNull MaterialCardView cardView,
        @NonNull AppCompatImageView iconView,
        @NonNull AppCompatImageView badgeView,
        @NonNull LinearProgressIndicator progressBar,
        @NonNull TypeWriterView typewriterView) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.titleText = titleText;
        this.cardView = cardView;
        this.iconView = iconView;
        this.badgeView = badgeView;
        this.progressBar = progressBar;
        this.typewriterView = typewriterView;
    }

    public static TypewriterCardBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first missing one is reported by its resource name.
        int id;
        // Order: action_button, title_text, card_layout, icon_view, imageBadge, progress_bar,
        // typewriter_view. If the first five resolve and progress_bar is missing, id is left at
        // R.id.progress_bar and typewriter_view is not searched. Like ThreeChipGroupBinding, this
        // bind has no @NonNull on its return.
        missingId: {
            id = R.id.action_button;
            MaterialButton actionButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = R.id.title_text;
            MaterialTextView titleText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.card_layout;
            MaterialCardView cardView = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            id = R.id.icon_view;
            AppCompatImageView iconView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }

            id = R.id.imageBadge;
            AppCompatImageView badgeView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (badgeView == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            // A view with this id that is not a LinearProgressIndicator makes the cast throw
            // ClassCastException rather than take the missing-view path.
            LinearProgressIndicator progressBar = (LinearProgressIndicator) ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.typewriter_view;
            TypeWriterView typewriterView = (TypeWriterView) ViewBindings.findChildViewById(rootView, id);
            if (typewriterView == null) {
                break missingId;
            }

            // Built only after all seven lookups succeed. The root cast requires a
            // ConstraintLayout.
            return new TypewriterCardBinding(
                (ConstraintLayout) rootView,
                actionButton,
                titleText,
                cardView,
                iconView,
                badgeView,
                progressBar,
                typewriterView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static TypewriterCardBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns a detached root with no parent layout params; the caller attaches it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TypewriterCardBinding inflate(
        @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater does not attach the root; attachment happens below only when attachToParent
        // is true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.view_layout_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
