/*
 * Selecting the settings item in MainActivity's bottom navigation shows a fragment tagged
 * "settings". The test clicks each of its rows and checks that the expected activity is started
 * and does not finish itself when built with that intent. One further row starts the system
 * notification settings for the app's package instead. The rows and screens arrays are paired by
 * index, so their orders must match.
 */
package app.ui.sheet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.torraren.R;
import app.torraren.ui.MainActivity;
import app.torraren.ui.settings.AboutActivity;
import app.torraren.ui.settings.AppIconActivity;
import app.torraren.ui.settings.AppThemeActivity;
import app.torraren.ui.settings.CommunityActivity;
import app.torraren.ui.settings.HelpActivity;
import app.torraren.ui.settings.NetworksSupportedActivity;
import app.torraren.ui.settings.SecurityActivity;
import app.torraren.ui.settings.TroubleshootActivity;
import app.torraren.ui.settings.currency.FiatSelectActivity;

@RunWith(RobolectricTestRunner.class)
public class SettingsSheetTest {

    @Test
    public void settingsItemOpensTheSheetWhoseRowsStartTheirScreens() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        activity.<BottomNavigationView>findViewById(0x7f09007f).setSelectedItemId(R.id.nav_settings);
        // Idling lets the fragment transaction commit before the fragment is looked up by its tag.
        ShadowLooper.idleMainLooper();
        View sheet = activity.getSupportFragmentManager().findFragmentByTag("settings").requireView();

        // Row view ids matched by position to screens below: the first opens SecurityActivity and
        // the last opens AboutActivity.
        int[] rows = {R.id.fee, R.id.statusLabel, R.id.subtitle, R.id.amount, R.id.date, R.id.dateLabel,
                R.id.amountLabel, R.id.status, R.id.title};
        Class<?>[] screens = {SecurityActivity.class, AppThemeActivity.class, AppIconActivity.class,
                FiatSelectActivity.class, NetworksSupportedActivity.class, HelpActivity.class, CommunityActivity.class,
                TroubleshootActivity.class, AboutActivity.class};
        for (int i = 0; i < rows.length; i++) {
            sheet.findViewById(rows[i]).performClick();
            // getNextStartedActivity removes the intent it returns, so each click's intent is read
            // exactly once.
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            // Building each screen with the intent that was actually started checks it accepts
            // that intent without finishing at once.
            assertFalse(Robolectric.buildActivity(screens[i].asSubclass(Activity.class), started).setup().get().isFinishing());
        }
        sheet.findViewById(R.id.feeLabel).performClick();
        Intent notifications = shadowOf(activity).getNextStartedActivity();
        // Goes to the system's app notification settings through an action, with the package
        // passed in the standard extra.
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", notifications.getAction());
        assertEquals("app.torraren", notifications.getStringExtra("android.provider.extra.APP_PACKAGE"));
    }
}
