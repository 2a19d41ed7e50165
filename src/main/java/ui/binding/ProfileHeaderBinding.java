/*
 * Binds a header layout's avatar image and two text views to fields through bind, which checks
 * each lookup in turn and throws naming the first ID it could not find.
 */
package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.torraren.R;

import com.google.android.material.textview.MaterialTextView;

public final class ProfileHeaderBinding implements ViewBinding {
  /**
   * Stored as passed with no cast, so any View type is accepted as the root.
   */
  @NonNull
  private final View rootView;

  /**
   * Filled from the view with ID loadingImage.
   */
  @NonNull
  public final AppCompatImageView imageAvatar;

  /**
   * Filled from the view with ID swapText.
   */
  @NonNull
  public final MaterialTextView textName;

  @NonNull
  public final MaterialTextView textSubtitle;

  private ProfileHeaderBinding(@NonNull View rootView, @NonNull AppCompatImageView imageAvatar,
      @NonNull MaterialTextView textName, @NonNull MaterialTextView textSubtitle) {
    this.rootView = rootView;
    this.imageAvatar = imageAvatar;
    this.textName = textName;
    this.textSubtitle = textSubtitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.loadingImage;
      AppCompatImageView imageAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imageAvatar == null) {
        break missingId;
      }

      id = R.id.swapText;
      MaterialTextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.textSubtitle;
      MaterialTextView textSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textSubtitle == null) {
        break missingId;
      }

      return new ProfileHeaderBinding(rootView, imageAvatar, textName, textSubtitle);
    }
    // id holds the last ID tried, which is the one whose lookup failed, because the block is left
    // right after that null check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
