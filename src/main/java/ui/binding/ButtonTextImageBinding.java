/*
 * Gathers a button, a text view and an image view under a ConstraintLayout root into one holder,
 * so callers reach them through fields instead of repeated id lookups. bind is the only way to
 * build it. It checks each child up front and either returns a holder whose fields are all set or
 * throws, and getRoot returns the root it was given.
 */
package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public final class ButtonTextImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final MaterialTextView textView;

  @NonNull
  public final AppCompatImageView imageView;

  private ButtonTextImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton button, @NonNull MaterialTextView textView,
      @NonNull AppCompatImageView imageView) {
    this.rootView = rootView;
    this.button = button;
    this.textView = textView;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonTextImageBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing id is reported.
    int id;
    // A break leaves this block with id still holding the lookup that failed, so control skips the
    // return and falls through to the throw with that id.
    missingId: {
      id = 2131296400;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = 2131296516;
      MaterialTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = 2131296903;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout; any other type fails this cast even when all
      // three children were found.
      return new ButtonTextImageBinding((ConstraintLayout) rootView, button, textView, imageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
