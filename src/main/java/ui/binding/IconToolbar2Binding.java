/*
 * Gives typed access to the nine required child views of the icon_toolbar2 layout, whose root must
 * be a LinearLayout. The inflate overloads build the view tree and pass its root to bind. bind
 * looks each child up by id in a fixed order and creates the binding only when every lookup
 * succeeds. Otherwise it throws, naming the first id it could not find. The fields are final and
 * set once by the private constructor, so a binding never holds a null view.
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
import com.google.android.material.card.MaterialCardView;

public final class IconToolbar2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IconTextView firstIcon;

  @NonNull
  public final View divider;

  @NonNull
  public final IconTextView secondIcon;

  @NonNull
  public final IconTextView thirdIcon;

  @NonNull
  public final IconTextView fourthIcon;

  @NonNull
  public final IconTextView fifthIcon;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final IconTextView sixthIcon;

  @NonNull
  public final MaterialToolbar toolbar;

  private IconToolbar2Binding(@NonNull LinearLayout rootView, @NonNull IconTextView firstIcon,
      @NonNull View divider, @NonNull IconTextView secondIcon, @NonNull IconTextView thirdIcon,
      @NonNull IconTextView fourthIcon, @NonNull IconTextView fifthIcon,
      @NonNull MaterialCardView card, @NonNull IconTextView sixthIcon,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.firstIcon = firstIcon;
    this.divider = divider;
    this.secondIcon = secondIcon;
    this.thirdIcon = thirdIcon;
    this.fourthIcon = fourthIcon;
    this.fifthIcon = fifthIcon;
    this.card = card;
    this.sixthIcon = sixthIcon;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IconToolbar2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no container-specific layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IconToolbar2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the root is returned rather than the parent; attaching
    // happens on the next line only when asked, and then parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.icon_toolbar2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IconToolbar2Binding bind(@NonNull View rootView) {
    // id is reassigned before every lookup, so when a lookup fails and the labeled block is left,
    // id still holds the id of that first missing view.
    int id;
    missingId: {
      id = R.id.firstIcon;
      // findChildViewById searches the root's children and their subtrees, not the root itself;
      // the result is cast to the local's type, so a view with this id but another class throws
      // ClassCastException.
      IconTextView firstIcon = ViewBindings.findChildViewById(rootView, id);
      if (firstIcon == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.secondIcon;
      IconTextView secondIcon = ViewBindings.findChildViewById(rootView, id);
      if (secondIcon == null) {
        break missingId;
      }

      id = R.id.thirdIcon;
      IconTextView thirdIcon = ViewBindings.findChildViewById(rootView, id);
      if (thirdIcon == null) {
        break missingId;
      }

      id = R.id.fourthIcon;
      IconTextView fourthIcon = ViewBindings.findChildViewById(rootView, id);
      if (fourthIcon == null) {
        break missingId;
      }

      id = R.id.fifthIcon;
      IconTextView fifthIcon = ViewBindings.findChildViewById(rootView, id);
      if (fifthIcon == null) {
        break missingId;
      }

      id = R.id.card;
      MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.sixthIcon;
      IconTextView sixthIcon = ViewBindings.findChildViewById(rootView, id);
      if (sixthIcon == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new IconToolbar2Binding((LinearLayout) rootView, firstIcon, divider, secondIcon,
          thirdIcon, fourthIcon, fifthIcon, card, sixthIcon, toolbar);
    }
    // getResourceName turns the numeric id into its full "package:type/entry" name, e.g. if
    // divider were absent the message would end in "id/divider".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
