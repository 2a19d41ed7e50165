/*
 * Binds a list screen layout that combines a RecyclerView with loading, empty and action widgets
 * and an included progress card, exposing each as a field. bind checks seven children in order and
 * throws with the first missing id. The included view is then handed to ProgressCardBinding.bind,
 * and the nested binding is stored in place of the raw view. Unlike the other bindings here, the
 * root is kept as a plain View and is never cast.
 */
package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.torraren.R;
import app.torraren.utils.view.IconTextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class ListStateBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Not looked up by id: bind passes the root itself for this field, so overlayView and getRoot
   * refer to the same object.
   */
  @NonNull
  public final View overlayView;

  @NonNull
  public final IconTextView backIcon;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final CircularProgressIndicator loadingIndicator;

  @NonNull
  public final MaterialCardView emptyCard;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final RecyclerView itemList;

  /**
   * Holds a nested binding rather than a View, so the included card's own children are reached
   * through it.
   */
  @NonNull
  public final ProgressCardBinding includedBar;

  private ListStateBinding(@NonNull View rootView, @NonNull View overlayView,
      @NonNull IconTextView backIcon, @NonNull MaterialButton actionButton,
      @NonNull CircularProgressIndicator loadingIndicator, @NonNull MaterialCardView emptyCard,
      @NonNull ConstraintLayout contentLayout, @NonNull RecyclerView itemList,
      @NonNull ProgressCardBinding includedBar) {
    this.rootView = rootView;
    this.overlayView = overlayView;
    this.backIcon = backIcon;
    this.actionButton = actionButton;
    this.loadingIndicator = loadingIndicator;
    this.emptyCard = emptyCard;
    this.contentLayout = contentLayout;
    this.itemList = itemList;
    this.includedBar = includedBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ListStateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.back_icon;
      IconTextView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.actionButton;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.loadingIndicator;
      CircularProgressIndicator loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.emptyCard;
      MaterialCardView emptyCard = ViewBindings.findChildViewById(rootView, id);
      if (emptyCard == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.itemList;
      RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }

      id = R.id.included_bar;
      // Fetched as a plain View because the nested binding, not this one, decides the types of the
      // included layout's children.
      View includedBar = ViewBindings.findChildViewById(rootView, id);
      if (includedBar == null) {
        break missingId;
      }
      // Called only after the included root was found and before this binding is constructed, so
      // anything it throws leaves this method unchanged, and no ListStateBinding is created.
      ProgressCardBinding binding_includedBar = ProgressCardBinding.bind(includedBar);

      // rootView is passed twice, once as the root and once as overlayView; no cast is needed
      // because the root field is declared as View.
      return new ListStateBinding(rootView, rootView, backIcon, actionButton, loadingIndicator,
          emptyCard, contentLayout, itemList, binding_includedBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
