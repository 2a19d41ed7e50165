/*
 * Binds a small layout rooted in a ConstraintLayout that holds a submit button, an IconTextView
 * and a Lottie animation view. bind looks up the three children in order and throws naming the
 * first absent id. Otherwise it casts the root and builds the binding, whose getRoot returns that
 * layout.
 */
package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.torraren.R;
import app.torraren.utils.view.IconTextView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;

public final class LottieButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final MaterialButton submitButton;

  @NonNull
  public final IconTextView closeIcon;

  /**
   * Comes from the Lottie library; this class only holds the reference and starts no playback.
   */
  @NonNull
  public final LottieAnimationView animationView;

  /**
   * Private, so only bind calls it, after every lookup has succeeded.
   */
  private LottieButtonBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull MaterialButton submitButton, @NonNull IconTextView closeIcon,
      @NonNull LottieAnimationView animationView) {
    this.rootLayout = rootLayout;
    this.submitButton = submitButton;
    this.closeIcon = closeIcon;
    this.animationView = animationView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static LottieButtonBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.submitButton;
      MaterialButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.title_view;
      IconTextView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.animationView;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      // The cast happens last, so a root of the wrong type raises ClassCastException only after
      // all three children are found.
      return new LottieButtonBinding((ConstraintLayout) rootView, submitButton, closeIcon,
          animationView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
