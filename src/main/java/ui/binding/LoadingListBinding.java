/*
 * Binds a ConstraintLayout root to six required children, and can also inflate
 * R.layout.loading_list itself. Both inflate overloads end in bind. bind looks each child up by ID
 * and throws for the first one missing, so a binding that is returned always holds all six views.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.torraren.R;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

public final class LoadingListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final View separator;

  @NonNull
  public final LinearProgressIndicator progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MaterialTextView emptyText;

  private LoadingListBinding(@NonNull final ConstraintLayout rootView, @NonNull final View divider,
      @NonNull final AppCompatImageView iconImage, @NonNull final View separator,
      @NonNull final LinearProgressIndicator progressBar,
      @NonNull final RecyclerView recyclerView, @NonNull final MaterialTextView emptyText) {
    this.rootView = rootView;
    this.divider = divider;
    this.iconImage = iconImage;
    this.separator = separator;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.emptyText = emptyText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attachToParent false. The returned root belongs to no view
   * hierarchy until the caller adds it.
   */
  @NonNull
  public static LoadingListBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because parent.addView is called on it.
   */
  @NonNull
  public static LoadingListBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Passing parent while always giving attachToRoot false lets the inflater use parent for the
    // root's layout parameters without attaching it. It also makes inflate return the layout's own
    // root, not parent, so bind receives the right view.
    final View root = inflater.inflate(R.layout.loading_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach. If a child is missing, the exception is thrown after the root
    // has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static LoadingListBinding bind(@NonNull final View rootView) {
    int id;
    missingId: {
      id = 2131296365;
      final View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = 2131296417;
      final AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = 2131296536;
      final View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = 2131297189;
      final LinearProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = 2131297213;
      final RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131297422;
      final MaterialTextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws ClassCastException.
      return new LoadingListBinding((ConstraintLayout) rootView, divider, iconImage, separator, progressBar, recyclerView, emptyText);
    }
    // Only a failed lookup reaches this point. id then holds the first missing ID, and no later
    // lookups ran.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
