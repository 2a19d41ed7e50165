/*
 * Shows two community links; both icons share one click listener that opens the matching page in
 * the browser and logs which was chosen, while the toolbar's navigation button closes the screen.
 */
package app.torraren.ui.settings;

import util.EdgeToEdgeUtils;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.torraren.R;

import browser.BrowserLauncher;

import analytics.Analytics;

import ui.binding.ToolbarHeaderBinding;

public final class CommunityActivity extends AppCompatActivity {

    private final View.OnClickListener clickListener = this::onSocialClicked;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ToolbarHeaderBinding binding = ToolbarHeaderBinding.inflate(getLayoutInflater());
        if (EdgeToEdgeUtils.isEdgeToEdgeEnabled()) {
            EdgeToEdgeUtils.applyEdgeToEdge(binding.getRoot());
        }
        setContentView(binding.getRoot());
        binding.toolbar.setNavigationOnClickListener(this::onBackClicked);
        binding.rightIcon.setOnClickListener(clickListener);
        binding.leftIcon.setOnClickListener(clickListener);
    }

    private void onSocialClicked(View view) {
        // The left icon opens the first link and logs "Telegram"; any other view, which is the
        // right icon, opens the second link and logs "Twitter".
        if (view.getId() == R.id.left_icon) {
            BrowserLauncher.open(this, "https://t.me/tokenapp");
            Analytics.logSettingsEvent("Telegram", "Community");
        } else {
            BrowserLauncher.open(this, "https://twitter.com/tokenapp");
            Analytics.logSettingsEvent("Twitter", "Community");
        }
    }

    private void onBackClicked(View view) {
        finish();
    }
}
