/*
 * Binds the search_field layout, a ConstraintLayout root with an image, a label text and an
 * editable input field, and exposes them as final fields. The single inflate method builds the
 * tree and passes its root to bind. bind finds the three children by id, in that order, and either
 * builds the binding or throws naming the first absent id.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.torraren.R;

import com.google.android.material.textview.MaterialTextView;

public final class SearchFieldBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final MaterialTextView labelText;

  @NonNull
  public final AppCompatEditText inputField;

  private SearchFieldBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imageView, @NonNull MaterialTextView labelText,
      @NonNull AppCompatEditText inputField) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.labelText = labelText;
    this.inputField = inputField;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so layout params fit it, while attachToRoot false keeps the returned view
    // as this layout's root; with attachToParent true the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.search_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchFieldBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so a break leaves it pointing at the missing view; e.g.
    // with only inputField absent, the first two lookups pass and the message names inputField.
    missingId: {
      id = R.id.imageView;
      // findChildViewById searches the root's child subtrees, and the result is cast to
      // AppCompatImageView, so a view with this id of another class throws ClassCastException.
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.labelText;
      MaterialTextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.inputField;
      AppCompatEditText inputField = ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      // Reached only when all three views were found; the root cast requires a ConstraintLayout.
      return new SearchFieldBinding((ConstraintLayout) rootView, imageView, labelText, inputField);
    }
    // getResourceName gives the id's full "package:type/entry" form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
