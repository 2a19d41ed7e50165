/*
 * Binds an existing NestedScrollView tree to three AppCompatTextView children and one
 * IconTextView. Only bind is provided, so the views must already exist. bind resolves the four ids
 * in ascending order and throws a NullPointerException with the resource name of the first id it
 * cannot find.
 */
package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;

import app.torraren.utils.view.IconTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TextScrollBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final IconTextView iconTextView;

  @NonNull
  public final AppCompatTextView textOne;

  @NonNull
  public final AppCompatTextView textThree;

  @NonNull
  public final AppCompatTextView textTwo;

  /**
   * The parameters follow the lookup order in bind (textOne, textThree, textTwo, iconTextView)
   * rather than the field declaration order. Each one is assigned by name, so only positional call
   * sites must respect this order.
   */
  private TextScrollBinding(@NonNull NestedScrollView rootView, @NonNull AppCompatTextView textOne,
      @NonNull AppCompatTextView textThree, @NonNull AppCompatTextView textTwo,
      @NonNull IconTextView iconTextView) {
    this.rootView = rootView;
    this.iconTextView = iconTextView;
    this.textOne = textOne;
    this.textThree = textThree;
    this.textTwo = textTwo;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static TextScrollBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = 2131296377;
      AppCompatTextView textOne = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }

      id = 2131296484;
      AppCompatTextView textThree = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textThree == null) {
        break missingId;
      }

      id = 2131296486;
      AppCompatTextView textTwo = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textTwo == null) {
        break missingId;
      }

      id = 2131297422;
      // The IconTextView is looked up last, so a missing text view is reported before a missing
      // IconTextView.
      IconTextView iconTextView = (IconTextView) ViewBindings.findChildViewById(rootView, id);
      if (iconTextView == null) {
        break missingId;
      }

      // Argument order matches the constructor above, not the order of the fields.
      return new TextScrollBinding((NestedScrollView) rootView, textOne, textThree, textTwo,
          iconTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
