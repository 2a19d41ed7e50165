package app.torraren;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import androidx.appcompat.app.AppCompatDelegate;

import app.remoteconfig.CurrencyRates;
import app.remoteconfig.RemoteConfig;

import java.io.File;

/** The application: the app-wide context, its files, preferences and settings. */
public class App extends Application {

    private static final String[] LAUNCHER_ALIASES = {
            ".ui.MainActivity", ".IconBull", ".IconBear", ".IconWhale", ".IconHolder"};

    public static Context context;

    private static App instance;
    private static AppSettings settings;

    /** Turned on for debug builds; the dApp browser blocks listed hosts only then. */
    public boolean debugEnabled;

    /** Paid features; nothing in the app sells them, so this stays false. */
    public boolean premium;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        context = getApplicationContext();
        RemoteConfig.init(this);
        AppCompatDelegate.setDefaultNightMode(getPreferences()
                .getInt("settings_selected_theme", AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM));
        // the currency chosen in Settings (FiatSelectActivity stores it) and its rate, for the prices shown
        if (getPreferences().contains("selected_currency")) CurrencyRates.refreshSelected();
    }

    public static App getInstance() {
        return instance;
    }

    /** The path of {@code name} (starting with "/") under the app's files folder. */
    public static String getFilePath(String name) {
        return new File(context.getFilesDir(), name).getPath();
    }

    public static SharedPreferences getPreferences() {
        return context.getSharedPreferences("app_settings", Context.MODE_PRIVATE);
    }

    public static synchronized AppSettings getSettings() {
        if (settings == null) settings = new AppSettings(getPreferences());
        return settings;
    }

    /** Enables the launcher alias {@code alias} (such as ".IconBull") and disables the others. */
    public static void setLauncherAlias(String alias) {
        PackageManager pm = context.getPackageManager();
        for (String each : LAUNCHER_ALIASES) {
            int state = each.equals(alias) ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED
                    : PackageManager.COMPONENT_ENABLED_STATE_DISABLED;
            pm.setComponentEnabledSetting(new ComponentName(context, context.getPackageName() + each),
                    state, PackageManager.DONT_KILL_APP);
        }
    }
}
