/*
 * Binds a ConstraintLayout root to twenty-nine required children: text views, cards, chips, a chip
 * group, icon text views, an image, a switch and a button. bind resolves them one by one in
 * ascending ID order inside a single labelled block. The first missing ID aborts with an
 * exception, and none of the later lookups run. The resolved views go into a private constructor
 * whose parameters follow that lookup order. The fields are declared in a different, grouped
 * order, and only the names link each parameter to its field.
 */
package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.torraren.utils.view.IconTextView;
import app.torraren.utils.view.MaterialElevatedCard;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textview.MaterialTextView;

public final class ProfileDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The field declaration order matches neither the constructor parameters nor the lookup order,
   * so reordering fields has no effect on binding.
   */
  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final MaterialTextView amountText;

  @NonNull
  public final MaterialTextView captionText;

  @NonNull
  public final MaterialTextView dateText;

  @NonNull
  public final MaterialTextView detailText;

  @NonNull
  public final MaterialTextView extraText;

  @NonNull
  public final MaterialTextView footerText;

  @NonNull
  public final MaterialTextView hintText;

  @NonNull
  public final MaterialTextView labelText;

  @NonNull
  public final MaterialTextView noteText;

  @NonNull
  public final MaterialTextView rateText;

  @NonNull
  public final MaterialTextView subtitleText;

  @NonNull
  public final MaterialTextView timeText;

  @NonNull
  public final MaterialTextView titleText;

  @NonNull
  public final MaterialTextView totalText;

  @NonNull
  public final MaterialTextView valueText;

  @NonNull
  public final MaterialElevatedCard bottomCard;

  @NonNull
  public final MaterialTextView bottomText;

  @NonNull
  public final MaterialTextView bottomTitle;

  @NonNull
  public final AppCompatImageView avatarImage;

  @NonNull
  public final IconTextView infoIcon;

  @NonNull
  public final IconTextView leadingIcon;

  @NonNull
  public final IconTextView trailingIcon;

  @NonNull
  public final MaterialElevatedCard headerCard;

  @NonNull
  public final Chip statusChip;

  @NonNull
  public final Chip filterChip;

  @NonNull
  public final ChipGroup tagGroup;

  @NonNull
  public final MaterialElevatedCard summaryCard;

  @NonNull
  public final SwitchCompat enableSwitch;

  /**
   * Most parameters share the type MaterialTextView, so the compiler cannot catch two text views
   * passed in swapped positions. The call in bind depends on matching this list position by
   * position.
   */
  private ProfileDetailBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final MaterialButton actionButton, @NonNull final MaterialTextView amountText,
      @NonNull final MaterialTextView captionText, @NonNull final Chip statusChip,
      @NonNull final MaterialElevatedCard headerCard, @NonNull final MaterialTextView dateText,
      @NonNull final IconTextView infoIcon, @NonNull final MaterialTextView detailText,
      @NonNull final MaterialTextView extraText, @NonNull final IconTextView leadingIcon,
      @NonNull final MaterialTextView footerText, @NonNull final AppCompatImageView avatarImage,
      @NonNull final SwitchCompat enableSwitch, @NonNull final MaterialElevatedCard summaryCard,
      @NonNull final MaterialTextView hintText, @NonNull final MaterialTextView labelText,
      @NonNull final MaterialTextView noteText, @NonNull final MaterialTextView rateText,
      @NonNull final Chip filterChip, @NonNull final MaterialTextView subtitleText,
      @NonNull final IconTextView trailingIcon, @NonNull final MaterialTextView timeText,
      @NonNull final MaterialTextView titleText, @NonNull final MaterialTextView totalText,
      @NonNull final ChipGroup tagGroup, @NonNull final MaterialTextView valueText,
      @NonNull final MaterialElevatedCard bottomCard, @NonNull final MaterialTextView bottomText,
      @NonNull final MaterialTextView bottomTitle) {
    // The assignments follow field order rather than parameter order. Each is a plain store, so
    // their order has no effect.
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.amountText = amountText;
    this.captionText = captionText;
    this.dateText = dateText;
    this.detailText = detailText;
    this.extraText = extraText;
    this.footerText = footerText;
    this.hintText = hintText;
    this.labelText = labelText;
    this.noteText = noteText;
    this.rateText = rateText;
    this.subtitleText = subtitleText;
    this.timeText = timeText;
    this.titleText = titleText;
    this.totalText = totalText;
    this.valueText = valueText;
    this.bottomCard = bottomCard;
    this.bottomText = bottomText;
    this.bottomTitle = bottomTitle;
    this.avatarImage = avatarImage;
    this.infoIcon = infoIcon;
    this.leadingIcon = leadingIcon;
    this.trailingIcon = trailingIcon;
    this.headerCard = headerCard;
    this.statusChip = statusChip;
    this.filterChip = filterChip;
    this.tagGroup = tagGroup;
    this.summaryCard = summaryCard;
    this.enableSwitch = enableSwitch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileDetailBinding bind(@NonNull final View rootView) {
    // Holds the ID in progress. After a break it still names the view that was not found.
    int id;
    missingId: {
      // If actionButton is missing, the exception names the resource for 2131296464 and no other
      // child is checked. A layout missing several views therefore reports only the first one per
      // call.
      id = 2131296464;
      final MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = 2131296593;
      final MaterialTextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = 2131296595;
      final MaterialTextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      // statusChip is looked up among the text views because lookups follow ID order, not field
      // grouping. The constructor's parameters follow the same sequence.
      id = 2131296612;
      final Chip statusChip = ViewBindings.findChildViewById(rootView, id);
      if (statusChip == null) {
        break missingId;
      }

      id = 2131296618;
      final MaterialElevatedCard headerCard = ViewBindings.findChildViewById(rootView, id);
      if (headerCard == null) {
        break missingId;
      }

      id = 2131296866;
      final MaterialTextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = 2131296868;
      // The found view is cast to IconTextView on assignment. A view of another class with this ID
      // throws ClassCastException rather than taking the missing-view path.
      final IconTextView infoIcon = ViewBindings.findChildViewById(rootView, id);
      if (infoIcon == null) {
        break missingId;
      }

      id = 2131296869;
      final MaterialTextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = 2131296917;
      final MaterialTextView extraText = ViewBindings.findChildViewById(rootView, id);
      if (extraText == null) {
        break missingId;
      }

      id = 2131296919;
      final IconTextView leadingIcon = ViewBindings.findChildViewById(rootView, id);
      if (leadingIcon == null) {
        break missingId;
      }

      id = 2131296920;
      final MaterialTextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = 2131296964;
      final AppCompatImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = 2131297038;
      // The found view must be a SwitchCompat or a subclass of it. Otherwise the assignment throws
      // ClassCastException before the null check runs.
      final SwitchCompat enableSwitch = ViewBindings.findChildViewById(rootView, id);
      if (enableSwitch == null) {
        break missingId;
      }

      id = 2131297039;
      final MaterialElevatedCard summaryCard = ViewBindings.findChildViewById(rootView, id);
      if (summaryCard == null) {
        break missingId;
      }

      id = 2131297041;
      final MaterialTextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = 2131297042;
      final MaterialTextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      // ChipToolbarBinding resolves this same number as a Chip. No clash arises because each
      // lookup is confined to the rootView passed in, so each layout decides which view the number
      // finds.
      id = 2131297088;
      final MaterialTextView noteText = ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      id = 2131297096;
      final MaterialTextView rateText = ViewBindings.findChildViewById(rootView, id);
      if (rateText == null) {
        break missingId;
      }

      id = 2131297114;
      final Chip filterChip = ViewBindings.findChildViewById(rootView, id);
      if (filterChip == null) {
        break missingId;
      }

      id = 2131297142;
      final MaterialTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131297143;
      final IconTextView trailingIcon = ViewBindings.findChildViewById(rootView, id);
      if (trailingIcon == null) {
        break missingId;
      }

      id = 2131297144;
      final MaterialTextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = 2131297170;
      final MaterialTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131297171;
      final MaterialTextView totalText = ViewBindings.findChildViewById(rootView, id);
      if (totalText == null) {
        break missingId;
      }

      id = 2131297333;
      // The chip group is bound as a single view. Its children are not looked up here.
      final ChipGroup tagGroup = ViewBindings.findChildViewById(rootView, id);
      if (tagGroup == null) {
        break missingId;
      }

      id = 2131297334;
      final MaterialTextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = 2131297369;
      final MaterialElevatedCard bottomCard = ViewBindings.findChildViewById(rootView, id);
      if (bottomCard == null) {
        break missingId;
      }

      id = 2131297434;
      final MaterialTextView bottomText = ViewBindings.findChildViewById(rootView, id);
      if (bottomText == null) {
        break missingId;
      }

      id = 2131297435;
      final MaterialTextView bottomTitle = ViewBindings.findChildViewById(rootView, id);
      if (bottomTitle == null) {
        break missingId;
      }

      // The arguments must stay in constructor parameter order. For example, swapping hintText and
      // labelText here would compile and silently bind each field to the other's view.
      return new ProfileDetailBinding((ConstraintLayout) rootView, actionButton, amountText, captionText, statusChip, headerCard, dateText, infoIcon, detailText, extraText, leadingIcon, footerText, avatarImage, enableSwitch, summaryCard, hintText, labelText, noteText, rateText, filterChip, subtitleText, trailingIcon, timeText, titleText, totalText, tagGroup, valueText, bottomCard, bottomText, bottomTitle);
    }
    // Reached only through a break. The ID in id is turned into a resource name for the message.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
