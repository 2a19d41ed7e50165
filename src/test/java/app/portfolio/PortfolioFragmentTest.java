package app.portfolio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import java.math.BigInteger;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.chain.rpc.LocalChain;
import app.remoteconfig.CurrencyRates;
import app.remoteconfig.RemoteConfig;
import app.torraren.App;
import app.torraren.Idle;
import coin.PortfolioViewModel;
import contract.Erc20;
import localapi.StorageServer;
import model.CoinDataSerializer;
import ui.binding.ImageTextRowBinding;
import ui.binding.ListStateBinding;

@RunWith(RobolectricTestRunner.class)
public class PortfolioFragmentTest {

    @Rule
    public final LocalChain chain = LocalChain.onMainLooper();

    @After
    public void tearDown() {
        CurrencyRates.reset();
    }

    @Test
    public void valueShowsInChosenCurrency() throws Exception {
        StorageServer storage = new StorageServer(0);
        storage.start();
        try {
            RemoteConfig.ratesUrl = storage.url() + "/currency_data";
            App.getPreferences().edit().putString("selected_currency", "USDEUR").putString("selected_currency_symbol", "€").commit();
            CurrencyRates.refreshSelected();
            Idle.until(() -> CurrencyRates.selectedRate != 0);
        } finally {
            storage.stop();
        }
        // A holds 50 000 SMPL at $2: $100 000, at the stand-in's 0.92 a euro
        ListStateBinding screen = open(LocalChain.A);
        Idle.until(() -> screen.includedBar.valueText.length() > 0);
        assertEquals("50,000 SMPL", screen.includedBar.subtitleText.getText().toString());
        assertEquals("€92,000", screen.includedBar.valueText.getText().toString());
    }

    @Test
    public void listsTransfersWithDirectionAndAmount() throws Exception {
        chain.send(LocalChain.KEY_A, LocalChain.TOKEN, BigInteger.ZERO,
                Erc20.encodeTransfer(LocalChain.TOKEN, LocalChain.B, false, BigInteger.TEN.pow(18).multiply(BigInteger.valueOf(3))), 100_000);
        String sell = chain.send("0x02", LocalChain.TOKEN, BigInteger.ZERO,
                Erc20.encodeTransfer(LocalChain.TOKEN, LocalChain.A, false, BigInteger.TEN.pow(18)), 100_000);
        ListStateBinding screen = open(LocalChain.B);
        // two rows and the footer
        Idle.until(() -> screen.itemList.getAdapter().getItemCount() == 3);
        screen.itemList.measure(0, 0);
        screen.itemList.layout(0, 0, 1000, 2000);
        assertEquals("SELL 1 SMPL", row(screen, 0));
        assertEquals("BUY 3 SMPL", row(screen, 1));
        // a row opens the transfer in the explorer
        screen.itemList.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getDataString().endsWith("/tx/" + sell));
    }

    @Test
    public void walletWithoutTransfersShowsEmptyState() throws Exception {
        ListStateBinding screen = open(LocalChain.B);
        Idle.until(() -> screen.backIcon.length() > 0);
        assertEquals("Could not load the transfers.", screen.backIcon.getText().toString());
        assertEquals("No Sample Token in this wallet", screen.includedBar.subtitleText.getText().toString());
        assertEquals(View.VISIBLE, screen.actionButton.getVisibility());
        assertEquals(1, screen.itemList.getAdapter().getItemCount());
    }

    private static String row(ListStateBinding screen, int position) {
        ImageTextRowBinding row = ImageTextRowBinding.bind(screen.itemList.findViewHolderForAdapterPosition(position).itemView);
        return row.detail.getText() + " " + row.title.getText();
    }

    /** The tab as CoinDetailsActivity makes it: the wallet in the intent, the coin in the activity's view model; A stands for the pool. */
    private static ListStateBinding open(String wallet) {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class,
                new Intent().putExtra("wallet_address", wallet)).setup().get();
        CoinDataSerializer coin = new CoinDataSerializer();
        coin.name = "Sample Token";
        coin.symbol = "SMPL";
        coin.network = "ETH";
        coin.contractAddress = LocalChain.TOKEN;
        coin.apiUrl = LocalChain.A;
        coin.decimals = 18;
        coin.priceUsd = 2;
        new ViewModelProvider(host).get(PortfolioViewModel.class).setMetaData(coin);
        PortfolioFragment fragment = new PortfolioFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return ListStateBinding.bind(fragment.requireView());
    }
}
