/*
 * Developer settings screen, opened by AboutActivity's logo long press, that closes at once unless
 * the device model matches a remote config value. Otherwise it shows five switches seeded from the
 * shared AppSettings object and writes each change back through that object's matching setter.
 * Opening the screen logs an analytics event and a screen view.
 */
package app.torraren.ui.settings;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.app.AppCompatActivity;

import app.torraren.App;
import app.torraren.AppSettings;

import app.remoteconfig.RemoteConfig;

import analytics.Analytics;
import analytics.ScreenTracker;

import ui.binding.ProfileHeaderBinding;
import ui.binding.SettingsBinding;

public final class DeveloperActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only available on the configured device model
        if (!RemoteConfig.developerAccess.equalsIgnoreCase(Build.MODEL)) {
            finish();
            return;
        }
        SettingsBinding binding = SettingsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ProfileHeaderBinding header = ProfileHeaderBinding.bind(binding.getRoot());
        header.textSubtitle.setText("9.6.1");
        AppSettings settings = App.getSettings();
        // The switches are seeded before their listeners are attached, so the initial values do
        // not trigger writes back to the settings.
        binding.notificationsSwitch.setChecked(settings.notificationsEnabled);
        binding.soundSwitch.setChecked(settings.soundEnabled);
        binding.vibrationSwitch.setChecked(settings.vibrationEnabled);
        binding.darkModeSwitch.setChecked(settings.darkModeEnabled);
        binding.biometricSwitch.setChecked(settings.biometricEnabled);
        // Each change is written immediately.
        binding.notificationsSwitch.setOnCheckedChangeListener((button, checked) -> applyFirstToggle(settings, button, checked));
        binding.soundSwitch.setOnCheckedChangeListener((button, checked) -> applySecondToggle(settings, button, checked));
        binding.vibrationSwitch.setOnCheckedChangeListener((button, checked) -> applyThirdToggle(settings, button, checked));
        binding.darkModeSwitch.setOnCheckedChangeListener((button, checked) -> applyFourthToggle(settings, button, checked));
        binding.biometricSwitch.setOnCheckedChangeListener((button, checked) -> applyFifthToggle(settings, button, checked));
        binding.toolbar.setNavigationOnClickListener(this::onBackClicked);
        Analytics.logDeveloperOpened();
        ScreenTracker.logEvent("ScreenView", "DeveloperSettings");
    }

    /**
     * Each of the five handlers forwards the new checked state to one AppSettings setter, in this
     * order: notifications, sound, vibration, dark mode and biometric.
     */
    private static void applyFirstToggle(AppSettings settings, CompoundButton button, boolean checked) {
        settings.setNotificationsEnabled(checked);
    }

    private static void applySecondToggle(AppSettings settings, CompoundButton button, boolean checked) {
        settings.setSoundEnabled(checked);
    }

    private static void applyThirdToggle(AppSettings settings, CompoundButton button, boolean checked) {
        settings.setVibrationEnabled(checked);
    }

    private static void applyFourthToggle(AppSettings settings, CompoundButton button, boolean checked) {
        settings.setDarkModeEnabled(checked);
    }

    private static void applyFifthToggle(AppSettings settings, CompoundButton button, boolean checked) {
        settings.setBiometricEnabled(checked);
    }

    private void onBackClicked(View view) {
        // finishAfterTransition lets the shared logo transition from the About screen run in
        // reverse on the way out.
        finishAfterTransition();
    }
}
