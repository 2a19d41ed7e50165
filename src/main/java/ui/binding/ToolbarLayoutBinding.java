/*
 * Gives typed access to nineteen child views of the toolbar_layout layout under a LinearLayout
 * root. These are five plain divider Views, six AppCompatImageView icons, four MaterialTextView
 * titles, two MaterialCardView cards, an IconTextView and a MaterialToolbar. The inflate overloads
 * build the layout and pass its root to bind, and bind also works on an existing tree. bind
 * resolves the ids in ascending order and throws a NullPointerException naming the first missing
 * one. A returned binding has every field non-null.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import app.torraren.R;
import app.torraren.utils.view.IconTextView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ToolbarLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View dividerA;

  @NonNull
  public final AppCompatImageView iconOne;

  @NonNull
  public final View dividerB;

  @NonNull
  public final View dividerC;

  @NonNull
  public final View dividerD;

  @NonNull
  public final AppCompatImageView iconTwo;

  @NonNull
  public final AppCompatImageView iconThree;

  @NonNull
  public final AppCompatImageView iconFour;

  @NonNull
  public final AppCompatImageView iconFive;

  @NonNull
  public final View dividerE;

  @NonNull
  public final AppCompatImageView iconSix;

  @NonNull
  public final MaterialTextView titleOne;

  @NonNull
  public final MaterialTextView titleTwo;

  @NonNull
  public final MaterialTextView titleThree;

  @NonNull
  public final MaterialTextView titleFour;

  @NonNull
  public final MaterialCardView cardOne;

  @NonNull
  public final MaterialCardView cardTwo;

  @NonNull
  public final IconTextView iconTextView;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Private, so bind is the only way to build one, and it passes only references it has already
   * checked for null.
   */
  private ToolbarLayoutBinding(@NonNull LinearLayout rootView, @NonNull View dividerA,
      @NonNull AppCompatImageView iconOne, @NonNull View dividerB, @NonNull View dividerC,
      @NonNull View dividerD, @NonNull AppCompatImageView iconTwo,
      @NonNull AppCompatImageView iconThree, @NonNull AppCompatImageView iconFour,
      @NonNull AppCompatImageView iconFive, @NonNull View dividerE,
      @NonNull AppCompatImageView iconSix, @NonNull MaterialTextView titleOne,
      @NonNull MaterialTextView titleTwo, @NonNull MaterialTextView titleThree,
      @NonNull MaterialTextView titleFour, @NonNull MaterialCardView cardOne,
      @NonNull MaterialCardView cardTwo, @NonNull IconTextView iconTextView,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.dividerA = dividerA;
    this.iconOne = iconOne;
    this.dividerB = dividerB;
    this.dividerC = dividerC;
    this.dividerD = dividerD;
    this.iconTwo = iconTwo;
    this.iconThree = iconThree;
    this.iconFour = iconFour;
    this.iconFive = iconFive;
    this.dividerE = dividerE;
    this.iconSix = iconSix;
    this.titleOne = titleOne;
    this.titleTwo = titleTwo;
    this.titleThree = titleThree;
    this.titleFour = titleFour;
    this.cardOne = cardOne;
    this.cardTwo = cardTwo;
    this.iconTextView = iconTextView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the layout root receives no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root itself for bind, while parent still
    // provides layout params; attaching is handled below.
    View root = inflater.inflate(R.layout.toolbar_layout, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The nineteen lookups form one chain. A view missing early hides any later missing ones,
      // which are reported only after the earlier one is restored.
      id = 2131296395;
      // Dividers are fetched as plain View without a cast, so any view class under these ids
      // satisfies the check.
      View dividerA = ViewBindings.findChildViewById(rootView, id);
      if (dividerA == null) {
        break missingId;
      }

      id = 2131296396;
      AppCompatImageView iconOne = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconOne == null) {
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

      id = 2131296591;
      View dividerD = ViewBindings.findChildViewById(rootView, id);
      if (dividerD == null) {
        break missingId;
      }

      id = 2131296592;
      AppCompatImageView iconTwo = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconTwo == null) {
        break missingId;
      }

      id = 2131296975;
      AppCompatImageView iconThree = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconThree == null) {
        break missingId;
      }

      id = 2131296976;
      AppCompatImageView iconFour = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconFour == null) {
        break missingId;
      }

      id = 2131296980;
      AppCompatImageView iconFive = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconFive == null) {
        break missingId;
      }

      id = 2131297029;
      View dividerE = ViewBindings.findChildViewById(rootView, id);
      if (dividerE == null) {
        break missingId;
      }

      id = 2131297030;
      AppCompatImageView iconSix = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconSix == null) {
        break missingId;
      }

      id = 2131297089;
      MaterialTextView titleOne = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleOne == null) {
        break missingId;
      }

      id = 2131297090;
      MaterialTextView titleTwo = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleTwo == null) {
        break missingId;
      }

      id = 2131297092;
      MaterialTextView titleThree = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleThree == null) {
        break missingId;
      }

      id = 2131297095;
      MaterialTextView titleFour = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleFour == null) {
        break missingId;
      }

      id = 2131297098;
      // The cards are cast to MaterialCardView; another class under these ids throws
      // ClassCastException instead of the missing-view message.
      MaterialCardView cardOne = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (cardOne == null) {
        break missingId;
      }

      id = 2131297368;
      MaterialCardView cardTwo = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (cardTwo == null) {
        break missingId;
      }

      id = 2131297373;
      IconTextView iconTextView = (IconTextView) ViewBindings.findChildViewById(rootView, id);
      if (iconTextView == null) {
        break missingId;
      }

      id = 2131297452;
      // Last check: reaching the return below means all nineteen lookups returned non-null.
      MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order, since several share a type and a
      // swap would still compile; the cast throws ClassCastException if the root is not a
      // LinearLayout.
      return new ToolbarLayoutBinding((LinearLayout) rootView, dividerA, iconOne, dividerB,
          dividerC, dividerD, iconTwo, iconThree, iconFour, iconFive, dividerE, iconSix, titleOne,
          titleTwo, titleThree, titleFour, cardOne, cardTwo, iconTextView, toolbar);
    }
    // getResourceName turns the failing id into a package-qualified name for the message and
    // throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
