/*
 * Binds a ConstraintLayout root to a RecyclerView and an IconTextView. bind finds both by ID,
 * throws naming the first one missing, and otherwise returns an immutable holder.
 */
package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.torraren.utils.view.IconTextView;

public final class RecyclerIconBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final IconTextView iconText;

  private RecyclerIconBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final RecyclerView listView, @NonNull final IconTextView iconText) {
    this.rootView = rootView;
    this.listView = listView;
    this.iconText = iconText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must itself be a ConstraintLayout for the cast in the return to succeed.
   */
  @NonNull
  public static RecyclerIconBinding bind(@NonNull final View rootView) {
    int id;
    missingId: {
      id = 2131297213;
      final RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = 2131297357;
      final IconTextView iconText = ViewBindings.findChildViewById(rootView, id);
      if (iconText == null) {
        break missingId;
      }

      return new RecyclerIconBinding((ConstraintLayout) rootView, listView, iconText);
    }
    // For example, if the RecyclerView is found but the icon is not, id holds 2131297357 and the
    // message names that resource.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
