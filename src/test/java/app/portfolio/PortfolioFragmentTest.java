/*
 * Opens the Portfolio tab the way the app does (MainActivity, a famous wallet in Explore, then the
 * coin's details) and checks the balance value, the transfer rows and the empty state. Before each
 * test setUp starts LocalServers and points RemoteConfig at them and at the LocalChain node and
 * indexer. After each test tearDown closes the database and clears the coin and wallet caches and
 * the currency rates, so nothing carries into the next test. Idle.until pumps the main looper
 * while answers come from other threads.
 */
package app.portfolio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.chain.rpc.LocalChain;
import app.pools.FamousWalletRepository;
import app.pools.FeaturedCoinRepository;
import app.remoteconfig.CurrencyRates;
import app.remoteconfig.RemoteConfig;
import app.torraren.App;
import app.torraren.Idle;
import app.torraren.R;
import app.torraren.room.AppDatabaseInstance;
import app.torraren.ui.MainActivity;
import app.torraren.ui.explore.ExploreTest;
import contract.Erc20;
import localapi.LocalServers;
import ui.binding.ImageTextRowBinding;
import ui.binding.ListStateBinding;
import util.StringUtils;

@RunWith(RobolectricTestRunner.class)
public class PortfolioFragmentTest {

    /** SMPL on BSC, the default coin a famous wallet opens, and its pair with WBNB. */
    private static final String TOKEN = "0x00000000000000000000000000000000000b0003";
    /**
     * Transfers sent to this pair address are the ones the list shows as SELL.
     */
    private static final String PAIR = "0x00000000000000000000000000000000000b1002";

    @Rule
    public final LocalChain chain = LocalChain.onMainLooper();

    @Before
    public void setUp() throws Exception {
        Map<String, String> urls = LocalServers.startAll();
        // Drops the "/famous_wallets" path so storageUrl holds only the base the app builds its
        // paths on.
        RemoteConfig.storageUrl = urls.get("famousWallets").replace("/famous_wallets", "");
        RemoteConfig.dynamoDbUrl = urls.get("dynamoEndpoint");
        RemoteConfig.ratesUrl = urls.get("currencyData");
        // The BSC socket setting takes a comma-separated list; three copies of the same node URL
        // fill it.
        RemoteConfig.bscSockets = String.join(",", chain.node.getWsUrl("BSC"), chain.node.getWsUrl("BSC"), chain.node.getWsUrl("BSC"));
        RemoteConfig.indexerPrimaryUrl = chain.indexer.getUrl("BSC");
    }

    @After
    public void tearDown() throws Exception {
        AppDatabaseInstance.close();
        FeaturedCoinRepository.clearCache();
        FamousWalletRepository.evictCache();
        CurrencyRates.reset();
    }

    @Test
    public void valueShowsInChosenCurrency() throws Exception {
        // commit() writes at once, so the refresh on the next line reads the new currency.
        App.getPreferences().edit().putString("selected_currency", "USDEUR").putString("selected_currency_symbol", "€").commit();
        CurrencyRates.refreshSelected();
        // A rate of 0 means the selected rate has not loaded yet.
        Idle.until(() -> CurrencyRates.selectedRate != 0);
        // Early Holder (A) holds 50 000 SMPL at 0.0005 BNB of $600: $15 000, at the stand-in's 0.92 a euro
        ListStateBinding screen = open(0);
        Idle.until(() -> screen.includedBar.valueText.length() > 0);
        assertEquals("50,000 SMPL", screen.includedBar.subtitleText.getText().toString());
        // $15,000 at 0.92 euro per dollar gives €13,800.
        assertEquals("€13,800", screen.includedBar.valueText.getText().toString());
    }

    @Test
    public void listsTransfersWithDirectionAndAmount() throws Exception {
        // The balance after these three sends is 50,000 − 1,234.5 + 300.75 − 87.25 = 48,979 SMPL.
        // Sending to the pair also adds 87.25 to its SMPL reserve, which gives the 1,000,087.25 in
        // the price below.
        send(LocalChain.KEY_A, LocalChain.B, "1234.5");
        send("0x02", LocalChain.A, "300.75");
        String sell = send(LocalChain.KEY_A, PAIR, "87.25");
        ListStateBinding screen = open(0);
        // three rows and the footer
        Idle.until(() -> screen.itemList.getAdapter().getItemCount() == 4 && screen.includedBar.valueText.length() > 0);
        // The RecyclerView needs a measure and layout pass before findViewHolderForAdapterPosition
        // returns any holder.
        screen.itemList.measure(0, 0);
        screen.itemList.layout(0, 0, 1000, 2000);
        // Rows come newest first: the sell sent last is row 0, and the first send is row 2.
        assertEquals("SELL 87.25 SMPL", row(screen, 0));
        assertEquals(StringUtils.formatAddress(LocalChain.B) + " 300.75 SMPL", row(screen, 1));
        assertEquals(StringUtils.formatAddress(LocalChain.B) + " 1,234.5 SMPL", row(screen, 2));
        // 48 979 SMPL at 500 BNB / 1 000 087.25 SMPL of $600
        assertEquals("$14,692.42", screen.includedBar.valueText.getText().toString());
        assertEquals(View.VISIBLE, screen.includedBar.titleText.getVisibility());
        assertEquals(View.INVISIBLE, screen.includedBar.progressIndicator.getVisibility());
        // a row opens the transfer in the explorer
        screen.itemList.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The click starts a chooser; the intent it wraps carries the explorer URL, which ends in
        // /tx/ and the sell's hash.
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getDataString().endsWith("/tx/" + sell));
    }

    @Test
    public void walletWithoutTransfersShowsEmptyState() throws Exception {
        // Second Account (B) holds no SMPL on BSC
        ListStateBinding screen = open(1);
        // The load ends when the message view gets text.
        Idle.until(() -> screen.backIcon.length() > 0);
        assertEquals("Could not load the transfers.", screen.backIcon.getText().toString());
        assertEquals("No Sample Token in this wallet", screen.includedBar.subtitleText.getText().toString());
        assertEquals(View.VISIBLE, screen.actionButton.getVisibility());
        // The footer is the only item; no transfer rows are added.
        assertEquals(1, screen.itemList.getAdapter().getItemCount());
    }

    /** A transfer of SMPL on BSC; the hash. */
    private String send(String key, String to, String amount) throws Exception {
        // The decimal amount becomes 18-decimal base units; toBigIntegerExact throws if the amount
        // has more than 18 decimals.
        return chain.send("BSC", key, TOKEN, BigInteger.ZERO,
                Erc20.encodeTransfer(TOKEN, to, false, new BigDecimal(amount).movePointRight(18).toBigIntegerExact()), 100_000);
    }

    private static String row(ListStateBinding screen, int position) {
        ImageTextRowBinding row = ImageTextRowBinding.bind(screen.itemList.findViewHolderForAdapterPosition(position).itemView);
        // Detail, then title, joined by a space, giving texts such as "SELL 87.25 SMPL".
        return row.detail.getText() + " " + row.title.getText();
    }

    /** The Portfolio tab as the app opens it: Explore, the famous wallet at index, its coin's details. */
    private static ListStateBinding open(int wallet) throws InterruptedException {
        // setup() takes the activity through create, start and resume. The click on the wallet at
        // the given index starts the next activity, and the fragment of that activity's tab 2
        // supplies the bound view.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ExploreTest.explore(activity, R.id.explore_wallets).getChildAt(wallet).performClick();
        return ListStateBinding.bind(ExploreTest.tab(shadowOf(activity).getNextStartedActivity(), 2).requireView());
    }
}
