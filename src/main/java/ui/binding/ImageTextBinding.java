/*
 * Gives typed access to the view_image_text layout: two image views and a text view under a
 * ConstraintLayout root. Unlike several sibling bindings it offers only the three-argument
 * inflate, so callers give a parent, or null with attachToParent false. inflate ends in bind,
 * which finds the three children in order before the private constructor stores them.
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

public final class ImageTextBinding implements ViewBinding {

    @NonNull private final ConstraintLayout rootView;

    /**
     * Comes from left_image.
     */
    @NonNull public final AppCompatImageView leftIcon;

    /**
     * Comes from the icon_view id, an id that other layouts here also use for their own image
     * views.
     */
    @NonNull public final AppCompatImageView rightIcon;

    /**
     * Comes from the typewriter_view id but is typed as MaterialTextView. The view in this layout
     * must be of that type, or the cast in bind fails.
     */
    @NonNull public final MaterialTextView textView;

    private ImageTextBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull AppCompatImageView leftIcon,
        @NonNull AppCompatImageView rightIcon,
        @NonNull MaterialTextView textView) {
        this.rootView = rootView;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.textView = textView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ImageTextBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here so that attaching happens at most once below, and only when
        // attachToParent is true. Passing a null parent together with true would fail at addView.
        View root = inflater.inflate(R.layout.view_image_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImageTextBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first missing one is reported by its resource name.
        int id;
        missingId: {
            id = R.id.left_image;
            AppCompatImageView leftIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (leftIcon == null) {
                break missingId;
            }

            id = R.id.icon_view;
            AppCompatImageView rightIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (rightIcon == null) {
                break missingId;
            }

            id = R.id.typewriter_view;
            MaterialTextView textView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout; any other root type throws ClassCastException
            // here.
            return new ImageTextBinding((ConstraintLayout) rootView, leftIcon, rightIcon,
                textView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
