/*
 * Binds a row layout rooted in a ConstraintLayout to typed references for its start, end and
 * action icons, a divider and a title. bind looks up the five children in a fixed order and throws
 * naming the first absent id. Otherwise it casts the root and passes everything to the private
 * constructor, and getRoot returns that layout.
 */
package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.torraren.R;
import app.torraren.utils.view.IconTextView;

import com.google.android.material.textview.MaterialTextView;

public final class ItemRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final IconTextView iconStart;

  /**
   * Plain View, so the divider lookup accepts a widget of any class under that id.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final MaterialTextView titleView;

  @NonNull
  public final IconTextView iconEnd;

  @NonNull
  public final IconTextView iconAction;

  /**
   * Reachable only from bind, so all five references are non-null when stored.
   */
  private ItemRowBinding(@NonNull ConstraintLayout rootLayout, @NonNull IconTextView iconStart,
      @NonNull View divider, @NonNull MaterialTextView titleView, @NonNull IconTextView iconEnd,
      @NonNull IconTextView iconAction) {
    this.rootLayout = rootLayout;
    this.iconStart = iconStart;
    this.divider = divider;
    this.titleView = titleView;
    this.iconEnd = iconEnd;
    this.iconAction = iconAction;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemRowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The order of these checks decides which id is reported when several are missing: with
      // icon_start absent, the error names icon_start even if divider is absent too.
      id = R.id.icon_start;
      IconTextView iconStart = ViewBindings.findChildViewById(rootView, id);
      if (iconStart == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.title_view;
      MaterialTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.icon_end;
      IconTextView iconEnd = ViewBindings.findChildViewById(rootView, id);
      if (iconEnd == null) {
        break missingId;
      }

      id = R.id.icon_action;
      IconTextView iconAction = ViewBindings.findChildViewById(rootView, id);
      if (iconAction == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException, and only after
      // all five children were found.
      return new ItemRowBinding((ConstraintLayout) rootView, iconStart, divider, titleView, iconEnd,
          iconAction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
