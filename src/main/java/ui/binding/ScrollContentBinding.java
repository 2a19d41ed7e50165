/*
 * Binds the scroll_content layout, a ConstraintLayout root holding thirty-three required views:
 * mostly MaterialTextViews plus three buttons, two Groups, an icon text, an image, a progress
 * indicator, a ScrollView and a toolbar. Either inflate overload builds the tree and passes its
 * root to bind. bind looks each child up by id in a fixed order and stops at the first one absent,
 * throwing with that id's resource name. Only when every lookup succeeds does it call the private
 * constructor, which sets each final field exactly once. Several fields carry names that differ
 * from their layout ids, so the id used in bind, not the field name, decides which view a field
 * holds.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.torraren.R;
import app.torraren.utils.view.IconTextView;
import app.torraren.utils.view.MaterialElevatedToolbar;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

public final class ScrollContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView auxText;

  @NonNull
  public final MaterialTextView auxTextTwo;

  @NonNull
  public final MaterialTextView badgeText;

  @NonNull
  public final MaterialTextView captionText;

  /**
   * A ConstraintLayout Group, which shows or hides the views it references together; found under
   * id detailsGroup.
   */
  @NonNull
  public final Group detailsGroup;

  @NonNull
  public final IconTextView iconText;

  @NonNull
  public final MaterialTextView extraText;

  @NonNull
  public final MaterialTextView footerText;

  /**
   * Filled from the view with id detailsImage, not imageView.
   */
  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final MaterialButton primaryButton;

  @NonNull
  public final MaterialTextView hintText;

  /**
   * Filled from the view with id firstText, the same id constant PairTextBinding looks up; ids are
   * shared across layouts and only the inflated layout decides which view carries it.
   */
  @NonNull
  public final MaterialTextView labelText;

  @NonNull
  public final MaterialTextView subtitleText;

  @NonNull
  public final MaterialTextView titleText;

  @NonNull
  public final MaterialTextView valueText;

  @NonNull
  public final MaterialTextView amountText;

  @NonNull
  public final MaterialTextView tagText;

  @NonNull
  public final MaterialTextView headerText;

  @NonNull
  public final MaterialTextView pillText;

  @NonNull
  public final LinearProgressIndicator progressBar;

  @NonNull
  public final MaterialButton secondaryButton;

  @NonNull
  public final MaterialTextView dateText;

  @NonNull
  public final MaterialTextView noteText;

  /**
   * Looked up like any other child; since every lookup searches whole child subtrees, views nested
   * inside this scroll view are still found by the same call.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final MaterialButton tertiaryButton;

  /**
   * Filled from the view with id secondText, not statusText.
   */
  @NonNull
  public final MaterialTextView statusText;

  @NonNull
  public final MaterialTextView timeText;

  @NonNull
  public final MaterialTextView leftText;

  @NonNull
  public final MaterialTextView rightText;

  /**
   * Typed as MaterialElevatedToolbar here although other layouts use the same toolbar id for a
   * MaterialToolbar; the lookup in bind casts to this type.
   */
  @NonNull
  public final MaterialElevatedToolbar toolbar;

  @NonNull
  public final MaterialTextView summaryText;

  @NonNull
  public final MaterialTextView chipText;

  /**
   * A second ConstraintLayout Group, found under id footerGroup, that controls the visibility of
   * the views it references.
   */
  @NonNull
  public final Group footerGroup;

  /**
   * Many adjacent parameters share the MaterialTextView type, so the arguments in bind must follow
   * this exact order; a swapped pair still compiles and binds two fields to each other's views.
   */
  private ScrollContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView auxText, @NonNull MaterialTextView auxTextTwo,
      @NonNull MaterialTextView badgeText, @NonNull MaterialTextView captionText,
      @NonNull Group detailsGroup, @NonNull IconTextView iconText,
      @NonNull MaterialTextView extraText, @NonNull MaterialTextView footerText,
      @NonNull AppCompatImageView imageView, @NonNull MaterialButton primaryButton,
      @NonNull MaterialTextView hintText, @NonNull MaterialTextView labelText,
      @NonNull MaterialTextView subtitleText, @NonNull MaterialTextView titleText,
      @NonNull MaterialTextView valueText, @NonNull MaterialTextView amountText,
      @NonNull MaterialTextView tagText, @NonNull MaterialTextView headerText,
      @NonNull MaterialTextView pillText, @NonNull LinearProgressIndicator progressBar,
      @NonNull MaterialButton secondaryButton, @NonNull MaterialTextView dateText,
      @NonNull MaterialTextView noteText, @NonNull ScrollView scrollView,
      @NonNull MaterialButton tertiaryButton, @NonNull MaterialTextView statusText,
      @NonNull MaterialTextView timeText, @NonNull MaterialTextView leftText,
      @NonNull MaterialTextView rightText, @NonNull MaterialElevatedToolbar toolbar,
      @NonNull MaterialTextView summaryText, @NonNull MaterialTextView chipText,
      @NonNull Group footerGroup) {
    this.rootView = rootView;
    this.auxText = auxText;
    this.auxTextTwo = auxTextTwo;
    this.badgeText = badgeText;
    this.captionText = captionText;
    this.detailsGroup = detailsGroup;
    this.iconText = iconText;
    this.extraText = extraText;
    this.footerText = footerText;
    this.imageView = imageView;
    this.primaryButton = primaryButton;
    this.hintText = hintText;
    this.labelText = labelText;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.valueText = valueText;
    this.amountText = amountText;
    this.tagText = tagText;
    this.headerText = headerText;
    this.pillText = pillText;
    this.progressBar = progressBar;
    this.secondaryButton = secondaryButton;
    this.dateText = dateText;
    this.noteText = noteText;
    this.scrollView = scrollView;
    this.tertiaryButton = tertiaryButton;
    this.statusText = statusText;
    this.timeText = timeText;
    this.leftText = leftText;
    this.rightText = rightText;
    this.toolbar = toolbar;
    this.summaryText = summaryText;
    this.chipText = chipText;
    this.footerGroup = footerGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScrollContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is created detached and without parent-specific layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScrollContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so it returns this layout's root; attaching is done below
    // only when requested, and then a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.scroll_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScrollContentBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every one of the thirty-three lookups, so a break leaves it at the first
    // missing view; e.g. if badgeText and chipText are both absent, the message names badgeText
    // because it is checked earlier.
    missingId: {
      id = R.id.auxText;
      // Each lookup casts its result to the local's declared type, so a view with the right id but
      // another class throws ClassCastException rather than breaking out.
      MaterialTextView auxText = ViewBindings.findChildViewById(rootView, id);
      if (auxText == null) {
        break missingId;
      }

      id = R.id.auxTextTwo;
      MaterialTextView auxTextTwo = ViewBindings.findChildViewById(rootView, id);
      if (auxTextTwo == null) {
        break missingId;
      }

      id = R.id.badgeText;
      MaterialTextView badgeText = ViewBindings.findChildViewById(rootView, id);
      if (badgeText == null) {
        break missingId;
      }

      id = R.id.captionText;
      MaterialTextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = R.id.detailsGroup;
      Group detailsGroup = ViewBindings.findChildViewById(rootView, id);
      if (detailsGroup == null) {
        break missingId;
      }

      id = R.id.iconText;
      IconTextView iconText = ViewBindings.findChildViewById(rootView, id);
      if (iconText == null) {
        break missingId;
      }

      id = R.id.extraText;
      MaterialTextView extraText = ViewBindings.findChildViewById(rootView, id);
      if (extraText == null) {
        break missingId;
      }

      id = R.id.footerText;
      MaterialTextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // The image view is stored in the imageView field but looked up under id detailsImage.
      id = R.id.detailsImage;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.primaryButton;
      MaterialButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.hintText;
      MaterialTextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      // Stored as labelText although the layout id is firstText.
      id = R.id.firstText;
      MaterialTextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      MaterialTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.titleText;
      MaterialTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.valueText;
      MaterialTextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.amountText;
      MaterialTextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.tagText;
      MaterialTextView tagText = ViewBindings.findChildViewById(rootView, id);
      if (tagText == null) {
        break missingId;
      }

      id = R.id.headerText;
      MaterialTextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.pillText;
      MaterialTextView pillText = ViewBindings.findChildViewById(rootView, id);
      if (pillText == null) {
        break missingId;
      }

      id = R.id.progressBar;
      LinearProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.secondaryButton;
      MaterialButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.dateText;
      MaterialTextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.noteText;
      MaterialTextView noteText = ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tertiaryButton;
      MaterialButton tertiaryButton = ViewBindings.findChildViewById(rootView, id);
      if (tertiaryButton == null) {
        break missingId;
      }

      // Stored as statusText although the layout id is secondText.
      id = R.id.secondText;
      MaterialTextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.timeText;
      MaterialTextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.leftText;
      MaterialTextView leftText = ViewBindings.findChildViewById(rootView, id);
      if (leftText == null) {
        break missingId;
      }

      id = R.id.rightText;
      MaterialTextView rightText = ViewBindings.findChildViewById(rootView, id);
      if (rightText == null) {
        break missingId;
      }

      // The toolbar id is cast to MaterialElevatedToolbar, so a plain MaterialToolbar under this
      // id would throw ClassCastException.
      id = R.id.toolbar;
      MaterialElevatedToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.summaryText;
      MaterialTextView summaryText = ViewBindings.findChildViewById(rootView, id);
      if (summaryText == null) {
        break missingId;
      }

      id = R.id.chipText;
      MaterialTextView chipText = ViewBindings.findChildViewById(rootView, id);
      if (chipText == null) {
        break missingId;
      }

      id = R.id.footerGroup;
      Group footerGroup = ViewBindings.findChildViewById(rootView, id);
      if (footerGroup == null) {
        break missingId;
      }

      // Runs only after all thirty-three lookups returned a view; the argument order matches the
      // constructor's parameter list, and the root cast requires a ConstraintLayout.
      return new ScrollContentBinding((ConstraintLayout) rootView, auxText, auxTextTwo, badgeText,
          captionText, detailsGroup, iconText, extraText, footerText, imageView, primaryButton,
          hintText, labelText, subtitleText, titleText, valueText, amountText, tagText, headerText,
          pillText, progressBar, secondaryButton, dateText, noteText, scrollView, tertiaryButton,
          statusText, timeText, leftText, rightText, toolbar, summaryText, chipText, footerGroup);
    }
    // Resolves the id still held from the failed lookup into its full resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
