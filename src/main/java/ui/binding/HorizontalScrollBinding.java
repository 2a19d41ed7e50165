/*
 * Binds a layout holding a horizontal scroll view and two text views, exposing them as typed
 * fields and keeping the root as a plain View. bind checks the two texts first and the scroll view
 * last. When several are missing, the message names the earliest in that order.
 */
package ui.binding;

import android.view.View;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.torraren.R;

import com.google.android.material.textview.MaterialTextView;

public final class HorizontalScrollBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final MaterialTextView firstText;

  @NonNull
  public final HorizontalScrollView scrollView;

  @NonNull
  public final MaterialTextView secondText;

  /**
   * Private, so bind is the only way to get an instance, and bind passes arguments here only after
   * every lookup returned non-null.
   */
  private HorizontalScrollBinding(@NonNull View rootView, @NonNull MaterialTextView firstText,
      @NonNull HorizontalScrollView scrollView, @NonNull MaterialTextView secondText) {
    this.rootView = rootView;
    this.firstText = firstText;
    this.scrollView = scrollView;
    this.secondText = secondText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HorizontalScrollBinding bind(@NonNull View rootView) {
    int id;
    // A break from any failed lookup skips the return and lands on the resource-name lookup below,
    // with id still set to the view that was missing.
    missingId: {
      id = R.id.scroll_first_text;
      MaterialTextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.scroll_second_text;
      MaterialTextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.horizontal_scroll_view;
      HorizontalScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      return new HorizontalScrollBinding(rootView, firstText, scrollView, secondText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
