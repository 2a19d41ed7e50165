/*
 * Binds a scrolling form layout to fields: asset symbol labels, a chip group of bank accounts, an
 * amount input with its text-input container, a Lottie loading animation, and a swap icon and
 * text. bind looks up all eleven child views in field order and casts the root to ScrollView only
 * after every lookup succeeds. On the first null lookup it throws a NullPointerException naming
 * that view's resource ID, so every field of a returned binding is set.
 */
package ui.binding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.torraren.R;
import app.torraren.utils.view.MaterialEditText;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

public final class ScrollFormBinding implements ViewBinding {
  /**
   * Stored from the cast in bind, so getRoot returns a ScrollView and callers need no further
   * cast.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialTextView assetSymbolFrom;

  @NonNull
  public final MaterialTextView assetSymbolTo;

  /**
   * A ConstraintLayout Group; setting its visibility changes that of every view it references.
   */
  @NonNull
  public final Group assetSymbolsBg;

  @NonNull
  public final ChipGroup bankAccounts;

  @NonNull
  public final HorizontalScrollView bankAccountsBg;

  @NonNull
  public final AppCompatImageView bankIcon;

  /**
   * A Lottie animation view under the ID loadingImage; ProfileHeaderBinding expects an image view
   * under that same ID in its own layout.
   */
  @NonNull
  public final LottieAnimationView loadingImage;

  /**
   * findChildViewById returns a generic type. If the view with ID swapAmount is not a
   * MaterialEditText, bind fails with ClassCastException at the assignment, not with the
   * missing-view error.
   */
  @NonNull
  public final MaterialEditText swapAmount;

  /**
   * The Material text-input wrapper, looked up by its own ID swapAmountBg rather than reached
   * through swapAmount.
   */
  @NonNull
  public final TextInputLayout swapAmountBg;

  @NonNull
  public final AppCompatImageView swapIcon;

  @NonNull
  public final MaterialTextView swapText;

  private ScrollFormBinding(@NonNull ScrollView rootView,
      @NonNull MaterialTextView assetSymbolFrom, @NonNull MaterialTextView assetSymbolTo,
      @NonNull Group assetSymbolsBg, @NonNull ChipGroup bankAccounts,
      @NonNull HorizontalScrollView bankAccountsBg, @NonNull AppCompatImageView bankIcon,
      @NonNull LottieAnimationView loadingImage, @NonNull MaterialEditText swapAmount,
      @NonNull TextInputLayout swapAmountBg, @NonNull AppCompatImageView swapIcon,
      @NonNull MaterialTextView swapText) {
    this.rootView = rootView;
    this.assetSymbolFrom = assetSymbolFrom;
    this.assetSymbolTo = assetSymbolTo;
    this.assetSymbolsBg = assetSymbolsBg;
    this.bankAccounts = bankAccounts;
    this.bankAccountsBg = bankAccountsBg;
    this.bankIcon = bankIcon;
    this.loadingImage = loadingImage;
    this.swapAmount = swapAmount;
    this.swapAmountBg = swapAmountBg;
    this.swapIcon = swapIcon;
    this.swapText = swapText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ScrollFormBinding bind(@NonNull View rootView) {
    int id;
    // Every break leaves this block with id set to the view just looked up. For example, if
    // bankIcon is absent, the five earlier lookups succeed and the message names bankIcon.
    missingId: {
      id = R.id.assetSymbolFrom;
      MaterialTextView assetSymbolFrom = ViewBindings.findChildViewById(rootView, id);
      if (assetSymbolFrom == null) {
        break missingId;
      }

      id = R.id.assetSymbolTo;
      MaterialTextView assetSymbolTo = ViewBindings.findChildViewById(rootView, id);
      if (assetSymbolTo == null) {
        break missingId;
      }

      id = R.id.assetSymbolsBg;
      Group assetSymbolsBg = ViewBindings.findChildViewById(rootView, id);
      if (assetSymbolsBg == null) {
        break missingId;
      }

      id = R.id.bankAccounts;
      ChipGroup bankAccounts = ViewBindings.findChildViewById(rootView, id);
      if (bankAccounts == null) {
        break missingId;
      }

      id = R.id.bankAccountsBg;
      HorizontalScrollView bankAccountsBg = ViewBindings.findChildViewById(rootView, id);
      if (bankAccountsBg == null) {
        break missingId;
      }

      id = R.id.bankIcon;
      AppCompatImageView bankIcon = ViewBindings.findChildViewById(rootView, id);
      if (bankIcon == null) {
        break missingId;
      }

      id = R.id.loadingImage;
      LottieAnimationView loadingImage = ViewBindings.findChildViewById(rootView, id);
      if (loadingImage == null) {
        break missingId;
      }

      id = R.id.swapAmount;
      MaterialEditText swapAmount = ViewBindings.findChildViewById(rootView, id);
      if (swapAmount == null) {
        break missingId;
      }

      id = R.id.swapAmountBg;
      TextInputLayout swapAmountBg = ViewBindings.findChildViewById(rootView, id);
      if (swapAmountBg == null) {
        break missingId;
      }

      id = R.id.swapIcon;
      AppCompatImageView swapIcon = ViewBindings.findChildViewById(rootView, id);
      if (swapIcon == null) {
        break missingId;
      }

      id = R.id.swapText;
      MaterialTextView swapText = ViewBindings.findChildViewById(rootView, id);
      if (swapText == null) {
        break missingId;
      }

      return new ScrollFormBinding((ScrollView) rootView, assetSymbolFrom, assetSymbolTo,
          assetSymbolsBg, bankAccounts, bankAccountsBg, bankIcon, loadingImage, swapAmount,
          swapAmountBg, swapIcon, swapText);
    }
    // Converts the failed numeric ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
