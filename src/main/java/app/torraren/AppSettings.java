package app.torraren;

import android.content.SharedPreferences;

/** The user's settings: analytics and the developer switches, kept in the app's preferences. */
public class AppSettings {

    private final SharedPreferences prefs;

    public boolean analyticsEnabled;
    public boolean flagOne;
    public boolean flagTwo;
    public boolean flagThree;
    public boolean flagFour;
    public boolean flagFive;

    AppSettings(SharedPreferences prefs) {
        this.prefs = prefs;
        analyticsEnabled = prefs.getBoolean("analytics_enabled", true);
        flagOne = prefs.getBoolean("flag_one", false);
        flagTwo = prefs.getBoolean("flag_two", false);
        flagThree = prefs.getBoolean("flag_three", false);
        flagFour = prefs.getBoolean("flag_four", false);
        flagFive = prefs.getBoolean("flag_five", false);
    }

    private void save(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public void setAnalyticsEnabled(boolean value) {
        analyticsEnabled = value;
        save("analytics_enabled", value);
    }

    public void setFlagOne(boolean value) {
        flagOne = value;
        save("flag_one", value);
    }

    public void setFlagTwo(boolean value) {
        flagTwo = value;
        save("flag_two", value);
    }

    public void setFlagThree(boolean value) {
        flagThree = value;
        save("flag_three", value);
    }

    public void setFlagFour(boolean value) {
        flagFour = value;
        save("flag_four", value);
    }

    public void setFlagFive(boolean value) {
        flagFive = value;
        save("flag_five", value);
    }
}
