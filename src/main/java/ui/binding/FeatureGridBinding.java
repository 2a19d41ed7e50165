/*
 * Binds an existing ConstraintLayout tree to twenty-five typed child views: ten plain divider
 * Views, ten MaterialTextView titles and five AppCompatImageView icons. Only bind is provided, so
 * the caller supplies views already inflated. bind resolves the ids in ascending numeric order,
 * which matches the field order. The first missing id ends the search and goes into the exception
 * message. A complete set yields a binding whose public fields are all non-null.
 */
package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FeatureGridBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View dividerA;

  @NonNull
  public final View dividerB;

  @NonNull
  public final View dividerC;

  @NonNull
  public final View dividerD;

  @NonNull
  public final View dividerE;

  @NonNull
  public final MaterialTextView titleOne;

  @NonNull
  public final View dividerF;

  @NonNull
  public final MaterialTextView titleTwo;

  @NonNull
  public final AppCompatImageView iconOne;

  @NonNull
  public final AppCompatImageView iconTwo;

  @NonNull
  public final AppCompatImageView iconThree;

  @NonNull
  public final AppCompatImageView iconFour;

  @NonNull
  public final AppCompatImageView iconFive;

  @NonNull
  public final MaterialTextView titleThree;

  @NonNull
  public final View dividerG;

  @NonNull
  public final MaterialTextView titleFour;

  @NonNull
  public final MaterialTextView titleFive;

  @NonNull
  public final View dividerH;

  @NonNull
  public final MaterialTextView titleSix;

  @NonNull
  public final MaterialTextView titleSeven;

  @NonNull
  public final View dividerI;

  @NonNull
  public final MaterialTextView titleEight;

  @NonNull
  public final MaterialTextView titleNine;

  @NonNull
  public final View dividerJ;

  @NonNull
  public final MaterialTextView titleTen;

  /**
   * Private, so instances come only from bind, which has checked every argument for null first.
   */
  private FeatureGridBinding(@NonNull ConstraintLayout rootView, @NonNull View dividerA,
      @NonNull View dividerB, @NonNull View dividerC, @NonNull View dividerD,
      @NonNull View dividerE, @NonNull MaterialTextView titleOne, @NonNull View dividerF,
      @NonNull MaterialTextView titleTwo, @NonNull AppCompatImageView iconOne,
      @NonNull AppCompatImageView iconTwo, @NonNull AppCompatImageView iconThree,
      @NonNull AppCompatImageView iconFour, @NonNull AppCompatImageView iconFive,
      @NonNull MaterialTextView titleThree, @NonNull View dividerG,
      @NonNull MaterialTextView titleFour, @NonNull MaterialTextView titleFive,
      @NonNull View dividerH, @NonNull MaterialTextView titleSix,
      @NonNull MaterialTextView titleSeven, @NonNull View dividerI,
      @NonNull MaterialTextView titleEight, @NonNull MaterialTextView titleNine,
      @NonNull View dividerJ, @NonNull MaterialTextView titleTen) {
    this.rootView = rootView;
    this.dividerA = dividerA;
    this.dividerB = dividerB;
    this.dividerC = dividerC;
    this.dividerD = dividerD;
    this.dividerE = dividerE;
    this.titleOne = titleOne;
    this.dividerF = dividerF;
    this.titleTwo = titleTwo;
    this.iconOne = iconOne;
    this.iconTwo = iconTwo;
    this.iconThree = iconThree;
    this.iconFour = iconFour;
    this.iconFive = iconFive;
    this.titleThree = titleThree;
    this.dividerG = dividerG;
    this.titleFour = titleFour;
    this.titleFive = titleFive;
    this.dividerH = dividerH;
    this.titleSix = titleSix;
    this.titleSeven = titleSeven;
    this.dividerI = dividerI;
    this.titleEight = titleEight;
    this.titleNine = titleNine;
    this.dividerJ = dividerJ;
    this.titleTen = titleTen;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeatureGridBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Locals declared inside this block go out of scope at a break, so no partly filled binding
    // can escape.
    missingId: {
      id = 2131296537;
      // Dividers are fetched as plain View with no cast, so any view class under this id passes;
      // only its presence is checked.
      View dividerA = ViewBindings.findChildViewById(rootView, id);
      if (dividerA == null) {
        break missingId;
      }

      id = 2131296538;
      View dividerB = ViewBindings.findChildViewById(rootView, id);
      if (dividerB == null) {
        break missingId;
      }

      id = 2131296539;
      View dividerC = ViewBindings.findChildViewById(rootView, id);
      if (dividerC == null) {
        break missingId;
      }

      id = 2131296540;
      View dividerD = ViewBindings.findChildViewById(rootView, id);
      if (dividerD == null) {
        break missingId;
      }

      id = 2131296541;
      View dividerE = ViewBindings.findChildViewById(rootView, id);
      if (dividerE == null) {
        break missingId;
      }

      // Example: with dividerA through dividerE present and titleOne absent, control leaves here
      // with id holding titleOne's value, and the five dividers already found are discarded.
      id = 2131296862;
      // The cast expects a MaterialTextView; another class under this id throws ClassCastException
      // rather than reaching the missing-view message.
      MaterialTextView titleOne = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleOne == null) {
        break missingId;
      }

      id = 2131296863;
      View dividerF = ViewBindings.findChildViewById(rootView, id);
      if (dividerF == null) {
        break missingId;
      }

      id = 2131296864;
      MaterialTextView titleTwo = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleTwo == null) {
        break missingId;
      }

      id = 2131296977;
      // The icons are cast to AppCompatImageView, so changing an icon's class in the layout also
      // means changing this cast, the field and the constructor parameter.
      AppCompatImageView iconOne = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconOne == null) {
        break missingId;
      }

      id = 2131296979;
      AppCompatImageView iconTwo = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconTwo == null) {
        break missingId;
      }

      id = 2131296982;
      AppCompatImageView iconThree = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconThree == null) {
        break missingId;
      }

      id = 2131296985;
      AppCompatImageView iconFour = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconFour == null) {
        break missingId;
      }

      id = 2131296986;
      AppCompatImageView iconFive = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconFive == null) {
        break missingId;
      }

      id = 2131296988;
      MaterialTextView titleThree = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleThree == null) {
        break missingId;
      }

      id = 2131296989;
      View dividerG = ViewBindings.findChildViewById(rootView, id);
      if (dividerG == null) {
        break missingId;
      }

      id = 2131296990;
      MaterialTextView titleFour = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleFour == null) {
        break missingId;
      }

      // Each step only reads rootView and writes id, so the steps are independent: a new required
      // view needs its own assign, find and check step plus a matching constructor argument and
      // field.
      id = 2131297104;
      MaterialTextView titleFive = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleFive == null) {
        break missingId;
      }

      id = 2131297105;
      View dividerH = ViewBindings.findChildViewById(rootView, id);
      if (dividerH == null) {
        break missingId;
      }

      id = 2131297106;
      MaterialTextView titleSix = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleSix == null) {
        break missingId;
      }

      id = 2131297458;
      MaterialTextView titleSeven = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleSeven == null) {
        break missingId;
      }

      id = 2131297463;
      View dividerI = ViewBindings.findChildViewById(rootView, id);
      if (dividerI == null) {
        break missingId;
      }

      id = 2131297464;
      MaterialTextView titleEight = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleEight == null) {
        break missingId;
      }

      id = 2131297513;
      MaterialTextView titleNine = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleNine == null) {
        break missingId;
      }

      id = 2131297515;
      View dividerJ = ViewBindings.findChildViewById(rootView, id);
      if (dividerJ == null) {
        break missingId;
      }

      // Last lookup; if titleTen alone is missing, the twenty-four earlier views were all found
      // and are dropped with the block's locals.
      id = 2131297516;
      MaterialTextView titleTen = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleTen == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order exactly, since many share the
      // types View or MaterialTextView and a swap would still compile.
      return new FeatureGridBinding((ConstraintLayout) rootView, dividerA, dividerB, dividerC,
          dividerD, dividerE, titleOne, dividerF, titleTwo, iconOne, iconTwo, iconThree,
          iconFour, iconFive, titleThree, dividerG, titleFour, titleFive, dividerH, titleSix,
          titleSeven, dividerI, titleEight, titleNine, dividerJ, titleTen);
    }
    // id holds the value set by the failing step; getResourceName turns it into a
    // package-qualified name of the form package:id/entry and throws Resources.NotFoundException
    // if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
