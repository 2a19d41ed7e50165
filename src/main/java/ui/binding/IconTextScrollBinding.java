/*
 * Binds a scrolling screen layout with three containers, twelve numbered labels, two icon texts,
 * two typewriter views, two images, a footer text and an action button. The containers are a
 * ScrollView, a ConstraintLayout and a LinearLayout. bind fetches all twenty-three children one
 * after another in a labeled block, and the private constructor runs only after every one is
 * non-null. Any missing child ends the search at once and produces an exception naming that
 * child's ID, so later lookups are not attempted. The root is held as a plain View and handed back
 * by getRoot.
 */
package ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.torraren.R;
import app.torraren.utils.view.IconTextView;
import app.torraren.utils.view.TypeWriterView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public final class IconTextScrollBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Every field is public and final and set once by the constructor, so a binding points at the
   * same view objects for its whole lifetime.
   */
  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final IconTextView firstIcon;

  @NonNull
  public final TypeWriterView firstTypewriter;

  @NonNull
  public final MaterialTextView footerText;

  @NonNull
  public final LinearLayout linearContainer;

  @NonNull
  public final AppCompatImageView firstImage;

  /**
   * The labels are declared 1, 10, 11, 12 and then 2 through 9, and the constructor parameters and
   * the lookups below follow that same order.
   */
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
  public final TypeWriterView secondTypewriter;

  @NonNull
  public final AppCompatImageView footerImage;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Parameters follow the field declarations, not the lookup order, so the call in bind must match
   * this list. Two arguments of the same type swapped, such as label2 and label3, would still
   * compile and would bind the wrong views.
   */
  private IconTextScrollBinding(@NonNull View rootView, @NonNull MaterialButton actionButton,
      @NonNull ConstraintLayout contentLayout, @NonNull IconTextView firstIcon,
      @NonNull TypeWriterView firstTypewriter, @NonNull MaterialTextView footerText,
      @NonNull LinearLayout linearContainer, @NonNull AppCompatImageView firstImage,
      @NonNull MaterialTextView label1, @NonNull MaterialTextView label10,
      @NonNull MaterialTextView label11, @NonNull MaterialTextView label12,
      @NonNull MaterialTextView label2, @NonNull MaterialTextView label3,
      @NonNull MaterialTextView label4, @NonNull MaterialTextView label5,
      @NonNull MaterialTextView label6, @NonNull MaterialTextView label7,
      @NonNull MaterialTextView label8, @NonNull MaterialTextView label9,
      @NonNull IconTextView secondIcon, @NonNull TypeWriterView secondTypewriter,
      @NonNull AppCompatImageView footerImage, @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.contentLayout = contentLayout;
    this.firstIcon = firstIcon;
    this.firstTypewriter = firstTypewriter;
    this.footerText = footerText;
    this.linearContainer = linearContainer;
    this.firstImage = firstImage;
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
    this.secondTypewriter = secondTypewriter;
    this.footerImage = footerImage;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IconTextScrollBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each failed lookup breaks here and skips the constructor call, while id keeps
    // the value of the lookup that failed.
    missingId: {
      id = R.id.first_icon;
      // The type of the target variable fixes the generic return type. A view with this ID but of
      // another class therefore fails with ClassCastException at this assignment rather than with
      // the missing-ID message.
      IconTextView firstIcon = ViewBindings.findChildViewById(rootView, id);
      if (firstIcon == null) {
        break missingId;
      }

      id = R.id.second_icon;
      IconTextView secondIcon = ViewBindings.findChildViewById(rootView, id);
      if (secondIcon == null) {
        break missingId;
      }

      id = R.id.action_button;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // Labels are searched in the same 1, 10, 11, 12, 2 order. With label_2 and label_10 both
      // absent, the search stops at label_10, and that is the name in the message.
      id = R.id.label_1;
      MaterialTextView label1 = ViewBindings.findChildViewById(rootView, id);
      if (label1 == null) {
        break missingId;
      }

      id = R.id.label_10;
      MaterialTextView label10 = ViewBindings.findChildViewById(rootView, id);
      if (label10 == null) {
        break missingId;
      }

      id = R.id.label_11;
      MaterialTextView label11 = ViewBindings.findChildViewById(rootView, id);
      if (label11 == null) {
        break missingId;
      }

      id = R.id.label_12;
      MaterialTextView label12 = ViewBindings.findChildViewById(rootView, id);
      if (label12 == null) {
        break missingId;
      }

      id = R.id.label_2;
      MaterialTextView label2 = ViewBindings.findChildViewById(rootView, id);
      if (label2 == null) {
        break missingId;
      }

      id = R.id.label_3;
      MaterialTextView label3 = ViewBindings.findChildViewById(rootView, id);
      if (label3 == null) {
        break missingId;
      }

      id = R.id.label_4;
      MaterialTextView label4 = ViewBindings.findChildViewById(rootView, id);
      if (label4 == null) {
        break missingId;
      }

      id = R.id.label_5;
      MaterialTextView label5 = ViewBindings.findChildViewById(rootView, id);
      if (label5 == null) {
        break missingId;
      }

      id = R.id.label_6;
      MaterialTextView label6 = ViewBindings.findChildViewById(rootView, id);
      if (label6 == null) {
        break missingId;
      }

      id = R.id.label_7;
      MaterialTextView label7 = ViewBindings.findChildViewById(rootView, id);
      if (label7 == null) {
        break missingId;
      }

      id = R.id.label_8;
      MaterialTextView label8 = ViewBindings.findChildViewById(rootView, id);
      if (label8 == null) {
        break missingId;
      }

      id = R.id.label_9;
      MaterialTextView label9 = ViewBindings.findChildViewById(rootView, id);
      if (label9 == null) {
        break missingId;
      }

      // The three containers are checked after all icon, button and label lookups, so a layout
      // missing both a label and a container reports the label.
      id = R.id.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.linear_container;
      LinearLayout linearContainer = ViewBindings.findChildViewById(rootView, id);
      if (linearContainer == null) {
        break missingId;
      }

      id = R.id.first_typewriter;
      TypeWriterView firstTypewriter = ViewBindings.findChildViewById(rootView, id);
      if (firstTypewriter == null) {
        break missingId;
      }

      id = R.id.first_image;
      AppCompatImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.second_typewriter;
      TypeWriterView secondTypewriter = ViewBindings.findChildViewById(rootView, id);
      if (secondTypewriter == null) {
        break missingId;
      }

      id = R.id.footer_text;
      MaterialTextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.footer_image;
      AppCompatImageView footerImage = ViewBindings.findChildViewById(rootView, id);
      if (footerImage == null) {
        break missingId;
      }

      // Reached only when all twenty-three locals are non-null, which is what lets the NonNull
      // fields hold without further checks.
      return new IconTextScrollBinding(rootView, actionButton, contentLayout, firstIcon,
          firstTypewriter, footerText, linearContainer, firstImage, label1, label10, label11, label12, label2, label3, label4, label5, label6, label7, label8, label9, secondIcon, secondTypewriter, footerImage, scrollView);
    }
    // getResourceName converts the stored numeric id to its resource name, for example label_10 in
    // the case above, so the message names the view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
