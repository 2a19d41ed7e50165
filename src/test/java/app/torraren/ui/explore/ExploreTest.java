/*
 * Tests the explore tab and the screens it leads to, against local servers and a local chain. It
 * covers the featured coins and famous wallets lists, and opening a famous wallet into coin
 * details with the visit counted in history. It also covers featured details for presale and soon
 * listings, including the error and retry path, and contract links that open coin details, a price
 * chart and a stats table. setUp points RemoteConfig URLs at the local servers, tearDown releases
 * caches and the database, and the helpers wait with Idle.until for asynchronous loads.
 */
package app.torraren.ui.explore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.torraren.ui.details.CoinDetailsActivity;
import app.chain.rpc.LocalChain;
import app.pools.FamousWalletRepository;
import app.pools.FeaturedCoinRepository;
import app.remoteconfig.RemoteConfig;
import app.torraren.Idle;
import app.torraren.R;
import app.torraren.data.TokenListing;
import app.torraren.room.AppDatabaseInstance;
import app.torraren.room.AppRoomDatabase;
import app.torraren.ui.MainActivity;
import app.torraren.ui.coins.featured.FeaturedDetailsActivity;
import format.CurrencyFormat;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;
import localapi.LocalServers;
import model.CoinDataSerializer;
import ui.binding.BrowserScreenBinding;
import ui.binding.ProgressButtonBinding;
import ui.binding.ScrollContentBinding;

@RunWith(RobolectricTestRunner.class)
public class ExploreTest {

    @Rule
    public LocalChain chain = LocalChain.onMainLooper();

    private String storageUrl;
    private String dynamoDbUrl;

    @Before
    public void setUp() throws Exception {
        // The two URLs that tearDown restores are saved before they are replaced.
        storageUrl = RemoteConfig.storageUrl;
        dynamoDbUrl = RemoteConfig.dynamoDbUrl;
        Map<String, String> urls = LocalServers.startAll();
        // The storage base is the famous wallets URL with its /famous_wallets part removed.
        RemoteConfig.storageUrl = urls.get("famousWallets").replace("/famous_wallets", "");
        RemoteConfig.dynamoDbUrl = urls.get("dynamoEndpoint");
        RemoteConfig.subgraphPolPrimary = urls.get("subgraphPolPrimary");
        RemoteConfig.marketDataUrl = urls.get("marketData");
    }

    @After
    public void tearDown() throws Exception {
        // The opening of a famous wallet makes the app's database, whose file goes with this test.
        AppDatabaseInstance.close();
        RemoteConfig.storageUrl = storageUrl;
        RemoteConfig.dynamoDbUrl = dynamoDbUrl;
        // Both repositories' caches are cleared so data served in this test does not carry into
        // the next.
        FeaturedCoinRepository.clearCache();
        FamousWalletRepository.evictCache();
    }

    public static LinearLayout explore(MainActivity activity, int list) throws InterruptedException {
        BottomNavigationView nav = activity.findViewById(R.id.id_7f09007f);
        // Selecting the explore item builds the tab. The wait checks the featured list for null
        // first, then requires exactly two children in both the featured and the wallets lists.
        nav.setSelectedItemId(R.id.nav_explore);
        Idle.until(() -> activity.findViewById(R.id.explore_featured) != null
                && ((ViewGroup) activity.findViewById(R.id.explore_featured)).getChildCount() == 2
                && ((ViewGroup) activity.findViewById(R.id.explore_wallets)).getChildCount() == 2);
        return activity.findViewById(list);
    }

