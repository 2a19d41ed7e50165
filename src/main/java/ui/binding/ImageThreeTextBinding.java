/*
 * Gives typed access to the view_image_three_texts layout: one image view and three
 * MaterialTextViews under a ConstraintLayout root. inflate builds the layout and passes its root
 * to bind. bind finds the four children in a fixed order and calls the private constructor only
 * when all of them exist, so each public field is non-null.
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

import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ImageThreeTextBinding implements ViewBinding {

    @NonNull private final ConstraintLayout rootView;

    @NonNull public final AppCompatImageView iconView;

    /**
     * The field names do not follow the ids. textOne comes from text_value, textTwo from text_4
     * and textThree from detail_text.
     */
    @NonNull public final MaterialTextView textOne;

    @NonNull public final MaterialTextView textTwo;

    @NonNull public final MaterialTextView textThree;

    private ImageThreeTextBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull AppCompatImageView iconView,
        @NonNull MaterialTextView textOne,
        @NonNull MaterialTextView textTwo,
        @NonNull MaterialTextView textThree) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ImageThreeTextBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching and then calling addView only on request lets the caller
        // choose attachment, but attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.view_image_three_texts, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImageThreeTextBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first missing one is reported by its resource name.
        int id;
        // Lookups run in the order icon_view, text_value, text_4, detail_text. If icon_view is
        // missing, id stays R.id.icon_view and no text view is searched.
        missingId: {
            id = R.id.icon_view;
            AppCompatImageView iconView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }

            id = R.id.text_value;
            MaterialTextView textOne = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (textOne == null) {
                break missingId;
            }

            id = R.id.text_4;
            MaterialTextView textTwo = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (textTwo == null) {
                break missingId;
            }

            id = R.id.detail_text;
            MaterialTextView textThree = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (textThree == null) {
                break missingId;
            }

            // Fails with ClassCastException when the root is not a ConstraintLayout.
            return new ImageThreeTextBinding((ConstraintLayout) rootView, iconView, textOne,
                textTwo, textThree);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
