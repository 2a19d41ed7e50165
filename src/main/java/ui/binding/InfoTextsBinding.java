/*
 * Gives typed access to the view_info_texts layout: a title text, an icon and four numbered texts
 * under a ConstraintLayout root. inflate builds the layout, optionally attaches it, and hands the
 * root to bind. bind finds each of the six children in turn and builds the binding only when every
 * one exists; otherwise it throws with the resource name of the first missing id. Fields are
 * final, so a binding reflects the views found when it was built.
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

public final class InfoTextsBinding implements ViewBinding {

    @NonNull private final ConstraintLayout rootView;

    /**
     * Comes from info_title.
     */
    @NonNull public final MaterialTextView titleText;

    @NonNull public final AppCompatImageView iconView;

    /**
     * firstText through fourthText map to text_1 through text_4 in order.
     */
    @NonNull public final MaterialTextView firstText;

    @NonNull public final MaterialTextView secondText;

    @NonNull public final MaterialTextView thirdText;

    @NonNull public final MaterialTextView fourthText;

    private InfoTextsBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull MaterialTextView titleText,
        @NonNull AppCompatImageView iconView,
        @NonNull MaterialTextView firstText,
        @NonNull MaterialTextView secondText,
        @NonNull MaterialTextView thirdText,
        @NonNull MaterialTextView fourthText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.iconView = iconView;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static InfoTextsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent but not attaching gives the root the parent's layout params.
        // Attaching is left to the check below, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.view_info_texts, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InfoTextsBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first missing one is reported by its resource name.
        int id;
        // There are six lookups, so a failure can name any of six ids. For example, if text_1 and
        // text_2 resolve but text_3 is missing, id holds R.id.text_3 when the block is left, and
        // text_4 is not searched.
        missingId: {
            id = R.id.info_title;
            MaterialTextView titleText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.icon_view;
            AppCompatImageView iconView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }

            id = R.id.text_1;
            MaterialTextView firstText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (firstText == null) {
                break missingId;
            }

            id = R.id.text_2;
            MaterialTextView secondText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (secondText == null) {
                break missingId;
            }

            id = R.id.text_3;
            MaterialTextView thirdText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (thirdText == null) {
                break missingId;
            }

            id = R.id.text_4;
            MaterialTextView fourthText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (fourthText == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout throws ClassCastException here, after all six
            // children have been found.
            return new InfoTextsBinding((ConstraintLayout) rootView, titleText, iconView, firstText,
                secondText, thirdText, fourthText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
