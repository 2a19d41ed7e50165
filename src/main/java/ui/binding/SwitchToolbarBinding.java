/*
 * Holds a toggle switch and a toolbar under a LinearLayout root, built either from the
 * switch_toolbar layout through inflate or from an existing view through bind. Both paths end in
 * bind, which finds the two children in order and throws, naming the first id that is absent.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.torraren.R;

import com.google.android.material.appbar.MaterialToolbar;

public final class SwitchToolbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchCompat theToggle;

  @NonNull
  public final MaterialToolbar toolBar;

  private SwitchToolbarBinding(@NonNull LinearLayout rootView, @NonNull SwitchCompat theToggle,
      @NonNull MaterialToolbar toolBar) {
    this.rootView = rootView;
    this.theToggle = theToggle;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwitchToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwitchToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the check below; passing parent here still lets the inflater build the
    // root's layout parameters for it.
    View root = inflater.inflate(R.layout.switch_toolbar, parent, false);
    // With attachToParent true, parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwitchToolbarBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing id is reported.
    int id;
    missingId: {
      id = 2131296970;
      SwitchCompat theToggle = ViewBindings.findChildViewById(rootView, id);
      if (theToggle == null) {
        break missingId;
      }

      id = 2131297452;
      MaterialToolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      // The root has to be a LinearLayout; a root of another type fails this cast after both
      // children were found.
      return new SwitchToolbarBinding((LinearLayout) rootView, theToggle, toolBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
