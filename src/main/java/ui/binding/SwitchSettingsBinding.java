/*
 * Binds an existing tree with a NestedScrollView root to two SwitchCompat children. It has no
 * inflate method, so the caller passes in views already created. bind looks both ids up in order
 * and throws a NullPointerException naming the first one missing.
 */
package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SwitchSettingsBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final SwitchCompat switchOne;

  @NonNull
  public final SwitchCompat switchTwo;

  private SwitchSettingsBinding(@NonNull NestedScrollView rootView, @NonNull SwitchCompat switchOne,
      @NonNull SwitchCompat switchTwo) {
    this.rootView = rootView;
    this.switchOne = switchOne;
    this.switchTwo = switchTwo;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SwitchSettingsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = 2131297187;
      SwitchCompat switchOne = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (switchOne == null) {
        break missingId;
      }

      id = 2131297309;
      SwitchCompat switchTwo = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (switchTwo == null) {
        break missingId;
      }

      // Both switches are non-null here; the root cast throws ClassCastException if the root is
      // not a NestedScrollView.
      return new SwitchSettingsBinding((NestedScrollView) rootView, switchOne, switchTwo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
