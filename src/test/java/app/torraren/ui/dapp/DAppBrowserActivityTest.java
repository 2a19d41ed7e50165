/*
 * Drives the dApp browser activity under Robolectric against a local page server. The tests cover
 * loading and showing the page, the stored favourite, blocked hosts in debug mode, the remote
 * switch that closes the browser, the address dialog from the main navigation, the remembered
 * wallet choice for wallet links, and starred pages in the dApps dialog. Robolectric's WebView
 * loads nothing, so tests call the WebView's client callbacks by hand and then drain the main
 * looper. The page server is started before each test and stopped after it.
 */
package app.torraren.ui.dapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.textfield.TextInputLayout;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import app.remoteconfig.RemoteConfig;
import app.torraren.App;
import app.torraren.R;
import app.torraren.ui.MainActivity;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;
import localapi.PageServer;
import util.FileUtils;

@RunWith(RobolectricTestRunner.class)
public class DAppBrowserActivityTest {

    private PageServer pages;
    private String url;

    @Before
    public void setUp() throws Exception {
        // Trampoline runs IO work on the calling thread, so its results are in place when the call
        // returns. RxJavaPlugins.reset in tearDown undoes this for other tests.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        pages = new PageServer(0);
        pages.start();
        // The dApp address is built from the running server's url(), so it is read only after
        // start().
        url = pages.url() + "/dapp/";
    }

    @After
    public void tearDown() {
        pages.stop();
        RxJavaPlugins.reset();
    }

    /**
     * Puts the address in the extra_url extra and runs setup (create, start, resume). The
     * controller is returned so a test can destroy the activity and check what was kept.
     */
    private ActivityController<DAppBrowserActivity> open(String address) {
        Intent intent = new Intent(App.context, DAppBrowserActivity.class).putExtra("extra_url", address);
        return Robolectric.buildActivity(DAppBrowserActivity.class, intent).setup();
    }

    private static WebView webView(DAppBrowserActivity activity) {
        return activity.findViewById(R.id.id_7f090508);
    }

