/*
 * Binds the text_row layout: two images and three texts under a ConstraintLayout root. inflate
 * creates the tree unattached, adds it to parent if asked, and hands it to bind. bind looks up the
 * five children one by one and builds the binding only when all are found. Otherwise, missing
 * throws a NullPointerException whose message carries the resource name of the first missing ID.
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

/** View binding for an icon, title and value row. */
public final class TextRowBinding implements ViewBinding {
	private final ConstraintLayout root;
	public final AppCompatImageView endIcon;
	public final AppCompatImageView iconView;
	public final MaterialTextView subtitleView;
	public final MaterialTextView titleView;
	public final MaterialTextView valueView;
	/**
	 * Parameters are in bind's lookup order, not field declaration order; the assignments below
	 * map each one to its field by name.
	 */
	private TextRowBinding(ConstraintLayout root, AppCompatImageView iconView, MaterialTextView titleView,
			AppCompatImageView endIcon, MaterialTextView subtitleView, MaterialTextView valueView) {
		this.root = root;
		this.iconView = iconView;
		this.titleView = titleView;
		this.endIcon = endIcon;
		this.subtitleView = subtitleView;
		this.valueView = valueView;
	}
	@Override
	public ConstraintLayout getRoot() {
		return root;
	}
	public static TextRowBinding inflate(LayoutInflater inflater, ViewGroup parent,
			boolean attachToParent) {
		// parent is passed only for layout parameters; when attachToParent is true, it must be
		// non-null for addView.
		View root = inflater.inflate(R.layout.text_row, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}
	public static TextRowBinding bind(View rootView) {
		int id = 2131296971;
		AppCompatImageView iconView = ViewBindings.findChildViewById(rootView, id);
		if (iconView == null) {
			return missing(rootView, id);
		}
		id = 2131297078;
		MaterialTextView titleView = ViewBindings.findChildViewById(rootView, id);
		if (titleView == null) {
			return missing(rootView, id);
		}
		id = 2131297091;
		AppCompatImageView endIcon = ViewBindings.findChildViewById(rootView, id);
		if (endIcon == null) {
			return missing(rootView, id);
		}
		id = 2131297180;
		MaterialTextView subtitle = ViewBindings.findChildViewById(rootView, id);
		if (subtitle == null) {
			return missing(rootView, id);
		}
		id = 2131297411;
		MaterialTextView value = ViewBindings.findChildViewById(rootView, id);
		if (value == null) {
			return missing(rootView, id);
		}
		return new TextRowBinding((ConstraintLayout) rootView, iconView, titleView, endIcon, subtitle, value);
	}
	/**
	 * Always throws, so bind can return its result from any failed lookup.
	 */
	private static TextRowBinding missing(View rootView, int id) {
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
