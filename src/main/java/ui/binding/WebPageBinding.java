/*
 * Binds the web_page layout under a ConstraintLayout root. The layout holds a WebView, a
 * SwipeRefreshLayout, circular and linear progress indicators, several images and texts, and an
 * inner ConstraintLayout. inflate builds the view tree unattached, attaches it when asked, and
 * passes it to bind. bind resolves the eleven children in a fixed order and constructs the binding
 * only once every one is found. The first missing child makes missing throw a NullPointerException
 * naming its resource.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.torraren.R;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

/** View binding for the web page layout. */
public final class WebPageBinding implements ViewBinding {
	private final ConstraintLayout root;
	public final AppCompatImageView actionView;
	public final AppCompatImageView badgeView;
	/**
	 * A ConstraintLayout found among the children; it is separate from root, which is what getRoot
	 * returns.
	 */
	public final ConstraintLayout containerLayout;
	public final AppCompatImageView emptyIconView;
	public final CircularProgressIndicator loadingIndicator;
	public final AppCompatImageView iconView;
	public final LinearProgressIndicator progressBar;
	public final SwipeRefreshLayout swipeRefresh;
	public final MaterialTextView subtitleView;
	public final MaterialTextView titleView;
	public final WebView webView;
	/**
	 * Parameters follow bind's lookup order, not the order of the field declarations, so the
	 * twelve arguments reach their fields through the assignments below.
	 */
	private WebPageBinding(ConstraintLayout root, AppCompatImageView icon, MaterialTextView title,
			AppCompatImageView badge, AppCompatImageView action, ConstraintLayout container,
			AppCompatImageView emptyIcon, CircularProgressIndicator loading,
			LinearProgressIndicator progress, SwipeRefreshLayout swipeRefresh,
			MaterialTextView subtitle, WebView webView) {
		this.root = root;
		iconView = icon;
		titleView = title;
		badgeView = badge;
		actionView = action;
		containerLayout = container;
		emptyIconView = emptyIcon;
		loadingIndicator = loading;
		progressBar = progress;
		this.swipeRefresh = swipeRefresh;
		subtitleView = subtitle;
		this.webView = webView;
	}
	@Override
	public ConstraintLayout getRoot() {
		return root;
	}
	/**
	 * Uses no parent, so the root is inflated without parent layout parameters and is not
	 * attached; the caller must place it.
	 */
	public static WebPageBinding inflate(LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}
	public static WebPageBinding inflate(LayoutInflater inflater, ViewGroup parent,
			boolean attachToParent) {
		View root = inflater.inflate(R.layout.web_page, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}
	public static WebPageBinding bind(View rootView) {
		// Each lookup updates id before searching, so missing reports the ID that just failed; the
		// literal passed to findChildViewById must equal id for that message to name the right
		// view.
		int id = 2131296455;
		AppCompatImageView icon = ViewBindings.findChildViewById(rootView, 2131296455);
		if (icon == null) {
			return missing(rootView, id);
		}
		id = 2131296484;
		MaterialTextView title = ViewBindings.findChildViewById(rootView, 2131296484);
		if (title == null) {
			return missing(rootView, id);
		}
		id = 2131296534;
		AppCompatImageView badge = ViewBindings.findChildViewById(rootView, 2131296534);
		if (badge == null) {
			return missing(rootView, id);
		}
		id = 2131296613;
		AppCompatImageView action = ViewBindings.findChildViewById(rootView, 2131296613);
		if (action == null) {
			return missing(rootView, id);
		}
		id = 2131296887;
		// findChildViewById returns the view cast to the declared type, so a child with this ID
		// but a different class fails with a ClassCastException instead of reaching missing.
		ConstraintLayout container = ViewBindings.findChildViewById(rootView, 2131296887);
		if (container == null) {
			return missing(rootView, id);
		}
		id = 2131296968;
		AppCompatImageView emptyIcon = ViewBindings.findChildViewById(rootView, 2131296968);
		if (emptyIcon == null) {
			return missing(rootView, id);
		}
		id = 2131296969;
		CircularProgressIndicator loading = ViewBindings.findChildViewById(rootView,
				2131296969);
		if (loading == null) {
			return missing(rootView, id);
		}
		id = 2131297189;
		LinearProgressIndicator progress = ViewBindings.findChildViewById(rootView,
				2131297189);
		if (progress == null) {
			return missing(rootView, id);
		}
		id = 2131297215;
		SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView,
				2131297215);
		if (swipeRefresh == null) {
			return missing(rootView, id);
		}
		id = 2131297495;
		MaterialTextView subtitle = ViewBindings.findChildViewById(rootView, 2131297495);
		if (subtitle == null) {
			return missing(rootView, id);
		}
		id = 2131297544;
		WebView webView = ViewBindings.findChildViewById(rootView, 2131297544);
		if (webView == null) {
			return missing(rootView, id);
		}
		// Only reached when all eleven lookups succeeded, so every public field of the binding is
		// non-null.
		return new WebPageBinding((ConstraintLayout) rootView, icon, title, badge, action, container,
				emptyIcon, loading, progress, swipeRefresh, subtitle, webView);
	}
	/**
	 * Always throws; declaring the binding type as the return type lets each failed check in bind
	 * be written as return missing(...).
	 */
	private static WebPageBinding missing(View rootView, int id) {
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
