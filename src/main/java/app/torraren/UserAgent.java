package app.torraren;

import android.content.pm.PackageManager;

/** The User-Agent the app sends with its own HTTP requests: app name and version, then the system's. */
public final class UserAgent {

    private static String value;

    private UserAgent() {
    }

    public static synchronized String get() {
        if (value == null) {
            String version = "0";
            try {
                version = App.context.getPackageManager().getPackageInfo(App.context.getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException | RuntimeException ignored) {
            }
            String system = System.getProperty("http.agent");
            value = "TorraRen/" + version + (system != null ? " " + system : "");
        }
        return value;
    }
}
