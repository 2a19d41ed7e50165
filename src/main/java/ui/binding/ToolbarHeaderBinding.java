/*
 * Binds the three views of the toolbar_header layout, two IconTextViews and a MaterialToolbar, to
 * final fields. Unlike a ConstraintLayout root, this layout's root is a LinearLayout: bind casts
 * to it, and getRoot returns it. Both inflate overloads inflate the layout and pass the root to
 * bind. bind returns a binding only when all three ids are found and otherwise throws naming the
 * first missing one.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.torraren.R;
import app.torraren.utils.view.IconTextView;

import com.google.android.material.appbar.MaterialToolbar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ToolbarHeaderBinding implements ViewBinding {
  /**
   * Typed LinearLayout, so bind's cast throws ClassCastException if the layout's root is any other
   * class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IconTextView leftIcon;

  @NonNull
  public final IconTextView rightIcon;

  @NonNull
  public final MaterialToolbar toolbar;

  private ToolbarHeaderBinding(@NonNull LinearLayout rootView, @NonNull IconTextView leftIcon,
      @NonNull IconTextView rightIcon, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching; the caller places getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; a true attachToParent attaches through addView and so requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.toolbar_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarHeaderBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // id is set before each lookup so the throw after the block names whichever one failed; a
    // missing left icon stops the right icon and toolbar lookups.
    missingId: {
      // Taken from the R.id constant rather than an int literal; only the int value matters for
      // both the lookup and the error message.
      id = R.id.left_icon;
      IconTextView leftIcon = (IconTextView) ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = 2131296462;
      IconTextView rightIcon = (IconTextView) ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = 2131297452;
      MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only with all three views found; the cast to LinearLayout matches the field type.
      return new ToolbarHeaderBinding((LinearLayout) rootView, leftIcon, rightIcon, toolbar);
    }
    // Resolves the id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
