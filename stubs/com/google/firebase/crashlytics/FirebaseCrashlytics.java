// Stand-in for Firebase Crashlytics (firebase-crashlytics). The served library needs an initialised
// FirebaseApp (the google-services settings and the components its merged manifest registers) and
// sends its reports to Google's servers, none of which is here. Only the members the app calls:
// recorded exceptions go to the log.
package com.google.firebase.crashlytics;

import android.util.Log;

public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics instance = new FirebaseCrashlytics();

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return instance;
    }

    /** A non-fatal exception, reported with the next session. */
    public void recordException(Throwable throwable) {
        Log.w("FirebaseCrashlytics", "non-fatal exception", throwable);
    }
}
