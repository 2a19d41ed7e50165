// Stand-in for the Freshchat SDK's FreshchatMessage (not served by Maven Central): a tagged text
// message the user sends to support.
package com.freshchat.consumer.sdk;

public class FreshchatMessage {
    String tag;
    String message;

    public FreshchatMessage setTag(String tag) {
        this.tag = tag;
        return this;
    }

    public FreshchatMessage setMessage(String message) {
        this.message = message;
        return this;
    }
}
