/*
 * Binds a layout whose root is a ConstraintLayout holding an IconTextView and a RecyclerView,
 * looking both up by ID in bind and failing with the missing view's resource name if either is
 * absent.
 */
package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.torraren.R;
import app.torraren.utils.view.IconTextView;

public final class IconListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IconTextView cardContainerIcon;

  @NonNull
  public final RecyclerView cardContainerList;

  private IconListBinding(@NonNull ConstraintLayout rootView,
      @NonNull IconTextView cardContainerIcon, @NonNull RecyclerView cardContainerList) {
    this.rootView = rootView;
    this.cardContainerIcon = cardContainerIcon;
    this.cardContainerList = cardContainerList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IconListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cardContainerIcon;
      IconTextView cardContainerIcon = ViewBindings.findChildViewById(rootView, id);
      if (cardContainerIcon == null) {
        break missingId;
      }

      id = R.id.cardContainerList;
      RecyclerView cardContainerList = ViewBindings.findChildViewById(rootView, id);
      if (cardContainerList == null) {
        break missingId;
      }

      // The root cast happens only after both lookups succeed; a root of another type throws
      // ClassCastException here rather than the missing-view error.
      return new IconListBinding((ConstraintLayout) rootView, cardContainerIcon, cardContainerList);
    }
    // Reached only through a break, with id left at the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
