/*
 * Opens the in-app support chat through the Freshchat SDK. showSupportMessage does nothing unless
 * all three livechat RemoteConfig values are set. On its first call it creates and configures the
 * shared Freshchat instance and registers the Firebase messaging token and user properties; later
 * calls reuse that instance. Both paths optionally send a tagged message, show a banner that is
 * cleared ten seconds later, and open the conversation list. Exceptions are recorded to
 * Crashlytics rather than thrown to the caller.
 */
package app.ui.sheet;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import app.analytics.AnalyticsIds;
import app.torraren.App;
import app.torraren.R;
import app.remoteconfig.RemoteConfig;
import util.RtlUtils;
import app.wallet.WalletMetadataStore;

import com.freshchat.consumer.sdk.Freshchat;
import com.freshchat.consumer.sdk.FreshchatConfig;
import com.freshchat.consumer.sdk.FreshchatMessage;
import com.freshchat.consumer.sdk.FreshchatNotificationConfig;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.android.gms.tasks.Task;

public final class SupportChat {

    /**
     * Null until the first setup. Once it is set, later calls skip configuration entirely and go
     * straight to messaging and showing the chat.
     */
    @SuppressLint("StaticFieldLeak")
    private static Freshchat freshchat;

    /**
     * Runs when the Firebase token request completes and passes its result to the chat SDK as the
     * push registration token.
     */
    private static void setPushToken(Task<String> task) {
        freshchat.setPushRegistrationToken(task.getResult());
    }

    private static void clearBanner(Activity activity) {
        // Runs about ten seconds after the banner is set, so the activity may be gone by then; the
        // banner is cleared only while the activity is still alive.
        if (!activity.isDestroyed() && !activity.isFinishing()) {
            Freshchat.setConversationBannerMessage(activity, null);
        }
    }

    private static void sendSupportMessage(Activity activity, String msg) {
        // showSupport passes null, which opens the chat without sending anything.
        if (msg != null) {
            try {
                Freshchat.sendMessage(activity, new FreshchatMessage().setTag("Support").setMessage(msg));
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
    }

    public static void showSupport(Activity activity) {
        showSupportMessage(activity, null);
    }

    public static void showSupportMessage(Activity activity, String msg) {
        try {
            if (RemoteConfig.livechatAppId == null || RemoteConfig.livechatAppKey == null || RemoteConfig.livechatDomain == null) {
                return;
            }
            // From Android 13, posting notifications needs a runtime grant. The request is made
            // without waiting for its result, so the chat opens either way.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && ContextCompat.checkSelfPermission(activity, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.POST_NOTIFICATIONS}, 0);
            }
            // Clears every notification this app is currently showing before the chat opens.
            NotificationManagerCompat.from(activity).cancelAll();
            if (freshchat != null) {
                sendSupportMessage(activity, msg);
                showConversationBanner(activity);
                Freshchat.showConversations(activity);
                return;
            }
            FreshchatConfig openConfig = new FreshchatConfig(RemoteConfig.livechatAppId, RemoteConfig.livechatAppKey);
            openConfig.setDomain(RemoteConfig.livechatDomain);
            openConfig.setGallerySelectionEnabled(true);
            openConfig.setUserEventsTrackingEnabled(false);
            openConfig.setTeamMemberInfoVisible(false);
            openConfig.setResponseExpectationEnabled(false);
            openConfig.setCameraCaptureEnabled(false);
            openConfig.setFileSelectionEnabled(false);
            // The instance is built from App.context rather than the activity, since it is kept in
            // a static field beyond this activity.
            freshchat = Freshchat.getInstance(App.context);
            freshchat.init(openConfig);
            FirebaseMessaging.getInstance().getToken().addOnCompleteListener(s -> setPushToken(s));
            freshchat.setUserProperty("cf_customer_id", WalletMetadataStore.read());
            freshchat.setUserProperty("first_source", AnalyticsIds.encode(AnalyticsIds.getSource()));
            FreshchatNotificationConfig config = new FreshchatNotificationConfig()
                    .setSmallIcon(R.drawable.ic_torraren)
                    .setImportance(NotificationManager.IMPORTANCE_DEFAULT)
                    .setPriority(NotificationCompat.PRIORITY_DEFAULT);
            freshchat.setNotificationConfig(config);
            sendSupportMessage(activity, msg);
            showConversationBanner(activity);
            Freshchat.showConversations(activity);
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    private static void showConversationBanner(Activity activity) {
        try {
            Freshchat.setConversationBannerMessage(activity, activity.getString(R.string.message_livechat));
            // The clear is scheduled 10000 ms later with the same activity captured, which is why
            // clearBanner checks whether that activity still exists.
            RtlUtils.postDelayed(() -> clearBanner(activity), 10000L);
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }
}
