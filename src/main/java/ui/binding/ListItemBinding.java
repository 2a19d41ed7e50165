/*
 * Binds the six views of the list_item layout, two MaterialTextViews for title and subtitle, a
 * detail text and three AppCompatImageViews, to typed final fields. inflate inflates the layout
 * without letting the inflater attach it, adds it to the parent when asked, and passes the root to
 * bind. bind checks every id in a fixed order, returns a binding only when all six are found and
 * otherwise throws naming the first absent one.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.torraren.R;

import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ListItemBinding implements ViewBinding {
  /**
   * Cast to ConstraintLayout by bind and returned unchanged by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView title;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final MaterialTextView subtitle;

  /**
   * startIcon and endIcon share a type, so only the order in which bind passes them to the
   * constructor keeps them from being swapped.
   */
  @NonNull
  public final AppCompatImageView startIcon;

  @NonNull
  public final AppCompatImageView endIcon;

  @NonNull
  public final MaterialTextView detail;

  /**
   * Private; instances exist only through bind, after every lookup has returned a view.
   */
  private ListItemBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialTextView title,
      @NonNull AppCompatImageView icon, @NonNull MaterialTextView subtitle,
      @NonNull AppCompatImageView startIcon, @NonNull AppCompatImageView endIcon,
      @NonNull MaterialTextView detail) {
    this.rootView = rootView;
    this.title = title;
    this.icon = icon;
    this.subtitle = subtitle;
    this.startIcon = startIcon;
    this.endIcon = endIcon;
    this.detail = detail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. When attachToParent is true, addView does it, so parent
    // must then be non-null.
    View root = inflater.inflate(R.layout.list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the new root whether or not it was attached.
    return bind(root);
  }

  @NonNull
  public static ListItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // A labelled block: any null lookup breaks out with id still set to that lookup, and the code
    // after the block throws. If startIcon is missing, endIcon and detail are never looked up.
    missingId: {
      id = 2131296500;
      MaterialTextView title = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = 2131297304;
      AppCompatImageView icon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = 2131297335;
      MaterialTextView subtitle = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = 2131297336;
      // Any of these casts throws ClassCastException if the view under the id is of another class.
      AppCompatImageView startIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (startIcon == null) {
        break missingId;
      }

      id = 2131297440;
      AppCompatImageView endIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (endIcon == null) {
        break missingId;
      }

      id = 2131297441;
      MaterialTextView detail = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (detail == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless list_item's root is a ConstraintLayout.
      return new ListItemBinding((ConstraintLayout) rootView, title, icon, subtitle, startIcon,
          endIcon, detail);
    }
    // Converts the failing id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
