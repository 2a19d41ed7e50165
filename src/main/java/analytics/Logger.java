package analytics;

import android.util.Log;

/** Diagnostic lines of the app's flows (wallet import, wallet connection) in the log. */
public final class Logger {

    private Logger() {
    }

    public static void info(String tag, String message) {
        Log.i(tag, message);
    }
}
