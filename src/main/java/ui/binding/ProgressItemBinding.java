/*
 * Holds typed references to the thirteen child views of one progress item layout whose root is a
 * ConstraintLayout. bind resolves each id under a given root in a fixed order and throws a
 * NullPointerException naming the first id it cannot find. Otherwise it builds the binding through
 * the private constructor, and getRoot then returns that same root.
 */
package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.torraren.R;
import app.torraren.utils.view.IconTextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

public final class ProgressItemBinding implements ViewBinding {
  /**
   * Reachable only through getRoot; no public field refers to the root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound from the emptyImage id rather than an id matching its own name, so renaming emptyImage
   * in the layout changes what this field receives.
   */
  @NonNull
  public final AppCompatImageView assetFiat;

  @NonNull
  public final AppCompatImageView assetFrom;

  @NonNull
  public final AppCompatImageView assetIcon;

  @NonNull
  public final AppCompatImageView consentIcon;

  @NonNull
  public final LinearProgressIndicator progressBar;

  @NonNull
  public final MaterialTextView badgeText;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final MaterialButton buttonAirplane;

  @NonNull
  public final IconTextView buttonLeftIcon;

  @NonNull
  public final MaterialTextView arrowText;

  @NonNull
  public final IconTextView buttonRightIcon;

  @NonNull
  public final MaterialButton iconButtonLeft;

  @NonNull
  public final MaterialButton iconButtonRight;

  /**
   * Stores the arguments without checks; only bind calls it, after every lookup has succeeded.
   */
  private ProgressItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView assetFiat, @NonNull AppCompatImageView assetFrom,
      @NonNull AppCompatImageView assetIcon, @NonNull AppCompatImageView consentIcon,
      @NonNull LinearProgressIndicator progressBar, @NonNull MaterialTextView badgeText,
      @NonNull MaterialButton button, @NonNull MaterialButton buttonAirplane,
      @NonNull IconTextView buttonLeftIcon, @NonNull MaterialTextView arrowText,
      @NonNull IconTextView buttonRightIcon, @NonNull MaterialButton iconButtonLeft,
      @NonNull MaterialButton iconButtonRight) {
    this.rootView = rootView;
    this.assetFiat = assetFiat;
    this.assetFrom = assetFrom;
    this.assetIcon = assetIcon;
    this.consentIcon = consentIcon;
    this.progressBar = progressBar;
    this.badgeText = badgeText;
    this.button = button;
    this.buttonAirplane = buttonAirplane;
    this.buttonLeftIcon = buttonLeftIcon;
    this.arrowText = arrowText;
    this.buttonRightIcon = buttonRightIcon;
    this.iconButtonLeft = iconButtonLeft;
    this.iconButtonRight = iconButtonRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Checks ids in declaration order and reports only the first absent one. For example, if
   * progressBar and button are both missing, the message names progressBar. The root must be a
   * ConstraintLayout: the cast happens after all thirteen lookups succeed and throws
   * ClassCastException otherwise.
   */
  @NonNull
  public static ProgressItemBinding bind(@NonNull View rootView) {
    // Set before every lookup so the failing id survives the break out of the block.
    int id;
    // Leaving this block means a required child view was not found; id holds its resource id.
    missingId: {
      id = R.id.emptyImage;
      // Yields null when nothing under the root has this id. A view of another class causes
      // ClassCastException on assignment instead.
      AppCompatImageView assetFiat = ViewBindings.findChildViewById(rootView, id);
      if (assetFiat == null) {
        break missingId;
      }

      id = R.id.assetFrom;
      AppCompatImageView assetFrom = ViewBindings.findChildViewById(rootView, id);
      if (assetFrom == null) {
        break missingId;
      }

      id = R.id.assetIcon;
      AppCompatImageView assetIcon = ViewBindings.findChildViewById(rootView, id);
      if (assetIcon == null) {
        break missingId;
      }

      id = R.id.consentIcon;
      AppCompatImageView consentIcon = ViewBindings.findChildViewById(rootView, id);
      if (consentIcon == null) {
        break missingId;
      }

      id = R.id.progressBar;
      LinearProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.badgeText;
      MaterialTextView badgeText = ViewBindings.findChildViewById(rootView, id);
      if (badgeText == null) {
        break missingId;
      }

      id = R.id.button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.buttonAirplane;
      MaterialButton buttonAirplane = ViewBindings.findChildViewById(rootView, id);
      if (buttonAirplane == null) {
        break missingId;
      }

      id = R.id.buttonLeftIcon;
      IconTextView buttonLeftIcon = ViewBindings.findChildViewById(rootView, id);
      if (buttonLeftIcon == null) {
        break missingId;
      }

      id = R.id.arrowText;
      MaterialTextView arrowText = ViewBindings.findChildViewById(rootView, id);
      if (arrowText == null) {
        break missingId;
      }

      id = R.id.buttonRightIcon;
      IconTextView buttonRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (buttonRightIcon == null) {
        break missingId;
      }

      id = R.id.iconButtonLeft;
      MaterialButton iconButtonLeft = ViewBindings.findChildViewById(rootView, id);
      if (iconButtonLeft == null) {
        break missingId;
      }

      id = R.id.iconButtonRight;
      MaterialButton iconButtonRight = ViewBindings.findChildViewById(rootView, id);
      if (iconButtonRight == null) {
        break missingId;
      }

      // The root is cast only here, so a wrong root type is detected after all the children have
      // been found.
      return new ProgressItemBinding((ConstraintLayout) rootView, assetFiat, assetFrom, assetIcon,
          consentIcon, progressBar, badgeText, button, buttonAirplane, buttonLeftIcon, arrowText,
          buttonRightIcon, iconButtonLeft, iconButtonRight);
    }
    // Turns the numeric id into its package:type/entry name so the error message names the layout
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
