/*
 * Gives callers typed references to the eight views of the browser_screen layout, found once when
 * the binding is built rather than on each use. Both inflate overloads inflate the layout and pass
 * its root to bind. bind checks the ids in a fixed order and either returns a binding with no null
 * field or throws. The root must be a ConstraintLayout, because bind casts it before calling the
 * constructor, and getRoot returns that same object.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import app.torraren.R;
import app.torraren.browser.BrowserView;
import app.torraren.utils.view.MaterialElevatedToolbar;

import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BrowserScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BrowserView browserView;

  @NonNull
  public final AppCompatImageView backIcon;

  @NonNull
  public final AppCompatImageView forwardIcon;

  @NonNull
  public final AppCompatImageView menuIcon;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final MaterialElevatedToolbar toolbar;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final AppCompatImageView closeIcon;

  /**
   * Private, so every instance comes from bind after all eight lookups have succeeded.
   */
  private BrowserScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull BrowserView browserView, @NonNull AppCompatImageView backIcon,
      @NonNull AppCompatImageView forwardIcon, @NonNull AppCompatImageView menuIcon,
      @NonNull TabLayout tabLayout, @NonNull MaterialElevatedToolbar toolbar,
      @NonNull ViewPager2 pager, @NonNull AppCompatImageView closeIcon) {
    this.rootView = rootView;
    this.browserView = browserView;
    this.backIcon = backIcon;
    this.forwardIcon = forwardIcon;
    this.menuIcon = menuIcon;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.pager = pager;
    this.closeIcon = closeIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BrowserScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no ViewGroup to build layout params for the root from, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BrowserScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and addView below does the attaching, so a true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.browser_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrowserScreenBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Each lookup sets id before searching, so a break leaves id holding the failed lookup's
    // value. Only the first missing view is reported: if the back icon is absent, the forward icon
    // and later lookups never run.
    missingId: {
      id = 2131296391;
      BrowserView browserView = (BrowserView) ViewBindings.findChildViewById(rootView, id);
      if (browserView == null) {
        break missingId;
      }

      id = 2131296415;
      AppCompatImageView backIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = 2131296859;
      AppCompatImageView forwardIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (forwardIcon == null) {
        break missingId;
      }

      id = 2131297260;
      AppCompatImageView menuIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (menuIcon == null) {
        break missingId;
      }

      id = 2131297381;
      TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = 2131297452;
      MaterialElevatedToolbar toolbar = (MaterialElevatedToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = 2131297502;
      ViewPager2 pager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = 2131297543;
      AppCompatImageView closeIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      // Reached only when all eight views were found; the cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new BrowserScreenBinding((ConstraintLayout) rootView, browserView, backIcon,
          forwardIcon, menuIcon, tabLayout, toolbar, pager, closeIcon);
    }
    // getResourceName turns the int into its package:type/entry name, so the message names the
    // layout element instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
