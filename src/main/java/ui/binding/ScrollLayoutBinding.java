/*
 * Binds a long scrolling screen of cards and demo sections, including a pie chart, a progress bar
 * and a RecyclerView, to thirty-eight typed fields plus the root. bind looks up each child in
 * turn, stops at the first null result and throws with that ID's resource name. The root must be a
 * NestedScrollView. It is cast once midway to fill the content field and again in the constructor
 * call, so content and getRoot refer to the same object.
 */
package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.torraren.R;
import app.torraren.utils.view.IconTextView;

import com.github.mikephil.charting.charts.PieChart;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

public final class ScrollLayoutBinding implements ViewBinding {
  /**
   * Same object as content; both come from casting the view passed to bind.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatTextView title;

  /**
   * card1 to card4, demoCard, demoCard2 and demoCard3 are the MaterialCardView fields, each looked
   * up by an ID of the same name.
   */
  @NonNull
  public final MaterialCardView card1;

  @NonNull
  public final MaterialTextView card1Icon;

  @NonNull
  public final MaterialTextView card1Text1;

  /**
   * Holds an AppCompatImageView, so the view with ID card1Text2 must be one; a view of another
   * class fails with ClassCastException in bind.
   */
  @NonNull
  public final AppCompatImageView card1Text2;

  @NonNull
  public final AppCompatTextView card1Text2Sub1;

  @NonNull
  public final IconTextView card1Text3;

  @NonNull
  public final MaterialTextView card1Text3Sub1;

  @NonNull
  public final MaterialCardView card2;

  /**
   * Holds the app's IconTextView rather than an image view, so the view with ID card2Image must be
   * of that class for bind to succeed.
   */
  @NonNull
  public final IconTextView card2Image;

  @NonNull
  public final MaterialTextView card2Text1;

  @NonNull
  public final IconTextView card2Text2;

  @NonNull
  public final AppCompatTextView card2Text2Sub1;

  @NonNull
  public final MaterialCardView card3;

  /**
   * Chart view from the imported charting library; bind only stores it, so any data or styling
   * must be applied by the caller.
   */
  @NonNull
  public final PieChart card3Image;

  @NonNull
  public final AppCompatImageView card3Text1;

  @NonNull
  public final MaterialCardView card4;

  /**
   * The only card5 member here; there is no card5 container field, just this linear progress
   * indicator under ID card5Text1.
   */
  @NonNull
  public final LinearProgressIndicator card5Text1;

  /**
   * Typed as RecyclerView, so card6 refers to a list and not to a card view like card1 to card4.
   */
  @NonNull
  public final RecyclerView card6;

  @NonNull
  public final MaterialTextView card6Text1;

  @NonNull
  public final IconTextView card6Text2;

  @NonNull
  public final MaterialTextView card6Text2Sub1;

  @NonNull
  public final IconTextView card6Text2Icon1;

  /**
   * Not looked up; bind sets it by casting the root, so it is the object getRoot returns.
   */
  @NonNull
  public final NestedScrollView content;

  @NonNull
  public final AppCompatTextView demoText;

  @NonNull
  public final MaterialCardView demoCard;

  /**
   * demoCardChip1 and demoCardChip2 are MaterialTextView fields, not Material Chip views, so
   * Chip-specific methods such as checked state are not available on them.
   */
  @NonNull
  public final MaterialTextView demoCardChip1;

  @NonNull
  public final MaterialTextView demoCardChip2;

  @NonNull
  public final AppCompatImageView demoCardImage1;

  @NonNull
  public final AppCompatTextView demoCardText1;

  @NonNull
  public final AppCompatTextView demoCardText2;

  @NonNull
  public final MaterialCardView demoCard2;

  /**
   * The only ConstraintLayout field; it refers to a child found by ID, not to the root.
   */
  @NonNull
  public final ConstraintLayout demoContainer;

  @NonNull
  public final IconTextView demoIconText1;

  @NonNull
  public final AppCompatTextView demoText1;

  @NonNull
  public final MaterialCardView demoCard3;

  /**
   * Holds an image view under ID demoCard3Text1, while its companion demoCard3Text1Sub1 is a text
   * view.
   */
  @NonNull
  public final AppCompatImageView demoCard3Text1;

