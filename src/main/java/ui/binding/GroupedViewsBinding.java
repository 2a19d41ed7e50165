/*
 * Binds a layout that mixes required and optional views. Two images, a footer text and a
 * constraint Group must exist, while the labels, icons and title and subtitle texts may be absent
 * and are then stored as null. bind performs the optional lookups first without checks, then walks
 * the required ones inside a labeled block. It calls the private constructor only if all four
 * required views were found.
 */
package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.torraren.R;
import app.torraren.utils.view.IconTextView;

import com.google.android.material.textview.MaterialTextView;

public final class GroupedViewsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Group contentGroup;

  /**
   * Nullable fields hold null whenever the layout lacks the view, so callers must check them
   * before use; the NonNull fields are always set, because bind only constructs after finding
   * them.
   */
  @Nullable
  public final IconTextView firstIcon;

  @Nullable
  public final MaterialTextView firstLabel;

  @Nullable
  public final MaterialTextView subtitleText;

  @NonNull
  public final AppCompatImageView secondImage;

  @NonNull
  public final AppCompatImageView firstImage;

  @Nullable
  public final IconTextView secondIcon;

  @Nullable
  public final MaterialTextView secondLabel;

  @NonNull
  public final MaterialTextView footerText;

  @Nullable
  public final MaterialTextView titleText;

  private GroupedViewsBinding(@NonNull View rootView, @NonNull Group contentGroup,
      @Nullable IconTextView firstIcon, @Nullable MaterialTextView firstLabel,
      @Nullable MaterialTextView subtitleText, @NonNull AppCompatImageView secondImage,
      @NonNull AppCompatImageView firstImage, @Nullable IconTextView secondIcon,
      @Nullable MaterialTextView secondLabel, @NonNull MaterialTextView footerText,
      @Nullable MaterialTextView titleText) {
    this.rootView = rootView;
    this.contentGroup = contentGroup;
    this.firstIcon = firstIcon;
    this.firstLabel = firstLabel;
    this.subtitleText = subtitleText;
    this.secondImage = secondImage;
    this.firstImage = firstImage;
    this.secondIcon = secondIcon;
    this.secondLabel = secondLabel;
    this.footerText = footerText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupedViewsBinding bind(@NonNull View rootView) {
    // Optional views: they may be absent from the layout, so no null check.
    MaterialTextView firstLabel = ViewBindings.findChildViewById(rootView, R.id.grouped_label);
    // These results are passed on even when null and are never tested, so a missing optional view
    // cannot cause the exception at the end of bind.
    MaterialTextView secondLabel = ViewBindings.findChildViewById(rootView, R.id.grouped_label);
    IconTextView firstIcon = ViewBindings.findChildViewById(rootView, R.id.grouped_icon);
    IconTextView secondIcon = ViewBindings.findChildViewById(rootView, R.id.grouped_icon);
    MaterialTextView titleText = ViewBindings.findChildViewById(rootView, R.id.grouped_title);
    MaterialTextView subtitleText = ViewBindings.findChildViewById(rootView, R.id.grouped_title);

    int id;
    missingId: {
      // Required lookups start here. id is overwritten before each one, so a break leaves it
      // naming the view that was not found; for example, content_group is reported if only the
      // Group is absent.
      id = R.id.cover_image;
      AppCompatImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = R.id.first_image;
      AppCompatImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.grouped_footer;
      MaterialTextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.content_group;
      // The Group is fetched like any other child view, so the layout must give it this ID for
      // bind to succeed.
      Group contentGroup = ViewBindings.findChildViewById(rootView, id);
      if (contentGroup == null) {
        break missingId;
      }

      return new GroupedViewsBinding(rootView, contentGroup, firstIcon, firstLabel, subtitleText, secondImage, firstImage, secondIcon, secondLabel, footerText, titleText);
    }
    // getResourceName turns the numeric ID into its resource name for the message, so the failure
    // names the view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
