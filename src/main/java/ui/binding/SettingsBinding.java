/*
 * Binds the settings layout: five SwitchCompat controls and a MaterialToolbar under a LinearLayout
 * root. inflate(LayoutInflater) delegates to the three-argument overload with no parent; that
 * overload inflates without attaching, optionally adds the root to the parent, and passes it to
 * bind. bind resolves each child by ID in a fixed order and returns a binding only when all six
 * exist. Otherwise it reports the first missing one through missing.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.torraren.R;

import com.google.android.material.appbar.MaterialToolbar;

/** View binding for the settings screen. */
public final class SettingsBinding implements ViewBinding {
	private final LinearLayout root;
	public final SwitchCompat biometricSwitch;
	public final SwitchCompat darkModeSwitch;
	public final SwitchCompat notificationsSwitch;
	public final SwitchCompat soundSwitch;
	public final MaterialToolbar toolbar;
	public final SwitchCompat vibrationSwitch;
	/**
	 * The constructor parameters follow the lookup order in bind rather than the field order, so
	 * argument positions must keep matching that order when a switch is added or moved.
	 */
	private SettingsBinding(LinearLayout root, SwitchCompat notifications, SwitchCompat darkMode,
			SwitchCompat vibration, SwitchCompat sound, SwitchCompat biometric, MaterialToolbar toolbar) {
		this.root = root;
		notificationsSwitch = notifications;
		darkModeSwitch = darkMode;
		vibrationSwitch = vibration;
		soundSwitch = sound;
		biometricSwitch = biometric;
		this.toolbar = toolbar;
	}
	@Override
	public LinearLayout getRoot() {
		return root;
	}
	public static SettingsBinding inflate(LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}
	public static SettingsBinding inflate(LayoutInflater inflater, ViewGroup parent,
			boolean attachToParent) {
		View root = inflater.inflate(R.layout.settings, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}
	public static SettingsBinding bind(View rootView) {
		// Each check reuses id so the exception reports the resource name of the view that failed;
		// once one view is missing, the later views are not looked up.
		int id = 2131296987;
		SwitchCompat notifications = ViewBindings.findChildViewById(rootView, id);
		if (notifications == null) {
			return missing(rootView, id);
		}
		id = 2131297110;
		SwitchCompat darkMode = ViewBindings.findChildViewById(rootView, id);
		if (darkMode == null) {
			return missing(rootView, id);
		}
		id = 2131297196;
		SwitchCompat vibration = ViewBindings.findChildViewById(rootView, id);
		if (vibration == null) {
			return missing(rootView, id);
		}
		id = 2131297262;
		SwitchCompat sound = ViewBindings.findChildViewById(rootView, id);
		if (sound == null) {
			return missing(rootView, id);
		}
		id = 2131297371;
		SwitchCompat biometric = ViewBindings.findChildViewById(rootView, id);
		if (biometric == null) {
			return missing(rootView, id);
		}
		id = 2131297452;
		MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
		if (toolbar == null) {
			return missing(rootView, id);
		}
		return new SettingsBinding((LinearLayout) rootView, notifications, darkMode, vibration, sound,
				biometric, toolbar);
	}
	/**
	 * Always throws; the return type lets bind end each failed check with return missing(...).
	 */
	private static SettingsBinding missing(View rootView, int id) {
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
