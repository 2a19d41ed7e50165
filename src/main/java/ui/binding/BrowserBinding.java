/*
 * Holds typed references to a web view, a divider, a progress indicator and a toolbar taken from
 * one inflated layout. The inflate overloads build R.layout.browser and hand the root to bind.
 * bind finds each child, casts the root to ConstraintLayout and builds the instance through the
 * private constructor. bind can also be called directly on a root inflated elsewhere. All fields
 * are final and set once, so a binding keeps pointing at the views of the tree it was built from.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.torraren.R;
import app.torraren.browser.BrowserView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.progressindicator.LinearProgressIndicator;

public final class BrowserBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final BrowserView browserView;

    @NonNull
    public final View divider;

    @NonNull
    public final LinearProgressIndicator progressBar;

    @NonNull
    public final MaterialToolbar toolbar;

    private BrowserBinding(@NonNull ConstraintLayout rootView, @NonNull BrowserView browserView,
            @NonNull View divider, @NonNull LinearProgressIndicator progressBar,
            @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.browserView = browserView;
        this.divider = divider;
        this.progressBar = progressBar;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BrowserBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params derived from a parent and is not added to
        // any view group.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BrowserBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so LayoutInflater can build fitting layout params for the
        // root, while attachment is done by hand below; this keeps root as the inflated view
        // rather than the parent that attachToRoot true would return. It requires a non-null
        // parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.browser, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BrowserBinding bind(@NonNull View rootView) {
        // Looks up every required child; the first one missing is reported by its resource name.
        int id;
        missingId: {
            id = R.id.browser_view;
            BrowserView browserView = ViewBindings.findChildViewById(rootView, id);
            if (browserView == null) {
                break missingId;
            }

            id = R.id.browser_divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.progress;
            LinearProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The cast runs only after all four lookups succeed, so a layout with the right
            // children but another root class fails here with ClassCastException.
            return new BrowserBinding((ConstraintLayout) rootView, browserView, divider,
                    progressBar, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
