// Stand-in for the Freshchat SDK's FreshchatConfig (not served by Maven Central): the app id, key and
// domain Freshchat.init needs, and the screen options SupportChat sets.
package com.freshchat.consumer.sdk;

/**
 * The screen options are only stored: ChatActivity reads none of them, unlike the real SDK's
 * conversation screen.
 */
public class FreshchatConfig {
    final String appId;
    final String appKey;
    String domain;
    boolean gallerySelectionEnabled;
    boolean userEventsTrackingEnabled;
    boolean teamMemberInfoVisible;
    boolean responseExpectationEnabled;
    boolean cameraCaptureEnabled;
    boolean fileSelectionEnabled;

    public FreshchatConfig(String appId, String appKey) {
        this.appId = appId;
        this.appKey = appKey;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public void setGallerySelectionEnabled(boolean enabled) {
        gallerySelectionEnabled = enabled;
    }

    public void setUserEventsTrackingEnabled(boolean enabled) {
        userEventsTrackingEnabled = enabled;
    }

    public void setTeamMemberInfoVisible(boolean visible) {
        teamMemberInfoVisible = visible;
    }

    public void setResponseExpectationEnabled(boolean enabled) {
        responseExpectationEnabled = enabled;
    }

    public void setCameraCaptureEnabled(boolean enabled) {
        cameraCaptureEnabled = enabled;
    }

    public void setFileSelectionEnabled(boolean enabled) {
        fileSelectionEnabled = enabled;
    }
}
