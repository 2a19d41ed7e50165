/*
 * Exercises coin search end to end under Robolectric, with a local chain rule and a local subgraph
 * server behind the app. A query is typed into the search screen, the single result is clicked to
 * start the details screen, and the glance tab's price, change text and chart series are checked.
 * The helpers chain together: search waits for rows or a message, open clicks the only row and
 * builds the started details activity, glance waits for the first page's chart data, and series
 * reads its first data set. setUp points all four subgraph config entries at the local server
 * before any screen is built, and tearDown resets the Rx hooks and the process-wide currency
 * rates.
 */
package app.torraren.ui.search;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.google.android.material.tabs.TabLayout;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.chain.rpc.LocalChain;
import app.remoteconfig.CurrencyRates;
import app.remoteconfig.RemoteConfig;
import app.torraren.App;
import app.torraren.Idle;
import app.torraren.R;
import app.torraren.ui.details.CoinDetailsActivity;
import app.torraren.ui.settings.currency.FiatSelectActivity;
import format.CurrencyFormat;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;
import localapi.StorageServer;
import localapi.SubgraphServer;
import ui.binding.RecyclerToolbarBinding;
import ui.binding.BrowserScreenBinding;
import ui.binding.SearchResultsBinding;

@RunWith(RobolectricTestRunner.class)
public class CoinsSearchActivityTest {

    /**
     * Each test gets the local chain through this rule, and LocalChain.TOKEN is the contract
     * address the token tests search for.
     */
    @Rule
    public final LocalChain chain = LocalChain.onMainLooper();

    /**
     * Started in setUp and stopped in tearDown, and its url() is the base of every subgraph
     * endpoint below.
     */
    private final SubgraphServer subgraphs = new SubgraphServer(0);

    @Before
    public void setUp() throws Exception {
        subgraphs.start();
        // Both networks' primary and secondary endpoints go to this one server and differ only by
        // path, so whichever endpoint the app queries is answered locally.
        RemoteConfig.subgraphEthPrimary = subgraphs.url() + "/eth-v2";
        RemoteConfig.subgraphEthSecondary = subgraphs.url() + "/eth-v3";
        RemoteConfig.subgraphBscPrimary = subgraphs.url() + "/bsc-v2";
        RemoteConfig.subgraphBscSecondary = subgraphs.url() + "/bsc-v3";
    }

    @After
    public void tearDown() {
        // Undoes the io scheduler override that the range test installs; without this, later tests
        // would queue their io work into a deque that nobody drains.
        RxJavaPlugins.reset();
        subgraphs.stop();
        // CurrencyRates is process-wide, and the restart test leaves a pound rate loaded that
        // would otherwise price the next test's chart in pounds.
        CurrencyRates.reset();
    }

