/*
 * Binds a NestedScrollView root to thirteen required children: a button, three cards, a
 * LinearLayout container, three text views, three icon text views, an image and a TypeWriterView.
 * bind resolves each child by ID in ascending ID order within one labelled block. It throws for
 * the first missing child, and otherwise hands the views to a private constructor whose parameter
 * order matches the lookups.
 */
package ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.torraren.utils.view.IconTextView;
import app.torraren.utils.view.MaterialElevatedCard;
import app.torraren.utils.view.TypeWriterView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public final class TypewriterScreenBinding implements ViewBinding {
  /**
   * Returned by getRoot with its concrete type, so callers can use scroll methods without casting.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final MaterialElevatedCard firstCard;

  @NonNull
  public final MaterialElevatedCard secondCard;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final MaterialElevatedCard thirdCard;

  @NonNull
  public final MaterialTextView bodyText;

  @NonNull
  public final MaterialTextView footerText;

  @NonNull
  public final TypeWriterView typewriterView;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final MaterialTextView titleText;

  /**
   * The fields run iconOne, iconThree, iconTwo, while the constructor takes them as iconOne,
   * iconTwo, iconThree. Each is still assigned by name.
   */
  @NonNull
  public final IconTextView iconOne;

  @NonNull
  public final IconTextView iconThree;

  @NonNull
  public final IconTextView iconTwo;

  /**
   * The parameter order follows the lookup order in bind, not the field order. Several adjacent
   * parameters share a type, so a swapped argument would compile unnoticed.
   */
  private TypewriterScreenBinding(@NonNull final NestedScrollView rootView,
      @NonNull final MaterialButton actionButton, @NonNull final MaterialTextView titleText,
      @NonNull final IconTextView iconOne, @NonNull final IconTextView iconTwo,
      @NonNull final IconTextView iconThree, @NonNull final MaterialElevatedCard firstCard,
      @NonNull final AppCompatImageView imageView,
      @NonNull final MaterialElevatedCard secondCard, @NonNull final LinearLayout container,
      @NonNull final MaterialElevatedCard thirdCard, @NonNull final MaterialTextView bodyText,
      @NonNull final MaterialTextView footerText,
      @NonNull final TypeWriterView typewriterView) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.firstCard = firstCard;
    this.secondCard = secondCard;
    this.container = container;
    this.thirdCard = thirdCard;
    this.bodyText = bodyText;
    this.footerText = footerText;
    this.typewriterView = typewriterView;
    this.imageView = imageView;
    this.titleText = titleText;
    this.iconOne = iconOne;
    this.iconThree = iconThree;
    this.iconTwo = iconTwo;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static TypewriterScreenBinding bind(@NonNull final View rootView) {
    // Holds the ID being resolved, so the error path can name the one that was not found.
    int id;
    missingId: {
      id = 2131296475;
      final MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = 2131296516;
      final MaterialTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The three icon lookups run back to back. If any of them is missing, the remaining ones and
      // everything after them are skipped.
      id = 2131296522;
      final IconTextView iconOne = ViewBindings.findChildViewById(rootView, id);
      if (iconOne == null) {
        break missingId;
      }

      id = 2131296523;
      final IconTextView iconTwo = ViewBindings.findChildViewById(rootView, id);
      if (iconTwo == null) {
        break missingId;
      }

      id = 2131296524;
      final IconTextView iconThree = ViewBindings.findChildViewById(rootView, id);
      if (iconThree == null) {
        break missingId;
      }

      id = 2131296617;
      final MaterialElevatedCard firstCard = ViewBindings.findChildViewById(rootView, id);
      if (firstCard == null) {
        break missingId;
      }

      id = 2131296971;
      final AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131297370;
      final MaterialElevatedCard secondCard = ViewBindings.findChildViewById(rootView, id);
      if (secondCard == null) {
        break missingId;
      }

      id = 2131297373;
      // The container must be a LinearLayout or a subclass of it. A different layout class with
      // this ID throws ClassCastException on assignment.
      final LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = 2131297374;
      final MaterialElevatedCard thirdCard = ViewBindings.findChildViewById(rootView, id);
      if (thirdCard == null) {
        break missingId;
      }

      id = 2131297375;
      final MaterialTextView bodyText = ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      id = 2131297376;
      final MaterialTextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = 2131297422;
      // LoadingListBinding resolves this same number as a MaterialTextView. Each lookup is
      // confined to the given rootView, so here it must find a TypeWriterView.
      final TypeWriterView typewriterView = ViewBindings.findChildViewById(rootView, id);
      if (typewriterView == null) {
        break missingId;
      }

      // rootView must be a NestedScrollView. Otherwise the cast throws ClassCastException after
      // all thirteen lookups have succeeded.
      return new TypewriterScreenBinding((NestedScrollView) rootView, actionButton, titleText, iconOne, iconTwo, iconThree, firstCard, imageView, secondCard, container, thirdCard, bodyText, footerText, typewriterView);
    }
    // Only a failed lookup reaches this point. The message names the first missing ID, and no
    // later IDs were checked.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
