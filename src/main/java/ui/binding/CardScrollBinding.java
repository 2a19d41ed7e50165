/*
 * Binds an existing view tree with a NestedScrollView root to seven typed child views: four
 * MaterialElevatedCard views, a MaterialButton, an AppCompatImageView and a TypeWriterView. There
 * is no inflate method here, so the caller must obtain the views first and pass the root to bind.
 * bind resolves each id in order and stops at the first one absent, throwing a
 * NullPointerException with that id's resource name. Otherwise it builds a binding whose public
 * fields are all non-null.
 */
package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;

import app.torraren.utils.view.MaterialElevatedCard;
import app.torraren.utils.view.TypeWriterView;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CardScrollBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialElevatedCard cardOne;

  @NonNull
  public final MaterialElevatedCard cardTwo;

  @NonNull
  public final MaterialElevatedCard cardThree;

  @NonNull
  public final MaterialElevatedCard cardFour;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final TypeWriterView typeWriter;

  private CardScrollBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialElevatedCard cardOne, @NonNull MaterialElevatedCard cardTwo,
      @NonNull MaterialElevatedCard cardThree, @NonNull MaterialElevatedCard cardFour,
      @NonNull MaterialButton actionButton, @NonNull AppCompatImageView imageView,
      @NonNull TypeWriterView typeWriter) {
    this.rootView = rootView;
    this.cardOne = cardOne;
    this.cardTwo = cardTwo;
    this.cardThree = cardThree;
    this.cardFour = cardFour;
    this.actionButton = actionButton;
    this.imageView = imageView;
    this.typeWriter = typeWriter;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardScrollBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each step stores the id before the lookup, so on a miss id still holds the failing value
      // when control jumps past the block. Example: if the first three cards are found but the
      // fourth is not, id ends at the fourth card's value and the message names that resource.
      id = 2131296421;
      // The cast expects a MaterialElevatedCard under this id; a view of another class there
      // throws ClassCastException instead of the missing-view error.
      MaterialElevatedCard cardOne = (MaterialElevatedCard) ViewBindings.findChildViewById(rootView, id);
      if (cardOne == null) {
        break missingId;
      }

      id = 2131296422;
      MaterialElevatedCard cardTwo = (MaterialElevatedCard) ViewBindings.findChildViewById(rootView, id);
      if (cardTwo == null) {
        break missingId;
      }

      id = 2131296423;
      MaterialElevatedCard cardThree = (MaterialElevatedCard) ViewBindings.findChildViewById(rootView, id);
      if (cardThree == null) {
        break missingId;
      }

      id = 2131296424;
      MaterialElevatedCard cardFour = (MaterialElevatedCard) ViewBindings.findChildViewById(rootView, id);
      if (cardFour == null) {
        break missingId;
      }

      id = 2131296475;
      MaterialButton actionButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = 2131296971;
      AppCompatImageView imageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131297422;
      TypeWriterView typeWriter = (TypeWriterView) ViewBindings.findChildViewById(rootView, id);
      if (typeWriter == null) {
        break missingId;
      }

      // By this point all seven lookups returned non-null, which is what backs the NonNull marks
      // on the constructor parameters and public fields.
      return new CardScrollBinding((NestedScrollView) rootView, cardOne, cardTwo, cardThree,
          cardFour, actionButton, imageView, typeWriter);
    }
    // getResourceName can itself throw Resources.NotFoundException if these resources do not know
    // the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
