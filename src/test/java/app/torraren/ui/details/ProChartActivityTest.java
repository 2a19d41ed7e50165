/*
 * Points the remote-config chart URL and injected script at a local page server, then opens the
 * pro chart for a pair. It checks that the served page holds the chart element and the pair
 * address, and that the WebView stays hidden until the page finishes. It also checks that the
 * configured script is evaluated on finish, and that calling complete on the JavaScript interface
 * shows the WebView and hides another view. The three RemoteConfig fields are static, so their
 * values are taken when the test instance is built and restored after each test.
 */
package app.torraren.ui.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.remoteconfig.RemoteConfig;
import app.torraren.App;
import app.torraren.ui.details.price.ProChartActivity;
import localapi.PageServer;

@RunWith(RobolectricTestRunner.class)
public class ProChartActivityTest {

    /**
     * The script calls the interface's complete only when the page has an element with id chart.
     */
    private static final String SCRIPT = "if (document.getElementById('chart')) TorraRenApp.complete();";
    private PageServer pages;
    /**
     * Field initialisers run before setUp, so these fields hold the values in place before this
     * test changes them.
     */
    private final String url = RemoteConfig.proChartUrl;
    private final String script = RemoteConfig.proChartScript;
    private final boolean applied = RemoteConfig.remoteConfigApplied;

    @Before
    public void setUp() throws Exception {
        pages = new PageServer(0);
        pages.start();
        // This is a format string with three %s slots that the activity fills. The page check
        // below expects the pair address to be among them.
        RemoteConfig.proChartUrl = pages.url() + "/chart/%s/%s?theme=%s";
        RemoteConfig.proChartScript = SCRIPT;
        // Marked as applied together with the two values above. All three are restored in
        // tearDown.
        RemoteConfig.remoteConfigApplied = true;
    }

    @After
    public void tearDown() {
        pages.stop();
        RemoteConfig.proChartUrl = url;
        RemoteConfig.proChartScript = script;
        RemoteConfig.remoteConfigApplied = applied;
    }

    @Test
    public void theChartPageLoadsAndItsScriptCompletesIt() throws Exception {
        Intent intent = new Intent(App.context, ProChartActivity.class)
                .putExtra("network", "BSC").putExtra("pair_address", "0x00000000000000000000000000000000000b1002");
        ProChartActivity activity = Robolectric.buildActivity(ProChartActivity.class, intent).setup().get();
        WebView web = activity.findViewById(2131297544);
        String loaded = shadowOf(web).getLastLoadedUrl();
        // The loaded address is fetched over real HTTP from the local server, since Robolectric's
        // WebView does not load it.
        HttpURLConnection page = (HttpURLConnection) new URL(loaded).openConnection();
        assertEquals(200, page.getResponseCode());
        try (InputStream in = page.getInputStream()) {
            String html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(html, html.contains("id=\"chart\"") && html.contains("0x00000000000000000000000000000000000b1002"));
        }
        // Before the page reports it finished, the WebView may be INVISIBLE or GONE, but not
        // VISIBLE.
        assertTrue(web.getVisibility() != View.VISIBLE);

        // Firing onPageFinished by hand is what makes the activity evaluate the configured script.
        shadowOf(web).getWebViewClient().onPageFinished(web, loaded);
        assertEquals(SCRIPT, shadowOf(web).getLastEvaluatedJavascript());
        ((ProChartActivity) shadowOf(web).getJavascriptInterface("TorraRenApp")).complete();
        // Queued main-thread work is run before the views are checked.
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, web.getVisibility());
        assertEquals(View.GONE, activity.findViewById(2131296992).getVisibility());
    }
}
