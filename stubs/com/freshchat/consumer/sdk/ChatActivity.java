// Stand-in for the Freshchat SDK's conversation screen (not served by Maven Central): a plain list of
// the banner and the messages the user sent.
package com.freshchat.consumer.sdk;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

public class ChatActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Freshchat chat = Freshchat.getInstance(this);
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        String banner = chat.getBannerMessage();
        if (banner != null) addLine(list, banner);
        for (FreshchatMessage message : chat.getMessages()) {
            addLine(list, message.message);
        }
        ScrollView scroll = new ScrollView(this);
        scroll.addView(list);
        setContentView(scroll);
    }

    private void addLine(LinearLayout list, String text) {
        TextView line = new TextView(this);
        line.setText(text);
        list.addView(line);
    }
}
