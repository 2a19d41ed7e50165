// Stand-in for the Freshchat Android SDK (Freshworks' live chat), which Maven Central does not serve.
// Holds only the members app.ui.sheet.SupportChat calls. It keeps the configuration, the user's
// properties and the messages in memory and shows them on ChatActivity; nothing leaves the device.
package com.freshchat.consumer.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Freshchat {
    private static Freshchat instance;

    private final Context context;
    private final Map<String, String> userProperties = new LinkedHashMap<>();
    private final List<FreshchatMessage> messages = new ArrayList<>();
    private FreshchatConfig config;
    private FreshchatNotificationConfig notificationConfig;
    private String pushToken;
    private String bannerMessage;

    private Freshchat(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized Freshchat getInstance(Context context) {
        // A new application (a new process) starts with an empty chat.
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new Freshchat(context);
        }
        return instance;
    }

    public synchronized void init(FreshchatConfig config) {
        if (config.appId == null || config.appKey == null || config.domain == null) {
            throw new IllegalArgumentException("Freshchat needs an app id, an app key and a domain");
        }
        this.config = config;
    }

    public synchronized void setPushRegistrationToken(String token) {
        pushToken = token;
    }

    public synchronized void setUserProperty(String key, String value) {
        userProperties.put(key, value);
    }

    public synchronized void setNotificationConfig(FreshchatNotificationConfig config) {
        notificationConfig = config;
    }

    public static void sendMessage(Context context, FreshchatMessage message) {
        Freshchat chat = getInstance(context);
        synchronized (chat) {
            chat.checkInitialized();
            // The message is only added to this in-memory list, which getInstance drops when the
            // application context changes, while the real SDK keeps the conversation with its
            // service.
            chat.messages.add(message);
        }
    }

    public static void setConversationBannerMessage(Context context, String message) {
        Freshchat chat = getInstance(context);
        synchronized (chat) {
            chat.bannerMessage = message;
        }
    }

    public static void showConversations(Context context) {
        getInstance(context).checkInitialized();
        Intent intent = new Intent(context, ChatActivity.class);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public synchronized Map<String, String> getUserProperties() {
        return Collections.unmodifiableMap(new LinkedHashMap<>(userProperties));
    }

    synchronized List<FreshchatMessage> getMessages() {
        return new ArrayList<>(messages);
    }

    synchronized String getBannerMessage() {
        return bannerMessage;
    }

    private synchronized void checkInitialized() {
        if (config == null) throw new IllegalStateException("Freshchat.init was not called");
    }
}
