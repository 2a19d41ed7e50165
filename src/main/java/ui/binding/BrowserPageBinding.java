/*
 * Binds the browser_page layout to typed fields, so callers reach its widgets without doing their
 * own ID lookups. Either inflate overload inflates the layout and hands the new tree to bind, or a
 * caller passes an existing tree to bind directly. bind resolves each child ID in ascending order
 * and stops at the first one that is absent; otherwise it passes all the views to the private
 * constructor. The resulting object holds only final references, captured once, and getRoot
 * exposes the top ConstraintLayout, so views added or swapped into the tree after binding are not
 * seen by these fields.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.torraren.R;
import app.torraren.browser.BrowserView;
import app.torraren.utils.view.IconTextView;
import app.torraren.utils.view.MaterialEditText;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

/**
 * Instances are created only through bind, which rejects every null lookup first, so each public
 * field is non-null once an instance exists, and none is reassigned afterwards.
 */
public final class BrowserPageBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot; it is typed ConstraintLayout because bind casts
   * the root view to that class before storing it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up by the same ID that LottieListBinding also binds to a BrowserView, so both layouts
   * must declare that class under it.
   */
  @NonNull
  public final BrowserView browser;

  @NonNull
  public final MaterialTextView actionSubtitle;

  @NonNull
  public final MaterialTextView actionText;

  @NonNull
  public final MaterialEditText inputText;

  @NonNull
  public final TextInputLayout inputLayout;

  @NonNull
  public final MaterialTextView amountLabel;

  @NonNull
  public final MaterialTextView amountValue;

  @NonNull
  public final MaterialTextView balanceLabel;

  @NonNull
  public final MaterialTextView balanceValue;

  /**
   * Typed as MaterialTextView, unlike the IconTextView button fields; the widget the layout
   * declares under this ID must be that class or a subclass, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final MaterialTextView copyButton;

  @NonNull
  public final IconTextView closeButton;

  @NonNull
  public final MaterialTextView detailText;

  @NonNull
  public final MaterialTextView detailValue;

  @NonNull
  public final IconTextView helpButton;

  @NonNull
  public final AppCompatImageView logo;

  @NonNull
  public final MaterialTextView feeLabel;

  @NonNull
  public final MaterialTextView feeValue;

  @NonNull
  public final IconTextView infoButton;

  @NonNull
  public final MaterialTextView messageText;

  @NonNull
  public final MaterialTextView networkText;

  @NonNull
  public final MaterialTextView noteText;

  @NonNull
  public final IconTextView pasteButton;

  /**
   * The same ID is bound as a CircularProgressIndicator here and in SearchCardsBinding, but as a
   * LottieAnimationView in LottieListBinding; each layout decides which class sits under it.
   */
  @NonNull
  public final CircularProgressIndicator progress;

  @NonNull
  public final IconTextView refreshButton;

  /**
   * Shares its ID with FilterChipsBinding.contentScroll, which expects a NestedScrollView; this
   * layout must supply a ScrollView there.
   */
  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final MaterialTextView rowOneTitle;

  @NonNull
  public final MaterialTextView rowOneValue;

  @NonNull
  public final IconTextView shareButton;

  /**
   * Typed as ConstraintLayout like the root, but it is a separate child found by its own ID;
   * getRoot never returns it.
   */
  @NonNull
  public final ConstraintLayout summaryLayout;

  @NonNull
  public final IconTextView toggleButton;

  @NonNull
  public final LinearLayout rowThreeLayout;

  @NonNull
  public final MaterialTextView rowThreeTitle;

  @NonNull
  public final MaterialTextView rowThreeValue;

  @NonNull
  public final LinearLayout rowTwoLayout;

  @NonNull
  public final LinearLayout rowsLayout;

  @NonNull
  public final MaterialTextView rowTwoTitle;

  @NonNull
  public final MaterialTextView rowTwoValue;

  @NonNull
  public final LinearLayout subtitleLayout;

  @NonNull
  public final MaterialTextView subtitle;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final MaterialTextView title;

  /**
   * Private, and bind is its only caller, so the argument order in bind must match this list
   * exactly. Many neighbouring parameters share MaterialTextView, so swapping two of them, such as
   * amountLabel and amountValue, still compiles but wires each field to the other widget.
   */
  private BrowserPageBinding(@NonNull ConstraintLayout rootView, @NonNull BrowserView browser,
      @NonNull MaterialTextView actionSubtitle, @NonNull MaterialTextView actionText,
      @NonNull MaterialEditText inputText, @NonNull TextInputLayout inputLayout,
      @NonNull MaterialTextView amountLabel, @NonNull MaterialTextView amountValue,
      @NonNull MaterialTextView balanceLabel, @NonNull MaterialTextView balanceValue,
      @NonNull MaterialTextView copyButton, @NonNull IconTextView closeButton,
      @NonNull MaterialTextView detailText, @NonNull MaterialTextView detailValue,
      @NonNull IconTextView helpButton, @NonNull AppCompatImageView logo,
      @NonNull MaterialTextView feeLabel, @NonNull MaterialTextView feeValue,
      @NonNull IconTextView infoButton, @NonNull MaterialTextView messageText,
      @NonNull MaterialTextView networkText, @NonNull MaterialTextView noteText,
      @NonNull IconTextView pasteButton, @NonNull CircularProgressIndicator progress,
      @NonNull IconTextView refreshButton, @NonNull ScrollView scroll,
      @NonNull MaterialTextView rowOneTitle, @NonNull MaterialTextView rowOneValue,
      @NonNull IconTextView shareButton, @NonNull ConstraintLayout summaryLayout,
      @NonNull IconTextView toggleButton, @NonNull LinearLayout rowThreeLayout,
      @NonNull MaterialTextView rowThreeTitle, @NonNull MaterialTextView rowThreeValue,
      @NonNull LinearLayout rowTwoLayout, @NonNull LinearLayout rowsLayout,
      @NonNull MaterialTextView rowTwoTitle, @NonNull MaterialTextView rowTwoValue,
      @NonNull LinearLayout subtitleLayout, @NonNull MaterialTextView subtitle,
      @NonNull LinearLayout titleLayout, @NonNull MaterialTextView title) {
    // Plain stores with no checks; non-null values are guaranteed only because bind has already
    // broken out on any null lookup.
    this.rootView = rootView;
    this.browser = browser;
    this.actionSubtitle = actionSubtitle;
    this.actionText = actionText;
    this.inputText = inputText;
    this.inputLayout = inputLayout;
    this.amountLabel = amountLabel;
    this.amountValue = amountValue;
    this.balanceLabel = balanceLabel;
    this.balanceValue = balanceValue;
    this.copyButton = copyButton;
    this.closeButton = closeButton;
    this.detailText = detailText;
    this.detailValue = detailValue;
    this.helpButton = helpButton;
    this.logo = logo;
    this.feeLabel = feeLabel;
    this.feeValue = feeValue;
    this.infoButton = infoButton;
    this.messageText = messageText;
    this.networkText = networkText;
    this.noteText = noteText;
    this.pasteButton = pasteButton;
    this.progress = progress;
    this.refreshButton = refreshButton;
    this.scroll = scroll;
    this.rowOneTitle = rowOneTitle;
    this.rowOneValue = rowOneValue;
    this.shareButton = shareButton;
    this.summaryLayout = summaryLayout;
    this.toggleButton = toggleButton;
    this.rowThreeLayout = rowThreeLayout;
    this.rowThreeTitle = rowThreeTitle;
    this.rowThreeValue = rowThreeValue;
    this.rowTwoLayout = rowTwoLayout;
    this.rowsLayout = rowsLayout;
    this.rowTwoTitle = rowTwoTitle;
    this.rowTwoValue = rowTwoValue;
    this.subtitleLayout = subtitleLayout;
    this.subtitle = subtitle;
    this.titleLayout = titleLayout;
    this.title = title;
  }

  /**
   * Looks up each required child of rootView by resource ID and returns a binding that holds them
   * all, or throws NullPointerException naming the first ID not found. The root must itself be a
   * ConstraintLayout, because the constructor call casts it; any other root class throws
   * ClassCastException after all the lookups succeed.
   */
  @NonNull
  public static BrowserPageBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the ID whose
    // lookup just failed, which the error message then names.
    int id;
    // The labeled block works as a forward jump. Each null lookup breaks out to the error path and
    // skips the rest, while the success path returns from inside the block and never reaches the
    // throw.
    missingId: {
      // Each step sets id before its lookup, not after, so a break always reports this lookup's ID
      // rather than the previous one.
      id = 2131296391;
      // ViewBindings.findChildViewById searches the views below rootView, not rootView itself, and
      // returns null when nothing matches. Its generic result takes the variable's type, so a view
      // of another class under this ID throws ClassCastException instead of the missing-view
      // error.
      BrowserView browser = ViewBindings.findChildViewById(rootView, id);
      if (browser == null) {
        break missingId;
      }

      id = 2131296410;
      MaterialTextView actionSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (actionSubtitle == null) {
        break missingId;
      }

      id = 2131296411;
      MaterialTextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      id = 2131296477;
      MaterialEditText inputText = ViewBindings.findChildViewById(rootView, id);
      if (inputText == null) {
        break missingId;
      }

      id = 2131296478;
      TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      // Lookups run in ascending ID order. If, for example, both amountLabel and title are absent,
      // the exception names amountLabel's ID, because its check comes first and ends the block.
      id = 2131296489;
      MaterialTextView amountLabel = ViewBindings.findChildViewById(rootView, id);
      if (amountLabel == null) {
        break missingId;
      }

      id = 2131296490;
      MaterialTextView amountValue = ViewBindings.findChildViewById(rootView, id);
      if (amountValue == null) {
        break missingId;
      }

      id = 2131296491;
      MaterialTextView balanceLabel = ViewBindings.findChildViewById(rootView, id);
      if (balanceLabel == null) {
        break missingId;
      }

      id = 2131296492;
      MaterialTextView balanceValue = ViewBindings.findChildViewById(rootView, id);
      if (balanceValue == null) {
        break missingId;
      }

      id = 2131296516;
      MaterialTextView copyButton = ViewBindings.findChildViewById(rootView, id);
      if (copyButton == null) {
        break missingId;
      }

      id = 2131296532;
      IconTextView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = 2131296895;
      MaterialTextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = 2131296896;
      MaterialTextView detailValue = ViewBindings.findChildViewById(rootView, id);
      if (detailValue == null) {
        break missingId;
      }

      id = 2131296899;
      IconTextView helpButton = ViewBindings.findChildViewById(rootView, id);
      if (helpButton == null) {
        break missingId;
      }

      id = 2131296971;
      AppCompatImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = 2131296996;
      MaterialTextView feeLabel = ViewBindings.findChildViewById(rootView, id);
      if (feeLabel == null) {
        break missingId;
      }

      id = 2131296997;
      MaterialTextView feeValue = ViewBindings.findChildViewById(rootView, id);
      if (feeValue == null) {
        break missingId;
      }

      id = 2131297044;
      IconTextView infoButton = ViewBindings.findChildViewById(rootView, id);
      if (infoButton == null) {
        break missingId;
      }

      id = 2131297078;
      MaterialTextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = 2131297088;
      MaterialTextView networkText = ViewBindings.findChildViewById(rootView, id);
      if (networkText == null) {
        break missingId;
      }

      id = 2131297096;
      MaterialTextView noteText = ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      id = 2131297147;
      IconTextView pasteButton = ViewBindings.findChildViewById(rootView, id);
      if (pasteButton == null) {
        break missingId;
      }

      id = 2131297189;
      CircularProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = 2131297249;
      IconTextView refreshButton = ViewBindings.findChildViewById(rootView, id);
      if (refreshButton == null) {
        break missingId;
      }

      id = 2131297267;
      ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = 2131297301;
      MaterialTextView rowOneTitle = ViewBindings.findChildViewById(rootView, id);
      if (rowOneTitle == null) {
        break missingId;
      }

      id = 2131297302;
      MaterialTextView rowOneValue = ViewBindings.findChildViewById(rootView, id);
      if (rowOneValue == null) {
        break missingId;
      }

      id = 2131297329;
      IconTextView shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = 2131297398;
      ConstraintLayout summaryLayout = ViewBindings.findChildViewById(rootView, id);
      if (summaryLayout == null) {
        break missingId;
      }

      id = 2131297399;
      IconTextView toggleButton = ViewBindings.findChildViewById(rootView, id);
      if (toggleButton == null) {
        break missingId;
      }

      id = 2131297438;
      LinearLayout rowThreeLayout = ViewBindings.findChildViewById(rootView, id);
      if (rowThreeLayout == null) {
        break missingId;
      }

      id = 2131297441;
      MaterialTextView rowThreeTitle = ViewBindings.findChildViewById(rootView, id);
      if (rowThreeTitle == null) {
        break missingId;
      }

      id = 2131297442;
      MaterialTextView rowThreeValue = ViewBindings.findChildViewById(rootView, id);
      if (rowThreeValue == null) {
        break missingId;
      }

      id = 2131297443;
      LinearLayout rowTwoLayout = ViewBindings.findChildViewById(rootView, id);
      if (rowTwoLayout == null) {
        break missingId;
      }

      id = 2131297445;
      LinearLayout rowsLayout = ViewBindings.findChildViewById(rootView, id);
      if (rowsLayout == null) {
        break missingId;
      }

      id = 2131297449;
      MaterialTextView rowTwoTitle = ViewBindings.findChildViewById(rootView, id);
      if (rowTwoTitle == null) {
        break missingId;
      }

      id = 2131297450;
      MaterialTextView rowTwoValue = ViewBindings.findChildViewById(rootView, id);
      if (rowTwoValue == null) {
        break missingId;
      }

      id = 2131297459;
      LinearLayout subtitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (subtitleLayout == null) {
        break missingId;
      }

      id = 2131297460;
      MaterialTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = 2131297461;
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = 2131297462;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view. The cast of rootView is the only check
      // bind makes on the root itself, and it is unguarded, so a root of any other class fails
      // here.
      return new BrowserPageBinding((ConstraintLayout) rootView, browser, actionSubtitle, actionText,
          inputText, inputLayout, amountLabel, amountValue, balanceLabel, balanceValue, copyButton,
          closeButton, detailText, detailValue, helpButton, logo, feeLabel, feeValue, infoButton,
          messageText, networkText, noteText, pasteButton, progress, refreshButton, scroll,
          rowOneTitle, rowOneValue, shareButton, summaryLayout, toggleButton, rowThreeLayout,
          rowThreeTitle, rowThreeValue, rowTwoLayout, rowsLayout, rowTwoTitle, rowTwoValue,
          subtitleLayout, subtitle, titleLayout, title);
    }
    // Runs only after a break. getResourceName turns the failing numeric ID into its resource name
    // so the message is readable. This local shares the label's name, which Java allows because
    // labels and variables live in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks a required view surfaces as NullPointerException, and the resource name
    // in the message identifies which view it was.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates with no container, so the root gets no layout params from a parent and is not
   * attached anywhere; the caller must add it to a view group itself.
   */
  @NonNull
  public static BrowserPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent while forcing attachToRoot to false lets the inflater build layout params from
   * the parent's type without adding the view. Letting the inflater attach would make it return
   * parent instead of the new root, which bind would then search and try to cast.
   */
  @NonNull
  public static BrowserPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.browser_page, parent, false);
    // If attachToParent is true while parent is null, parent.addView throws NullPointerException
    // here, so callers must supply a parent whenever they ask for attachment.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs on the inflated root, not on parent, so lookups cover only the new subtree and
    // never match sibling views already in the parent.
    return bind(root);
  }

  /**
   * Returns the same view that bind received, already narrowed to ConstraintLayout, so callers can
   * place it without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
