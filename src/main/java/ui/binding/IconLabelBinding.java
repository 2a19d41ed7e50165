/*
 * Binds the icon_label layout: inflate builds the view tree and optionally adds it to a parent,
 * then bind looks up the image and text children by ID and wraps them with the LinearLayout root.
 * If either child is absent, binding stops with a NullPointerException naming that ID, so a
 * returned binding holds non-null views.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.torraren.R;

import com.google.android.material.textview.MaterialTextView;

/** View binding for an icon and label row. */
public final class IconLabelBinding implements ViewBinding {
	private final LinearLayout root;
	public final AppCompatImageView icon;
	public final MaterialTextView label;
	private IconLabelBinding(LinearLayout root, AppCompatImageView icon, MaterialTextView label) {
		this.root = root;
		this.icon = icon;
		this.label = label;
	}
	@Override
	public LinearLayout getRoot() {
		return root;
	}
	public static IconLabelBinding inflate(LayoutInflater inflater, ViewGroup parent,
			boolean attachToParent) {
		// Inflation never attaches by itself, so parent only supplies layout parameters here; when
		// attachToParent is true, parent must be non-null for addView.
		View root = inflater.inflate(R.layout.icon_label, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}
	public static IconLabelBinding bind(View rootView) {
		int id = 2131296971;
		AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
		if (icon == null) {
			return missing(rootView, id);
		}
		id = 2131297401;
		MaterialTextView label = ViewBindings.findChildViewById(rootView, id);
		if (label == null) {
			return missing(rootView, id);
		}
		return new IconLabelBinding((LinearLayout) rootView, icon, label);
	}
	/**
	 * Declared to return the binding type only so bind can write return missing(...); it always
	 * throws before returning.
	 */
	private static IconLabelBinding missing(View rootView, int id) {
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
