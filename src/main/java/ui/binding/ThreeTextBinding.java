/*
 * Gives typed access to the view_text_three layout: three MaterialTextViews under a
 * ConstraintLayout root. Only the three-argument inflate exists; it inflates the layout,
 * optionally attaches it and passes the root to bind. bind finds text_one, text_two and text_three
 * in order and builds the binding only when all three exist.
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

public final class ThreeTextBinding implements ViewBinding {

    @NonNull private final ConstraintLayout rootView;

    @NonNull public final MaterialTextView textOne;

    @NonNull public final MaterialTextView textTwo;

    @NonNull public final MaterialTextView textThree;

    private ThreeTextBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull MaterialTextView textOne,
        @NonNull MaterialTextView textTwo,
        @NonNull MaterialTextView textThree) {
        this.rootView = rootView;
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
    public static ThreeTextBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is never attached by the inflater. It is added below only when attachToParent
        // is true, which also requires a non-null parent.
        View root = inflater.inflate(R.layout.view_text_three, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ThreeTextBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first missing one is reported by its resource name.
        int id;
        // Each step sets id before its search. If text_one and text_two resolve but text_three
        // does not, the thrown message carries the resource name of text_three.
        missingId: {
            id = R.id.text_one;
            MaterialTextView textOne = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (textOne == null) {
                break missingId;
            }

            id = R.id.text_two;
            MaterialTextView textTwo = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (textTwo == null) {
                break missingId;
            }

            id = R.id.text_three;
            MaterialTextView textThree = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (textThree == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout throws ClassCastException here.
            return new ThreeTextBinding((ConstraintLayout) rootView, textOne, textTwo, textThree);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
