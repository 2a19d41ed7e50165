/*
 * Turns an inflated panel view into an object holding typed references to its root and eleven
 * child views. The static bind method looks up each child by id in a fixed order. Only when all of
 * them are found does it hand them to the private constructor; otherwise it throws, naming the
 * first missing view. All fields are final, and getRoot returns the same view that was passed to
 * bind.
 */
package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.torraren.browser.BrowserView;
import app.torraren.utils.view.IconTextView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

public final class BrowserPanelBinding implements ViewBinding {
  /**
   * The view passed to bind, stored as a ConstraintLayout; it stays private and is reached only
   * through getRoot, unlike the public child fields.
   */
  @NonNull
  private final ConstraintLayout container;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final Group group;

  @NonNull
  public final MaterialTextView titleView;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final BrowserView browser;

  @NonNull
  public final LottieAnimationView animation;

  @NonNull
  public final LinearProgressIndicator progressBar;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final IconTextView iconA;

  @NonNull
  public final IconTextView iconB;

  @NonNull
  public final IconTextView iconC;

  /**
   * Private so that instances are built only by bind, which has already rejected every null; the
   * constructor itself performs no checks.
   */
  private BrowserPanelBinding(@NonNull ConstraintLayout container,
      @NonNull ConstraintLayout layout, @NonNull Group group, @NonNull MaterialTextView titleView,
      @NonNull AppCompatImageView iconView, @NonNull BrowserView browser,
      @NonNull LottieAnimationView animation, @NonNull LinearProgressIndicator progressBar,
      @NonNull MaterialButton actionButton, @NonNull IconTextView iconA, @NonNull IconTextView iconB,
      @NonNull IconTextView iconC) {
    this.container = container;
    this.layout = layout;
    this.group = group;
    this.titleView = titleView;
    this.iconView = iconView;
    this.browser = browser;
    this.animation = animation;
    this.progressBar = progressBar;
    this.actionButton = actionButton;
    this.iconA = iconA;
    this.iconB = iconB;
    this.iconC = iconC;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return container;
  }

  @NonNull
  public static BrowserPanelBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one missing is reported by its resource name.
    int id;
    // The labeled block serves as an early exit: each failed lookup breaks straight to the code
    // after the block, skipping the return, with id still holding the id that could not be found.
    missingId: {
      id = 2131296471;
      // findChildViewById returns null when no view under rootView carries this id; that null is
      // the signal checked next.
      ConstraintLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = 2131296472;
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = 2131296911;
      MaterialTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = 2131296936;
      AppCompatImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = 2131296938;
      BrowserView browser = ViewBindings.findChildViewById(rootView, id);
      if (browser == null) {
        break missingId;
      }

      id = 2131296992;
      LottieAnimationView animation = ViewBindings.findChildViewById(rootView, id);
      if (animation == null) {
        break missingId;
      }

      id = 2131297189;
      LinearProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = 2131297533;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = 2131297534;
      IconTextView iconA = ViewBindings.findChildViewById(rootView, id);
      if (iconA == null) {
        break missingId;
      }

      id = 2131297535;
      IconTextView iconB = ViewBindings.findChildViewById(rootView, id);
      if (iconB == null) {
        break missingId;
      }

      id = 2131297536;
      IconTextView iconC = ViewBindings.findChildViewById(rootView, id);
      if (iconC == null) {
        break missingId;
      }

      return new BrowserPanelBinding((ConstraintLayout) rootView, layout, group, titleView,
          iconView, browser, animation, progressBar, actionButton, iconA, iconB, iconC);
    }
    // Only reachable through a break, so id is the first id whose lookup returned null; for
    // example, if the layout and group are found but the title view is missing, id holds the value
    // set just before the title lookup and that resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
