/*
 * Binds a text view, an IconTextView and a LinearLayout found under a ConstraintLayout root into
 * final fields. There is no inflate of its own, so callers pass an already inflated view to bind.
 * bind checks the three children in order and throws, naming the first missing id; otherwise every
 * field is set and getRoot returns that root.
 */
package ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.torraren.utils.view.IconTextView;

import com.google.android.material.textview.MaterialTextView;

public final class TextIconLinearBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView textView;

  @NonNull
  public final IconTextView theIconTextView;

  @NonNull
  public final LinearLayout linearLayout;

  private TextIconLinearBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView textView, @NonNull IconTextView theIconTextView,
      @NonNull LinearLayout linearLayout) {
    this.rootView = rootView;
    this.textView = textView;
    this.theIconTextView = theIconTextView;
    this.linearLayout = linearLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextIconLinearBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing id is reported.
    int id;
    // id tracks the lookup in progress, so a break carries the failing id to the throw below; if
    // both textView and linearLayout were absent, only the textView id would be named.
    missingId: {
      id = 2131296516;
      MaterialTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = 2131297034;
      IconTextView theIconTextView = ViewBindings.findChildViewById(rootView, id);
      if (theIconTextView == null) {
        break missingId;
      }

      id = 2131297112;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      return new TextIconLinearBinding((ConstraintLayout) rootView, textView, theIconTextView,
          linearLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
