/*
 * Wraps a list screen rooted in a ConstraintLayout: a RecyclerView, a horizontal scroll view, two
 * Lottie animations, buttons, text views and spacer views. inflate builds the view tree from the
 * recycler_layout resource and hands it to bind, which looks up each child in a fixed order. Every
 * view but imageView must be present, and the first absent one aborts with an exception naming its
 * id.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.torraren.R;
import app.torraren.utils.view.IconTextView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public final class RecyclerLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View divider;

  @NonNull
  public final MaterialTextView textView;

  @NonNull
  public final IconTextView iconTextView;

  /**
   * The only nullable field: bind stores whatever the lookup returned, so callers must check it
   * before use.
   */
  @Nullable
  public final AppCompatImageView imageView;

  @NonNull
  public final LottieAnimationView emptyLottie;

  @NonNull
  public final HorizontalScrollView theScrollView;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final LottieAnimationView loadingLottie;

  @NonNull
  public final MaterialTextView title;

  @NonNull
  public final View space;

  @NonNull
  public final MaterialButton actionButton;

  private RecyclerLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull View divider,
      @NonNull MaterialTextView textView, @NonNull IconTextView iconTextView,
      @Nullable AppCompatImageView imageView, @NonNull LottieAnimationView emptyLottie,
      @NonNull HorizontalScrollView theScrollView, @NonNull MaterialButton button,
      @NonNull LottieAnimationView loadingLottie, @NonNull MaterialTextView title,
      @NonNull View space, @NonNull MaterialButton actionButton) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.divider = divider;
    this.textView = textView;
    this.iconTextView = iconTextView;
    this.imageView = imageView;
    this.emptyLottie = emptyLottie;
    this.theScrollView = theScrollView;
    this.button = button;
    this.loadingLottie = loadingLottie;
    this.title = title;
    this.space = space;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's own layout_ attributes have no container to resolve against, so
   * they are dropped until the view is added somewhere.
   */
  @NonNull
  public static RecyclerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed while attachment stays false, so the inflater can build layout parameters
    // suited to parent while the addView below decides attachment; bind then runs on the same root
    // either way.
    View root = inflater.inflate(R.layout.recycler_layout, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing id is reported.
    int id;
    missingId: {
      id = 2131296349;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131296471;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = 2131296516;
      MaterialTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = 2131296587;
      IconTextView iconTextView = ViewBindings.findChildViewById(rootView, id);
      if (iconTextView == null) {
        break missingId;
      }

      // Optional view; may be null.
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, 2131296971);

      // id is reassigned only for required views. The optional imageView lookup above passes its
      // id directly and never breaks, so its absence neither aborts binding nor changes the id a
      // later failure reports.
      id = 2131296992;
      LottieAnimationView emptyLottie = ViewBindings.findChildViewById(rootView, id);
      if (emptyLottie == null) {
        break missingId;
      }

      id = 2131297100;
      HorizontalScrollView theScrollView = ViewBindings.findChildViewById(rootView, id);
      if (theScrollView == null) {
        break missingId;
      }

      id = 2131297221;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = 2131297252;
      LottieAnimationView loadingLottie = ViewBindings.findChildViewById(rootView, id);
      if (loadingLottie == null) {
        break missingId;
      }

      id = 2131297253;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = 2131297422;
      View space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = 2131297526;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // Reached only when every required lookup succeeded; imageView may still be null here, and
      // the root must be a ConstraintLayout for the cast to hold.
      return new RecyclerLayoutBinding((ConstraintLayout) rootView, recyclerView, divider,
          textView, iconTextView, imageView, emptyLottie, theScrollView, button, loadingLottie,
          title, space, actionButton);
    }
    // The message uses the resource name of the last id assigned, which is the required view that
    // was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
