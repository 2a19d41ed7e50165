/*
 * Holds typed references to the views of one chart screen layout whose root is a NestedScrollView.
 * The static bind method looks up each required child by resource id under a given root. It stops
 * at the first one that is absent and throws a NullPointerException naming it. Otherwise it passes
 * every found view to the private constructor. Callers must have the root view first, then call
 * bind and keep the returned object. getRoot hands back that same root, and the public final
 * fields give direct access to the children without further lookups.
 */
package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.torraren.R;
import app.torraren.utils.view.IconTextView;

import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;
import com.google.android.material.textview.MaterialTextView;

/**
 * Implements ViewBinding so code that expects a binding can take getRoot() from it. Instances
 * exist only through bind, because the constructor is private.
 */
public final class ChartScreenBinding implements ViewBinding {
  /**
   * The scroll view passed to bind, exposed only via getRoot; the public statusView field refers
   * to this same object.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final IconTextView actionBack;

  @NonNull
  public final MaterialCardView assetHeaderView;

  @NonNull
  public final IconTextView buttonLeft;

  @NonNull
  public final MaterialTextView buyerTitle;

  @NonNull
  public final IconTextView buttonRight;

  @NonNull
  public final MaterialTextView changeText;

  @NonNull
  public final ConstraintLayout chartMainView;

  @NonNull
  public final MaterialTextView dateText;

  @NonNull
  public final MaterialTextView deviationMaximum;

  @NonNull
  public final View contentSeparator;

  @NonNull
  public final MaterialTextView interestText;

  @NonNull
  public final MaterialTextView marketView;

  /**
   * Toggle group bound by its own id. The four MaterialButton fields that follow are looked up
   * separately under the root, so bind does not check that they sit inside this group.
   */
  @NonNull
  public final MaterialButtonToggleGroup deviationView;

  @NonNull
  public final MaterialButton buttonDeviationMaximum;

  @NonNull
  public final MaterialButton buttonDeviationMinimumButton5;

  @NonNull
  public final MaterialButton buttonDeviationMinimum;

  @NonNull
  public final MaterialButton buttonDeviationMinimumButton15;

  @NonNull
  public final IconTextView emptyIcon;

  @NonNull
  public final AppCompatImageView emptyImage;

  @NonNull
  public final MaterialTextView emptyText;

  @NonNull
  public final MaterialTextView featuredChange;

  @NonNull
  public final View fillView;

  @NonNull
  public final MaterialTextView featuredPrivacy;

  @NonNull
  public final MaterialTextView filterChip;

  @NonNull
  public final MaterialTextView functionsText;

  @NonNull
  public final IconTextView iconChart;

  @NonNull
  public final MaterialTextView historyCaption;

  @NonNull
  public final IconTextView iconShare;

  /**
   * Chart view from the MPAndroidChart library. bind only finds it and stores it; it sets no data
   * or styling.
   */
  @NonNull
  public final LineChart lineChart;

  @NonNull
  public final MaterialTextView orderTitle;

  @NonNull
  public final MaterialTextView sellerTitle;

  @NonNull
  public final Chip statusNo;

  /**
   * Not a separate child: bind assigns the root itself here, so statusView and getRoot() return
   * one and the same NestedScrollView.
   */
  @NonNull
  public final NestedScrollView statusView;

  @NonNull
  public final MaterialCardView textHistoryView;

  @NonNull
  public final MaterialCardView valueChange;

  @NonNull
  public final View valueDateText;

  @NonNull
  public final MaterialTextView valueText;

  @NonNull
  public final IconTextView walletChannelText;

