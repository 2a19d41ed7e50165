/*
 * Gives typed access to the view_settings_toolbar layout under a LinearLayout root: a switch,
 * title, subtitle, value and footer texts, a divider and a MaterialToolbar. The one-argument
 * inflate forwards to the three-argument one, which inflates the layout and passes the root to
 * bind. bind finds all seven children in a fixed order and only then runs the private constructor,
 * so each field is non-null when a binding is returned. A root inflated elsewhere can go straight
 * to bind if it has the same ids and types.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import app.torraren.R;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SettingsToolbarBinding implements ViewBinding {

    @NonNull private final LinearLayout rootView;

    @NonNull public final SwitchCompat switchView;

    @NonNull public final MaterialTextView titleText;

    /**
     * Typed as plain View, so any view type with the view_divider id is accepted.
     */
    @NonNull public final View dividerView;

    @NonNull public final MaterialTextView subtitleText;

    @NonNull public final MaterialTextView valueText;

    @NonNull public final MaterialToolbar toolbar;

    @NonNull public final MaterialTextView footerText;

    private SettingsToolbarBinding(
        @NonNull LinearLayout rootView,
        @NonNull SwitchCompat switchView,
        @NonNull MaterialTextView titleText,
        @NonNull View dividerView,
        @NonNull MaterialTextView subtitleText,
        @NonNull MaterialTextView valueText,
        @NonNull MaterialToolbar toolbar,
        @NonNull MaterialTextView footerText) {
        this.rootView = rootView;
        this.switchView = switchView;
        this.titleText = titleText;
        this.dividerView = dividerView;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.toolbar = toolbar;
        this.footerText = footerText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SettingsToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        // Produces a detached root without parent layout params; the caller must attach it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SettingsToolbarBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the root here; attachment happens below only when
        // attachToParent is true, and then parent must not be null.
        View root = inflater.inflate(R.layout.view_settings_toolbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SettingsToolbarBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first missing one is reported by its resource name.
        int id;
        // Order: switch_view, settings_title, view_divider, subtitle_text, value_text, t_toolbar,
        // footer_text. If the first four resolve and value_text is missing, id is left at
        // R.id.value_text, the exception names it, and the toolbar and footer are not searched.
        missingId: {
            id = R.id.switch_view;
            SwitchCompat switchView = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
            if (switchView == null) {
                break missingId;
            }

            id = R.id.settings_title;
            MaterialTextView titleText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.view_divider;
            // No cast here, so this step cannot throw ClassCastException. It only checks that the
            // view exists.
            View dividerView = ViewBindings.findChildViewById(rootView, id);
            if (dividerView == null) {
                break missingId;
            }

            id = R.id.subtitle_text;
            MaterialTextView subtitleText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.value_text;
            MaterialTextView valueText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (valueText == null) {
                break missingId;
            }

            id = R.id.t_toolbar;
            MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.footer_text;
            MaterialTextView footerText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }

            // The root cast to LinearLayout is the last check; a root of another type throws
            // ClassCastException.
            return new SettingsToolbarBinding((LinearLayout) rootView, switchView, titleText,
                dividerView, subtitleText, valueText, toolbar, footerText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
