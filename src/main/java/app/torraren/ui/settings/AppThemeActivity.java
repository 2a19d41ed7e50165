/*
 * Lets the user choose light, dark or system-following night mode. The choice is saved as an
 * AppCompatDelegate mode under "settings_selected_theme" in the app's SharedPreferences and
 * applied at once with setDefaultNightMode. The chosen option is tinted with the accent color
 * while the other two use the secondary text color. loadSavedTheme must run in onCreate before any
 * click, since it assigns the prefs field the click listener uses.
 */
package app.torraren.ui.settings;

import util.EdgeToEdgeUtils;
import utils.ColorUtils;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import app.torraren.App;
import app.torraren.R;

import analytics.Analytics;

import ui.binding.IconTripleToolbarBinding;

public final class AppThemeActivity extends AppCompatActivity {

    private SharedPreferences prefs;
    private IconTripleToolbarBinding binding;
    /**
     * Each click resets the tints, saves the mode, highlights the option and only then applies it.
     * Applying a changed mode can recreate the activity, and the recreated screen then reads back
     * the value just saved.
     */
    private final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            resetOptionTints();
            int id = view.getId();
            if (id == R.id.icon_3) {
                prefs.edit().putInt("settings_selected_theme", AppCompatDelegate.MODE_NIGHT_NO).apply();
                highlightSelectedTheme(AppCompatDelegate.MODE_NIGHT_NO);
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                Analytics.logSettingsEvent("Light", "AppTheme");
            } else if (id == R.id.icon_2) {
                prefs.edit().putInt("settings_selected_theme", AppCompatDelegate.MODE_NIGHT_YES).apply();
                highlightSelectedTheme(AppCompatDelegate.MODE_NIGHT_YES);
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                Analytics.logSettingsEvent("Dark", "AppTheme");
            } else {
                prefs.edit().putInt("settings_selected_theme", AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM).apply();
                highlightSelectedTheme(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
                Analytics.logSettingsEvent("Automatic", "AppTheme");
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = IconTripleToolbarBinding.inflate(getLayoutInflater());
        if (EdgeToEdgeUtils.isEdgeToEdgeEnabled()) {
            EdgeToEdgeUtils.applyEdgeToEdge(binding.getRoot());
        }
        setContentView(binding.getRoot());
        loadSavedTheme();
    }

    private void loadSavedTheme() {
        prefs = App.getPreferences();
        // With nothing saved, follow-system is assumed, which highlights iconOne.
        int selectedTheme = prefs.getInt("settings_selected_theme", AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        highlightSelectedTheme(selectedTheme);
        binding.iconThree.setOnClickListener(clickListener);
        binding.iconTwo.setOnClickListener(clickListener);
        binding.iconOne.setOnClickListener(clickListener);
        binding.toolbar.setNavigationOnClickListener(this::onBackClicked);
    }

    private void onBackClicked(View view) {
        finish();
    }

    private void resetOptionTints() {
        // The color is resolved from the current theme each call, so it matches whichever night
        // mode is active.
        int defaultColor = ColorUtils.getThemeColor(this, android.R.attr.textColorSecondary);
        binding.iconThree.setIconTint(defaultColor);
        binding.iconThree.setTextColor(defaultColor);
        binding.iconTwo.setIconTint(defaultColor);
        binding.iconTwo.setTextColor(defaultColor);
        binding.iconOne.setIconTint(defaultColor);
        binding.iconOne.setTextColor(defaultColor);
    }

    private void highlightSelectedTheme(int selectedThemeValue) {
        int accentColor = ColorUtils.getThemeColor(this, R.attr.textColorAccent);
        if (selectedThemeValue == AppCompatDelegate.MODE_NIGHT_NO) {
            binding.iconThree.setIconTint(accentColor);
            binding.iconThree.setTextColor(accentColor);
        } else if (selectedThemeValue == AppCompatDelegate.MODE_NIGHT_YES) {
            binding.iconTwo.setIconTint(accentColor);
            binding.iconTwo.setTextColor(accentColor);
        } else {
            binding.iconOne.setIconTint(accentColor);
            binding.iconOne.setTextColor(accentColor);
        }
    }
}
