/*
 * Binds a layout holding four chips, a chip group, a text input with its layout, a proceed button
 * and two scroll views to typed fields. Instances come only from bind, given a view tree the
 * caller has already inflated. bind looks up each child ID in ascending order, breaks to a
 * NullPointerException naming the first absent ID, and otherwise builds the binding around the
 * root cast to ConstraintLayout. All fields are final and captured once.
 */
package ui.binding;

import android.view.View;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.torraren.utils.view.IconTextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

public final class FilterChipsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Chip chipOne;

  @NonNull
  public final Chip chipTwo;

  @NonNull
  public final Chip chipThree;

  @NonNull
  public final Chip chipFour;

  @NonNull
  public final ChipGroup chipGroup;

  /**
   * Shares its ID with BrowserPageBinding.scroll, which expects a plain ScrollView; here the
   * layout must provide a NestedScrollView under that ID, or the lookup's cast fails.
   */
  @NonNull
  public final NestedScrollView contentScroll;

  @NonNull
  public final MaterialButton proceed;

  @NonNull
  public final TextInputEditText input;

  @NonNull
  public final TextInputLayout inputLayout;

  @NonNull
  public final IconTextView iconButton;

  @NonNull
  public final MaterialTextView label;

  @NonNull
  public final HorizontalScrollView horizontalScroll;

  /**
   * Private and positional: bind is its only caller, and the four Chip parameters in a row mean
   * that reordering them in bind's call compiles silently but attaches each field to the wrong
   * chip.
   */
  private FilterChipsBinding(@NonNull ConstraintLayout rootView, @NonNull Chip chipOne, @NonNull Chip chipTwo,
      @NonNull Chip chipThree, @NonNull Chip chipFour, @NonNull ChipGroup chipGroup,
      @NonNull NestedScrollView contentScroll, @NonNull MaterialButton proceed,
      @NonNull TextInputEditText input, @NonNull TextInputLayout inputLayout,
      @NonNull IconTextView iconButton, @NonNull MaterialTextView label,
      @NonNull HorizontalScrollView horizontalScroll) {
    this.rootView = rootView;
    this.chipOne = chipOne;
    this.chipTwo = chipTwo;
    this.chipThree = chipThree;
    this.chipFour = chipFour;
    this.chipGroup = chipGroup;
    this.contentScroll = contentScroll;
    this.proceed = proceed;
    this.input = input;
    this.inputLayout = inputLayout;
    this.iconButton = iconButton;
    this.label = label;
    this.horizontalScroll = horizontalScroll;
  }

  @NonNull
  public static FilterChipsBinding bind(@NonNull View rootView) {
    // Holds the ID under test, so the error path after the block can name whichever lookup failed.
    int id;
    missingId: {
      // id is assigned before each lookup, so a break reports the failing ID. chipOne is checked
      // first, so if all the chips are absent, the message names chipOne's ID.
      id = 2131296508;
      Chip chipOne = ViewBindings.findChildViewById(rootView, id);
      if (chipOne == null) {
        break missingId;
      }

      id = 2131296509;
      Chip chipTwo = ViewBindings.findChildViewById(rootView, id);
      if (chipTwo == null) {
        break missingId;
      }

      id = 2131296510;
      Chip chipThree = ViewBindings.findChildViewById(rootView, id);
      if (chipThree == null) {
        break missingId;
      }

      id = 2131296511;
      Chip chipFour = ViewBindings.findChildViewById(rootView, id);
      if (chipFour == null) {
        break missingId;
      }

      id = 2131296512;
      ChipGroup chipGroup = ViewBindings.findChildViewById(rootView, id);
      if (chipGroup == null) {
        break missingId;
      }

      id = 2131297267;
      NestedScrollView contentScroll = ViewBindings.findChildViewById(rootView, id);
      if (contentScroll == null) {
        break missingId;
      }

      id = 2131297305;
      MaterialButton proceed = ViewBindings.findChildViewById(rootView, id);
      if (proceed == null) {
        break missingId;
      }

      id = 2131297318;
      TextInputEditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = 2131297319;
      TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = 2131297320;
      IconTextView iconButton = ViewBindings.findChildViewById(rootView, id);
      if (iconButton == null) {
        break missingId;
      }

      id = 2131297321;
      MaterialTextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = 2131297322;
      HorizontalScrollView horizontalScroll = ViewBindings.findChildViewById(rootView, id);
      if (horizontalScroll == null) {
        break missingId;
      }

      // Reached only when every child was found. The root must be a ConstraintLayout, or this cast
      // throws ClassCastException even though all the lookups passed.
      return new FilterChipsBinding((ConstraintLayout) rootView, chipOne, chipTwo, chipThree, chipFour,
          chipGroup, contentScroll, proceed, input, inputLayout, iconButton, label, horizontalScroll);
    }
    // Reached only by a break; getResourceName converts the int ID into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Returns the view that bind was given, already narrowed to ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
