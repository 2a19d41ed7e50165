/*
 * Holds six boolean settings read once from SharedPreferences in the constructor and mirrored in
 * public fields. Each setter updates its field and writes the same key back, so field and stored
 * value agree only while callers use the setters rather than assigning the fields. Analytics
 * defaults to on when its key is absent; the other five default to off.
 */
package app.torraren;

import android.content.SharedPreferences;

/** The user's settings: analytics and the developer switches, kept in the app's preferences. */
public class AppSettings {

    private final SharedPreferences prefs;

    public boolean analyticsEnabled;
    public boolean notificationsEnabled;
    public boolean soundEnabled;
    public boolean vibrationEnabled;
    public boolean darkModeEnabled;
    public boolean biometricEnabled;

    AppSettings(SharedPreferences prefs) {
        this.prefs = prefs;
        analyticsEnabled = prefs.getBoolean("analytics_enabled", true);
        notificationsEnabled = prefs.getBoolean("flag_one", false);
        soundEnabled = prefs.getBoolean("flag_two", false);
        vibrationEnabled = prefs.getBoolean("flag_three", false);
        darkModeEnabled = prefs.getBoolean("flag_four", false);
        biometricEnabled = prefs.getBoolean("flag_five", false);
    }

    /**
     * apply() updates the in-memory preferences at once and writes to disk in the background, so a
     * setter never blocks on storage and reports no write failure.
     */
    private void save(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public void setAnalyticsEnabled(boolean value) {
        analyticsEnabled = value;
        save("analytics_enabled", value);
    }

    public void setNotificationsEnabled(boolean value) {
        notificationsEnabled = value;
        save("flag_one", value);
    }

    public void setSoundEnabled(boolean value) {
        soundEnabled = value;
        save("flag_two", value);
    }

    public void setVibrationEnabled(boolean value) {
        vibrationEnabled = value;
        save("flag_three", value);
    }

    public void setDarkModeEnabled(boolean value) {
        darkModeEnabled = value;
        save("flag_four", value);
    }

    public void setBiometricEnabled(boolean value) {
        biometricEnabled = value;
        save("flag_five", value);
    }
}
