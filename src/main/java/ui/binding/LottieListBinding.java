/*
 * Binds the lottie_list layout, whose children include a BrowserView, two Lottie animation views,
 * a RecyclerView and a button, to typed fields. inflate builds the layout and calls bind, which
 * finds each child by ID in ascending order and throws NullPointerException naming the first
 * missing one. getRoot returns the ConstraintLayout root that bind was given.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.torraren.R;
import app.torraren.browser.BrowserView;
import app.torraren.utils.view.IconTextView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;

public final class LottieListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any widget class under this ID satisfies the lookup without a
   * ClassCastException.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final BrowserView browser;

  @NonNull
  public final IconTextView iconButton;

  @NonNull
  public final HorizontalScrollView horizontalScroll;

  /**
   * Uses the ID that BrowserPageBinding and SearchCardsBinding bind to a
   * CircularProgressIndicator; in this layout it must be a LottieAnimationView.
   */
  @NonNull
  public final LottieAnimationView progress;

  @NonNull
  public final LottieAnimationView animation;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final MaterialButton button;

  /**
   * Private, with bind as its only caller; progress and animation are adjacent parameters of the
   * same type, so swapping them in bind's call would compile but cross the two fields.
   */
  private LottieListBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull BrowserView browser, @NonNull IconTextView iconButton,
      @NonNull HorizontalScrollView horizontalScroll, @NonNull LottieAnimationView progress,
      @NonNull LottieAnimationView animation, @NonNull RecyclerView list,
      @NonNull MaterialButton button) {
    this.rootView = rootView;
    this.divider = divider;
    this.browser = browser;
    this.iconButton = iconButton;
    this.horizontalScroll = horizontalScroll;
    this.progress = progress;
    this.animation = animation;
    this.list = list;
    this.button = button;
  }

  @NonNull
  public static LottieListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup, so after a break it names the failing view; divider, which
      // has the lowest ID, is checked first.
      id = 2131296365;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = 2131296391;
      BrowserView browser = ViewBindings.findChildViewById(rootView, id);
      if (browser == null) {
        break missingId;
      }

      id = 2131296579;
      IconTextView iconButton = ViewBindings.findChildViewById(rootView, id);
      if (iconButton == null) {
        break missingId;
      }

      id = 2131297100;
      HorizontalScrollView horizontalScroll = ViewBindings.findChildViewById(rootView, id);
      if (horizontalScroll == null) {
        break missingId;
      }

      id = 2131297189;
      LottieAnimationView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = 2131297193;
      LottieAnimationView animation = ViewBindings.findChildViewById(rootView, id);
      if (animation == null) {
        break missingId;
      }

      id = 2131297213;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = 2131297238;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // The cast makes a ConstraintLayout root a precondition; a root of any other class throws
      // ClassCastException here after all the lookups succeed.
      return new LottieListBinding((ConstraintLayout) rootView, divider, browser, iconButton,
          horizontalScroll, progress, animation, list, button);
    }
    // Reached only after a break; the numeric ID is turned into its resource name so the message
    // shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LottieListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent with attachToRoot false, so layout params come from the parent while
   * the returned view stays the new root that bind needs.
   */
  @NonNull
  public static LottieListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.lottie_list, parent, false);
    // parent must be non-null when attachToParent is true, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