  @NonNull
  public final AppCompatTextView demoCard3Text1Sub1;

  /**
   * Private; only bind calls it, passing arguments in field-declaration order, and each is stored
   * unchanged.
   */
  private ScrollLayoutBinding(@NonNull NestedScrollView rootView, @NonNull AppCompatTextView title,
      @NonNull MaterialCardView card1, @NonNull MaterialTextView card1Icon,
      @NonNull MaterialTextView card1Text1, @NonNull AppCompatImageView card1Text2,
      @NonNull AppCompatTextView card1Text2Sub1, @NonNull IconTextView card1Text3,
      @NonNull MaterialTextView card1Text3Sub1, @NonNull MaterialCardView card2,
      @NonNull IconTextView card2Image, @NonNull MaterialTextView card2Text1,
      @NonNull IconTextView card2Text2, @NonNull AppCompatTextView card2Text2Sub1,
      @NonNull MaterialCardView card3, @NonNull PieChart card3Image,
      @NonNull AppCompatImageView card3Text1, @NonNull MaterialCardView card4,
      @NonNull LinearProgressIndicator card5Text1, @NonNull RecyclerView card6,
      @NonNull MaterialTextView card6Text1, @NonNull IconTextView card6Text2,
      @NonNull MaterialTextView card6Text2Sub1, @NonNull IconTextView card6Text2Icon1,
      @NonNull NestedScrollView content, @NonNull AppCompatTextView demoText,
      @NonNull MaterialCardView demoCard, @NonNull MaterialTextView demoCardChip1,
      @NonNull MaterialTextView demoCardChip2, @NonNull AppCompatImageView demoCardImage1,
      @NonNull AppCompatTextView demoCardText1, @NonNull AppCompatTextView demoCardText2,
      @NonNull MaterialCardView demoCard2, @NonNull ConstraintLayout demoContainer,
      @NonNull IconTextView demoIconText1, @NonNull AppCompatTextView demoText1,
      @NonNull MaterialCardView demoCard3, @NonNull AppCompatImageView demoCard3Text1,
      @NonNull AppCompatTextView demoCard3Text1Sub1) {
    this.rootView = rootView;
    this.title = title;
    this.card1 = card1;
    this.card1Icon = card1Icon;
    this.card1Text1 = card1Text1;
    this.card1Text2 = card1Text2;
    this.card1Text2Sub1 = card1Text2Sub1;
    this.card1Text3 = card1Text3;
    this.card1Text3Sub1 = card1Text3Sub1;
    this.card2 = card2;
    this.card2Image = card2Image;
    this.card2Text1 = card2Text1;
    this.card2Text2 = card2Text2;
    this.card2Text2Sub1 = card2Text2Sub1;
    this.card3 = card3;
    this.card3Image = card3Image;
    this.card3Text1 = card3Text1;
    this.card4 = card4;
    this.card5Text1 = card5Text1;
    this.card6 = card6;
    this.card6Text1 = card6Text1;
    this.card6Text2 = card6Text2;
    this.card6Text2Sub1 = card6Text2Sub1;
    this.card6Text2Icon1 = card6Text2Icon1;
    this.content = content;
    this.demoText = demoText;
    this.demoCard = demoCard;
    this.demoCardChip1 = demoCardChip1;
    this.demoCardChip2 = demoCardChip2;
    this.demoCardImage1 = demoCardImage1;
    this.demoCardText1 = demoCardText1;
    this.demoCardText2 = demoCardText2;
    this.demoCard2 = demoCard2;
    this.demoContainer = demoContainer;
    this.demoIconText1 = demoIconText1;
    this.demoText1 = demoText1;
    this.demoCard3 = demoCard3;
    this.demoCard3Text1 = demoCard3Text1;
    this.demoCard3Text1Sub1 = demoCard3Text1Sub1;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ScrollLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block holding every lookup. Any break skips the constructor call and falls to the
    // error code after the block, with id naming the failed lookup.
    missingId: {
      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // For example, if title is present but card1 is missing, the block exits here and the
      // message names card1 even if later views are also absent.
      id = R.id.card1;
      MaterialCardView card1 = ViewBindings.findChildViewById(rootView, id);
      if (card1 == null) {
        break missingId;
      }

      id = R.id.card1Icon;
      MaterialTextView card1Icon = ViewBindings.findChildViewById(rootView, id);
      if (card1Icon == null) {
        break missingId;
      }

      id = R.id.card1Text1;
      MaterialTextView card1Text1 = ViewBindings.findChildViewById(rootView, id);
      if (card1Text1 == null) {
        break missingId;
      }

      id = R.id.card1Text2;
      AppCompatImageView card1Text2 = ViewBindings.findChildViewById(rootView, id);
      if (card1Text2 == null) {
        break missingId;
      }

      id = R.id.card1Text2Sub1;
      AppCompatTextView card1Text2Sub1 = ViewBindings.findChildViewById(rootView, id);
      if (card1Text2Sub1 == null) {
        break missingId;
      }

      // card1Text3 is taken from ID cardContainerIcon, the ID IconListBinding uses for its icon. A
      // missing view here is therefore reported as cardContainerIcon.
      id = R.id.cardContainerIcon;
      IconTextView card1Text3 = ViewBindings.findChildViewById(rootView, id);
      if (card1Text3 == null) {
        break missingId;
      }

      id = R.id.card1Text3Sub1;
      MaterialTextView card1Text3Sub1 = ViewBindings.findChildViewById(rootView, id);
      if (card1Text3Sub1 == null) {
        break missingId;
      }

      id = R.id.card2;
      MaterialCardView card2 = ViewBindings.findChildViewById(rootView, id);
      if (card2 == null) {
        break missingId;
      }

      id = R.id.card2Image;
      IconTextView card2Image = ViewBindings.findChildViewById(rootView, id);
      if (card2Image == null) {
        break missingId;
      }

      id = R.id.card2Text1;
      MaterialTextView card2Text1 = ViewBindings.findChildViewById(rootView, id);
      if (card2Text1 == null) {
        break missingId;
      }

      id = R.id.card2Text2;
      IconTextView card2Text2 = ViewBindings.findChildViewById(rootView, id);
      if (card2Text2 == null) {
        break missingId;
      }

      id = R.id.card2Text2Sub1;
      AppCompatTextView card2Text2Sub1 = ViewBindings.findChildViewById(rootView, id);
      if (card2Text2Sub1 == null) {
        break missingId;
      }

      id = R.id.card3;
      MaterialCardView card3 = ViewBindings.findChildViewById(rootView, id);
      if (card3 == null) {
        break missingId;
      }

      // The PieChart must be in the layout under ID card3Image. As with every lookup, a view of
      // another class causes ClassCastException at this assignment rather than a missing-view
      // error.
      id = R.id.card3Image;
      PieChart card3Image = ViewBindings.findChildViewById(rootView, id);
      if (card3Image == null) {
        break missingId;
      }

      id = R.id.card3Text1;
      AppCompatImageView card3Text1 = ViewBindings.findChildViewById(rootView, id);
      if (card3Text1 == null) {
        break missingId;
      }

      id = R.id.card4;
      MaterialCardView card4 = ViewBindings.findChildViewById(rootView, id);
      if (card4 == null) {
        break missingId;
      }

      id = R.id.card5Text1;
      LinearProgressIndicator card5Text1 = ViewBindings.findChildViewById(rootView, id);
      if (card5Text1 == null) {
        break missingId;
      }

      // card6 comes from ID cardContainerList; when that view is missing, the message names
      // cardContainerList, not card6.
      id = R.id.cardContainerList;
      RecyclerView card6 = ViewBindings.findChildViewById(rootView, id);
      if (card6 == null) {
        break missingId;
      }

      id = R.id.card6Text1;
      MaterialTextView card6Text1 = ViewBindings.findChildViewById(rootView, id);
      if (card6Text1 == null) {
        break missingId;
      }

      id = R.id.card6Text2;
      IconTextView card6Text2 = ViewBindings.findChildViewById(rootView, id);
      if (card6Text2 == null) {
        break missingId;
      }

      id = R.id.card6Text2Sub1;
      MaterialTextView card6Text2Sub1 = ViewBindings.findChildViewById(rootView, id);
      if (card6Text2Sub1 == null) {
        break missingId;
      }

      id = R.id.card6Text2Icon1;
      IconTextView card6Text2Icon1 = ViewBindings.findChildViewById(rootView, id);
      if (card6Text2Icon1 == null) {
        break missingId;
      }

      // This cast sits inside the block between lookups. A root that is not a NestedScrollView
      // throws ClassCastException here, after the card lookups and before any demo view is
      // checked, so moving it changes which error a broken layout reports.
      NestedScrollView content = (NestedScrollView) rootView;

      // The demo lookups start here. For example, with only demoCard2 absent, the seven demo
      // lookups before it succeed and the message names demoCard2.
      id = R.id.demoText;
      AppCompatTextView demoText = ViewBindings.findChildViewById(rootView, id);
      if (demoText == null) {
        break missingId;
      }

      id = R.id.demoCard;
      MaterialCardView demoCard = ViewBindings.findChildViewById(rootView, id);
      if (demoCard == null) {
        break missingId;
      }

      id = R.id.demoCardChip1;
      MaterialTextView demoCardChip1 = ViewBindings.findChildViewById(rootView, id);
      if (demoCardChip1 == null) {
        break missingId;
      }

      id = R.id.demoCardChip2;
      MaterialTextView demoCardChip2 = ViewBindings.findChildViewById(rootView, id);
      if (demoCardChip2 == null) {
        break missingId;
      }

      id = R.id.demoCardImage1;
      AppCompatImageView demoCardImage1 = ViewBindings.findChildViewById(rootView, id);
      if (demoCardImage1 == null) {
        break missingId;
      }

      id = R.id.demoCardText1;
      AppCompatTextView demoCardText1 = ViewBindings.findChildViewById(rootView, id);
      if (demoCardText1 == null) {
        break missingId;
      }

      id = R.id.demoCardText2;
      AppCompatTextView demoCardText2 = ViewBindings.findChildViewById(rootView, id);
      if (demoCardText2 == null) {
        break missingId;
      }

      id = R.id.demoCard2;
      MaterialCardView demoCard2 = ViewBindings.findChildViewById(rootView, id);
      if (demoCard2 == null) {
        break missingId;
      }

      id = R.id.demoContainer;
      ConstraintLayout demoContainer = ViewBindings.findChildViewById(rootView, id);
      if (demoContainer == null) {
        break missingId;
      }

      id = R.id.demoIconText1;
      IconTextView demoIconText1 = ViewBindings.findChildViewById(rootView, id);
      if (demoIconText1 == null) {
        break missingId;
      }

      id = R.id.demoText1;
      AppCompatTextView demoText1 = ViewBindings.findChildViewById(rootView, id);
      if (demoText1 == null) {
        break missingId;
      }

      id = R.id.demoCard3;
      MaterialCardView demoCard3 = ViewBindings.findChildViewById(rootView, id);
      if (demoCard3 == null) {
        break missingId;
      }

      id = R.id.demoCard3Text1;
      AppCompatImageView demoCard3Text1 = ViewBindings.findChildViewById(rootView, id);
      if (demoCard3Text1 == null) {
        break missingId;
      }

      // Last lookup; only when it succeeds does control reach the constructor call.
      id = R.id.demoCard3Text1Sub1;
      AppCompatTextView demoCard3Text1Sub1 = ViewBindings.findChildViewById(rootView, id);
      if (demoCard3Text1Sub1 == null) {
        break missingId;
      }

      // The root is cast a second time here; the earlier cast already checked the same object's
      // type, so this one cannot fail.
      return new ScrollLayoutBinding((NestedScrollView) rootView, title, card1, card1Icon,
          card1Text1, card1Text2, card1Text2Sub1, card1Text3, card1Text3Sub1, card2, card2Image,
          card2Text1, card2Text2, card2Text2Sub1, card3, card3Image, card3Text1, card4,
          card5Text1, card6, card6Text1, card6Text2, card6Text2Sub1, card6Text2Icon1, content,
          demoText, demoCard, demoCardChip1, demoCardChip2, demoCardImage1, demoCardText1,
          demoCardText2, demoCard2, demoContainer, demoIconText1, demoText1, demoCard3,
          demoCard3Text1, demoCard3Text1Sub1);
    }
    // getResourceName returns the full package:type/entry name, or throws
    // Resources.NotFoundException instead of returning null, so concat below always receives a
    // string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
