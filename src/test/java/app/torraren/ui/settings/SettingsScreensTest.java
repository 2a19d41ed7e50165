/*
 * Drives the settings screens under Robolectric and checks what each tap leaves behind. The checks
 * cover the launcher aliases enabled and the icon stored, the night mode and its return after
 * App.onCreate, the analytics switch, and the intents started by the about, help and community
 * rows. setUp turns analytics on, so the about screen starts with the switch checked. Started
 * intents are read from the shadow activity one getNextStartedActivity per click, so each click's
 * intent is checked before the next click.
 */
package app.torraren.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.freshchat.consumer.sdk.ChatActivity;
import com.freshchat.consumer.sdk.Freshchat;
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.remoteconfig.RemoteConfig;
import app.torraren.App;
import app.torraren.R;
import app.wallet.WalletMetadataStore;

@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {

    @Before
    public void setUp() {
        App.getSettings().setAnalyticsEnabled(true);
    }

    @Test
    public void eachAppIconEnablesItsAliasOnly() {
        AppIconActivity activity = Robolectric.setupActivity(AppIconActivity.class);
        PackageManager pm = activity.getPackageManager();
        // the view of each choice, the alias it enables and the value stored
        int[] views = {R.id.icon_text_3, R.id.icon_text_2, R.id.icon_text_1, R.id.icon_text_5, R.id.icon_text_4};
        String[] aliases = {".ui.MainActivity", ".IconBull", ".IconBear", ".IconWhale", ".IconHolder"};
        // Choice i must enable only aliases[i] and disable the other four, and must store i + 1;
        // the first choice enables the main activity alias itself.
        for (int i = 0; i < views.length; i++) {
            activity.findViewById(views[i]).performClick();
            // A second of main looper time lets posted work finish before the package manager is
            // read.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            for (String alias : aliases) {
                int state = pm.getComponentEnabledSetting(new ComponentName(activity, "app.torraren" + alias));
                // The alias is passed as the assertion message, so a failure names the component
                // that was wrong.
                assertEquals(alias, alias.equals(aliases[i]) ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED
                        : PackageManager.COMPONENT_ENABLED_STATE_DISABLED, state);
            }
            assertEquals(i + 1, App.getPreferences().getInt("app_icon", 0));
        }
    }

    @Test
    public void darkThemeIsAppliedAgainAfterRestart() {
        AppThemeActivity activity = Robolectric.setupActivity(AppThemeActivity.class);
        activity.findViewById(R.id.icon_2).performClick();
        // The tap applies night mode at once, not only after a restart.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());

        // Resetting to follow-system and running onCreate again acts as a restart, and the stored
        // choice must bring night mode back.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        ((App) RuntimeEnvironment.getApplication()).onCreate();
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());

        Robolectric.setupActivity(AppThemeActivity.class).findViewById(R.id.icon_3).performClick();
        // icon_3 stores MODE_NIGHT_NO as the selected theme.
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, App.getPreferences().getInt("settings_selected_theme", 0));
    }

    @Test
    public void aboutSwitchTurnsAnalyticsOff() {
        AboutActivity activity = Robolectric.setupActivity(AboutActivity.class);
        CompoundButton analytics = activity.findViewById(R.id.switch_view);
        // The switch starts checked because setUp enabled analytics.
        assertTrue(analytics.isChecked());
        analytics.performClick();
        assertFalse(App.getSettings().analyticsEnabled);

        // The log is cleared after the switch is turned off, so the switch's own logging does not
        // count, and the row click that follows must log nothing under the Analytics tag.
        ShadowLog.clear();
        activity.findViewById(R.id.value_text).performClick();
        assertTrue(ShadowLog.getLogsForTag("Analytics").isEmpty());
    }

    @Test
    public void aboutRowsOpenStatusWebsiteAndLicences() {
        // Set before setupActivity, so the screen is built with the flag on.
        RemoteConfig.aboutAcks = true;
        AboutActivity activity = Robolectric.setupActivity(AboutActivity.class);
        assertEquals("9.6.1", activity.<android.widget.TextView>findViewById(R.id.textSubtitle).getText().toString());

        activity.findViewById(R.id.subtitle_text).performClick();
        Intent status = shadowOf(activity).getNextStartedActivity();
        // The status link goes through a chooser, and the real target is the wrapped EXTRA_INTENT.
        assertEquals(Intent.ACTION_CHOOSER, status.getAction());
        assertEquals("https://status.tokenapp.example",
                status.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getDataString());

        activity.findViewById(R.id.value_text).performClick();
        assertEquals("https://tokenapp.example/", shadowOf(activity).getNextStartedActivity().getDataString());

        activity.findViewById(R.id.settings_title).performClick();
        assertEquals(OssLicensesMenuActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void fifthLongPressOpensDeveloperOnlyOnTheAllowedModel() {
        RemoteConfig.developerSettings = true;
        AboutActivity about = Robolectric.setupActivity(AboutActivity.class);
        View logo = about.findViewById(R.id.loadingImage);
        // Four long presses start nothing, and only the fifth opens the developer screen.
        for (int i = 0; i < 4; i++) logo.performLongClick();
        assertNull(shadowOf(about).getNextStartedActivity());
        logo.performLongClick();
        Intent developer = shadowOf(about).getNextStartedActivity();
        assertEquals(DeveloperActivity.class.getName(), developer.getComponent().getClassName());

        // When developerAccess does not match this device's model, DeveloperActivity finishes
        // right after setup; when it matches Build.MODEL, the activity stays open.
        RemoteConfig.developerAccess = "another model";
        assertTrue(Robolectric.buildActivity(DeveloperActivity.class, developer).setup().get().isFinishing());

        RemoteConfig.developerAccess = Build.MODEL;
        DeveloperActivity screen = Robolectric.buildActivity(DeveloperActivity.class, developer).setup().get();
        assertFalse(screen.isFinishing());
        // Clicking the view with this raw id turns biometrics on in the settings.
        screen.<CompoundButton>findViewById(0x7f09045b).performClick();
        assertTrue(App.getSettings().biometricEnabled);
    }

    @Test
    public void helpRowsOpenGuideChatTelegramEmailAndFeedback() {
        // the chat's switch and settings as remote_config.json ships them
        WalletMetadataStore.save("0x00000000000000000000000000000000000000a1", "Import");
        HelpActivity activity = Robolectric.setupActivity(HelpActivity.class);

        activity.findViewById(R.id.firstIcon).performClick();
        assertEquals("https://docs.tokenapp.example/", shadowOf(activity).getNextStartedActivity().getDataString());

        // The chat row is visible, and opening it sets the chat user properties from the saved
        // wallet.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.secondIcon).getVisibility());
        activity.findViewById(R.id.secondIcon).performClick();
        assertEquals(ChatActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        Map<String, String> properties = Freshchat.getInstance(activity).getUserProperties();
        assertEquals("0x00000000000000000000000000000000000000a1", properties.get("cf_customer_id"));
        // With no other source recorded, first_source is "direct".
        assertEquals("direct", properties.get("first_source"));

        activity.findViewById(R.id.thirdIcon).performClick();
        assertEquals("https://t.me/tokenapp_support", shadowOf(activity).getNextStartedActivity().getDataString());
        activity.findViewById(R.id.fourthIcon).performClick();
        // The email row sends an ACTION_SENDTO intent, not a web link, so only the action is
        // compared.
        assertEquals(Intent.ACTION_SENDTO, shadowOf(activity).getNextStartedActivity().getAction());
        activity.findViewById(R.id.sixthIcon).performClick();
        assertEquals("https://feedback.tokenapp.example/discussions",
                shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void communityIconsOpenTelegramAndTwitter() {
        AppCompatActivity activity = Robolectric.setupActivity(CommunityActivity.class);
        activity.findViewById(R.id.left_icon).performClick();
        assertEquals("https://t.me/tokenapp", shadowOf(activity).getNextStartedActivity().getDataString());
        // The second icon is found by a raw id and opens the Twitter page.
        activity.findViewById(0x7f0900ce).performClick();
        assertEquals("https://twitter.com/tokenapp", shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
