/*
 * Gives typed access to the eight children of the view_icon_toolbar layout under a LinearLayout
 * root: a back image, a content frame, five IconTextViews and a MaterialToolbar. Both inflate
 * methods end in bind. bind finds every child in a fixed order and only then calls the private
 * constructor, so a returned binding never holds a null child. A caller can also run bind on a
 * root inflated elsewhere, as long as that root carries the same ids and view types.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import app.torraren.R;
import app.torraren.utils.view.IconTextView;

import com.google.android.material.appbar.MaterialToolbar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class IconToolbarBinding implements ViewBinding {

    @NonNull private final LinearLayout rootView;

    @NonNull public final AppCompatImageView backImage;

    @NonNull public final FrameLayout contentFrame;

    /**
     * The five icon fields map in order to icon_text_1 through icon_text_5.
     */
    @NonNull public final IconTextView iconOne;

    @NonNull public final IconTextView iconTwo;

    @NonNull public final IconTextView iconThree;

    @NonNull public final IconTextView iconFour;

    @NonNull public final IconTextView iconFive;

    /**
     * Comes from the t_toolbar id.
     */
    @NonNull public final MaterialToolbar toolbar;

    private IconToolbarBinding(
        @NonNull LinearLayout rootView,
        @NonNull AppCompatImageView backImage,
        @NonNull FrameLayout contentFrame,
        @NonNull IconTextView iconOne,
        @NonNull IconTextView iconTwo,
        @NonNull IconTextView iconThree,
        @NonNull IconTextView iconFour,
        @NonNull IconTextView iconFive,
        @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.backImage = backImage;
        this.contentFrame = contentFrame;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.iconFour = iconFour;
        this.iconFive = iconFive;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IconToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a parent and is not attached, so the
        // caller must add it to a hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IconToolbarBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false and attaching afterwards means the root is added at
        // most once, and only when attachToParent is true. In that case parent must not be null.
        View root = inflater.inflate(R.layout.view_icon_toolbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IconToolbarBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first missing one is reported by its resource name.
        int id;
        // Each step sets id before its lookup, so a null result leaves id naming that view. For
        // example, if back_image, content_frame, icon_text_1 and icon_text_2 exist but icon_text_3
        // does not, the break leaves id equal to R.id.icon_text_3, the exception names it, and the
        // later views are never searched.
        missingId: {
            id = R.id.back_image;
            // A view that has this id but is not an AppCompatImageView makes this cast throw
            // ClassCastException. The same holds for every cast below.
            AppCompatImageView backImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (backImage == null) {
                break missingId;
            }

            id = R.id.content_frame;
            FrameLayout contentFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (contentFrame == null) {
                break missingId;
            }

            id = R.id.icon_text_1;
            IconTextView iconOne = (IconTextView) ViewBindings.findChildViewById(rootView, id);
            if (iconOne == null) {
                break missingId;
            }

            id = R.id.icon_text_2;
            IconTextView iconTwo = (IconTextView) ViewBindings.findChildViewById(rootView, id);
            if (iconTwo == null) {
                break missingId;
            }

            id = R.id.icon_text_3;
            IconTextView iconThree = (IconTextView) ViewBindings.findChildViewById(rootView, id);
            if (iconThree == null) {
                break missingId;
            }

            id = R.id.icon_text_4;
            IconTextView iconFour = (IconTextView) ViewBindings.findChildViewById(rootView, id);
            if (iconFour == null) {
                break missingId;
            }

            id = R.id.icon_text_5;
            IconTextView iconFive = (IconTextView) ViewBindings.findChildViewById(rootView, id);
            if (iconFive == null) {
                break missingId;
            }

            id = R.id.t_toolbar;
            MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The root is cast to LinearLayout, so bind on a root of any other type throws
            // ClassCastException even when every child was found.
            return new IconToolbarBinding((LinearLayout) rootView, backImage, contentFrame,
                iconOne, iconTwo, iconThree, iconFour, iconFive, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
