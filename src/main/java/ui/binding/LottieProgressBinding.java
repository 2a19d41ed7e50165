/*
 * Binds an already inflated view tree whose root is a ConstraintLayout to eight required children:
 * a title text, a button, a Group, an icon text, a card, an image, a progress indicator and a
 * Lottie animation view. Only a bind entry point is offered, so the caller inflates the layout and
 * passes its root in. bind looks the children up one id at a time and either returns a binding
 * with every field set or throws naming the first id it could not find.
 */
package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.torraren.R;
import app.torraren.utils.view.IconTextView;
import app.torraren.utils.view.MaterialElevatedCard;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

public final class LottieProgressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from the view with id cardTitleText; several fields here are named differently from
   * their layout ids.
   */
  @NonNull
  public final MaterialTextView titleText;

  @NonNull
  public final MaterialButton actionButton;

  /**
   * A ConstraintLayout Group, which sets the visibility of the views it references together.
   */
  @NonNull
  public final Group group;

  @NonNull
  public final IconTextView iconText;

  /**
   * Filled from the view with id elevatedCard.
   */
  @NonNull
  public final MaterialElevatedCard card;

  /**
   * Filled from the view with id cardImage.
   */
  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final LinearProgressIndicator progressBar;

  @NonNull
  public final LottieAnimationView animationView;

  private LottieProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView titleText, @NonNull MaterialButton actionButton,
      @NonNull Group group, @NonNull IconTextView iconText, @NonNull MaterialElevatedCard card,
      @NonNull AppCompatImageView imageView, @NonNull LinearProgressIndicator progressBar,
      @NonNull LottieAnimationView animationView) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.actionButton = actionButton;
    this.group = group;
    this.iconText = iconText;
    this.card = card;
    this.imageView = imageView;
    this.progressBar = progressBar;
    this.animationView = animationView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LottieProgressBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break leaves id at the first view not found;
    // e.g. if both actionButton and progressBar are absent, the message names only actionButton.
    missingId: {
      id = R.id.cardTitleText;
      // The result is cast to MaterialTextView, so a view with this id of another class throws
      // ClassCastException instead of breaking out.
      MaterialTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.actionButton;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.group;
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.iconText;
      IconTextView iconText = ViewBindings.findChildViewById(rootView, id);
      if (iconText == null) {
        break missingId;
      }

      id = R.id.elevatedCard;
      MaterialElevatedCard card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.cardImage;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      LinearProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.animationView;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout; this line runs only when all eight lookups
      // returned a view.
      return new LottieProgressBinding((ConstraintLayout) rootView, titleText, actionButton, group,
          iconText, card, imageView, progressBar, animationView);
    }
    // Builds the exception message from the full resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
