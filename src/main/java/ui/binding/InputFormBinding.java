/*
 * Binds a scrolling form layout: a text input with its layout, three buttons, three icon texts,
 * twelve numbered labels, a typewriter view and three containers. bind looks up all twenty-four
 * children in one labeled block, starting with two buttons and the icons and ending with the
 * scroll view and linear container. It calls the private constructor only if none is null. The
 * first missing child stops the search and is named in a NullPointerException, so a layout that
 * drops any of these IDs makes bind fail at once.
 */
package ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.torraren.R;
import app.torraren.utils.view.IconTextView;
import app.torraren.utils.view.TypeWriterView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

public final class InputFormBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Fields are public and final and set only by the private constructor, so every instance comes
   * from bind with all twenty-four views present.
   */
  @NonNull
  public final MaterialButton footerButton;

  @NonNull
  public final IconTextView firstIcon;

  /**
   * inputField and inputLayout are found independently under the root; bind does not check that
   * the field sits inside that layout.
   */
  @NonNull
  public final TextInputEditText inputField;

  @NonNull
  public final TextInputLayout inputLayout;

  @NonNull
  public final LinearLayout linearContainer;

  @NonNull
  public final MaterialButton primaryButton;

  @NonNull
  public final MaterialTextView label1;

  @NonNull
  public final MaterialTextView label10;

  @NonNull
  public final MaterialTextView label11;

  @NonNull
  public final MaterialTextView label12;

  @NonNull
  public final MaterialTextView label2;

  @NonNull
  public final MaterialTextView label3;

  @NonNull
  public final MaterialTextView label4;

  @NonNull
  public final MaterialTextView label5;

  @NonNull
  public final MaterialTextView label6;

  @NonNull
  public final MaterialTextView label7;

  @NonNull
  public final MaterialTextView label8;

  @NonNull
  public final MaterialTextView label9;

  @NonNull
  public final IconTextView secondIcon;

  @NonNull
  public final MaterialButton secondaryButton;

  @NonNull
  public final IconTextView thirdIcon;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TypeWriterView typewriter;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Parameter order follows the field declarations, which differs from the lookup order in bind.
   * Several parameters share a type, so swapping two labels or two buttons in the call would still
   * compile.
   */
  private InputFormBinding(@NonNull View rootView, @NonNull MaterialButton footerButton,
      @NonNull IconTextView firstIcon, @NonNull TextInputEditText inputField,
      @NonNull TextInputLayout inputLayout, @NonNull LinearLayout linearContainer,
      @NonNull MaterialButton primaryButton, @NonNull MaterialTextView label1,
      @NonNull MaterialTextView label10, @NonNull MaterialTextView label11,
      @NonNull MaterialTextView label12, @NonNull MaterialTextView label2,
      @NonNull MaterialTextView label3, @NonNull MaterialTextView label4,
      @NonNull MaterialTextView label5, @NonNull MaterialTextView label6,
      @NonNull MaterialTextView label7, @NonNull MaterialTextView label8,
      @NonNull MaterialTextView label9, @NonNull IconTextView secondIcon,
      @NonNull MaterialButton secondaryButton, @NonNull IconTextView thirdIcon,
      @NonNull ConstraintLayout contentLayout, @NonNull TypeWriterView typewriter,
      @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.footerButton = footerButton;
    this.firstIcon = firstIcon;
    this.inputField = inputField;
    this.inputLayout = inputLayout;
    this.linearContainer = linearContainer;
    this.primaryButton = primaryButton;
    this.label1 = label1;
    this.label10 = label10;
    this.label11 = label11;
    this.label12 = label12;
    this.label2 = label2;
    this.label3 = label3;
    this.label4 = label4;
    this.label5 = label5;
    this.label6 = label6;
    this.label7 = label7;
    this.label8 = label8;
    this.label9 = label9;
    this.secondIcon = secondIcon;
    this.secondaryButton = secondaryButton;
    this.thirdIcon = thirdIcon;
    this.contentLayout = contentLayout;
    this.typewriter = typewriter;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static InputFormBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break out of this block leaves id naming the view
    // that was missing, and the code after the block turns it into the message.
    missingId: {
      id = R.id.primary_button;
      // The generic lookup takes its type from this variable. A view found under this ID that is
      // not a MaterialButton fails with ClassCastException here instead of with the missing-ID
      // message.
      MaterialButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.secondary_button;
      MaterialButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.form_first_icon;
      IconTextView firstIcon = ViewBindings.findChildViewById(rootView, id);
      if (firstIcon == null) {
        break missingId;
      }

      id = R.id.form_second_icon;
      IconTextView secondIcon = ViewBindings.findChildViewById(rootView, id);
      if (secondIcon == null) {
        break missingId;
      }

      id = R.id.form_third_icon;
      IconTextView thirdIcon = ViewBindings.findChildViewById(rootView, id);
      if (thirdIcon == null) {
        break missingId;
      }

      id = R.id.input_field;
      // The edit text is fetched before its TextInputLayout, so if both are missing, input_field
      // is reported.
      TextInputEditText inputField = ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      id = R.id.input_layout;
      TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.form_label_1;
      // Labels follow the order 1, 10, 11, 12, then 2 through 9. With only form_label_3 and
      // form_label_11 absent, form_label_11 is found missing first and is the one named.
      MaterialTextView label1 = ViewBindings.findChildViewById(rootView, id);
      if (label1 == null) {
        break missingId;
      }

      id = R.id.form_label_10;
      MaterialTextView label10 = ViewBindings.findChildViewById(rootView, id);
      if (label10 == null) {
        break missingId;
      }

      id = R.id.form_label_11;
      MaterialTextView label11 = ViewBindings.findChildViewById(rootView, id);
      if (label11 == null) {
        break missingId;
      }

      id = R.id.form_label_12;
      MaterialTextView label12 = ViewBindings.findChildViewById(rootView, id);
      if (label12 == null) {
        break missingId;
      }

      id = R.id.form_label_2;
      MaterialTextView label2 = ViewBindings.findChildViewById(rootView, id);
      if (label2 == null) {
        break missingId;
      }

      id = R.id.form_label_3;
      MaterialTextView label3 = ViewBindings.findChildViewById(rootView, id);
      if (label3 == null) {
        break missingId;
      }

      id = R.id.form_label_4;
      MaterialTextView label4 = ViewBindings.findChildViewById(rootView, id);
      if (label4 == null) {
        break missingId;
      }

      id = R.id.form_label_5;
      MaterialTextView label5 = ViewBindings.findChildViewById(rootView, id);
      if (label5 == null) {
        break missingId;
      }

      id = R.id.form_label_6;
      MaterialTextView label6 = ViewBindings.findChildViewById(rootView, id);
      if (label6 == null) {
        break missingId;
      }

      id = R.id.form_label_7;
      MaterialTextView label7 = ViewBindings.findChildViewById(rootView, id);
      if (label7 == null) {
        break missingId;
      }

      id = R.id.form_label_8;
      MaterialTextView label8 = ViewBindings.findChildViewById(rootView, id);
      if (label8 == null) {
        break missingId;
      }

      id = R.id.form_label_9;
      MaterialTextView label9 = ViewBindings.findChildViewById(rootView, id);
      if (label9 == null) {
        break missingId;
      }

      id = R.id.form_content_layout;
      // The content layout, typewriter and footer button come after every label, so a missing
      // label is always reported ahead of them.
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.typewriter;
      TypeWriterView typewriter = ViewBindings.findChildViewById(rootView, id);
      if (typewriter == null) {
        break missingId;
      }

      id = R.id.footer_button;
      MaterialButton footerButton = ViewBindings.findChildViewById(rootView, id);
      if (footerButton == null) {
        break missingId;
      }

      id = R.id.form_scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      // The scroll view and linear container are checked last, so they are reported as missing
      // only when every other view is present.
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.form_linear_container;
      LinearLayout linearContainer = ViewBindings.findChildViewById(rootView, id);
      if (linearContainer == null) {
        break missingId;
      }

      // Reached only after all twenty-four lookups returned non-null, which is what backs the
      // NonNull annotations on the fields.
      return new InputFormBinding(rootView, footerButton, firstIcon, inputField, inputLayout,
          linearContainer, primaryButton, label1, label10, label11, label12, label2, label3, label4, label5, label6, label7, label8, label9, secondIcon, secondaryButton, thirdIcon, contentLayout, typewriter, scrollView);
    }
    // getResourceName converts the numeric id into its resource name, so in the case above the
    // message names form_label_11 rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
