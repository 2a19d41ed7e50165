package app.torraren.swap;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.math.BigInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import androidkeystore.AndroidKeyStoreProvider;
import app.chain.rpc.ChainService;
import app.chain.rpc.LocalChain;
import app.remoteconfig.RemoteConfig;
import app.torraren.Idle;
import app.torraren.ui.MainActivity;
import format.CurrencyFormat;
import io.reactivex.rxjava3.android.plugins.RxAndroidPlugins;
import ui.binding.PanelBinding;

@RunWith(RobolectricTestRunner.class)
public class SwapFragmentTest {

    // The BIP-39 test phrase; the node funds its first account here.
    private static final String PHRASE = "abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon about";
    private static final String ADDRESS = "0x9858EfFD232B4033E47d90003D41EC34EcaEda94";
    // node-state.json: the SMPL/WETH and WETH/USDT pairs (V2); off V3 the swap deducts a 0.25% fee
    private static final String PAIR = "0x00000000000000000000000000000000000e1002";
    private static final String USD_PAIR = "0x00000000000000000000000000000000000e1001";
    private static final String USDT = "0xdac17f958d2ee523a2206206994597c13d831ec7";
    private static final double V2_FEE = 0.25;

    @Rule
    public final LocalChain chain = new LocalChain();

    private ActivityController<MainActivity> controller;
    private FragmentManager sheets;
    private PanelBinding binding;

    @Before
    public void setUp() throws Exception {
        AndroidKeyStoreProvider.install();
        // the screen delivers on the main looper
        RxAndroidPlugins.reset();
        chain.node.fund("ETH", ADDRESS, BigInteger.TEN.pow(18));
        // the panel reads the paying balance as the wrapped coin's (the reader's native address is another)
        chain.node.mint("ETH", util.StringUtils.nativeTokenAddress("ETH"), ADDRESS, BigInteger.TEN.pow(18));
        RemoteConfig.defaultCoinAddress = LocalChain.TOKEN;
        RemoteConfig.defaultCoinName = "Sample Token";
        RemoteConfig.defaultCoinSymbol = "SMPL";
        RemoteConfig.defaultCoinNetwork = "ETH";
        RemoteConfig.dexTradeFee = 0.5;
        chain.useWallet("ETH", PHRASE);
    }

    @After
    public void tearDown() {
        if (controller != null) controller.pause().stop().destroy();
        RemoteConfig.defaultCoinAddress = null;
        RemoteConfig.defaultCoinName = null;
        RemoteConfig.defaultCoinSymbol = null;
        RemoteConfig.defaultCoinNetwork = null;
        RemoteConfig.dexTradeFee = 0;
        ChainService.clearGasCache();
    }

    /** Opens the swap panel buying (paying ETH) or selling SMPL, and enters the amount. */
    private void open(boolean buy, String amount) throws Exception {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        Fragment swap = controller.get().getSupportFragmentManager().findFragmentByTag("SwapFragment");
        sheets = swap.getChildFragmentManager();
        // the panel's own binding: its browser stub has been inflated by now
        java.lang.reflect.Field field = SwapFragment.class.getDeclaredField("binding");
        field.setAccessible(true);
        binding = (PanelBinding) field.get(swap);
        Idle.until(() -> binding.icon.getVisibility() == View.VISIBLE);
        com.google.android.material.button.MaterialButton side = buy ? binding.button : binding.confirmButton;
        if (!side.isChecked()) side.performClick();
        Idle.until(() -> binding.title.getText().toString().contains("~"));
        binding.input.setText(amount);
    }

