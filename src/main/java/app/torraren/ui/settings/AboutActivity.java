/*
 * Builds the About screen. The header shows a fixed subtitle, and four rows share one click
 * listener that opens a web page or the open source licenses list and logs a settings event. A
 * remote config flag reveals one extra row with its divider. A switch mirrors and updates the
 * analytics-enabled setting. Long presses on the logo are counted in a field and open
 * DeveloperActivity when remote config allows it.
 */
package app.torraren.ui.settings;

import util.EdgeToEdgeUtils;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.torraren.App;
import app.torraren.R;

import app.remoteconfig.RemoteConfig;

import com.google.android.gms.oss.licenses.OssLicensesMenuActivity;

import browser.BrowserLauncher;

import region.RegionUtils;

import analytics.Analytics;

import ui.binding.ProfileHeaderBinding;
import ui.binding.SettingsToolbarBinding;

public final class AboutActivity extends AppCompatActivity {

    /**
     * Held only by this activity instance, so the count starts again from zero whenever the
     * activity is recreated.
     */
    private int longPressCount;
    private final View.OnClickListener clickListener = this::onLinkClicked;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SettingsToolbarBinding binding = SettingsToolbarBinding.inflate(getLayoutInflater());
        if (EdgeToEdgeUtils.isEdgeToEdgeEnabled()) {
            EdgeToEdgeUtils.applyEdgeToEdge(binding.getRoot());
        }
        setContentView(binding.getRoot());
        ProfileHeaderBinding header = ProfileHeaderBinding.bind(binding.getRoot());
        header.textSubtitle.setText("9.6.1");
        // titleText, which onLinkClicked treats as the licenses row, is made visible here only
        // when aboutAcks is set.
        if (RemoteConfig.aboutAcks) {
            binding.dividerView.setVisibility(View.VISIBLE);
            binding.titleText.setVisibility(View.VISIBLE);
        }
        binding.toolbar.setNavigationOnClickListener(this::onBackClicked);
        binding.valueText.setOnClickListener(clickListener);
        binding.footerText.setOnClickListener(clickListener);
        binding.titleText.setOnClickListener(clickListener);
        binding.subtitleText.setOnClickListener(clickListener);
        binding.switchView.setChecked(App.getSettings().analyticsEnabled);
        // The lambdas capture the local bindings so the handlers can reach them without storing
        // them in fields.
        header.imageAvatar.setOnLongClickListener(view -> onLogoLongPress(header, view));
        binding.switchView.setOnClickListener(view -> onAnalyticsToggled(binding, view));
    }

    private void onLinkClicked(View view) {
        int id = view.getId();
        if (id == R.id.subtitle_text) {
            BrowserLauncher.open(this, R.string.app_status, "https://status.tokenapp.example");
            Analytics.logSettingsEvent("Status", "About");
        } else if (id == R.id.value_text) {
            BrowserLauncher.open(this, "https://tokenapp.example/");
            Analytics.logSettingsEvent("Website", "About");
        } else if (id == R.id.footer_text) {
            // Restricted regions get the base policy address; all others get the same address with
            // "-overview" appended.
            BrowserLauncher.open(this, R.string.app_policy, RegionUtils.isRestricted() ?
                    "https://tokenapp.example/policy" : "https://tokenapp.example/policy".concat("-overview"));
            Analytics.logSettingsEvent("Policy", "About");
        } else {
            startActivity(new Intent(this, OssLicensesMenuActivity.class));
            Analytics.logSettingsEvent("Licenses", "About");
        }
    }


    private void onBackClicked(View view) {
        finish();
    }

    // Every fifth long press on the logo opens the developer settings
    private boolean onLogoLongPress(ProfileHeaderBinding header, View view) {
        // Returns true even when the feature is off, so the press is consumed and the counter
        // never advances.
        if (!RemoteConfig.developerSettings) {
            return true;
        }
        longPressCount++;
        // Presses one to four only increment the count; the fifth resets it to 0 and launches, so
        // the next launch needs another five.
        if (longPressCount == 5) {
            longPressCount = 0;
            Intent intent = new Intent(AboutActivity.this, DeveloperActivity.class);
            // A shared-element transition animates the logo view, identified by the name
            // "app_logo_anim", into the next screen.
            ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(this, header.imageAvatar,
                    "app_logo_anim");
            startActivity(intent, options.toBundle());
        }
        return true;
    }

    private static void onAnalyticsToggled(SettingsToolbarBinding binding, View view) {
        // Reads the switch after the click has already toggled it, so the saved value matches what
        // the user sees.
        boolean enabled = binding.switchView.isChecked();
        App.getSettings().setAnalyticsEnabled(enabled);
        Analytics.logAnalyticsToggle(enabled);
    }
}