  private ChartScreenBinding(@NonNull NestedScrollView rootView, @NonNull IconTextView actionBack,
      @NonNull MaterialCardView assetHeaderView, @NonNull IconTextView buttonLeft,
      @NonNull MaterialTextView buyerTitle, @NonNull IconTextView buttonRight,
      @NonNull MaterialTextView changeText, @NonNull ConstraintLayout chartMainView,
      @NonNull MaterialTextView dateText, @NonNull MaterialTextView deviationMaximum,
      @NonNull View contentSeparator, @NonNull MaterialTextView interestText,
      @NonNull MaterialTextView marketView,
      @NonNull MaterialButtonToggleGroup deviationView,
      @NonNull MaterialButton buttonDeviationMaximum,
      @NonNull MaterialButton buttonDeviationMinimumButton5,
      @NonNull MaterialButton buttonDeviationMinimum,
      @NonNull MaterialButton buttonDeviationMinimumButton15, @NonNull IconTextView emptyIcon,
      @NonNull AppCompatImageView emptyImage, @NonNull MaterialTextView emptyText,
      @NonNull MaterialTextView featuredChange, @NonNull View fillView,
      @NonNull MaterialTextView featuredPrivacy, @NonNull MaterialTextView filterChip,
      @NonNull MaterialTextView functionsText, @NonNull IconTextView iconChart,
      @NonNull MaterialTextView historyCaption, @NonNull IconTextView iconShare,
      @NonNull LineChart lineChart, @NonNull MaterialTextView orderTitle,
      @NonNull MaterialTextView sellerTitle, @NonNull Chip statusNo,
      @NonNull NestedScrollView statusView, @NonNull MaterialCardView textHistoryView,
      @NonNull MaterialCardView valueChange, @NonNull View valueDateText,
      @NonNull MaterialTextView valueText, @NonNull IconTextView walletChannelText) {
    this.rootView = rootView;
    this.actionBack = actionBack;
    this.assetHeaderView = assetHeaderView;
    this.buttonLeft = buttonLeft;
    this.buyerTitle = buyerTitle;
    this.buttonRight = buttonRight;
    this.changeText = changeText;
    this.chartMainView = chartMainView;
    this.dateText = dateText;
    this.deviationMaximum = deviationMaximum;
    this.contentSeparator = contentSeparator;
    this.interestText = interestText;
    this.marketView = marketView;
    this.deviationView = deviationView;
    this.buttonDeviationMaximum = buttonDeviationMaximum;
    this.buttonDeviationMinimumButton5 = buttonDeviationMinimumButton5;
    this.buttonDeviationMinimum = buttonDeviationMinimum;
    this.buttonDeviationMinimumButton15 = buttonDeviationMinimumButton15;
    this.emptyIcon = emptyIcon;
    this.emptyImage = emptyImage;
    this.emptyText = emptyText;
    this.featuredChange = featuredChange;
    this.fillView = fillView;
    this.featuredPrivacy = featuredPrivacy;
    this.filterChip = filterChip;
    this.functionsText = functionsText;
    this.iconChart = iconChart;
    this.historyCaption = historyCaption;
    this.iconShare = iconShare;
    this.lineChart = lineChart;
    this.orderTitle = orderTitle;
    this.sellerTitle = sellerTitle;
    this.statusNo = statusNo;
    this.statusView = statusView;
    this.textHistoryView = textHistoryView;
    this.valueChange = valueChange;
    this.valueDateText = valueDateText;
    this.valueText = valueText;
    this.walletChannelText = walletChannelText;
  }

