/*
 * Turns an inflated panel view into an object holding typed references to its ConstraintLayout
 * root and thirty child views, among them a view stub, buttons, text views, image views, a toggle
 * group and a progress indicator. The static bind method resolves the children by id one after
 * another and builds the object only when none is missing. At the first miss it throws with that
 * view's resource name. All fields are final and set once in the private constructor, and getRoot
 * returns the view passed to bind.
 */
package ui.binding;

import android.view.View;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.torraren.utils.view.IconTextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

public final class PanelBinding implements ViewBinding {
  /**
   * The root given to bind; private, and exposed through getRoot rather than as a public field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ViewStub removes itself from its parent when inflated, so after inflation this field refers
   * to a view no longer in the layout; the inflated content has to be taken from the value inflate
   * returns.
   */
  @NonNull
  public final ViewStub stub;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final MaterialButton actionButton;

  /**
   * Declared as a plain View, so callers get only the base View API for this child.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatImageView badge;

  @NonNull
  public final AppCompatEditText input;

  @NonNull
  public final MaterialTextView title;

  @NonNull
  public final MaterialTextView subtitle;

  @NonNull
  public final AppCompatImageView leftIcon;

  @NonNull
  public final AppCompatImageView rightIcon;

  @NonNull
  public final MaterialButtonToggleGroup toggleGroup;

  @NonNull
  public final MaterialTextView label;

  @NonNull
  public final MaterialTextView value;

  @NonNull
  public final MaterialTextView detail;

  @NonNull
  public final MaterialTextView note;

  @NonNull
  public final MaterialTextView hint;

  @NonNull
  public final CircularProgressIndicator progress;

  @NonNull
  public final AppCompatImageView thumbnail;

  @NonNull
  public final MaterialButton confirmButton;

  @NonNull
  public final IconTextView iconText;

  @NonNull
  public final AppCompatImageView avatar;

  /**
   * A nested ConstraintLayout found by id, separate from the root; code wanting the top-level view
   * should use getRoot instead.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final MaterialTextView caption;

  @NonNull
  public final MaterialTextView captionExtra;

  @NonNull
  public final MaterialTextView hintExtra;

  @NonNull
  public final IconTextView statusIcon;

  @NonNull
  public final IconTextView closeIcon;

  @NonNull
  public final AppCompatImageView footerIcon;

  /**
   * Arguments are stored in the order received, so the call in bind must list them in the same
   * order; several neighbours share a type, such as title and subtitle or caption and
   * captionExtra, and swapping those would compile yet bind the wrong views.
   */
  private PanelBinding(@NonNull ConstraintLayout rootView, @NonNull ViewStub stub,
      @NonNull MaterialButton button, @NonNull AppCompatImageView icon,
      @NonNull MaterialCardView card, @NonNull MaterialButton actionButton, @NonNull View divider,
      @NonNull AppCompatImageView badge, @NonNull AppCompatEditText input,
      @NonNull MaterialTextView title, @NonNull MaterialTextView subtitle,
      @NonNull AppCompatImageView leftIcon, @NonNull AppCompatImageView rightIcon,
      @NonNull MaterialButtonToggleGroup toggleGroup, @NonNull MaterialTextView label,
      @NonNull MaterialTextView value, @NonNull MaterialTextView detail,
      @NonNull MaterialTextView note, @NonNull MaterialTextView hint,
      @NonNull CircularProgressIndicator progress, @NonNull AppCompatImageView thumbnail,
      @NonNull MaterialButton confirmButton, @NonNull IconTextView iconText,
      @NonNull AppCompatImageView avatar, @NonNull ConstraintLayout layout,
      @NonNull MaterialTextView caption, @NonNull MaterialTextView captionExtra,
      @NonNull MaterialTextView hintExtra, @NonNull IconTextView statusIcon,
      @NonNull IconTextView closeIcon, @NonNull AppCompatImageView footerIcon) {
    this.rootView = rootView;
    this.stub = stub;
    this.button = button;
    this.icon = icon;
    this.card = card;
    this.actionButton = actionButton;
    this.divider = divider;
    this.badge = badge;
    this.input = input;
    this.title = title;
    this.subtitle = subtitle;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.toggleGroup = toggleGroup;
    this.label = label;
    this.value = value;
    this.detail = detail;
    this.note = note;
    this.hint = hint;
    this.progress = progress;
    this.thumbnail = thumbnail;
    this.confirmButton = confirmButton;
    this.iconText = iconText;
    this.avatar = avatar;
    this.layout = layout;
    this.caption = caption;
    this.captionExtra = captionExtra;
    this.hintExtra = hintExtra;
    this.statusIcon = statusIcon;
    this.closeIcon = closeIcon;
    this.footerIcon = footerIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PanelBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one missing is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the return and leaving id set
    // to the id just tried, which the lines after the block use for the message.
    missingId: {
      id = 2131296392;
      // The stub is found like any other child, so bind has to run while it is still in the
      // hierarchy, that is before it is inflated; once it has removed itself this lookup can
      // return null and bind throws.
      ViewStub stub = ViewBindings.findChildViewById(rootView, id);
      if (stub == null) {
        break missingId;
      }

      id = 2131296403;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = 2131296437;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = 2131296457;
      MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = 2131296464;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = 2131296536;
      // The generic result is cast to the declared variable type on assignment, so a view of an
      // unexpected class under one of these ids ends in a ClassCastException rather than the
      // missing-view message; divider, declared as View, accepts any class.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = 2131296894;
      AppCompatImageView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = 2131296917;
      AppCompatEditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = 2131296918;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = 2131296920;
      MaterialTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = 2131296978;
      AppCompatImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = 2131296983;
      AppCompatImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = 2131297032;
      MaterialButtonToggleGroup toggleGroup = ViewBindings.findChildViewById(rootView, id);
      if (toggleGroup == null) {
        break missingId;
      }

      id = 2131297078;
      MaterialTextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = 2131297142;
      MaterialTextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      id = 2131297144;
      MaterialTextView detail = ViewBindings.findChildViewById(rootView, id);
      if (detail == null) {
        break missingId;
      }

      id = 2131297182;
      MaterialTextView note = ViewBindings.findChildViewById(rootView, id);
      if (note == null) {
        break missingId;
      }

      id = 2131297183;
      MaterialTextView hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      id = 2131297189;
      // The same id value is bound to a LinearProgressIndicator in BrowserPanelBinding; each bind
      // searches only the view it is given, so the declared type here has to match this layout
      // alone.
      CircularProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = 2131297238;
      AppCompatImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = 2131297294;
      MaterialButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = 2131297318;
      IconTextView iconText = ViewBindings.findChildViewById(rootView, id);
      if (iconText == null) {
        break missingId;
      }

      id = 2131297364;
      AppCompatImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = 2131297369;
      // Looked up like the other children; this is the nested layout, not the root that the cast
      // at the return supplies.
      ConstraintLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = 2131297412;
      MaterialTextView caption = ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      id = 2131297413;
      MaterialTextView captionExtra = ViewBindings.findChildViewById(rootView, id);
      if (captionExtra == null) {
        break missingId;
      }

      id = 2131297422;
      MaterialTextView hintExtra = ViewBindings.findChildViewById(rootView, id);
      if (hintExtra == null) {
        break missingId;
      }

      id = 2131297446;
      IconTextView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      id = 2131297451;
      IconTextView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = 2131297517;
      // Last lookup: getting past this check means all thirty children are non-null and the object
      // can be built.
      AppCompatImageView footerIcon = ViewBindings.findChildViewById(rootView, id);
      if (footerIcon == null) {
        break missingId;
      }

      // The root is not looked up by id; it is cast directly, so its type is checked only at this
      // point.
      return new PanelBinding((ConstraintLayout) rootView, stub, button, icon, card, actionButton,
          divider, badge, input, title, subtitle, leftIcon, rightIcon, toggleGroup, label, value,
          detail, note, hint, progress, thumbnail, confirmButton, iconText, avatar, layout, caption,
          captionExtra, hintExtra, statusIcon, closeIcon, footerIcon);
    }
    // Reached only through a break, so id names the first missing child; for instance, with the
    // stub and button present but the icon absent, id still holds the value set just before the
    // icon lookup, and getResourceName turns it into a readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers of bind are not forced to handle it; a missing
    // view surfaces as a runtime crash unless caught.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
