// Stand-in for Firebase Cloud Messaging's FirebaseMessaging (firebase-messaging). The served library
// gets its token from Google Play services and the Firebase Installations server, neither of which is
// here, so its getToken() never succeeds offline. Only the members the app calls: the token is made
// once per process and handed out as a completed Task (play-services-tasks, the real library).
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class FirebaseMessaging {
    private static FirebaseMessaging instance;

    private final String token = UUID.randomUUID().toString().replace("-", "");

    private FirebaseMessaging() {
    }

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) instance = new FirebaseMessaging();
        return instance;
    }

    /** This device's push registration token. */
    public Task<String> getToken() {
        return Tasks.forResult(token);
    }
}
