/*
 * Gives typed access to the icon_row layout: five IconTextView children and one MaterialTextView
 * under a ConstraintLayout root. The inflate overloads create the layout and hand its root to
 * bind, and bind also accepts a view tree that already exists. bind checks the six ids in a fixed
 * order and throws a NullPointerException naming the first missing one. Otherwise every public
 * field is non-null.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.torraren.R;
import app.torraren.utils.view.IconTextView;

import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class IconRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IconTextView iconOne;

  @NonNull
  public final IconTextView iconTwo;

  @NonNull
  public final IconTextView iconThree;

  @NonNull
  public final MaterialTextView titleOne;

  @NonNull
  public final IconTextView iconFour;

  @NonNull
  public final IconTextView iconFive;

  private IconRowBinding(@NonNull ConstraintLayout rootView, @NonNull IconTextView iconOne,
      @NonNull IconTextView iconTwo, @NonNull IconTextView iconThree,
      @NonNull MaterialTextView titleOne, @NonNull IconTextView iconFour,
      @NonNull IconTextView iconFive) {
    this.rootView = rootView;
    this.iconOne = iconOne;
    this.iconTwo = iconTwo;
    this.iconThree = iconThree;
    this.titleOne = titleOne;
    this.iconFour = iconFour;
    this.iconFive = iconFive;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IconRowBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the layout root is not given layout params by a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IconRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root rather than parent, which is
    // what bind must receive; parent still supplies layout params.
    View root = inflater.inflate(R.layout.icon_row, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IconRowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = 2131296436;
      IconTextView iconOne = (IconTextView) ViewBindings.findChildViewById(rootView, id);
      if (iconOne == null) {
        break missingId;
      }

      id = 2131296892;
      IconTextView iconTwo = (IconTextView) ViewBindings.findChildViewById(rootView, id);
      if (iconTwo == null) {
        break missingId;
      }

      id = 2131296993;
      IconTextView iconThree = (IconTextView) ViewBindings.findChildViewById(rootView, id);
      if (iconThree == null) {
        break missingId;
      }

      // titleOne is the only MaterialTextView among these lookups; its cast differs from the
      // IconTextView casts around it, so a class change in the layout must be matched here and in
      // the field.
      id = 2131297179;
      MaterialTextView titleOne = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleOne == null) {
        break missingId;
      }

      id = 2131297357;
      IconTextView iconFour = (IconTextView) ViewBindings.findChildViewById(rootView, id);
      if (iconFour == null) {
        break missingId;
      }

      id = 2131297422;
      IconTextView iconFive = (IconTextView) ViewBindings.findChildViewById(rootView, id);
      if (iconFive == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new IconRowBinding((ConstraintLayout) rootView, iconOne, iconTwo, iconThree, titleOne,
          iconFour, iconFive);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
