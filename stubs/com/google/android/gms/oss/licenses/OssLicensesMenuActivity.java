// Stand-in for play-services-oss-licenses' OssLicensesMenuActivity, which Maven Central does not
// serve: lists the libraries pom.xml names, from the list the build writes to oss_licenses.txt.
package com.google.android.gms.oss.licenses;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

public class OssLicensesMenuActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        InputStream in = getClass().getResourceAsStream("/oss_licenses.txt");
        if (in == null) throw new IllegalStateException("oss_licenses.txt is missing");
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            // Lines of the dependency list look like "   group:artifact:type:version:scope".
            for (String line; (line = reader.readLine()) != null; ) {
                String[] parts = line.trim().split(":");
                if (parts.length < 4) continue;
                TextView item = new TextView(this);
                // Each row is only the library's coordinates and version as plain text, and a tap
                // opens nothing; the play-services activity opens each library's license text when
                // it is tapped.
                item.setText(parts[0] + ":" + parts[1] + " " + parts[3]);
                list.addView(item);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        ScrollView scroll = new ScrollView(this);
        scroll.addView(list);
        setContentView(scroll);
    }
}