    /** The coin details the intent opens, on its tab at position (0 Glance, 1 Stats, 2 Portfolio). */
    public static Fragment tab(Intent details, int position) throws InterruptedException {
        CoinDetailsActivity activity = Robolectric.buildActivity(CoinDetailsActivity.class, details).setup().get();
        // The page is switched without smooth scrolling. Its fragment is then looked up by the tag
        // f plus the position (for example f1 for Stats) and waited for, because it is added after
        // the switch.
        BrowserScreenBinding.bind(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0)).pager.setCurrentItem(position, false);
        Idle.until(() -> activity.getSupportFragmentManager().findFragmentByTag("f" + position) != null);
        return activity.getSupportFragmentManager().findFragmentByTag("f" + position);
    }

    private static String text(ViewGroup row, int index) {
        // Each row's child at index is a ViewGroup whose first child is the TextView read here.
        return ((TextView) ((ViewGroup) row.getChildAt(index)).getChildAt(0)).getText().toString();
    }

    @Test
    public void exploreListsFeaturedCoinsAndFamousWallets() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        LinearLayout featured = explore(activity, R.id.explore_featured);
        // Both lists are expected in the order the local servers give them.
        assertEquals("Sample Token", text(featured, 0));
        assertEquals("Next Token", text(featured, 1));
        LinearLayout wallets = activity.findViewById(R.id.explore_wallets);
        assertEquals("Early Holder", text(wallets, 0));
        assertEquals("Second Account", text(wallets, 1));
    }

    @Test
    public void famousWalletOpensCoinDetailsAndIsKeptInHistory() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        explore(activity, R.id.explore_wallets).getChildAt(0).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(CoinDetailsActivity.class.getName(), started.getComponent().getClassName());
        // The wallet is the local chain's account A, and the coin sent is the configured default
        // coin.
        assertEquals(LocalChain.A, started.getStringExtra("wallet_address"));
        CoinDataSerializer coin = started.getParcelableExtra("meta_data");
        assertEquals(RemoteConfig.defaultCoinAddress, coin.contractAddress);
        // The count is read on an IO thread because Room rejects main-thread queries by default.
        // The wait ends once exactly one wallet view is stored.
        Idle.until(() -> Single.fromCallable(() -> AppRoomDatabase.getInstance().getWalletViewDao().count())
                .subscribeOn(Schedulers.io()).blockingGet() == 1);
    }

    /**
     * Builds a listing with the given address, name and type, always with symbol SMPL on BSC. It
     * opens the featured details screen with that listing in extra_meta_data and binds the
     * screen's root view.
     */
    private static ScrollContentBinding details(String address, String name, String type) {
        TokenListing listing = new TokenListing();
        listing.contractAddress = address;
        listing.name = name;
        listing.symbol = "SMPL";
        listing.network = "BSC";
        listing.type = type;
        Activity activity = Robolectric.buildActivity(FeaturedDetailsActivity.class,
                new Intent().putExtra("extra_meta_data", listing)).setup().get();
        return ScrollContentBinding.bind(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
    }

    @Test
    public void presaleDetailsShowSupplyCapsAndPrice() throws Exception {
        ScrollContentBinding b = details("0x00000000000000000000000000000000000b0003", "Sample Token", "Presale");
        // Loading is done when the scroll view shows and the supply text is filled.
        Idle.until(() -> b.scrollView.getVisibility() == View.VISIBLE && b.auxTextTwo.getText().length() > 0);
        assertEquals(CurrencyFormat.formatAmount("1000000000"), b.auxTextTwo.getText().toString());
        assertEquals(CurrencyFormat.formatWithSymbol("500", util.StringUtils.nativeSymbol("BSC")), b.labelText.getText().toString());
        assertEquals(CurrencyFormat.formatWithSymbol("250", util.StringUtils.nativeSymbol("BSC")), b.leftText.getText().toString());
        assertEquals(CurrencyFormat.formatWithSymbol("600000", "SMPL"), b.headerText.getText().toString());
    }

    @Test
    public void soonDetailsShowTheirMessage() throws Exception {
        ScrollContentBinding b = details("0x00000000000000000000000000000000000b0005", "Next Token", "Soon");
        Idle.until(() -> b.summaryText.getText().length() > 0);
        assertEquals("Next Token is coming soon.", b.summaryText.getText().toString());
        // A soon listing shows only its message, and its footer is GONE.
        assertEquals(View.GONE, b.footerGroup.getVisibility());
    }

    @Test
    public void standInDownShowsErrorAndRetryLoads() throws Exception {
        // The server behind dynamoDbUrl is stopped before the details open, so the load fails and
        // an error text appears in iconText.
        LocalServers.dynamo.stop();
        ScrollContentBinding b = details("0x00000000000000000000000000000000000b0003", "Sample Token", "Presale");
        Idle.until(() -> b.iconText.getText().length() > 0);
        assertTrue(b.iconText.getText().length() > 0);
        // The servers are started again before the retry button is clicked, so the second attempt
        // loads the details.
        LocalServers.startAll();
        b.secondaryButton.performClick();
        Idle.until(() -> b.scrollView.getVisibility() == View.VISIBLE && b.auxTextTwo.getText().length() > 0);
    }

    private static Activity link(String token) {
        // The link is a VIEW intent on the torraren scheme's contract host, with the token as a
        // query parameter.
        return Robolectric.buildActivity(ContractSearchActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("torraren://contract?token=" + token))).setup().get();
    }

    /** What the contract link opens, once it has. */
    private static Intent linked(String token) throws InterruptedException {
        Activity activity = link(token);
        AtomicReference<Intent> started = new AtomicReference<>();
        // getNextStartedActivity consumes the intent, so the first non-null one is stored here.
        // While nothing is stored, compareAndSet from null succeeds and the pass returns whether
        // it got an intent. After that, the first check returns true.
        Idle.until(() -> started.get() != null || started.compareAndSet(null, shadowOf(activity).getNextStartedActivity()) && started.get() != null);
        return started.get();
    }

    @Test
    public void linkWithHeldTokenOpensItsDetails() throws Exception {
        Intent started = linked("0x00000000000000000000000000000000000b0003");
        assertEquals(CoinDetailsActivity.class.getName(), started.getComponent().getClassName());
        CoinDataSerializer coin = started.getParcelableExtra("meta_data");
        assertNotNull(coin);
        assertEquals("Sample Token", coin.name);
        assertEquals("SMPL", coin.symbol);
    }

    @Test
    public void linkToPolTokenShowsItsPriceAndChart() throws Exception {
        // Tab 0 is Glance. Its first child holds the price and its fourth child is the chart.
        LinearLayout glance = (LinearLayout) tab(linked("0x00000000000000000000000000000000000c0003"), 0).requireView();
        LineChart chart = (LineChart) glance.getChildAt(3);
        Idle.until(() -> chart.getData() != null);
        // 0.6 WPOL at $0.5
        assertEquals("$0.3", ((TextView) glance.getChildAt(0)).getText().toString());
        // The chart's first data set is expected to hold 24 points.
        assertEquals(24, chart.getData().getDataSets().get(0).getValues().size());
    }

    /** The Stats tab's rows, once the pair's stats have come after the pool's. */
    private static String stats(Intent details) throws InterruptedException {
        ViewGroup table = (ViewGroup) ((ViewGroup) tab(details, 1).requireView()).getChildAt(0);
        // Six children are waited for, but only the first five are joined, each followed by a
        // newline.
        Idle.until(() -> table.getChildCount() == 6);
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < 5; i++) rows.append(((TextView) table.getChildAt(i)).getText()).append('\n');
        return rows.toString();
    }

    @Test
    public void statsShowScaledReservesAndPairStatsThenTheKeptOnesWithTheServerDown() throws Exception {
        // Liquidity counts both sides: 1,000,000 tokens × $0.3 = 300K, doubled to $600K.
        String shown = "Price: $0.3\nPool reserves: 1,000,000 / 500\nLiquidity: $600K\nVolume 24h: $45.21K\nBuys / sells 24h: 1,234 / 987\n";
        assertEquals(shown, stats(linked("0x00000000000000000000000000000000000b0003")));
        // With the market server stopped, the same rows are expected, so the pair stats come from
        // what was kept on the first load.
        LocalServers.market.stop();
        assertEquals(shown, stats(linked("0x00000000000000000000000000000000000b0003")));
    }

    /**
     * Price is 300,000 × 0.5 / 5,000,000 = $0.03. Liquidity is 2 × 150K = $300K. Missing 24h
     * figures show as a dash.
     */
    @Test
    public void statsOfAPairWithNoTradesIn24hShowThemAsMissing() throws Exception {
        // POL's PLD pool: 5,000,000 PLD to 300,000 WPOL of $0.5, no volume, buys or sells in 24h
        assertEquals("Price: $0.03\nPool reserves: 5,000,000 / 300,000\nLiquidity: $300K\nVolume 24h: -\nBuys / sells 24h: - / -\n",
                stats(linked("0x00000000000000000000000000000000000c0004")));
    }

    @Test
    public void linkWithMalformedAddressShowsError() throws Exception {
        Activity activity = link("0x12345");
        ProgressButtonBinding b = ProgressButtonBinding.bind(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
        // The error group becomes visible once the link is rejected, and its text is the app's
        // unknown_error string.
        Idle.until(() -> b.group.getVisibility() == View.VISIBLE);
        assertEquals(activity.getString(R.string.unknown_error), b.iconText.getText().toString());
    }
}
