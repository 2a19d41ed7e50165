// Stand-in for the Freshchat SDK's FreshchatNotificationConfig (not served by Maven Central): how the
// chat's notifications look.
package com.freshchat.consumer.sdk;

public class FreshchatNotificationConfig {
    int smallIcon;
    int importance;
    int priority;

    public FreshchatNotificationConfig setSmallIcon(int smallIcon) {
        this.smallIcon = smallIcon;
        return this;
    }

    public FreshchatNotificationConfig setImportance(int importance) {
        this.importance = importance;
        return this;
    }

    public FreshchatNotificationConfig setPriority(int priority) {
        this.priority = priority;
        return this;
    }
}
