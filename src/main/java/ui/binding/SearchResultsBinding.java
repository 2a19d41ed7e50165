/*
 * Gives typed access to the five views of the search_results layout: an IconTextView back icon, a
 * CircularProgressIndicator, a RecyclerView, an AppCompatEditText and a MaterialCardView. Both
 * inflate overloads inflate the layout and pass the root to bind. bind finds each id in order and
 * builds the binding through the private constructor only if none is missing; otherwise it throws
 * naming the missing id. The root must be a ConstraintLayout, since bind casts it to one.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.torraren.R;
import app.torraren.utils.view.IconTextView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SearchResultsBinding implements ViewBinding {
  /**
   * The bound root, reachable only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IconTextView backIcon;

  @NonNull
  public final CircularProgressIndicator progressIndicator;

  @NonNull
  public final RecyclerView resultsList;

  @NonNull
  public final AppCompatEditText searchInput;

  @NonNull
  public final MaterialCardView resultsCard;

  /**
   * Private, so every instance comes from bind with all five views present.
   */
  private SearchResultsBinding(@NonNull ConstraintLayout rootView, @NonNull IconTextView backIcon,
      @NonNull CircularProgressIndicator progressIndicator, @NonNull RecyclerView resultsList,
      @NonNull AppCompatEditText searchInput, @NonNull MaterialCardView resultsCard) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.progressIndicator = progressIndicator;
    this.resultsList = resultsList;
    this.searchInput = searchInput;
    this.resultsCard = resultsCard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchResultsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no parent-derived layout params and is not attached; the
    // caller adds getRoot where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed through to the inflater. The parent is used for layout params,
    // and addView attaches afterwards, so attaching requires a non-null parent.
    View root = inflater.inflate(R.layout.search_results, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both branches reach bind, so a layout missing a required id fails at inflation.
    return bind(root);
  }

  @NonNull
  public static SearchResultsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Before each lookup, id is set to that lookup's value, so the throw after the block reports
    // the first view that came back null. If the progress indicator is absent, the list, input and
    // card lookups do not run.
    missingId: {
      id = 2131296587;
      IconTextView backIcon = (IconTextView) ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = 2131297189;
      // This and the other casts throw ClassCastException if the layout uses a different class
      // under that id.
      CircularProgressIndicator progressIndicator = (CircularProgressIndicator) ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = 2131297213;
      RecyclerView resultsList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (resultsList == null) {
        break missingId;
      }

      id = 2131297269;
      AppCompatEditText searchInput = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = 2131297272;
      MaterialCardView resultsCard = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (resultsCard == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if search_results' root is not a ConstraintLayout.
      return new SearchResultsBinding((ConstraintLayout) rootView, backIcon, progressIndicator,
          resultsList, searchInput, resultsCard);
    }
    // Resource name lookup so the exception says which element is absent, not just an int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
