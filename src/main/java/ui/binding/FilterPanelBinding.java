/*
 * Holds typed references to the child views of a filter panel layout whose root is a ScrollView,
 * so callers reach each widget through a field instead of repeating id lookups. The static bind
 * method is the only way to get an instance: it looks up twenty-six children of the given root by
 * resource id and throws at the first one it cannot find. If all are found, it casts the root and
 * passes every reference to the private constructor. The object never changes after that, and
 * getRoot returns the scroll view that was bound.
 */
package ui.binding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.torraren.R;
import app.torraren.utils.view.IconTextView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textview.MaterialTextView;

/**
 * Implements ViewBinding so generic code can ask any binding for its root through getRoot without
 * knowing the concrete layout.
 */
public final class FilterPanelBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, whose declared return type stays ScrollView
   * rather than a generic View.
   */
  @NonNull
  private final ScrollView scrollRoot;

  /**
   * Every public reference is final and marked NonNull, and bind never constructs an instance
   * until each one has been found, so none is null after binding.
   */
  @NonNull
  public final MaterialTextView titleView;

  @NonNull
  public final MaterialTextView subtitleView;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final View dividerView;

  @NonNull
  public final MaterialTextView valueView;

  @NonNull
  public final MaterialTextView captionView;

  @NonNull
  public final MaterialCardView infoCard;

  @NonNull
  public final IconTextView actionIcon;

  @NonNull
  public final AppCompatImageView badgeImage;

  @NonNull
  public final MaterialTextView detailView;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final MaterialTextView priceView;

  @NonNull
  public final MaterialTextView countView;

  @NonNull
  public final AppCompatImageView thumbImage;

  @NonNull
  public final AppCompatImageView leftImage;

  @NonNull
  public final AppCompatImageView rightImage;

  @NonNull
  public final MaterialTextView statusView;

  @NonNull
  public final Chip filterChip;

  @NonNull
  public final IconTextView shareIcon;

  @NonNull
  public final MaterialCardView summaryCard;

  @NonNull
  public final IconTextView closeIcon;

  @NonNull
  public final MaterialTextView hintView;

  @NonNull
  public final Chip sortChip;

  @NonNull
  public final ChipGroup chipGroup;

  @NonNull
  public final HorizontalScrollView chipScroll;

  @NonNull
  public final LinearLayout bottomLayout;

  /**
   * Private, so only bind can call it, and only after all its null checks. Arguments must arrive
   * in this parameter order, and the compiler checks them only by type, so swapping two
   * MaterialTextView arguments would still compile but bind the wrong views.
   */
  private FilterPanelBinding(@NonNull ScrollView scrollRoot, @NonNull MaterialTextView titleView,
      @NonNull MaterialTextView subtitleView, @NonNull LinearLayout headerLayout,
      @NonNull View dividerView, @NonNull MaterialTextView valueView,
      @NonNull MaterialTextView captionView, @NonNull MaterialCardView infoCard,
      @NonNull IconTextView actionIcon, @NonNull AppCompatImageView badgeImage,
      @NonNull MaterialTextView detailView, @NonNull LinearLayout footerLayout,
      @NonNull MaterialTextView priceView, @NonNull MaterialTextView countView,
      @NonNull AppCompatImageView thumbImage, @NonNull AppCompatImageView leftImage,
      @NonNull AppCompatImageView rightImage, @NonNull MaterialTextView statusView,
      @NonNull Chip filterChip, @NonNull IconTextView shareIcon,
      @NonNull MaterialCardView summaryCard, @NonNull IconTextView closeIcon,
      @NonNull MaterialTextView hintView, @NonNull Chip sortChip, @NonNull ChipGroup chipGroup,
      @NonNull HorizontalScrollView chipScroll, @NonNull LinearLayout bottomLayout) {
    this.scrollRoot = scrollRoot;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.headerLayout = headerLayout;
    this.dividerView = dividerView;
    this.valueView = valueView;
    this.captionView = captionView;
    this.infoCard = infoCard;
    this.actionIcon = actionIcon;
    this.badgeImage = badgeImage;
    this.detailView = detailView;
    this.footerLayout = footerLayout;
    this.priceView = priceView;
    this.countView = countView;
    this.thumbImage = thumbImage;
    this.leftImage = leftImage;
    this.rightImage = rightImage;
    this.statusView = statusView;
    this.filterChip = filterChip;
    this.shareIcon = shareIcon;
    this.summaryCard = summaryCard;
    this.closeIcon = closeIcon;
    this.hintView = hintView;
    this.sortChip = sortChip;
    this.chipGroup = chipGroup;
    this.chipScroll = chipScroll;
    this.bottomLayout = bottomLayout;
  }

  /**
   * Covariant override of the ViewBinding method: returning ScrollView lets callers use scrolling
   * APIs without a cast, while generic ViewBinding code still sees a View.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return scrollRoot;
  }

  /**
   * Expects rootView to be the inflated root of this layout; each child is searched for beneath it
   * with ViewBindings.findChildViewById, which yields null when no view carries that id.
   */
  @NonNull
  public static FilterPanelBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step records the id it is about to search for before the lookup, so a break still
    // leaves that id in place. If title and subtitle exist but headerLayout does not, the block
    // ends with id equal to R.id.headerLayout, and no later view is searched.
    missingId: {
      id = R.id.title;
      // The generic lookup is assigned to a typed local, so a view with this id that is not a
      // MaterialTextView fails here with ClassCastException rather than producing null.
      MaterialTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.subtitle;
      MaterialTextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      // Typed as plain View, so a widget of any class under this id satisfies the lookup.
      id = R.id.divider_view;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.valueView;
      MaterialTextView valueView = ViewBindings.findChildViewById(rootView, id);
      if (valueView == null) {
        break missingId;
      }

      id = R.id.caption_view;
      MaterialTextView captionView = ViewBindings.findChildViewById(rootView, id);
      if (captionView == null) {
        break missingId;
      }

      id = R.id.infoCard;
      MaterialCardView infoCard = ViewBindings.findChildViewById(rootView, id);
      if (infoCard == null) {
        break missingId;
      }

      id = R.id.action_icon;
      IconTextView actionIcon = ViewBindings.findChildViewById(rootView, id);
      if (actionIcon == null) {
        break missingId;
      }

      id = R.id.badge_image;
      AppCompatImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = R.id.detail_view;
      MaterialTextView detailView = ViewBindings.findChildViewById(rootView, id);
      if (detailView == null) {
        break missingId;
      }

      id = R.id.footerLayout;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.price_view;
      MaterialTextView priceView = ViewBindings.findChildViewById(rootView, id);
      if (priceView == null) {
        break missingId;
      }

      id = R.id.count_view;
      MaterialTextView countView = ViewBindings.findChildViewById(rootView, id);
      if (countView == null) {
        break missingId;
      }

      id = R.id.thumb_image;
      AppCompatImageView thumbImage = ViewBindings.findChildViewById(rootView, id);
      if (thumbImage == null) {
        break missingId;
      }

      id = R.id.left_image;
      AppCompatImageView leftImage = ViewBindings.findChildViewById(rootView, id);
      if (leftImage == null) {
        break missingId;
      }

      id = R.id.right_image;
      AppCompatImageView rightImage = ViewBindings.findChildViewById(rootView, id);
      if (rightImage == null) {
        break missingId;
      }

      id = R.id.status_view;
      MaterialTextView statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.filterChip;
      Chip filterChip = ViewBindings.findChildViewById(rootView, id);
      if (filterChip == null) {
        break missingId;
      }

      id = R.id.shareIcon;
      IconTextView shareIcon = ViewBindings.findChildViewById(rootView, id);
      if (shareIcon == null) {
        break missingId;
      }

      id = R.id.summaryCard;
      MaterialCardView summaryCard = ViewBindings.findChildViewById(rootView, id);
      if (summaryCard == null) {
        break missingId;
      }

      id = R.id.close_icon;
      IconTextView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.hint_view;
      MaterialTextView hintView = ViewBindings.findChildViewById(rootView, id);
      if (hintView == null) {
        break missingId;
      }

      id = R.id.sortChip;
      Chip sortChip = ViewBindings.findChildViewById(rootView, id);
      if (sortChip == null) {
        break missingId;
      }

      id = R.id.chipGroup;
      ChipGroup chipGroup = ViewBindings.findChildViewById(rootView, id);
      if (chipGroup == null) {
        break missingId;
      }

      id = R.id.chip_scroll;
      HorizontalScrollView chipScroll = ViewBindings.findChildViewById(rootView, id);
      if (chipScroll == null) {
        break missingId;
      }

      id = R.id.bottomLayout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a root that is not a ScrollView
      // throws ClassCastException here instead of the missing-view error.
      return new FilterPanelBinding((ScrollView) rootView, titleView, subtitleView, headerLayout,
          dividerView, valueView, captionView, infoCard, actionIcon, badgeImage, detailView,
          footerLayout, priceView, countView, thumbImage, leftImage, rightImage, statusView,
          filterChip, shareIcon, summaryCard, closeIcon, hintView, sortChip, chipGroup, chipScroll,
          bottomLayout);
    }
    // getResourceName gives the full name in package:type/entry form, so the message ends like
    // "...:id/headerLayout" for the example above.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing is partly built when this throws, because the constructor is only reached from
    // inside the block.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
