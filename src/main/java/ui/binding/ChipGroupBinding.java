/*
 * Wraps a layout whose root holds a chip group and two chips, so callers reach those views through
 * typed fields instead of repeated lookups. The static bind method finds each child under the
 * given root. Only when all three exist does it call the private constructor; otherwise it throws
 * an exception naming the first absent ID.
 */
package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.torraren.R;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

public final class ChipGroupBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ChipGroup chipGroup;

  @NonNull
  public final Chip firstChip;

  @NonNull
  public final Chip secondChip;

  private ChipGroupBinding(@NonNull View rootView, @NonNull ChipGroup chipGroup,
      @NonNull Chip firstChip, @NonNull Chip secondChip) {
    this.rootView = rootView;
    this.chipGroup = chipGroup;
    this.firstChip = firstChip;
    this.secondChip = secondChip;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ChipGroupBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the ID just tried, so the
    // code after the block can name it. The return inside is reached only when every view was
    // found; with both chips absent, first_chip is the one reported.
    missingId: {
      id = R.id.first_chip;
      Chip firstChip = ViewBindings.findChildViewById(rootView, id);
      if (firstChip == null) {
        break missingId;
      }

      id = R.id.second_chip;
      Chip secondChip = ViewBindings.findChildViewById(rootView, id);
      if (secondChip == null) {
        break missingId;
      }

      id = R.id.chipGroup;
      ChipGroup chipGroup = ViewBindings.findChildViewById(rootView, id);
      if (chipGroup == null) {
        break missingId;
      }

      return new ChipGroupBinding(rootView, chipGroup, firstChip, secondChip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
