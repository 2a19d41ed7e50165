/*
 * Binds the info_row layout to a ConstraintLayout root with one image and four text children.
 * inflate builds the view tree and hands it to bind, which checks the five children in a fixed
 * order and stops at the first one missing. missing turns that ID into its resource name and
 * throws. Because of the cast of the root, bind only accepts a view tree whose root is a
 * ConstraintLayout.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.torraren.R;

import com.google.android.material.textview.MaterialTextView;

/** View binding for a row with an icon and several texts. */
public final class InfoRowBinding implements ViewBinding {
	private final ConstraintLayout root;
	public final AppCompatImageView iconView;
	public final MaterialTextView titleView;
	public final MaterialTextView subtitleView;
	public final MaterialTextView valueView;
	public final MaterialTextView captionView;
	private InfoRowBinding(ConstraintLayout root, MaterialTextView title, MaterialTextView subtitle,
			AppCompatImageView icon, MaterialTextView value, MaterialTextView caption) {
		this.root = root;
		titleView = title;
		subtitleView = subtitle;
		iconView = icon;
		valueView = value;
		captionView = caption;
	}
	@Override
	public ConstraintLayout getRoot() {
		return root;
	}
	public static InfoRowBinding inflate(LayoutInflater inflater, ViewGroup parent,
			boolean attachToParent) {
		// Inflation never attaches by itself; attaching happens through addView only when
		// requested, and then parent must be non-null.
		View root = inflater.inflate(R.layout.info_row, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}
	public static InfoRowBinding bind(View rootView) {
		// id is updated before each lookup so that a failed check reports the ID that was just
		// searched, not an earlier one.
		int id = 2131296367;
		MaterialTextView title = ViewBindings.findChildViewById(rootView, 2131296367);
		if (title == null) {
			return missing(rootView, id);
		}
		id = 2131296368;
		MaterialTextView subtitle = ViewBindings.findChildViewById(rootView, 2131296368);
		if (subtitle == null) {
			return missing(rootView, id);
		}
		id = 2131296971;
		AppCompatImageView icon = ViewBindings.findChildViewById(rootView, 2131296971);
		if (icon == null) {
			return missing(rootView, id);
		}
		id = 2131297078;
		MaterialTextView value = ViewBindings.findChildViewById(rootView, 2131297078);
		if (value == null) {
			return missing(rootView, id);
		}
		id = 2131297411;
		MaterialTextView caption = ViewBindings.findChildViewById(rootView, 2131297411);
		if (caption == null) {
			return missing(rootView, id);
		}
		return new InfoRowBinding((ConstraintLayout) rootView, title, subtitle, icon, value, caption);
	}
	/**
	 * The return type matches bind only so callers can return its result; it always throws first.
	 */
	private static InfoRowBinding missing(View rootView, int id) {
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