    /** What the WebView tells its client about a page it loaded (Robolectric's WebView loads nothing). */
    private static void pageLoaded(WebView web) {
        // Both callbacks get the WebView's own last URL, in the order a real load reports them,
        // and then queued main-thread work is run.
        shadowOf(web).getWebViewClient().onPageStarted(web, web.getUrl(), null);
        shadowOf(web).getWebViewClient().onPageFinished(web, web.getUrl());
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void opensTheAddressAndShowsThePageOnceLoaded() {
        DAppBrowserActivity activity = open(url).get();
        WebView web = webView(activity);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        // The WebView stays INVISIBLE until its client is told the page finished.
        assertEquals(View.INVISIBLE, web.getVisibility());

        pageLoaded(web);
        assertEquals(View.VISIBLE, web.getVisibility());
        // The text shown is the page's host, which is the loopback address the local server
        // listens on.
        assertEquals("127.0.0.1", ((TextView) activity.findViewById(R.id.id_7f0904d7)).getText().toString());
    }

    @Test
    public void favouriteStaysAfterReopening() throws Exception {
        ActivityController<DAppBrowserActivity> first = open(url);
        pageLoaded(webView(first.get()));
        View star = first.get().findViewById(R.id.id_7f090165);
        assertFalse(star.isSelected());
        star.performClick();
        // The activity is destroyed before the favourites file is read. The file is expected to
        // hold a JSON object keyed by the full page address.
        first.destroy();
        assertTrue(new JSONObject(FileUtils.readText(App.getFilePath("/dapp_favorites"))).has(url));

        DAppBrowserActivity again = open(url).get();
        pageLoaded(webView(again));
        // A fresh activity on the same address takes its star state from the file written by the
        // first one.
        assertTrue(again.findViewById(R.id.id_7f090165).isSelected());
    }

    @Test
    public void listedHostIsBlockedAndCountedOnlyInDebug() {
        // debugEnabled is a shared App field, set before open so the activity sees it at creation.
        // It is set back to false later in this test.
        App.getInstance().debugEnabled = true;
        ActivityController<DAppBrowserActivity> debug = open(url);
        WebView web = webView(debug.get());
        WebResourceResponse blocked = shadowOf(web).getWebViewClient()
                .shouldInterceptRequest(web, request("https://www.google-analytics.com/collect"));
        // In debug mode the client answers the listed host with a response that has no data, so
        // the WebView gets nothing from it.
        assertNull(blocked.getData());
        // The counter is read only after queued main-thread work has run.
        idle();
        TextView count = debug.get().findViewById(R.id.id_7f0900e4);
        assertEquals("1", count.getText().toString());
        count.performClick();
        idle();
        // Tapping the counter shows a sheet, found here by its fragment tag.
        assertNotNull(debug.get().getSupportFragmentManager().findFragmentByTag("DAppBlockedNoticeSheet"));
        debug.destroy();

        App.getInstance().debugEnabled = false;
        WebView plain = webView(open(url).get());
        // With debug off the client returns null, which leaves the request to the WebView's normal
        // loading.
        assertNull(shadowOf(plain).getWebViewClient()
                .shouldInterceptRequest(plain, request("https://www.google-analytics.com/collect")));
    }

    @Test
    public void closesWhenTheInterfaceIsOff() {
        // dappsInterfaceDisabled is static and shared by all tests. The finally block restores it
        // even when the assertion fails.
        RemoteConfig.dappsInterfaceDisabled = true;
        try {
            // isFinishing is true when the activity called finish while being set up.
            assertTrue(open(url).get().isFinishing());
        } finally {
            RemoteConfig.dappsInterfaceDisabled = false;
        }
    }

    @Test
    public void dAppsItemRefusesAnEmptyAddressAndOpensTheBrowser() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        ((BottomNavigationView) main.findViewById(R.id.id_7f09007f)).setSelectedItemId(R.id.nav_dapps);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        TextInputLayout field = dialog.findViewById(R.id.dapp_address_layout);

        // With the field empty, the positive button leaves the dialog open, sets an error on the
        // input layout and starts no activity.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(dialog.isShowing());
        assertNotNull(field.getError());
        assertNull(shadowOf(main).getNextStartedActivity());

        // Once the field holds the address, the same button starts the browser with that address
        // in extra_url.
        field.getEditText().setText(url);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(DAppBrowserActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(url, started.getStringExtra("extra_url"));
    }

    @Test
    public void secondWalletLinkFromAHostOpensTheWalletPickedTheFirstTime() throws Exception {
        // a wallet app on the device that opens WalletConnect links
        ComponentName wallet = new ComponentName("org.example.wallet", "org.example.wallet.Main");
        // The filter matches VIEW intents that have the DEFAULT and BROWSABLE categories and the
        // wc scheme. Registering it on a fake activity in the shadow package manager makes the
        // link resolve to that activity.
        IntentFilter walletLinks = new IntentFilter(Intent.ACTION_VIEW);
        walletLinks.addCategory(Intent.CATEGORY_DEFAULT);
        walletLinks.addCategory(Intent.CATEGORY_BROWSABLE);
        walletLinks.addDataScheme("wc");
        shadowOf(App.context.getPackageManager()).addActivityIfNotPresent(wallet);
        shadowOf(App.context.getPackageManager()).addIntentFilterForActivity(wallet, walletLinks);
        DAppBrowserActivity activity = open(url).get();
        WebView web = webView(activity);
        pageLoaded(web);
        String link = "wc:7f6e504bfad60b485450578e05678ed3e8e8c4751d3c6160be17160d63ec90f9@2?relay-protocol=irn";

        // True means the client handled the link itself rather than loading it in the WebView. The
        // first time, it starts a chooser that wraps a VIEW intent for the link.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, request(link)));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(link, chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getDataString());
        // the user picks the wallet: the chooser tells the sender it was given (its key on API 35)
        chooser.<IntentSender>getParcelableExtra("android.intent.extra.CHOOSER_RESULT_INTENT_SENDER")
                .sendIntent(activity, 0, new Intent().putExtra(Intent.EXTRA_CHOSEN_COMPONENT, wallet), null, null);
        // The chosen component is sent through the chooser's result IntentSender, and that
        // delivery runs through the main looper. The looper is drained before the second link.
        idle();

        // A second link from the same host goes straight to the picked wallet's package, with no
        // chooser.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, request(link));
        Intent second = shadowOf(activity).getNextStartedActivity();
        assertEquals("org.example.wallet", second.getPackage());
        assertEquals(link, second.getDataString());
    }

    @Test
    public void starredPageIsListedInTheDAppsDialogAndOpens() {
        ActivityController<DAppBrowserActivity> browser = open(url);
        WebView web = webView(browser.get());
        pageLoaded(web);
        // The title given to the chrome client becomes the label listed for the starred page.
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "Local dApp");
        browser.get().findViewById(R.id.id_7f090165).performClick();
        browser.destroy();

        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        ((BottomNavigationView) main.findViewById(R.id.id_7f09007f)).setSelectedItemId(R.id.nav_dapps);
        // The dialog's list is read only after queued main-thread work has run.
        idle();
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        TextView row = null;
        // Rows are matched by their text, so the page's position in the list does not matter. If
        // several rows match, the last one is kept.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView view = (TextView) list.getChildAt(i);
            if (view.getText().toString().equals("Local dApp")) row = view;
        }
        assertNotNull(row);
        // performItemClick needs the row's adapter position, which is taken from the row view.
        list.performItemClick(row, list.getPositionForView(row), 0);
        assertEquals(url, shadowOf(main).getNextStartedActivity().getStringExtra("extra_url"));
    }

    private static WebResourceRequest request(String address) {
        // A minimal request in which only the URL varies: it is always a GET, not for the main
        // frame, not a redirect, with no gesture and no headers.
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(address); }
            public boolean isForMainFrame() { return false; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Map.of(); }
        };
    }
}
