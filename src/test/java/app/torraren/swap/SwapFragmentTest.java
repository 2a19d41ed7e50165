package app.torraren.swap;

import static org.junit.Assert.assertEquals;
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
import org.robolectric.annotation.Config;

import androidkeystore.AndroidKeyStoreProvider;
import app.chain.rpc.ChainService;
import app.chain.rpc.LocalChain;
import app.remoteconfig.RemoteConfig;
import app.torraren.Idle;
import app.torraren.Screen;
import app.torraren.ui.MainActivity;
import format.CurrencyFormat;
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
    // and PLD (9 decimals) in a V3 pool with WETH
    private static final String PLD = "0x00000000000000000000000000000000000e0004";
    private static final String PLD_POOL = "0x00000000000000000000000000000000000e1003";
    private static final double V2_FEE = 0.25;

    @Rule
    public final LocalChain chain = LocalChain.onMainLooper();

    private ActivityController<MainActivity> controller;
    private Fragment swap;
    private FragmentManager sheets;
    private PanelBinding binding;

    @Before
    public void setUp() throws Exception {
        AndroidKeyStoreProvider.install();
        chain.node.fund("ETH", ADDRESS, BigInteger.TEN.pow(18));
        RemoteConfig.defaultCoinAddress = LocalChain.TOKEN;
        RemoteConfig.defaultCoinName = "Sample Token";
        RemoteConfig.defaultCoinSymbol = "SMPL";
        RemoteConfig.defaultCoinNetwork = "ETH";
        RemoteConfig.dexTradeFee = 0.5;
        chain.useWallet("ETH", PHRASE);
    }

    @After
    public void tearDown() throws Exception {
        if (controller != null) controller.pause().stop().destroy();
        // the swap made goes into the app's database, whose file goes with this test
        app.torraren.room.AppDatabaseInstance.close();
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
        swap = controller.get().getSupportFragmentManager().findFragmentByTag("SwapFragment");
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

    /**
     * Taps the swap button until the condition holds, once both balances have loaded: a tap before
     * that reloads them, and the first taps may wait for the pool fee.
     */
    private void tapUntil(java.util.function.BooleanSupplier condition) throws Exception {
        Idle.until(() -> {
            if (condition.getAsBoolean()) return true;
            if (binding.actionButton.isEnabled() && loaded("primaryQuote") && loaded("secondaryQuote")) {
                binding.actionButton.performClick();
            }
            return condition.getAsBoolean();
        });
    }

    private boolean loaded(String quote) {
        try {
            java.lang.reflect.Field field = SwapFragment.class.getDeclaredField(quote);
            field.setAccessible(true);
            return field.get(swap) != null;
        } catch (ReflectiveOperationException ex) {
            throw new AssertionError(ex);
        }
    }

    private Fragment confirm(String tag) throws Exception {
        tapUntil(() -> sheets.findFragmentByTag(tag) != null);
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

    /** The token's price in ETH at the pair's reserves, as PairPool prices it. */
    private double ratio(String pair, String token, int decimals) {
        return reserve(pair, util.StringUtils.nativeTokenAddress("ETH")) / CurrencyFormat.scaleAmount(reserve(pair, token), decimals);
    }

    /** ETH's dollar price at the WETH/USDT pair's reserves. */
    private double ethPrice() {
        return CurrencyFormat.scaleAmount(reserve(USD_PAIR, USDT), 6) / reserve(USD_PAIR, util.StringUtils.nativeTokenAddress("ETH"));
    }

    /** SMPL for 0.1 ETH at the pair's reserves. */
    private double quote() {
        return 0.1 / ratio(PAIR, LocalChain.TOKEN, 18);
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
        double balance = chain.node.getBalance("ETH", ADDRESS).doubleValue() / 1e18;
        assertTrue(binding.title.getText().toString(), binding.title.getText().toString().endsWith("~" + CurrencyFormat.formatWithSymbol(balance * ethPrice(), "$")));
        String sheet = texts(confirm("SwapConfirmSheet").requireView());
        assertTrue(sheet, sheet.contains(minReceived(output, 1.0) + "\n"));
        assertTrue(sheet, sheet.contains(CurrencyFormat.formatPercent(V2_FEE) + "\n"));
    }

    @Test
    @Config(qualifiers = Screen.PHONE)
    public void amountQuoteAndAuditShowOnA360x760Screen() throws Exception {
        open(true, "0.1");
        // the audit stand-in is not started here: the audit line tells the token could not be checked
        Idle.until(() -> binding.value.length() > 0 && binding.closeIcon.length() > 0);
        for (View view : new View[] {binding.input, binding.value, binding.closeIcon}) {
            assertTrue(view + " at " + java.util.Arrays.toString(Screen.at(view)), Screen.showsWhole(view));
        }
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
        tapUntil(() -> binding.title.getCurrentTextColor() != color);
        assertNull(sheets.findFragmentByTag("SwapConfirmSheet"));
    }

    @Test
    public void aPooledTokensPriceIsItsPairRatioTimesTheCoinsPrice() throws Exception {
        RemoteConfig.defaultCoinAddress = PLD;
        RemoteConfig.defaultCoinName = "Pooled Token";
        RemoteConfig.defaultCoinSymbol = "PLD";
        open(true, "0.1");
        String price = CurrencyFormat.formatWithSymbol(ratio(PLD_POOL, PLD, 9) * ethPrice(), "$");
        Idle.until(() -> binding.hint.getText().toString().equals(price));
        // the coin's details, from the panel's coin icon
        binding.icon.performClick();
        android.content.Intent intent = org.robolectric.Shadows.shadowOf(controller.get()).getNextStartedActivity();
        View details = Robolectric.buildActivity(app.torraren.ui.details.CoinDetailsActivity.class, intent).setup().get()
                .findViewById(android.R.id.content);
        Idle.until(() -> texts(details).contains(price + "\n"));
    }

    @Test
    public void sellingWithoutAllowanceApprovesTheRouterOnTheNode() throws Exception {
        chain.node.mint("ETH", LocalChain.TOKEN, ADDRESS, BigInteger.TEN.pow(18));
        open(false, "0.5");
        Fragment sheet = confirm("ApproveSpenderSheet");
        find(sheet.requireView(), Button.class).performClick();
        String router = util.StringUtils.routerAddress("ETH", false);
        Idle.until(() -> chain.node.getAllowance("ETH", LocalChain.TOKEN, ADDRESS, router).signum() > 0);
        assertEquals(CurrencyFormat.maxUint(), chain.node.getAllowance("ETH", LocalChain.TOKEN, ADDRESS, router));
    }

    @Test
    public void buyingATokenTheAuditMarksAHoneypotWarnsInsteadOfConfirming() throws Exception {
        // token_security.json marks BSC's PLD a honeypot
        localapi.TokenAuditServer audit = new localapi.TokenAuditServer(0);
        audit.start();
        String auditUrl = RemoteConfig.tokenAuditUrl;
        RemoteConfig.tokenAuditUrl = audit.url() + "/token_security";
        RemoteConfig.defaultCoinAddress = "0x00000000000000000000000000000000000b0004";
        RemoteConfig.defaultCoinName = "Pooled Token";
        RemoteConfig.defaultCoinSymbol = "PLD";
        RemoteConfig.defaultCoinNetwork = "BSC";
        chain.node.fund("BSC", ADDRESS, BigInteger.TEN.pow(18));
        chain.useWallet("BSC", PHRASE);
        try {
            open(true, "0.1");
            // the audit's banner shows first
            Idle.until(() -> binding.closeIcon.getText().toString().equals(swap.getString(2131886711)));
            tapUntil(() -> sheets.findFragmentByTag("MaterialDialogSheet") != null);
            Idle.until(() -> sheets.findFragmentByTag("MaterialDialogSheet").getView() != null);
            String warning = texts(sheets.findFragmentByTag("MaterialDialogSheet").requireView());
            assertTrue(warning, warning.contains(swap.getString(2131886768)));
            assertNull(sheets.findFragmentByTag("SwapConfirmSheet"));
            // the banner opens the token scanner on the audit
            binding.closeIcon.performClick();
            android.content.Intent scan = org.robolectric.Shadows.shadowOf(controller.get()).getNextStartedActivity();
            View scanner = Robolectric.buildActivity(app.torraren.ui.tools.scanner.TokenScannerActivity.class, scan).setup().get()
                    .findViewById(android.R.id.content);
            Idle.until(() -> texts(scanner).contains("Pooled Token (PLD)"));
            assertTrue(texts(scanner), texts(scanner).contains("honeypot true"));
        } finally {
            audit.stop();
            RemoteConfig.tokenAuditUrl = auditUrl;
        }
    }

    @Test
    public void confirmingSendsTheSwapOnTheNode() throws Exception {
        open(true, "0.1");
        double output = quote();
        Fragment sheet = confirm("SwapConfirmSheet");
        find(sheet.requireView(), Button.class).performClick();
        Idle.until(() -> chain.node.getTokenBalance("ETH", LocalChain.TOKEN, ADDRESS).signum() > 0);
        // the SMPL received is the quote, less no more than the fee, the slippage and the trade fee
        double received = chain.node.getTokenBalance("ETH", LocalChain.TOKEN, ADDRESS).doubleValue() / 1e18;
        assertTrue(received + " for " + output, received <= output && received >= output * (1 - (V2_FEE + 1.0 + RemoteConfig.dexTradeFee) / 100));
        // 0.1 ETH and the fee left the wallet
        assertTrue(chain.node.getBalance("ETH", ADDRESS).compareTo(BigInteger.TEN.pow(17).multiply(BigInteger.valueOf(9))) < 0);
        // once the sheet has the receipt, the history lists the swap
        View sent = sheets.findFragmentByTag("SwapTransactionSheet").requireView();
        Idle.until(() -> !texts(sent).contains(swap.getString(2131886528)));
        binding.badge.performClick();
        Idle.until(() -> sheets.findFragmentByTag("SwapHistorySheet") != null && sheets.findFragmentByTag("SwapHistorySheet").getView() != null
                && texts(sheets.findFragmentByTag("SwapHistorySheet").requireView()).contains("Buy "));
        String history = texts(sheets.findFragmentByTag("SwapHistorySheet").requireView());
        assertTrue(history, history.contains(" SMPL\n"));
    }
}