  /**
   * Returns the same root instance on every call, the one given to bind.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Walks the required ids in a fixed order and returns a complete binding only when every lookup
   * succeeds. The first null result wins: if both dateText and lineChart were missing, the message
   * would name dateText because it is checked earlier. The root must be a NestedScrollView;
   * otherwise the cast at statusView throws ClassCastException, but only after every lookup before
   * it has succeeded.
   */
  @NonNull
  public static ChartScreenBinding bind(@NonNull View rootView) {
    // Assigned before each lookup so that, after a break, it still holds the id that failed and
    // the error below can name it.
    int id;
    // Leaving this block means a required child view was not found; id holds its resource id.
    missingId: {
      id = R.id.actionBack;
      // Yields null when no view with this id is found under the root. The assignment to a typed
      // local throws ClassCastException if the view with this id has another class.
      IconTextView actionBack = ViewBindings.findChildViewById(rootView, id);
      if (actionBack == null) {
        break missingId;
      }

      id = R.id.assetHeaderView;
      MaterialCardView assetHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (assetHeaderView == null) {
        break missingId;
      }

      id = R.id.buttonLeft;
      IconTextView buttonLeft = ViewBindings.findChildViewById(rootView, id);
      if (buttonLeft == null) {
        break missingId;
      }

      id = R.id.buyerTitle;
      MaterialTextView buyerTitle = ViewBindings.findChildViewById(rootView, id);
      if (buyerTitle == null) {
        break missingId;
      }

      id = R.id.buttonRight;
      IconTextView buttonRight = ViewBindings.findChildViewById(rootView, id);
      if (buttonRight == null) {
        break missingId;
      }

      id = R.id.changeText;
      MaterialTextView changeText = ViewBindings.findChildViewById(rootView, id);
      if (changeText == null) {
        break missingId;
      }

      id = R.id.chartMainView;
      ConstraintLayout chartMainView = ViewBindings.findChildViewById(rootView, id);
      if (chartMainView == null) {
        break missingId;
      }

      id = R.id.dateText;
      MaterialTextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.deviationMaximum;
      MaterialTextView deviationMaximum = ViewBindings.findChildViewById(rootView, id);
      if (deviationMaximum == null) {
        break missingId;
      }

      // The layout id uses underscores while the field is camel case, so renaming either side
      // means changing this lookup too.
      id = R.id.content_separator;
      View contentSeparator = ViewBindings.findChildViewById(rootView, id);
      if (contentSeparator == null) {
        break missingId;
      }

      id = R.id.interestText;
      MaterialTextView interestText = ViewBindings.findChildViewById(rootView, id);
      if (interestText == null) {
        break missingId;
      }

      id = R.id.marketView;
      MaterialTextView marketView = ViewBindings.findChildViewById(rootView, id);
      if (marketView == null) {
        break missingId;
      }

      id = R.id.deviationView;
      MaterialButtonToggleGroup deviationView = ViewBindings.findChildViewById(rootView, id);
      if (deviationView == null) {
        break missingId;
      }

      id = R.id.buttonDeviationMaximum;
      MaterialButton buttonDeviationMaximum = ViewBindings.findChildViewById(rootView, id);
      if (buttonDeviationMaximum == null) {
        break missingId;
      }

      // The field name follows from this id by dropping underscores and capitalizing each
      // following part: buttonDeviationMinimum_button_5 becomes buttonDeviationMinimumButton5, as
      // content_separator becomes contentSeparator.
      id = R.id.buttonDeviationMinimum_button_5;
      MaterialButton buttonDeviationMinimumButton5 = ViewBindings.findChildViewById(rootView, id);
      if (buttonDeviationMinimumButton5 == null) {
        break missingId;
      }

      id = R.id.buttonDeviationMinimum;
      MaterialButton buttonDeviationMinimum = ViewBindings.findChildViewById(rootView, id);
      if (buttonDeviationMinimum == null) {
        break missingId;
      }

      id = R.id.buttonDeviationMinimum_button_15;
      MaterialButton buttonDeviationMinimumButton15 = ViewBindings.findChildViewById(rootView, id);
      if (buttonDeviationMinimumButton15 == null) {
        break missingId;
      }

      id = R.id.emptyIcon;
      IconTextView emptyIcon = ViewBindings.findChildViewById(rootView, id);
      if (emptyIcon == null) {
        break missingId;
      }

      id = R.id.emptyImage;
      AppCompatImageView emptyImage = ViewBindings.findChildViewById(rootView, id);
      if (emptyImage == null) {
        break missingId;
      }

      id = R.id.emptyText;
      MaterialTextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.featuredChange;
      MaterialTextView featuredChange = ViewBindings.findChildViewById(rootView, id);
      if (featuredChange == null) {
        break missingId;
      }

      // Typed as plain View, so a widget of any class under this id passes.
      id = R.id.fillView;
      View fillView = ViewBindings.findChildViewById(rootView, id);
      if (fillView == null) {
        break missingId;
      }

      id = R.id.featuredPrivacy;
      MaterialTextView featuredPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (featuredPrivacy == null) {
        break missingId;
      }

      id = R.id.filterChip;
      MaterialTextView filterChip = ViewBindings.findChildViewById(rootView, id);
      if (filterChip == null) {
        break missingId;
      }

      id = R.id.functionsText;
      MaterialTextView functionsText = ViewBindings.findChildViewById(rootView, id);
      if (functionsText == null) {
        break missingId;
      }

      id = R.id.iconChart;
      IconTextView iconChart = ViewBindings.findChildViewById(rootView, id);
      if (iconChart == null) {
        break missingId;
      }

      id = R.id.historyCaption;
      MaterialTextView historyCaption = ViewBindings.findChildViewById(rootView, id);
      if (historyCaption == null) {
        break missingId;
      }

      id = R.id.iconShare;
      IconTextView iconShare = ViewBindings.findChildViewById(rootView, id);
      if (iconShare == null) {
        break missingId;
      }

      id = R.id.lineChart;
      LineChart lineChart = ViewBindings.findChildViewById(rootView, id);
      if (lineChart == null) {
        break missingId;
      }

      id = R.id.orderTitle;
      MaterialTextView orderTitle = ViewBindings.findChildViewById(rootView, id);
      if (orderTitle == null) {
        break missingId;
      }

      id = R.id.sellerTitle;
      MaterialTextView sellerTitle = ViewBindings.findChildViewById(rootView, id);
      if (sellerTitle == null) {
        break missingId;
      }

      id = R.id.statusNo;
      Chip statusNo = ViewBindings.findChildViewById(rootView, id);
      if (statusNo == null) {
        break missingId;
      }

      // No lookup and no null check here: the root itself is reused. The cast throws
      // ClassCastException if the root is not a NestedScrollView.
      NestedScrollView statusView = (NestedScrollView) rootView;

      id = R.id.textHistoryView;
      MaterialCardView textHistoryView = ViewBindings.findChildViewById(rootView, id);
      if (textHistoryView == null) {
        break missingId;
      }

      id = R.id.valueChange;
      MaterialCardView valueChange = ViewBindings.findChildViewById(rootView, id);
      if (valueChange == null) {
        break missingId;
      }

      // Held as plain View despite the text-like name, so no TextView methods are available on
      // this field without a cast.
      id = R.id.value_date_text;
      View valueDateText = ViewBindings.findChildViewById(rootView, id);
      if (valueDateText == null) {
        break missingId;
      }

      id = R.id.valueText;
      MaterialTextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.walletChannelText;
      IconTextView walletChannelText = ViewBindings.findChildViewById(rootView, id);
      if (walletChannelText == null) {
        break missingId;
      }

      // Reached only when every lookup above found a view. The root is cast again for the private
      // rootView field, so that field and statusView hold the same object.
      return new ChartScreenBinding((NestedScrollView) rootView, actionBack, assetHeaderView,
          buttonLeft, buyerTitle, buttonRight, changeText, chartMainView, dateText,
          deviationMaximum, contentSeparator, interestText, marketView, deviationView,
          buttonDeviationMaximum, buttonDeviationMinimumButton5, buttonDeviationMinimum,
          buttonDeviationMinimumButton15, emptyIcon, emptyImage, emptyText, featuredChange,
          fillView, featuredPrivacy, filterChip, functionsText, iconChart, historyCaption,
          iconShare, lineChart, orderTitle, sellerTitle, statusNo, statusView,
          textHistoryView, valueChange, valueDateText, valueText, walletChannelText);
    }
    // getResourceName gives the full package:type/entry form, for example ending in :id/lineChart,
    // so the message names the layout id that was absent rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
