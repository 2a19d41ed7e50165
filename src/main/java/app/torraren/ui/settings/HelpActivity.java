/*
 * Help screen with six options sharing one click listener. They open a guide page, an in-app
 * support chat, a support channel, and an email composer. The last two both open the same feedback
 * discussions page but log "Bug" or "Feature". Remote config hides the chat option and its divider
 * when helpChat is off, and reveals a card when helpFeedbacks is on.
 */
package app.torraren.ui.settings;

import util.EdgeToEdgeUtils;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.torraren.R;

import app.remoteconfig.RemoteConfig;

import app.ui.sheet.SupportChat;

import browser.BrowserLauncher;

import analytics.Analytics;

import ui.binding.IconToolbar2Binding;

public final class HelpActivity extends AppCompatActivity {

    private final View.OnClickListener clickListener = this::onHelpOptionClicked;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IconToolbar2Binding binding = IconToolbar2Binding.inflate(getLayoutInflater());
        if (EdgeToEdgeUtils.isEdgeToEdgeEnabled()) {
            EdgeToEdgeUtils.applyEdgeToEdge(binding.getRoot());
        }
        setContentView(binding.getRoot());
        binding.toolbar.setNavigationOnClickListener(this::onBackClicked);
        binding.sixthIcon.setOnClickListener(clickListener);
        binding.secondIcon.setOnClickListener(clickListener);
        binding.thirdIcon.setOnClickListener(clickListener);
        binding.fourthIcon.setOnClickListener(clickListener);
        binding.firstIcon.setOnClickListener(clickListener);
        binding.fifthIcon.setOnClickListener(clickListener);
        // GONE rather than INVISIBLE also removes the space the chat row and divider took.
        if (!RemoteConfig.helpChat) {
            binding.secondIcon.setVisibility(View.GONE);
            binding.divider.setVisibility(View.GONE);
        }
        if (RemoteConfig.helpFeedbacks) {
            binding.card.setVisibility(View.VISIBLE);
        }
    }

    private void onHelpOptionClicked(View view) {
        int optionKey = view.getId();
        if (optionKey == R.id.firstIcon) {
            BrowserLauncher.open(this, "https://docs.tokenapp.example/");
            Analytics.logSettingsEvent("Guide", "Help");
        } else if (optionKey == R.id.secondIcon) {
            SupportChat.showSupport(this);
            Analytics.logSettingsEvent("Chat", "Help");
        } else if (optionKey == R.id.thirdIcon) {
            BrowserLauncher.open(this, "https://t.me/tokenapp_support");
            Analytics.logSettingsEvent("Telegram", "Help");
        } else if (optionKey == R.id.fourthIcon) {
            try {
                // ACTION_SENDTO with a bare "mailto:" URI limits the handlers to email apps.
                Intent intent = new Intent(Intent.ACTION_SENDTO);
                intent.setData(Uri.parse("mailto:"));
                intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@tokenapp.example"});
                // If no app can handle the intent, startActivity throws; the catch turns the tap
                // into a no-op and the event is logged only when an app opened.
                startActivity(intent);
                Analytics.logSettingsEvent("Email", "Help");
            } catch (Exception ex) {
                // ignore
            }
        } else if (optionKey == R.id.fifthIcon) {
            BrowserLauncher.open(this, "https://feedback.tokenapp.example/discussions");
            Analytics.logSettingsEvent("Bug", "Help");
        } else {
            BrowserLauncher.open(this, "https://feedback.tokenapp.example/discussions");
            Analytics.logSettingsEvent("Feature", "Help");
        }
    }

    private void onBackClicked(View view) {
        finish();
    }
}
