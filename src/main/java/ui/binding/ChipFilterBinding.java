/*
 * Holds typed references to eight views of one layout, so callers can use fields instead of
 * repeated ID searches. The static bind method is the only way to get an instance. It looks up
 * each view in turn and passes them all to the private constructor. If any lookup returns null, it
 * stops and throws with that ID's resource name, so a returned binding never has a null field.
 */
package ui.binding;

import android.view.View;
import android.view.ViewStub;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.torraren.R;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textview.MaterialTextView;

public final class ChipFilterBinding implements ViewBinding {
  /**
   * The view passed to bind, stored without a cast and returned by getRoot, so any View type is
   * accepted as the root.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Chip chipAll;

  @NonNull
  public final ChipGroup filterPeriodGroup;

  @NonNull
  public final HorizontalScrollView filterScroll;

  /**
   * Filled from the view with ID swapText, not from an ID matching the field name.
   */
  @NonNull
  public final MaterialTextView insuranceText;

  @NonNull
  public final MaterialCardView policyCard;

  /**
   * Filled from the view with ID swapAmount; the field name and the layout ID differ, so that
   * pairing has to be kept when either changes.
   */
  @NonNull
  public final AppCompatEditText quoteSlippage;

  /**
   * Filled from the view with ID swapIcon.
   */
  @NonNull
  public final AppCompatImageView quoteSlippageLabel;

  @NonNull
  public final ViewStub toolbarStub;

  private ChipFilterBinding(@NonNull View rootView, @NonNull Chip chipAll,
      @NonNull ChipGroup filterPeriodGroup, @NonNull HorizontalScrollView filterScroll,
      @NonNull MaterialTextView insuranceText, @NonNull MaterialCardView policyCard,
      @NonNull AppCompatEditText quoteSlippage,
      @NonNull AppCompatImageView quoteSlippageLabel, @NonNull ViewStub toolbarStub) {
    this.rootView = rootView;
    this.chipAll = chipAll;
    this.filterPeriodGroup = filterPeriodGroup;
    this.filterScroll = filterScroll;
    this.insuranceText = insuranceText;
    this.policyCard = policyCard;
    this.quoteSlippage = quoteSlippage;
    this.quoteSlippageLabel = quoteSlippageLabel;
    this.toolbarStub = toolbarStub;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ChipFilterBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block and skips the return, while id still
    // holds the ID that was not found. Lookups run in the order below, so when several views are
    // absent the first one here is the one reported.
    missingId: {
      id = R.id.toolbarStub;
      ViewStub toolbarStub = ViewBindings.findChildViewById(rootView, id);
      if (toolbarStub == null) {
        break missingId;
      }

      id = R.id.filterPeriodGroup;
      ChipGroup filterPeriodGroup = ViewBindings.findChildViewById(rootView, id);
      if (filterPeriodGroup == null) {
        break missingId;
      }

      id = R.id.filterScroll;
      HorizontalScrollView filterScroll = ViewBindings.findChildViewById(rootView, id);
      if (filterScroll == null) {
        break missingId;
      }

      id = R.id.chipAll;
      Chip chipAll = ViewBindings.findChildViewById(rootView, id);
      if (chipAll == null) {
        break missingId;
      }

      id = R.id.swapAmount;
      AppCompatEditText quoteSlippage = ViewBindings.findChildViewById(rootView, id);
      if (quoteSlippage == null) {
        break missingId;
      }

      id = R.id.policyCard;
      MaterialCardView policyCard = ViewBindings.findChildViewById(rootView, id);
      if (policyCard == null) {
        break missingId;
      }

      id = R.id.swapIcon;
      AppCompatImageView quoteSlippageLabel = ViewBindings.findChildViewById(rootView, id);
      if (quoteSlippageLabel == null) {
        break missingId;
      }

      id = R.id.swapText;
      MaterialTextView insuranceText = ViewBindings.findChildViewById(rootView, id);
      if (insuranceText == null) {
        break missingId;
      }

      return new ChipFilterBinding(rootView, chipAll, filterPeriodGroup, filterScroll,
          insuranceText, policyCard, quoteSlippage, quoteSlippageLabel, toolbarStub);
    }
    // Converts the numeric ID to its resource name for the message; callers catching other
    // exception types will not see this NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
