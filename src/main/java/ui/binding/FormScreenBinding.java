/*
 * Gives callers direct, typed access to the twenty-three views of the form_screen layout, found
 * once when the binding is made instead of on each use. Creation runs one way. An inflate overload
 * inflates the layout and hands the root to bind, or a caller that already has a root calls bind
 * directly. bind looks up every id in a fixed order, stops at the first one that is absent and
 * throws with that id's resource name, and otherwise passes all the views to the private
 * constructor. A successful binding therefore holds no null field, and getRoot returns the same
 * object that was bound, cast to ConstraintLayout.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import app.torraren.R;
import app.torraren.utils.view.IconTextView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FormScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * nameInput and nameLayout come from separate lookups with separate ids. Both must exist in the
   * layout, and neither field is derived from the other; the same holds for the email and password
   * pairs.
   */
  @NonNull
  public final TextInputEditText nameInput;

  @NonNull
  public final TextInputLayout nameLayout;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final MaterialTextView headerText;

  @NonNull
  public final MaterialTextView subtitleText;

  @NonNull
  public final LinearLayout buttonRow;

  @NonNull
  public final MaterialTextView actionText;

  /**
   * Typed as plain View, so bind accepts whatever class the layout uses for this id without any
   * cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final MaterialTextView labelOne;

  @NonNull
  public final MaterialTextView labelTwo;

  /**
   * The four Guideline fields are bound like every other view, so taking any of them out of the
   * layout makes bind throw, even though none of them is drawn.
   */
  @NonNull
  public final Guideline guidelineTop;

  @NonNull
  public final Guideline guidelineBottom;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final IconTextView closeIcon;

  /**
   * A ConstraintLayout separate from rootView; getRoot never returns this one.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final MaterialTextView helperText;

  @NonNull
  public final TextInputEditText emailInput;

  @NonNull
  public final TextInputLayout emailLayout;

  @NonNull
  public final MaterialTextView footerTextOne;

  @NonNull
  public final MaterialTextView footerTextTwo;

  @NonNull
  public final TextInputEditText passwordInput;

  @NonNull
  public final TextInputLayout passwordLayout;

  /**
   * Private, so the only caller is bind, which reaches it only after all twenty-three lookups have
   * returned non-null views. The argument order must match the field order bind passes, because
   * several parameters share a type and a swap would still compile.
   */
  private FormScreenBinding(@NonNull ConstraintLayout rootView, @NonNull TextInputEditText nameInput,
      @NonNull TextInputLayout nameLayout, @NonNull ScrollView scrollView,
      @NonNull MaterialTextView headerText, @NonNull MaterialTextView subtitleText,
      @NonNull LinearLayout buttonRow, @NonNull MaterialTextView actionText, @NonNull View divider,
      @NonNull MaterialTextView labelOne, @NonNull MaterialTextView labelTwo,
      @NonNull Guideline guidelineTop, @NonNull Guideline guidelineBottom,
      @NonNull Guideline guidelineStart, @NonNull Guideline guidelineEnd,
      @NonNull IconTextView closeIcon, @NonNull ConstraintLayout contentLayout,
      @NonNull MaterialTextView helperText, @NonNull TextInputEditText emailInput,
      @NonNull TextInputLayout emailLayout, @NonNull MaterialTextView footerTextOne,
      @NonNull MaterialTextView footerTextTwo, @NonNull TextInputEditText passwordInput,
      @NonNull TextInputLayout passwordLayout) {
    this.rootView = rootView;
    this.nameInput = nameInput;
    this.nameLayout = nameLayout;
    this.scrollView = scrollView;
    this.headerText = headerText;
    this.subtitleText = subtitleText;
    this.buttonRow = buttonRow;
    this.actionText = actionText;
    this.divider = divider;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.guidelineTop = guidelineTop;
    this.guidelineBottom = guidelineBottom;
    this.guidelineStart = guidelineStart;
    this.guidelineEnd = guidelineEnd;
    this.closeIcon = closeIcon;
    this.contentLayout = contentLayout;
    this.helperText = helperText;
    this.emailInput = emailInput;
    this.emailLayout = emailLayout;
    this.footerTextOne = footerTextOne;
    this.footerTextTwo = footerTextTwo;
    this.passwordInput = passwordInput;
    this.passwordLayout = passwordLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false. The root gets no layout params from a parent and is not
    // added anywhere, and the caller must attach getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true. The parent is
    // used only to build layout params here, and the attach happens through addView.
    View root = inflater.inflate(R.layout.form_screen, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent reaches this call, so callers that ask to attach
      // must supply a parent.
      parent.addView(root);
    }
    // bind runs on the fresh root in both branches, so a layout missing any required id fails at
    // inflation time.
    return bind(root);
  }

  @NonNull
  public static FormScreenBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // The labelled block lets any failed lookup jump past the constructor call to the throw, with
    // id still set to the lookup that failed. For example, if the email input is missing, id holds
    // that lookup's value, and the email layout, footer and password lookups are skipped.
    missingId: {
      id = 2131296408;
      // Every cast like this one throws ClassCastException if the layout places a different view
      // class under that id. That is a separate failure from the missing-view exception at the
      // end.
      TextInputEditText nameInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = 2131296409;
      TextInputLayout nameLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }

      id = 2131296414;
      ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = 2131296419;
      MaterialTextView headerText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = 2131296420;
      MaterialTextView subtitleText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131296472;
      LinearLayout buttonRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (buttonRow == null) {
        break missingId;
      }

      id = 2131296516;
      MaterialTextView actionText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      id = 2131296536;
      // No cast here, so only absence, not the view's class, can make this lookup fail.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = 2131296878;
      MaterialTextView labelOne = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (labelOne == null) {
        break missingId;
      }

      id = 2131296879;
      MaterialTextView labelTwo = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (labelTwo == null) {
        break missingId;
      }

      id = 2131297154;
      // The four Guideline lookups are checked one at a time like the rest, so a missing guideline
      // is reported by its own resource name.
      Guideline guidelineTop = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineTop == null) {
        break missingId;
      }

      id = 2131297155;
      Guideline guidelineBottom = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineBottom == null) {
        break missingId;
      }

      id = 2131297157;
      Guideline guidelineStart = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = 2131297158;
      Guideline guidelineEnd = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = 2131297165;
      IconTextView closeIcon = (IconTextView) ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = 2131297166;
      // Looked up as a child of rootView even though it is itself a ConstraintLayout; it is not
      // mistaken for the root, because the root is taken from the argument, not from this lookup.
      ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131297167;
      MaterialTextView helperText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (helperText == null) {
        break missingId;
      }

      id = 2131297197;
      TextInputEditText emailInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = 2131297198;
      TextInputLayout emailLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      id = 2131297239;
      MaterialTextView footerTextOne = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (footerTextOne == null) {
        break missingId;
      }

      id = 2131297240;
      MaterialTextView footerTextTwo = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (footerTextTwo == null) {
        break missingId;
      }

      id = 2131297299;
      TextInputEditText passwordInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = 2131297300;
      TextInputLayout passwordLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      // Reached only when no lookup broke out, so none of these arguments is null. The root cast
      // throws ClassCastException if form_screen's root is not a ConstraintLayout.
      return new FormScreenBinding((ConstraintLayout) rootView, nameInput, nameLayout, scrollView,
          headerText, subtitleText, buttonRow, actionText, divider, labelOne, labelTwo,
          guidelineTop, guidelineBottom, guidelineStart, guidelineEnd, closeIcon, contentLayout,
          helperText, emailInput, emailLayout, footerTextOne, footerTextTwo, passwordInput,
          passwordLayout);
    }
    // Converts the failing int id into its package:type/entry name for the message, so a
    // maintainer sees which layout element is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