    /**
     * The message field is cleared before typing, so the wait ends only on this query's outcome:
     * at least one result row, or a fresh message; without the clear, a second query in the same
     * activity would stop waiting on the old message at once.
     */
    private static SearchResultsBinding search(CoinsSearchActivity activity, String query) throws Exception {
        // The first child of the content root is the search layout, bound to the views that
        // already exist.
        SearchResultsBinding binding = SearchResultsBinding.bind(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
        binding.backIcon.setText("");
        binding.searchInput.setText(query);
        Idle.until(() -> binding.resultsList.getAdapter().getItemCount() > 0 || binding.backIcon.length() > 0);
        return binding;
    }

    /** Picks the only result and opens the details it asks for. */
    private static CoinDetailsActivity open(CoinsSearchActivity activity, RecyclerView results) {
        assertEquals(1, results.getAdapter().getItemCount());
        // A RecyclerView that was never measured and laid out has no view holders, and
        // findViewHolderForAdapterPosition(0) would return null; 1000 by 2000 is enough room for
        // the single row.
        results.measure(1000, 2000);
        results.layout(0, 0, 1000, 2000);
        results.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Under Robolectric the click only records the intent, so it is read back here and used to
        // build the details activity by hand.
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(CoinDetailsActivity.class.getName(), details.getComponent().getClassName());
        // setup() runs create, start and resume, so the action bar and tabs exist when the
        // activity is returned.
        return Robolectric.buildActivity(CoinDetailsActivity.class, details).setup().get();
    }

    /**
     * The glance tab of the coin the search finds, once its first chart is in: the price, the
     * change, the range buttons (24H, 1W, 1M, 1Y), the chart.
     */
    private static ViewGroup glance(String query) throws Exception {
        CoinsSearchActivity activity = Robolectric.setupActivity(CoinsSearchActivity.class);
        CoinDetailsActivity details = open(activity, search(activity, query).resultsList);
        // The fragment tagged "f0" is the glance page, and child 3 of its view is the chart; the
        // wait needs both, because the view exists before the first series arrives.
        Idle.until(() -> details.getSupportFragmentManager().findFragmentByTag("f0") != null
                && ((LineChart) ((ViewGroup) details.getSupportFragmentManager().findFragmentByTag("f0").requireView()).getChildAt(3)).getData() != null);
        return (ViewGroup) details.getSupportFragmentManager().findFragmentByTag("f0").requireView();
    }

    /**
     * Reads the first data set of the chart at child 3; callers first let glance wait for data,
     * since getData() is null until then.
     */
    private static LineDataSet series(ViewGroup glance) {
        return ((LineChart) glance.getChildAt(3)).getData().getDataSets().get(0);
    }

    @Test
    public void findsCoinsBySymbolAndByAddressAndOpensTheirDetails() throws Exception {
        CoinsSearchActivity activity = Robolectric.setupActivity(CoinsSearchActivity.class);
        SearchResultsBinding binding = search(activity, "eth");
        CoinDetailsActivity details = open(activity, binding.resultsList);
        // A symbol search for "eth" finds one coin, and its details are titled by the symbol.
        assertEquals("ETH", details.getSupportActionBar().getTitle());

        // A new search activity runs the address search from a fresh screen, with no rows left
        // over from the first query.
        activity = Robolectric.setupActivity(CoinsSearchActivity.class);
        binding = search(activity, LocalChain.TOKEN);
        details = open(activity, binding.resultsList);
        assertEquals("SMPL", details.getSupportActionBar().getTitle());
        // A token found by its contract gets exactly two tabs, glance then stats, compared against
        // their string resources.
        TabLayout tabs = BrowserScreenBinding.bind(((ViewGroup) details.findViewById(android.R.id.content)).getChildAt(0)).tabLayout;
        assertEquals(2, tabs.getTabCount());
        assertEquals(details.getString(R.string.glance), tabs.getTabAt(0).getText().toString());
        assertEquals(details.getString(R.string.stats), tabs.getTabAt(1).getText().toString());
    }

    @Test
    public void nothingKnownShowsNotFoundAndAnUnknownContractNotFoundContract() throws Exception {
        CoinsSearchActivity activity = Robolectric.setupActivity(CoinsSearchActivity.class);
        SearchResultsBinding binding = search(activity, "nothing like it");
        // Free text that matches nothing gives the plain not-found message.
        assertEquals(activity.getString(R.string.not_found), binding.backIcon.getText().toString());
        // A well-formed address with no contract behind it on the local chain gives the separate
        // not-found-contract message; reusing one activity works because search clears the message
        // before each query.
        binding = search(activity, "0x000000000000000000000000000000000000beef");
        assertEquals(activity.getString(R.string.not_found_contract), binding.backIcon.getText().toString());
    }

    @Test
    public void aTokensChartOnEthGivesItsDollarPrice() throws Exception {
        ViewGroup glance = glance(LocalChain.TOKEN);
        // the newest points: 100 WETH to 1,000,000 SMPL and 3,000,000 USDT to 1,000 WETH, as on the node
        List<Entry> day = series(glance).getValues();
        // The 24H range gives 24 points, one per hour.
        assertEquals(24, day.size());
        // The pools give the price: 100 WETH per 1,000,000 SMPL is 0.0001 WETH a token, and
        // 3,000,000 USDT per 1,000 WETH is 3,000 dollars a WETH, so 0.0001 × 3,000 = 0.3.
        assertEquals(0.3, day.get(23).getY(), 1e-6);
        // Child 0 shows the price with the dollar sign, because no other currency is selected.
        assertEquals(CurrencyFormat.formatWithSymbol(0.3, "$"), ((TextView) glance.getChildAt(0)).getText().toString());
    }

    @Test
    public void bnbsChartIsInDollarsEndingAtItsPrice() throws Exception {
        ViewGroup glance = glance("bnb");
        // the shipped pair: 6,000,000 USDT to 10,000 WBNB now, 5,742,030 to 9,935.51 23 hours before
        List<Entry> day = series(glance).getValues();
        // The newest point is 6,000,000 / 10,000 = 600 dollars.
        assertEquals(600, day.get(day.size() - 1).getY(), 1e-3);
        // The oldest point is 5,742,030 / 9,935.51 ≈ 577.93.
        assertEquals(577.93, day.get(0).getY(), 1e-2);
        // The change is (600 − 577.93) / 577.93 ≈ 3.82 percent, shown in child 1 after the range
        // label.
        assertEquals("24H " + CurrencyFormat.formatPercent(3.82), ((TextView) glance.getChildAt(1)).getText().toString());
    }

    @Test
    public void aRangeTappedBeforeTheLastOneArrivesShowsItsOwnSeries() throws Exception {
        ViewGroup glance = glance(LocalChain.TOKEN);
        // from here io work waits in a queue and runs newest first: the month's chart comes before the year's
        LinkedBlockingDeque<Runnable> io = new LinkedBlockingDeque<>();
        // Schedulers.from turns the deque's add into an executor, so each io task is only queued
        // until the loop below runs it.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.from(io::add));
        ViewGroup ranges = (ViewGroup) glance.getChildAt(2);
        // Child 3 (1Y) is tapped first and child 2 (1M) last, so the month is the range the user
        // wants.
        ranges.getChildAt(3).performClick();
        ranges.getChildAt(2).performClick();
        ExecutorService worker = Executors.newSingleThreadExecutor();
        // pollLast takes the newest task first, so the month's load runs before the year's and the
        // year's answer arrives last; each task runs on a worker thread with a ten-second cap, and
        // the main looper is idled after each one to deliver its result.
        for (Runnable task; (task = io.pollLast()) != null; ShadowLooper.idleMainLooper()) {
            worker.submit(task).get(10, TimeUnit.SECONDS);
        }
        worker.shutdown();
        // The year's answer came in after the month's, yet the 30-point month series must stay,
        // because the month was tapped last.
        assertEquals("1M", series(glance).getLabel());
        assertEquals(30, series(glance).getValues().size());
    }

    @Test
    public void theCurrencyChosenBeforeARestartPricesTheChart() throws Exception {
        // The rates file is served only while the currency is chosen; the server is stopped before
        // the restart, so the later rate has to come from the app's cache.
        StorageServer storage = new StorageServer(0);
        storage.start();
        try {
            RemoteConfig.ratesUrl = storage.url() + "/currency_data";
            RecyclerToolbarBinding settings = RecyclerToolbarBinding.bind(((ViewGroup) Robolectric.setupActivity(FiatSelectActivity.class)
                    .findViewById(android.R.id.content)).getChildAt(0));
            Idle.until(() -> settings.recyclerView.getAdapter() != null);
            // Filtering on "british" leaves the pound as row 0; idling the looper applies the
            // filter before the row is clicked.
            settings.searchField.setText("british");
            ShadowLooper.idleMainLooper();
            settings.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
            Idle.until(CurrencyRates::hasRate);
        } finally {
            storage.stop();
        }
        // a restart: the new process has nothing loaded until the app starts (the rate comes from its cache)
        CurrencyRates.reset();
        ((App) RuntimeEnvironment.getApplication()).onCreate();
        // The app's start reloads the chosen currency's rate before the chart is opened.
        Idle.until(CurrencyRates::hasRate);
        ViewGroup glance = glance(LocalChain.TOKEN);
        // $0.30 at the stand-in's 0.79 a pound
        assertEquals(CurrencyFormat.formatWithSymbol(0.3 * 0.79, "£"), ((TextView) glance.getChildAt(0)).getText().toString());
    }
}
