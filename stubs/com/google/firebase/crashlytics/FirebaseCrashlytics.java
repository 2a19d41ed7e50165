// Stand-in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics): the served library
// needs a configured FirebaseApp and sends its reports to Google's servers, which can't be had here.
// A recorded exception goes to the device log instead of a report.
package com.google.firebase.crashlytics;

import android.util.Log;

public final class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    /** Records a non-fatal exception. */
    public void recordException(Throwable throwable) {
        Log.w("Crashlytics", "non-fatal", throwable);
    }
}
