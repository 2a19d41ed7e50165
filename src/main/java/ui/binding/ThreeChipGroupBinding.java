/*
 * Gives typed access to a chip group and three chips found under a given root view. It has no
 * inflate method and names no layout, so callers inflate or obtain the root elsewhere and pass it
 * to bind. The root is stored as a plain View without a cast, so bind accepts any root type that
 * holds the four ids. bind finds the children in order and constructs the binding only when all
 * four exist.
 */
package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

import app.torraren.R;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ThreeChipGroupBinding implements ViewBinding {

    @NonNull private final View rootView;

    /**
     * chipOne, chipTwo and chipThree come from chip_one, chip_two and chip_three.
     */
    @NonNull public final Chip chipOne;

    @NonNull public final Chip chipTwo;

    @NonNull public final Chip chipThree;

    /**
     * Looked up after the three chips, so a missing chip is reported before a missing group.
     */
    @NonNull public final ChipGroup chipGroup;

    private ThreeChipGroupBinding(
        @NonNull View rootView,
        @NonNull Chip chipOne,
        @NonNull Chip chipTwo,
        @NonNull Chip chipThree,
        @NonNull ChipGroup chipGroup) {
        this.rootView = rootView;
        this.chipOne = chipOne;
        this.chipTwo = chipTwo;
        this.chipThree = chipThree;
        this.chipGroup = chipGroup;
    }

    public static ThreeChipGroupBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first missing one is reported by its resource name.
        int id;
        // If chip_one is missing, id is left at R.id.chip_one and none of the other three ids is
        // searched. Unlike its siblings, this bind carries no @NonNull on its return, though it
        // returns only a new binding or throws.
        missingId: {
            id = R.id.chip_one;
            Chip chipOne = (Chip) ViewBindings.findChildViewById(rootView, id);
            if (chipOne == null) {
                break missingId;
            }

            id = R.id.chip_two;
            Chip chipTwo = (Chip) ViewBindings.findChildViewById(rootView, id);
            if (chipTwo == null) {
                break missingId;
            }

            id = R.id.chip_three;
            Chip chipThree = (Chip) ViewBindings.findChildViewById(rootView, id);
            if (chipThree == null) {
                break missingId;
            }

            id = R.id.chip_group;
            ChipGroup chipGroup = (ChipGroup) ViewBindings.findChildViewById(rootView, id);
            if (chipGroup == null) {
                break missingId;
            }

            // rootView is passed through uncast, so this step cannot fail on the root's type.
            return new ThreeChipGroupBinding(rootView, chipOne, chipTwo, chipThree, chipGroup);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
