/*
 * Gives typed access to the view_icon_triple_toolbar layout: three IconTextViews and a
 * MaterialToolbar under a LinearLayout root. Both inflate methods inflate the layout and pass its
 * root to bind. bind finds the four children in order and then builds the binding through the
 * private constructor, so every public field is non-null once a binding is returned.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.torraren.R;
import app.torraren.utils.view.IconTextView;

import com.google.android.material.appbar.MaterialToolbar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class IconTripleToolbarBinding implements ViewBinding {

    @NonNull private final LinearLayout rootView;

    /**
     * The three icons come from icon_1, icon_2 and icon_3, which are different ids from the
     * icon_text_N ids used by the five-icon toolbar.
     */
    @NonNull public final IconTextView iconOne;

    @NonNull public final IconTextView iconTwo;

    @NonNull public final IconTextView iconThree;

    @NonNull public final MaterialToolbar toolbar;

    private IconTripleToolbarBinding(
        @NonNull LinearLayout rootView,
        @NonNull IconTextView iconOne,
        @NonNull IconTextView iconTwo,
        @NonNull IconTextView iconThree,
        @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IconTripleToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        // Creates a detached root that gets no layout params from a parent. The caller attaches
        // it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IconTripleToolbarBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is never attached by the inflater itself; attachToParent decides it below and
        // then needs a non-null parent.
        View root = inflater.inflate(R.layout.view_icon_triple_toolbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IconTripleToolbarBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first missing one is reported by its resource name.
        int id;
        missingId: {
            // If icon_1 and icon_2 resolve but icon_3 is missing, id is left at R.id.icon_3 and
            // the exception names that id. t_toolbar is then never searched.
            id = R.id.icon_1;
            IconTextView iconOne = (IconTextView) ViewBindings.findChildViewById(rootView, id);
            if (iconOne == null) {
                break missingId;
            }

            id = R.id.icon_2;
            IconTextView iconTwo = (IconTextView) ViewBindings.findChildViewById(rootView, id);
            if (iconTwo == null) {
                break missingId;
            }

            id = R.id.icon_3;
            IconTextView iconThree = (IconTextView) ViewBindings.findChildViewById(rootView, id);
            if (iconThree == null) {
                break missingId;
            }

            id = R.id.t_toolbar;
            MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Casting the root to LinearLayout means bind works only on a root of that type.
            return new IconTripleToolbarBinding((LinearLayout) rootView, iconOne, iconTwo,
                iconThree, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
