/*
 * Gives typed access to the two children of the view_animation_web layout: a Lottie animation view
 * and a WebView under a ConstraintLayout root. Either inflate builds the layout and passes its
 * root to bind, or a caller runs bind on a root it already has. bind finds both children before
 * the private constructor stores them, so an instance exists only when both were found. Each field
 * is final and set once.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.torraren.R;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AnimationWebBinding implements ViewBinding {

    @NonNull private final ConstraintLayout rootView;

    /**
     * Comes from the progress_bar id, not from an id that matches the field name.
     */
    @NonNull public final LottieAnimationView lottieView;

    @NonNull public final WebView webView;

    private AnimationWebBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull LottieAnimationView lottieView,
        @NonNull WebView webView) {
        this.rootView = rootView;
        this.lottieView = lottieView;
        this.webView = webView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AnimationWebBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AnimationWebBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Giving parent with attachToRoot false lets the inflater take layout params from the
        // parent without attaching the view. Attaching is done below, and only on request, so
        // parent must not be null when attachToParent is true.
        View root = inflater.inflate(R.layout.view_animation_web, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AnimationWebBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first missing one is reported by its resource name.
        int id;
        missingId: {
            id = R.id.progress_bar;
            LottieAnimationView lottieView = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
            if (lottieView == null) {
                break missingId;
            }

            id = R.id.web_view;
            WebView webView = (WebView) ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            return new AnimationWebBinding((ConstraintLayout) rootView, lottieView, webView);
        }
        // After a break, id still holds the id whose lookup returned null. getResourceName turns
        // it into a name of the form package:id/web_view for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