    /** Taps the swap button until the sheet shows (the first taps may wait for the pool fee). */
    private Fragment confirm(String tag) throws Exception {
        Idle.until(() -> {
            if (binding.actionButton.isEnabled()) binding.actionButton.performClick();
            return sheets.findFragmentByTag(tag) != null;
        });
        return sheets.findFragmentByTag(tag);
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The texts of the view's text views, one a line. */
    private static String texts(View view) {
        if (view instanceof TextView) return ((TextView) view).getText() + "\n";
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }

    private double reserve(String pair, String token) {
        return chain.node.getTokenBalance("ETH", token, pair).doubleValue();
    }

    /** SMPL for 0.1 ETH at the pair's reserves, as PairPool prices it. */
    private double quote() {
        double price = reserve(PAIR, util.StringUtils.nativeTokenAddress("ETH")) / CurrencyFormat.scaleAmount(reserve(PAIR, LocalChain.TOKEN), 18);
        return 0.1 / price;
    }

    /** The minimum received less the pool fee, the slippage and the trade fee, in percent. */
    private static String minReceived(double output, double slippage) {
        double percent = V2_FEE + slippage + RemoteConfig.dexTradeFee;
        return CurrencyFormat.formatWithSymbol(output - output / 100 * percent, "SMPL");
    }

    @Test
    public void quoteShowsBalanceFeeAndMinimumReceived() throws Exception {
        open(true, "0.1");
        double output = quote();
        Idle.until(() -> binding.value.getText().toString().equals(CurrencyFormat.formatAmount(output)));
        String weth = util.StringUtils.nativeTokenAddress("ETH");
        double ethPrice = CurrencyFormat.scaleAmount(reserve(USD_PAIR, USDT), 6) / reserve(USD_PAIR, weth);
        double balance = chain.node.getTokenBalance("ETH", weth, ADDRESS).doubleValue() / 1e18;
        assertTrue(binding.title.getText().toString(), binding.title.getText().toString().endsWith("~" + CurrencyFormat.formatWithSymbol(balance * ethPrice, "$")));
        String sheet = texts(confirm("SwapConfirmSheet").requireView());
        assertTrue(sheet, sheet.contains(minReceived(output, 1.0) + "\n"));
        assertTrue(sheet, sheet.contains(CurrencyFormat.formatPercent(V2_FEE) + "\n"));
    }

    @Test
    public void slippageChangesTheMinimumReceived() throws Exception {
        open(true, "0.1");
        binding.iconText.performClick();
        Idle.until(() -> sheets.findFragmentByTag("SetSlippageSheet") != null && sheets.findFragmentByTag("SetSlippageSheet").getView() != null);
        View slippage = sheets.findFragmentByTag("SetSlippageSheet").requireView();
        find(slippage, EditText.class).setText("3");
        find(slippage, Button.class).performClick();
        Idle.until(() -> binding.iconText.getText().toString().contains(CurrencyFormat.formatPercent(3)));
        String sheet = texts(confirm("SwapConfirmSheet").requireView());
        assertTrue(sheet, sheet.contains(minReceived(quote(), 3) + "\n"));
    }

    @Test
    public void amountAboveBalanceIsRefused() throws Exception {
        open(true, "0.1");
        int color = binding.title.getCurrentTextColor();
        binding.input.setText("2");
        // taps until the refusal shows, as confirm() does: the first taps may wait for the quote and fee
        Idle.until(() -> {
            if (binding.actionButton.isEnabled()) binding.actionButton.performClick();
            return binding.title.getCurrentTextColor() != color;
        });
        assertNull(sheets.findFragmentByTag("SwapConfirmSheet"));
    }

    @Test
    public void confirmingSendsTheSwapOnTheNode() throws Exception {
        open(true, "0.1");
        Fragment sheet = confirm("SwapConfirmSheet");
        find(sheet.requireView(), Button.class).performClick();
        Idle.until(() -> chain.node.getTokenBalance("ETH", LocalChain.TOKEN, ADDRESS).signum() > 0);
        // 0.1 ETH and the fee left the wallet
        assertTrue(chain.node.getBalance("ETH", ADDRESS).compareTo(BigInteger.TEN.pow(17).multiply(BigInteger.valueOf(9))) < 0);
    }
}
