/*
 * Binds the toolbar layout, a LinearLayout root holding a MaterialToolbar and two IconTextView
 * buttons, to typed fields. inflate builds the layout and calls bind, which throws
 * NullPointerException naming the first missing child ID. getRoot exposes the LinearLayout.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.torraren.R;
import app.torraren.utils.view.IconTextView;

import com.google.android.material.appbar.MaterialToolbar;

/**
 * The root is a LinearLayout rather than a ConstraintLayout, so bind's cast and getRoot both use
 * that type.
 */
public final class ToolbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IconTextView button;

  @NonNull
  public final IconTextView menuButton;

  @NonNull
  public final MaterialToolbar view;

  /**
   * button and menuButton are both IconTextView, so their order in bind's call alone decides which
   * field gets which widget.
   */
  private ToolbarBinding(@NonNull LinearLayout rootView, @NonNull IconTextView button,
      @NonNull IconTextView menuButton, @NonNull MaterialToolbar view) {
    this.rootView = rootView;
    this.button = button;
    this.menuButton = menuButton;
    this.view = view;
  }

  @NonNull
  public static ToolbarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131296450;
      IconTextView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = 2131297215;
      IconTextView menuButton = ViewBindings.findChildViewById(rootView, id);
      if (menuButton == null) {
        break missingId;
      }

      id = 2131297452;
      MaterialToolbar view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Casts the root to LinearLayout, so a root of any other class throws ClassCastException
      // here even after all three lookups succeed.
      return new ToolbarBinding((LinearLayout) rootView, button, menuButton, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the new root rather than parent, which
    // keeps bind's lookups and cast on the toolbar tree.
    View root = inflater.inflate(R.layout.toolbar, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and parent must then be non-null, or this call
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
