/*
 * Binds a layout holding a search input, a results RecyclerView, a progress indicator, a close
 * button and two elevated cards to typed fields. Instances come only from bind, given an already
 * inflated tree whose root is a ConstraintLayout. bind looks up each child ID in ascending order
 * and throws NullPointerException naming the first one not found.
 */
package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.torraren.utils.view.IconTextView;
import app.torraren.utils.view.MaterialElevatedCard;

import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class SearchCardsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IconTextView closeButton;

  @NonNull
  public final CircularProgressIndicator progress;

  /**
   * Shares its ID with LottieListBinding.list, and both bind it as a RecyclerView.
   */
  @NonNull
  public final RecyclerView resultsList;

  @NonNull
  public final MaterialElevatedCard bottomCard;

  @NonNull
  public final AppCompatEditText searchInput;

  @NonNull
  public final MaterialElevatedCard topCard;

  /**
   * topCard and bottomCard share a type, so only their order in bind's call keeps them apart; a
   * swap there would still compile.
   */
  private SearchCardsBinding(@NonNull ConstraintLayout rootView, @NonNull IconTextView closeButton,
      @NonNull CircularProgressIndicator progress, @NonNull RecyclerView resultsList,
      @NonNull MaterialElevatedCard bottomCard, @NonNull AppCompatEditText searchInput,
      @NonNull MaterialElevatedCard topCard) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.progress = progress;
    this.resultsList = resultsList;
    this.bottomCard = bottomCard;
    this.searchInput = searchInput;
    this.topCard = topCard;
  }

  @NonNull
  public static SearchCardsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup first records its ID in id, so the break that follows a null result leaves the
      // failing ID for the error message.
      id = 2131296588;
      IconTextView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = 2131297189;
      CircularProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = 2131297213;
      RecyclerView resultsList = ViewBindings.findChildViewById(rootView, id);
      if (resultsList == null) {
        break missingId;
      }

      id = 2131297223;
      MaterialElevatedCard bottomCard = ViewBindings.findChildViewById(rootView, id);
      if (bottomCard == null) {
        break missingId;
      }

      id = 2131297269;
      AppCompatEditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = 2131297272;
      MaterialElevatedCard topCard = ViewBindings.findChildViewById(rootView, id);
      if (topCard == null) {
        break missingId;
      }

      // Reached only when all the children were found; the root must be a ConstraintLayout, or the
      // cast throws ClassCastException.
      return new SearchCardsBinding((ConstraintLayout) rootView, closeButton, progress, resultsList,
          bottomCard, searchInput, topCard);
    }
    // The error path converts the failing ID into its resource name before throwing
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
