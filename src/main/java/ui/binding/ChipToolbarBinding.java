/*
 * Binds a ConstraintLayout root to nine required children: a chip group, a horizontal scroll view,
 * five chips, a fragment container and a toolbar. bind looks each one up by ID in ascending ID
 * order. It either builds an immutable instance holding all of them or throws for the first ID it
 * cannot find. getRoot returns the same root that was passed to bind.
 */
package ui.binding;

import android.view.View;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

public final class ChipToolbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ChipGroup chipGroup;

  @NonNull
  public final HorizontalScrollView scrollView;

  @NonNull
  public final Chip firstChip;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final Chip secondChip;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final Chip thirdChip;

  @NonNull
  public final Chip fourthChip;

  @NonNull
  public final Chip fifthChip;

  private ChipToolbarBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final ChipGroup chipGroup, @NonNull final HorizontalScrollView scrollView,
      @NonNull final Chip firstChip, @NonNull final FragmentContainerView fragmentContainer,
      @NonNull final Chip secondChip, @NonNull final MaterialToolbar toolbar,
      @NonNull final Chip thirdChip, @NonNull final Chip fourthChip,
      @NonNull final Chip fifthChip) {
    this.rootView = rootView;
    this.chipGroup = chipGroup;
    this.scrollView = scrollView;
    this.firstChip = firstChip;
    this.fragmentContainer = fragmentContainer;
    this.secondChip = secondChip;
    this.toolbar = toolbar;
    this.thirdChip = thirdChip;
    this.fourthChip = fourthChip;
    this.fifthChip = fifthChip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChipToolbarBinding bind(@NonNull final View rootView) {
    // Tracks the ID currently being looked up, so that after a break the error path knows which
    // view was missing.
    int id;
    // Any failed lookup breaks straight to the shared error path below. Reaching the return at the
    // end of the block is the only way out without an exception.
    missingId: {
      id = 2131296445;
      // findChildViewById returns null when no view with this ID is found, and that null triggers
      // the break. A view found with this ID but of another class fails the implicit cast to
      // ChipGroup with ClassCastException instead.
      final ChipGroup chipGroup = ViewBindings.findChildViewById(rootView, id);
      if (chipGroup == null) {
        break missingId;
      }

      id = 2131296446;
      final HorizontalScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = 2131296616;
      final Chip firstChip = ViewBindings.findChildViewById(rootView, id);
      if (firstChip == null) {
        break missingId;
      }

      id = 2131296640;
      final FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = 2131297088;
      final Chip secondChip = ViewBindings.findChildViewById(rootView, id);
      if (secondChip == null) {
        break missingId;
      }

      id = 2131297452;
      final MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = 2131297457;
      final Chip thirdChip = ViewBindings.findChildViewById(rootView, id);
      if (thirdChip == null) {
        break missingId;
      }

      id = 2131297485;
      final Chip fourthChip = ViewBindings.findChildViewById(rootView, id);
      if (fourthChip == null) {
        break missingId;
      }

      id = 2131297543;
      final Chip fifthChip = ViewBindings.findChildViewById(rootView, id);
      if (fifthChip == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order. Swapping two Chip arguments
      // would still compile but would bind each chip field to the wrong view.
      return new ChipToolbarBinding((ConstraintLayout) rootView, chipGroup, scrollView, firstChip, fragmentContainer, secondChip, toolbar, thirdChip, fourthChip, fifthChip);
    }
    // For example, if only the toolbar lookup fails, id still holds 2131297452 and the message
    // names that resource.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
