/*
 * Holds typed references to a LinearLayout root and six required children: a left card, icon and
 * text, and a right card, icon and text. Callers use them without repeated lookups. The static
 * bind method looks each child up by resource ID in a fixed, ascending order. It throws at the
 * first one not found, and otherwise passes all six to the private constructor. Every field is
 * final and set once.
 */
package ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.torraren.utils.view.MaterialElevatedCard;

import com.google.android.material.textview.MaterialTextView;

public final class CardPairBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialElevatedCard leftCard;

  @NonNull
  public final AppCompatImageView leftIcon;

  @NonNull
  public final MaterialTextView leftText;

  @NonNull
  public final MaterialElevatedCard rightCard;

  @NonNull
  public final AppCompatImageView rightIcon;

  @NonNull
  public final MaterialTextView rightText;

  private CardPairBinding(@NonNull final LinearLayout rootView,
      @NonNull final MaterialElevatedCard leftCard, @NonNull final AppCompatImageView leftIcon,
      @NonNull final MaterialTextView leftText, @NonNull final MaterialElevatedCard rightCard,
      @NonNull final AppCompatImageView rightIcon, @NonNull final MaterialTextView rightText) {
    this.rootView = rootView;
    this.leftCard = leftCard;
    this.leftIcon = leftIcon;
    this.leftText = leftText;
    this.rightCard = rightCard;
    this.rightIcon = rightIcon;
    this.rightText = rightText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Returns a binding only when every child is found. The six lookups share one labelled block, so
   * a single error path after it serves them all.
   */
  @NonNull
  public static CardPairBinding bind(@NonNull final View rootView) {
    // Holds the ID being looked up. After a break it still holds the ID that failed, and the
    // message below names that ID.
    int id;
    missingId: {
      id = 2131296388;
      final MaterialElevatedCard leftCard = ViewBindings.findChildViewById(rootView, id);
      if (leftCard == null) {
        break missingId;
      }

      id = 2131296389;
      final AppCompatImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = 2131296390;
      final MaterialTextView leftText = ViewBindings.findChildViewById(rootView, id);
      if (leftText == null) {
        break missingId;
      }

      id = 2131297367;
      final MaterialElevatedCard rightCard = ViewBindings.findChildViewById(rootView, id);
      if (rightCard == null) {
        break missingId;
      }

      id = 2131297372;
      final AppCompatImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = 2131297377;
      final MaterialTextView rightText = ViewBindings.findChildViewById(rootView, id);
      if (rightText == null) {
        break missingId;
      }

      // The cast requires rootView itself to be a LinearLayout. Any other class throws
      // ClassCastException here, even when all six children were found.
      return new CardPairBinding((LinearLayout) rootView, leftCard, leftIcon, leftText, rightCard, rightIcon, rightText);
    }
    // Reached only by a break. getResourceName turns the numeric ID into its resource name so the
    // message is readable.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
