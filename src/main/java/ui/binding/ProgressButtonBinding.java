/*
 * Binds the progress_button layout: a button, a constraint Group, an IconTextView and a circular
 * progress indicator under a ConstraintLayout root. Either inflate overload leads to bind, which
 * looks up the four views in order and returns a binding only when all are present. Otherwise,
 * missing throws a NullPointerException naming the first absent ID.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.torraren.R;
import app.torraren.utils.view.IconTextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;

/** View binding for a layout with a button, icon text and progress indicator. */
public final class ProgressButtonBinding implements ViewBinding {
	private final ConstraintLayout root;
	public final MaterialButton button;
	public final Group group;
	public final IconTextView iconText;
	public final CircularProgressIndicator progressIndicator;
	private ProgressButtonBinding(ConstraintLayout root, MaterialButton button, Group group,
			IconTextView iconText, CircularProgressIndicator progressIndicator) {
		this.root = root;
		this.button = button;
		this.group = group;
		this.iconText = iconText;
		this.progressIndicator = progressIndicator;
	}
	@Override
	public ConstraintLayout getRoot() {
		return root;
	}
	/**
	 * Inflates with no parent and no attachment, so the root gets no layout parameters from a
	 * parent and the caller must add it to a view hierarchy itself.
	 */
	public static ProgressButtonBinding inflate(LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}
	public static ProgressButtonBinding inflate(LayoutInflater inflater, ViewGroup parent,
			boolean attachToParent) {
		View root = inflater.inflate(R.layout.progress_button, parent, false);
		// Attaching is done here rather than by inflate, so a true flag with a null parent fails
		// at addView.
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}
	public static ProgressButtonBinding bind(View rootView) {
		int id = 2131296455;
		MaterialButton button = ViewBindings.findChildViewById(rootView, 2131296455);
		if (button == null) {
			return missing(rootView, id);
		}
		id = 2131296586;
		Group group = ViewBindings.findChildViewById(rootView, 2131296586);
		if (group == null) {
			return missing(rootView, id);
		}
		id = 2131296588;
		IconTextView iconText = ViewBindings.findChildViewById(rootView, 2131296588);
		if (iconText == null) {
			return missing(rootView, id);
		}
		id = 2131297189;
		CircularProgressIndicator progress = ViewBindings.findChildViewById(rootView,
				2131297189);
		if (progress == null) {
			return missing(rootView, id);
		}
		// The cast throws ClassCastException if bind is given a root that is not a
		// ConstraintLayout, even after every child was found.
		return new ProgressButtonBinding((ConstraintLayout) rootView, button, group, iconText, progress);
	}
	private static ProgressButtonBinding missing(View rootView, int id) {
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
