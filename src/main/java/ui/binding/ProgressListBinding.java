/*
 * Binds a list screen to fields: a loading indicator, an error group with an icon and a retry
 * button, and a RecyclerView. bind looks up the five views in a fixed order, then casts the root
 * to ConstraintLayout. The first lookup that returns null aborts with the missing ID's resource
 * name.
 */
package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.torraren.R;
import app.torraren.utils.view.IconTextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class ProgressListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton actionTryAgain;

  /**
   * A ConstraintLayout Group, which applies its visibility to the views it references, so this one
   * field can show or hide the whole error state.
   */
  @NonNull
  public final Group errorContainer;

  @NonNull
  public final IconTextView errorIcon;

  @NonNull
  public final CircularProgressIndicator progressIndicator;

  /**
   * Filled from the view with ID cardContainerList, the same ID IconListBinding uses for its list.
   */
  @NonNull
  public final RecyclerView transactionList;

  private ProgressListBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton actionTryAgain, @NonNull Group errorContainer,
      @NonNull IconTextView errorIcon, @NonNull CircularProgressIndicator progressIndicator,
      @NonNull RecyclerView transactionList) {
    this.rootView = rootView;
    this.actionTryAgain = actionTryAgain;
    this.errorContainer = errorContainer;
    this.errorIcon = errorIcon;
    this.progressIndicator = progressIndicator;
    this.transactionList = transactionList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order differs from field order and decides which ID is reported when several views
      // are missing. For example, with errorContainer and actionTryAgain both absent, the message
      // names errorContainer.
      id = R.id.errorContainer;
      Group errorContainer = ViewBindings.findChildViewById(rootView, id);
      if (errorContainer == null) {
        break missingId;
      }

      id = R.id.errorIcon;
      IconTextView errorIcon = ViewBindings.findChildViewById(rootView, id);
      if (errorIcon == null) {
        break missingId;
      }

      id = R.id.progressIndicator;
      CircularProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.cardContainerList;
      RecyclerView transactionList = ViewBindings.findChildViewById(rootView, id);
      if (transactionList == null) {
        break missingId;
      }

      id = R.id.actionTryAgain;
      MaterialButton actionTryAgain = ViewBindings.findChildViewById(rootView, id);
      if (actionTryAgain == null) {
        break missingId;
      }

      // Cast only after all five views were found; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new ProgressListBinding((ConstraintLayout) rootView, actionTryAgain, errorContainer,
          errorIcon, progressIndicator, transactionList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
