/*
 * Gives typed access to the view_two_texts_image layout: three MaterialTextViews and an image view
 * under a ConstraintLayout root. inflate builds the layout, optionally attaches it, and passes the
 * root to bind. bind finds the four children in a fixed order and calls the private constructor
 * only when all of them exist, so each field is non-null once a binding is returned.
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

public final class TwoTextImageBinding implements ViewBinding {

    @NonNull private final ConstraintLayout rootView;

    /**
     * The fields do not follow the ids. titleText comes from item_title, subtitleText from text_1,
     * imageView from image_view and valueText from text_value.
     */
    @NonNull public final MaterialTextView titleText;

    @NonNull public final MaterialTextView subtitleText;

    @NonNull public final AppCompatImageView imageView;

    @NonNull public final MaterialTextView valueText;

    private TwoTextImageBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull MaterialTextView titleText,
        @NonNull MaterialTextView subtitleText,
        @NonNull AppCompatImageView imageView,
        @NonNull MaterialTextView valueText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.imageView = imageView;
        this.valueText = valueText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TwoTextImageBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is left to the check below instead of the inflater, so it happens once at
        // most. A null parent with attachToParent true fails at addView.
        View root = inflater.inflate(R.layout.view_two_texts_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TwoTextImageBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first missing one is reported by its resource name.
        int id;
        // Order is item_title, text_1, image_view, text_value. If item_title and text_1 resolve
        // but image_view is missing, id holds R.id.image_view at the break and text_value is not
        // searched.
        missingId: {
            id = R.id.item_title;
            MaterialTextView titleText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.text_1;
            MaterialTextView subtitleText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.image_view;
            AppCompatImageView imageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.text_value;
            MaterialTextView valueText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (valueText == null) {
                break missingId;
            }

            // Only a ConstraintLayout root passes this cast; any other type throws
            // ClassCastException.
            return new TwoTextImageBinding((ConstraintLayout) rootView, titleText, subtitleText,
                imageView, valueText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
