/*
 * Collects eighteen child views of a progress card under a ConstraintLayout root into one holder.
 * They include text views for date, fee, price and summary values, a Lottie animation, a linear
 * progress indicator, a button and a Group. There is no inflate here, so a caller passes an
 * already inflated view to bind. bind looks up every child in a fixed order and either returns a
 * holder with all fields set or throws, naming the first absent id. getRoot returns that same
 * root, and the fields are final, so a holder keeps pointing at the views found at bind time.
 */
package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.torraren.utils.view.IconTextView;
import app.torraren.utils.view.MaterialElevatedCard;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

public final class CardProgressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialElevatedCard card;

  @NonNull
  public final MaterialTextView dateText;

  @NonNull
  public final MaterialTextView feeText;

  @NonNull
  public final MaterialTextView labelText;

  @NonNull
  public final MaterialTextView priceText;

  @NonNull
  public final MaterialTextView textView;

  @NonNull
  public final MaterialElevatedCard materialElevatedCard2;

  /**
   * A ConstraintLayout Group holds no content of its own; it applies visibility and elevation
   * changes to the views it references, so changing it here shows or hides those views together.
   */
  @NonNull
  public final Group successGroup;

  @NonNull
  public final LottieAnimationView lottie;

  @NonNull
  public final LinearProgressIndicator linearProgressIndicator;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final MaterialTextView statusText;

  @NonNull
  public final MaterialTextView titleText;

  @NonNull
  public final IconTextView infoIcon;

  @NonNull
  public final MaterialTextView tradingFeeText;

  @NonNull
  public final MaterialTextView valueText;

  @NonNull
  public final MaterialTextView summaryText;

  @NonNull
  public final MaterialTextView summaryValueText;

  /**
   * Private, so bind is the only way in and every field stored here has already passed its null
   * check.
   */
  private CardProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialElevatedCard card, @NonNull MaterialTextView dateText,
      @NonNull MaterialTextView feeText, @NonNull MaterialTextView labelText,
      @NonNull MaterialTextView priceText, @NonNull MaterialTextView textView,
      @NonNull MaterialElevatedCard materialElevatedCard2, @NonNull Group successGroup,
      @NonNull LottieAnimationView lottie,
      @NonNull LinearProgressIndicator linearProgressIndicator, @NonNull MaterialButton button,
      @NonNull MaterialTextView statusText, @NonNull MaterialTextView titleText,
      @NonNull IconTextView infoIcon, @NonNull MaterialTextView tradingFeeText,
      @NonNull MaterialTextView valueText, @NonNull MaterialTextView summaryText,
      @NonNull MaterialTextView summaryValueText) {
    this.rootView = rootView;
    this.card = card;
    this.dateText = dateText;
    this.feeText = feeText;
    this.labelText = labelText;
    this.priceText = priceText;
    this.textView = textView;
    this.materialElevatedCard2 = materialElevatedCard2;
    this.successGroup = successGroup;
    this.lottie = lottie;
    this.linearProgressIndicator = linearProgressIndicator;
    this.button = button;
    this.statusText = statusText;
    this.titleText = titleText;
    this.infoIcon = infoIcon;
    this.tradingFeeText = tradingFeeText;
    this.valueText = valueText;
    this.summaryText = summaryText;
    this.summaryValueText = summaryValueText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardProgressBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing id is reported.
    int id;
    // Each failed check breaks out of this block with id left at the failing lookup, and lookups
    // stop at the first break. A layout missing both dateText and lottie therefore reports only
    // the dateText id, since that one is checked earlier.
    missingId: {
      id = 2131296348;
      MaterialElevatedCard card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = 2131296351;
      MaterialTextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = 2131296352;
      MaterialTextView feeText = ViewBindings.findChildViewById(rootView, id);
      if (feeText == null) {
        break missingId;
      }

      id = 2131296353;
      MaterialTextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = 2131296354;
      MaterialTextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      // This id number is the same one looked up for textView in the other bindings of this
      // package, so those layouts share one id name for that view.
      id = 2131296516;
      MaterialTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = 2131296867;
      MaterialElevatedCard materialElevatedCard2 = ViewBindings.findChildViewById(rootView, id);
      if (materialElevatedCard2 == null) {
        break missingId;
      }

      id = 2131296916;
      Group successGroup = ViewBindings.findChildViewById(rootView, id);
      if (successGroup == null) {
        break missingId;
      }

      // The id number here matches emptyLottie in RecyclerLayoutBinding; the lookup still searches
      // only under this root.
      id = 2131296992;
      LottieAnimationView lottie = ViewBindings.findChildViewById(rootView, id);
      if (lottie == null) {
        break missingId;
      }

      id = 2131297189;
      LinearProgressIndicator linearProgressIndicator =
          ViewBindings.findChildViewById(rootView, id);
      if (linearProgressIndicator == null) {
        break missingId;
      }

      id = 2131297244;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = 2131297335;
      MaterialTextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = 2131297337;
      MaterialTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131297358;
      IconTextView infoIcon = ViewBindings.findChildViewById(rootView, id);
      if (infoIcon == null) {
        break missingId;
      }

      id = 2131297432;
      MaterialTextView tradingFeeText = ViewBindings.findChildViewById(rootView, id);
      if (tradingFeeText == null) {
        break missingId;
      }

      id = 2131297433;
      MaterialTextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = 2131297441;
      MaterialTextView summaryText = ViewBindings.findChildViewById(rootView, id);
      if (summaryText == null) {
        break missingId;
      }

      id = 2131297442;
      MaterialTextView summaryValueText = ViewBindings.findChildViewById(rootView, id);
      if (summaryValueText == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups returned non-null. The cast then requires the root
      // itself to be a ConstraintLayout, otherwise a ClassCastException is thrown instead of the
      // missing-view error.
      return new CardProgressBinding((ConstraintLayout) rootView, card, dateText, feeText,
          labelText, priceText, textView, materialElevatedCard2, successGroup, lottie,
          linearProgressIndicator, button, statusText, titleText, infoIcon, tradingFeeText,
          valueText, summaryText, summaryValueText);
    }
    // getResourceName turns the failing number into its package:type/entry name for a readable
    // message; an id the resources don't know makes this call throw Resources.NotFoundException
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
