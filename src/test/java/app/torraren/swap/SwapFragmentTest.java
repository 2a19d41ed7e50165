/*
 * Drives MainActivity's swap panel under Robolectric against a LocalChain node, checking quotes,
 * fees, the minimum received, approvals, sends and their receipts, other chains, a second
 * currency, an external wallet and the token audit. setUp funds the phrase's account and points
 * RemoteConfig's default coin at the node's token; each test then calls open to start the
 * activity, read the panel's binding by reflection, pick a side and type an amount. confirm and
 * tapUntil press the swap button until a sheet shows up in the panel's child fragment manager.
 * Expected figures are worked out from pair reserves read off the node and formatted with the same
 * CurrencyFormat helpers the panel uses. tearDown resets the default coin and trade fee and closes
 * the app database, so the next test opens its own file.
 */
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
import app.torraren.wallet.WalletSession;
import format.CurrencyFormat;
import ui.binding.PanelBinding;

@RunWith(RobolectricTestRunner.class)
public class SwapFragmentTest {

    // The BIP-39 test phrase; the node funds its first account here.
    private static final String PHRASE = "abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon about";
    /**
     * The address setUp funds and whose balances the tests read back from the node.
     */
    private static final String ADDRESS = "0x9858EfFD232B4033E47d90003D41EC34EcaEda94";
    // node-state.json: the SMPL/WETH and WETH/USDT pairs (V2); off V3 the swap deducts a 0.25% fee
    private static final String PAIR = "0x00000000000000000000000000000000000e1002";
    private static final String USD_PAIR = "0x00000000000000000000000000000000000e1001";
    private static final String USDT = "0xdac17f958d2ee523a2206206994597c13d831ec7";
    // and PLD (9 decimals) in a V3 pool with WETH
    private static final String PLD = "0x00000000000000000000000000000000000e0004";
    private static final String PLD_POOL = "0x00000000000000000000000000000000000e1003";
    /**
     * Percent, not millionths: minReceived adds it to the slippage and the trade fee, and the
     * confirm sheet must show it through formatPercent.
     */
    private static final double V2_FEE = 0.25;
    // BSC's SMPL and its pair with WBNB (V2)
    private static final String BSC_TOKEN = "0x00000000000000000000000000000000000b0003";
    private static final String BSC_PAIR = "0x00000000000000000000000000000000000b1002";

    /**
     * The node rule whose ETH and BSC chains the tests fund, mint on and read balances from.
     */
    @Rule
    public final LocalChain chain = LocalChain.onMainLooper();

    /**
     * Set only once open or a test builds the activity; tearDown winds it down only when it was
     * set.
     */
    private ActivityController<MainActivity> controller;
    private Fragment swap;
    private FragmentManager sheets;
    /**
     * The SwapFragment's private binding, read by reflection in open.
     */
    private PanelBinding binding;

    @Before
    public void setUp() throws Exception {
        // Installed before chain.useWallet gives the app its wallet.
        AndroidKeyStoreProvider.install();
        // Ten to the eighteenth wei, one ETH; amountAboveBalanceIsRefused types 2 to exceed it.
        chain.node.fund("ETH", ADDRESS, BigInteger.TEN.pow(18));
        RemoteConfig.defaultCoinAddress = LocalChain.TOKEN;
        RemoteConfig.defaultCoinName = "Sample Token";
        RemoteConfig.defaultCoinSymbol = "SMPL";
        RemoteConfig.defaultCoinNetwork = "ETH";
        // A trade fee of 0.5 percent, which minReceived and the bounds on the SMPL received both
        // include.
        RemoteConfig.dexTradeFee = 0.5;
        chain.useWallet("ETH", PHRASE);
    }

    @After
    public void tearDown() throws Exception {
        // The activity is wound down before its database is closed below.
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
        // setup takes the activity through create, start and resume, which adds the swap fragment.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        swap = controller.get().getSupportFragmentManager().findFragmentByTag("SwapFragment");
        // The panel's sheets are added to the fragment's child manager, which every lookup by tag
        // below searches.
        sheets = swap.getChildFragmentManager();
        // the panel's own binding: its browser stub has been inflated by now
        java.lang.reflect.Field field = SwapFragment.class.getDeclaredField("binding");
        field.setAccessible(true);
        binding = (PanelBinding) field.get(swap);
        // Waits for the panel's icon to show before choosing a side.
        Idle.until(() -> binding.icon.getVisibility() == View.VISIBLE);
        com.google.android.material.button.MaterialButton side = buy ? binding.button : binding.confirmButton;
        // Clicks the side only when it is not already checked.
        if (!side.isChecked()) side.performClick();
        // The "~" appears once the title shows the balance's value, which the quote test reads at
        // the end of the title.
        Idle.until(() -> binding.title.getText().toString().contains("~"));
        binding.input.setText(amount);
    }

    /**
     * Taps the swap button until the condition holds, once both balances have loaded: a tap before
     * that reloads them, and the first taps may wait for the pool fee.
     */
    private void tapUntil(java.util.function.BooleanSupplier condition) throws Exception {
        // The condition is checked before and after the tap, so a sheet already shown ends the
        // wait without another tap; the tap happens only while the button is enabled and both
        // balance fields are set.
        Idle.until(() -> {
            if (condition.getAsBoolean()) return true;
            if (binding.actionButton.isEnabled() && loaded("primaryBalance") && loaded("secondaryBalance")) {
                binding.actionButton.performClick();
            }
            return condition.getAsBoolean();
        });
    }

    private boolean loaded(String balance) {
        try {
            // The field stays null until its balance has loaded, which is what the wait in
            // tapUntil checks.
            java.lang.reflect.Field field = SwapFragment.class.getDeclaredField(balance);
            field.setAccessible(true);
            return field.get(swap) != null;
        } catch (ReflectiveOperationException ex) {
            // A missing field fails the test at once instead of leaving tapUntil to wait without
            // end.
            throw new AssertionError(ex);
        }
    }

    private Fragment confirm(String tag) throws Exception {
        // The sheet is looked up again after the wait, so it is the instance that made the
        // condition true.
        tapUntil(() -> sheets.findFragmentByTag(tag) != null);
        return sheets.findFragmentByTag(tag);
    }

    /**
     * Depth-first in child order, testing the view itself first; returns the first match or null.
     */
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
        // A text view yields its text plus a newline, so the assertions can search for "value\n"
        // to match a whole line and not a prefix of a longer one.
        if (view instanceof TextView) return ((TextView) view).getText() + "\n";
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }

    private double reserve(String pair, String token) {
        // A pair's reserve of a token is the token balance held at the pair's address, unscaled.
        return chain.node.getTokenBalance("ETH", token, pair).doubleValue();
    }

    /** The token's price in ETH at the pair's reserves, as PairPool prices it. */
    private double ratio(String pair, String token, int decimals) {
        // The WETH reserve is used as read, while the token's reserve goes through scaleAmount
        // with the token's decimals.
        return reserve(pair, util.StringUtils.nativeTokenAddress("ETH")) / CurrencyFormat.scaleAmount(reserve(pair, token), decimals);
    }

    /** ETH's dollar price at the WETH/USDT pair's reserves. */
    private double ethPrice() {
        // USDT's reserve is scaled by its 6 decimals and divided by the pair's WETH reserve as
        // read.
        return CurrencyFormat.scaleAmount(reserve(USD_PAIR, USDT), 6) / reserve(USD_PAIR, util.StringUtils.nativeTokenAddress("ETH"));
    }

    /** SMPL for 0.1 ETH at the pair's reserves. */
    private double quote() {
        return 0.1 / ratio(PAIR, LocalChain.TOKEN, 18);
    }

    /** The minimum received less the pool fee, the slippage and the trade fee, in percent. */
    private static String minReceived(double output, double slippage) {
        // With slippage 1 and a 0.5 trade fee, percent is 0.25 + 1 + 0.5 = 1.75, so an output of
        // 100 gives 100 - 1.75 = 98.25 formatted with SMPL.
        double percent = V2_FEE + slippage + RemoteConfig.dexTradeFee;
        return CurrencyFormat.formatWithSymbol(output - output / 100 * percent, "SMPL");
    }

    @Test
    public void quoteShowsBalanceFeeAndMinimumReceived() throws Exception {
        open(true, "0.1");
        // Taken before confirming, while the reserves are still the ones the panel quoted from.
        double output = quote();
        Idle.until(() -> binding.value.getText().toString().equals(CurrencyFormat.formatAmount(output)));
        // The wallet's wei divided by 1e18, in ETH.
        double balance = chain.node.getBalance("ETH", ADDRESS).doubleValue() / 1e18;
        assertTrue(binding.title.getText().toString(), binding.title.getText().toString().endsWith("~" + CurrencyFormat.formatWithSymbol(balance * ethPrice(), "$")));
        String sheet = texts(confirm("SwapConfirmSheet").requireView());
        // A slippage of 1.0 is passed because this test never changes the panel's slippage.
        assertTrue(sheet, sheet.contains(minReceived(output, 1.0) + "\n"));
        assertTrue(sheet, sheet.contains(CurrencyFormat.formatPercent(V2_FEE) + "\n"));
    }

    @Test
    @Config(qualifiers = Screen.PHONE)
    public void amountQuoteAuditAndHelpShowOnA360x760Screen() throws Exception {
        open(true, "0.1");
        // the audit stand-in is not started here: the audit line tells the token could not be checked
        Idle.until(() -> binding.value.length() > 0 && binding.closeIcon.length() > 0);
        for (View view : new View[] {binding.input, binding.value, binding.closeIcon, binding.note}) {
            // The message gives the view's position when it is not wholly on screen.
            assertTrue(view + " at " + java.util.Arrays.toString(Screen.at(view)), Screen.showsWhole(view));
        }
        // the chosen side (Buy) looks unlike the other
        assertTrue(binding.button.getCurrentTextColor() != binding.confirmButton.getCurrentTextColor());
    }

    @Test
    public void slippageChangesTheMinimumReceived() throws Exception {
        open(true, "0.1");
        // The slippage sheet opens from iconText; its first text field takes 3 and its first
        // button applies it.
        View slippage = openSheet(binding.iconText, "SetSlippageSheet");
        find(slippage, EditText.class).setText("3");
        find(slippage, Button.class).performClick();
        Idle.until(() -> binding.iconText.getText().toString().contains(CurrencyFormat.formatPercent(3)));
        String sheet = texts(confirm("SwapConfirmSheet").requireView());
        // With slippage 3 the deduction is 0.25 + 3 + 0.5 = 3.75 percent of the quote.
        assertTrue(sheet, sheet.contains(minReceived(quote(), 3) + "\n"));
    }

    @Test
    public void amountAboveBalanceIsRefused() throws Exception {
        open(true, "0.1");
        // Read before the larger amount is typed, to detect the colour change the panel makes when
        // it refuses.
        int color = binding.title.getCurrentTextColor();
        binding.input.setText("2");
        // Two ETH is above the one ETH funded; taps go on until the title changes colour, and no
        // confirm sheet may have opened.
        tapUntil(() -> binding.title.getCurrentTextColor() != color);
        assertNull(sheets.findFragmentByTag("SwapConfirmSheet"));
    }

    @Test
    public void aPooledTokensPriceIsItsPairRatioTimesTheCoinsPrice() throws Exception {
        RemoteConfig.defaultCoinAddress = PLD;
        RemoteConfig.defaultCoinName = "Pooled Token";
        RemoteConfig.defaultCoinSymbol = "PLD";
        open(true, "0.1");
        // PLD's 9 decimals go into ratio, and the product with ethPrice is the dollar price the
        // panel's hint must show.
        String price = CurrencyFormat.formatWithSymbol(ratio(PLD_POOL, PLD, 9) * ethPrice(), "$");
        Idle.until(() -> binding.hint.getText().toString().equals(price));
        // the coin's details, from the panel's coin icon
        binding.icon.performClick();
        // The icon's click only records the intent; the details activity is built from that intent
        // here so its texts can be read.
        android.content.Intent intent = org.robolectric.Shadows.shadowOf(controller.get()).getNextStartedActivity();
        View details = Robolectric.buildActivity(app.torraren.ui.details.CoinDetailsActivity.class, intent).setup().get()
                .findViewById(android.R.id.content);
        Idle.until(() -> texts(details).contains(price + "\n"));
    }

    @Test
    public void thePanelsPriceReadsInTheChosenCurrency() throws Exception {
        // Points the rates fetch at the local currency server before the selected currency is set
        // and refreshed.
        RemoteConfig.ratesUrl = localapi.LocalServers.startAll().get("currencyData");
        // commit writes the preference synchronously, so refreshSelected reads EUR.
        app.torraren.App.getPreferences().edit().putString("selected_currency", "USDEUR").putString("selected_currency_symbol", "€").commit();
        app.remoteconfig.CurrencyRates.refreshSelected();
        try {
            open(true, "0.1");
            // the stand-in's 0.92 a euro
            String price = CurrencyFormat.formatWithSymbol(ratio(PAIR, LocalChain.TOKEN, 18) * ethPrice() * 0.92, "€");
            Idle.until(() -> binding.hint.getText().toString().equals(price));
        } finally {
            // Reset in finally, so a failed wait does not leave EUR selected for later tests.
            app.remoteconfig.CurrencyRates.reset();
        }
    }

    @Test
    public void leavingSwapForExploreBeforeTheIntroShowsDoesNotCrash() throws Exception {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Lets the main looper run for a second, then switches the bottom navigation to Explore
        // before more time passes.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        ((com.google.android.material.bottomnavigation.BottomNavigationView) controller.get().findViewById(app.torraren.R.id.id_7f09007f))
                .setSelectedItemId(app.torraren.R.id.nav_explore);
        org.robolectric.shadows.ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        // The Explore screen's view being present shows the activity survived the switch.
        assertTrue(controller.get().findViewById(app.torraren.R.id.explore_featured) != null);
    }

    @Test
    public void sellingApprovesTheRouterThenSwapsTheTokenForTheCoin() throws Exception {
        // Sells 0.5 SMPL with 18 decimals through a pool taking 2500 millionths, the same 0.25
        // percent as V2_FEE.
        sell(LocalChain.TOKEN, PAIR, false, "0.5", 18, 2500);
    }

    @Test
    public void sellingAPooledCoinSwapsItAtThePooledRouterForTheCoin() throws Exception {
        RemoteConfig.defaultCoinAddress = PLD;
        RemoteConfig.defaultCoinName = "Pooled Token";
        RemoteConfig.defaultCoinSymbol = "PLD";
        // Sells 1000 PLD with 9 decimals at the pooled router, through a pool taking 3000
        // millionths.
        sell(PLD, PLD_POOL, true, "1000", 9, 3000);
    }

    /** Sells the amount of the token, approving its router first: the pool pays at its reserves, less its fee (millionths). */
    private void sell(String token, String pair, boolean pooled, String amount, int decimals, int poolFee) throws Exception {
        // "0.5" with 18 decimals becomes 5 times 10 to the 17th; toBigIntegerExact throws if the
        // amount has more decimal places than the token.
        BigInteger in = new java.math.BigDecimal(amount).movePointRight(decimals).toBigIntegerExact();
        // Twice the amount is minted, so after selling in exactly in is left, as the check after
        // the swap expects.
        chain.node.mint("ETH", token, ADDRESS, in.multiply(BigInteger.TWO));
        open(false, amount);
        // The wallet has not approved the router yet, so the first sheet to come up is the
        // approval, not the confirmation.
        Fragment sheet = confirm("ApproveSpenderSheet");
        find(sheet.requireView(), Button.class).performClick();
        String router = util.StringUtils.routerAddress("ETH", pooled);
        Idle.until(() -> chain.node.getAllowance("ETH", token, ADDRESS, router).signum() > 0);
        // The approval grants the largest uint, not just the amount being sold.
        assertEquals(CurrencyFormat.maxUint(), chain.node.getAllowance("ETH", token, ADDRESS, router));

        String weth = util.StringUtils.nativeTokenAddress("ETH");
        // The constant-product payout with the fee in millionths: paid = in × (1e6 - fee) × WETH
        // reserve / (token reserve × 1e6 + in × (1e6 - fee)); the reserves must be read here,
        // before the swap moves them.
        BigInteger kept = in.multiply(BigInteger.valueOf(1000000 - poolFee));
        BigInteger paid = kept.multiply(chain.node.getTokenBalance("ETH", weth, pair))
                .divide(chain.node.getTokenBalance("ETH", token, pair).multiply(BigInteger.valueOf(1000000)).add(kept));
        BigInteger coins = chain.node.getBalance("ETH", ADDRESS);
        // The quote at the current reserves with no fee and no price impact, the upper bound for
        // what arrives.
        double quote = Double.parseDouble(amount) * reserve(pair, weth) / CurrencyFormat.scaleAmount(reserve(pair, token), decimals);
        find(confirm("SwapConfirmSheet").requireView(), Button.class).performClick();
        String hash = receipt();
        assertEquals(in, chain.node.getTokenBalance("ETH", token, ADDRESS));
        // The coin balance rises by the payout, less what the swap paid for gas.
        assertEquals(coins.add(paid).subtract(fee(hash)), chain.node.getBalance("ETH", ADDRESS));
        double received = paid.doubleValue() / 1e18;
        // poolFee / 1e4 turns millionths into percent: 2500 gives 0.25, so the floor is the quote
        // less 1.25 percent.
        assertTrue(received + " for " + quote, received <= quote && received >= quote * (1 - (poolFee / 1e4 + 1.0) / 100));
    }

    @Test
    public void aSwapWhoseReceiptFailsShowsTheFailure() throws Exception {
        // the chain's clock runs minutes ahead of the device's: the swap's deadline (the device's
        // time and three minutes) has passed in the block that mines it
        open(true, "0.1");
        Fragment sheet = confirm("SwapConfirmSheet");
        // Three hundred one-wei transfers of 21000 gas go to the node before the confirm button is
        // tapped.
        for (int i = 0; i < 300; i++) chain.send(LocalChain.KEY_A, LocalChain.B, BigInteger.ONE, "0x", 21000);
        find(sheet.requireView(), Button.class).performClick();
        Idle.until(() -> sent().contains(swap.getString(2131886814)));
        // The failed swap leaves the wallet holding no SMPL.
        assertEquals(0, chain.node.getTokenBalance("ETH", LocalChain.TOKEN, ADDRESS).signum());
    }

    @Test
    public void aCoinPickedOnAnotherChainIsQuotedThere() throws Exception {
        open(true, "0.1");
        // statusIcon opens the coin picker; the BSC token's address is typed and the BSC button
        // chosen.
        View select = openSheet(binding.statusIcon, "SelectCoinSheet");
        find(select, EditText.class).setText(BSC_TOKEN);
        buttonLabelled(select, "BSC").performClick();
        // the reader's name, and the quote of 0.1 BNB at the BSC pair's reserves
        Idle.until(() -> binding.subtitle.getText().toString().contains("BNB") && binding.icon.getVisibility() == View.VISIBLE);
        assertEquals("Sample Token", binding.label.getText().toString());
        binding.input.setText("0.1");
        // Both reserves are used unscaled, and the quote must equal 0.1 divided by their ratio.
        double price = chain.node.getTokenBalance("BSC", util.StringUtils.nativeTokenAddress("BSC"), BSC_PAIR).doubleValue()
                / chain.node.getTokenBalance("BSC", BSC_TOKEN, BSC_PAIR).doubleValue();
        Idle.until(() -> binding.value.getText().toString().equals(CurrencyFormat.formatAmount(0.1 / price)));
    }

    @Test
    @Config(qualifiers = "w360dp-h760dp")
    public void walletConnectFromTheCardPairsBuysThroughTheWalletAndDisconnects() throws Exception {
        open(true, "0.1");
        int[] at = new int[2];
        binding.card.getLocationOnScreen(at);
        float dp = binding.card.getResources().getDisplayMetrics().density;
        assertTrue(binding.card.getWidth() + "x" + binding.card.getHeight() + " at " + at[1],
                binding.card.getWidth() > 0 && binding.card.getHeight() > 0 && at[1] + binding.card.getHeight() <= 760 * dp);
        walletConnect();
        // The pairing goes out as a chooser started for a result; its wrapped intent carries the
        // pairing URI.
        Idle.until(() -> org.robolectric.Shadows.shadowOf(controller.get()).peekNextStartedActivityForResult() != null);
        android.content.Intent chooser = org.robolectric.Shadows.shadowOf(controller.get()).getNextStartedActivityForResult().intent;
        android.content.Intent pairing = chooser.getParcelableExtra(android.content.Intent.EXTRA_INTENT);
        // A LocalWallet on the node's ETH endpoint approves the pairing URI, which must succeed.
        assertTrue(new localwallet.LocalWallet(chain.node.getHttpUrl("ETH"), "0x" + "0".repeat(63) + "1").approve(pairing.getDataString()));
        // the panel shows the paired wallet's balance
        WalletSession session = WalletSession.getInstance();
        Idle.until(() -> session.isPrimaryConnected());
        // Compared in lowercase with LocalChain.A.
        assertEquals(LocalChain.A, session.getAddress().toLowerCase());
        double balance = chain.node.getBalance("ETH", LocalChain.A).doubleValue() / 1e18;
        // The same dollar price as ethPrice(), so the title must show the paired wallet's ETH
        // balance in dollars.
        double ethPrice = CurrencyFormat.scaleAmount(reserve(USD_PAIR, USDT), 6) / reserve(USD_PAIR, util.StringUtils.nativeTokenAddress("ETH"));
        Idle.until(() -> binding.title.getText().toString().endsWith("~" + CurrencyFormat.formatWithSymbol(balance * ethPrice, "$")));

        BigInteger before = chain.node.getTokenBalance("ETH", LocalChain.TOKEN, LocalChain.A);
        binding.input.setText("0.1");
        find(confirm("SwapConfirmSheet").requireView(), Button.class).performClick();
        receipt();
        // The paired wallet's SMPL balance must have grown after the receipt.
        assertTrue(chain.node.getTokenBalance("ETH", LocalChain.TOKEN, LocalChain.A).compareTo(before) > 0);

        // Going through the card's sheet a second time ends the session.
        walletConnect();
        Idle.until(() -> !session.isPrimaryConnected());
    }

    /** Taps the wallet card, then the sheet's WalletConnect button. */
    private void walletConnect() throws Exception {
        buttonLabelled(openSheet(binding.card, "WalletConnectSheet"), "WalletConnect").performClick();
        // Waits for the sheet to close so the next step does not find it still shown.
        Idle.until(() -> sheets.findFragmentByTag("WalletConnectSheet") == null);
    }

    /** Taps the view and waits for the sheet it opens; the sheet's view. */
    private View openSheet(View tap, String tag) throws Exception {
        tap.performClick();
        // Waits for the view too, since the fragment is found by tag before its view exists.
        Idle.until(() -> sheets.findFragmentByTag(tag) != null && sheets.findFragmentByTag(tag).getView() != null);
        return sheets.findFragmentByTag(tag).requireView();
    }

    private static Button buttonLabelled(View view, String label) {
        // Matches the exact button text; searches depth-first and returns the first match or null.
        if (view instanceof Button && ((Button) view).getText().toString().equals(label)) return (Button) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            Button found = buttonLabelled(((ViewGroup) view).getChildAt(i), label);
            if (found != null) return found;
        }
        return null;
    }

    /** Waits until the swap sheet shows the receipt of a swap that went through; its hash. */
    private String receipt() throws Exception {
        Idle.until(() -> sent().startsWith("Transaction 0x"));
        // 66 characters are the "0x" and the 64 hex digits of a transaction hash.
        return sent().substring("Transaction ".length(), "Transaction ".length() + 66);
    }

    /** The swap sheet's texts, once it shows. */
    private String sent() {
        Fragment sheet = sheets.findFragmentByTag("SwapTransactionSheet");
        // Empty while the sheet or its view is missing, so the waits that read it keep waiting
        // instead of failing.
        return sheet == null || sheet.getView() == null ? "" : texts(sheet.getView());
    }

    /** What the transaction paid for its gas. */
    private BigInteger fee(String hash) throws Exception {
        org.web3j.protocol.Web3j web3j = org.web3j.protocol.Web3j.build(new org.web3j.protocol.http.HttpService(chain.node.getHttpUrl("ETH")));
        try {
            org.web3j.protocol.core.methods.response.TransactionReceipt receipt = web3j.ethGetTransactionReceipt(hash).send().getTransactionReceipt().get();
            // Gas used times the receipt's effective gas price, decoded from its hex quantity,
            // gives the wei paid for gas.
            return receipt.getGasUsed().multiply(org.web3j.utils.Numeric.decodeQuantity(receipt.getEffectiveGasPrice()));
        } finally {
            // Shut down in finally so the client does not outlive the test when the receipt lookup
            // fails.
            web3j.shutdown();
        }
    }

    @Test
    public void buyingATokenTheAuditMarksAHoneypotWarnsInsteadOfConfirmingButNotForTheNextCoin() throws Exception {
        // token_security.json marks BSC's PLD a honeypot
        localapi.TokenAuditServer audit = new localapi.TokenAuditServer(0);
        audit.start();
        // Saved so the finally block can restore it.
        String auditUrl = RemoteConfig.tokenAuditUrl;
        RemoteConfig.tokenAuditUrl = audit.url() + "/token_security";
        RemoteConfig.defaultCoinAddress = "0x00000000000000000000000000000000000b0004";
        RemoteConfig.defaultCoinName = "Pooled Token";
        RemoteConfig.defaultCoinSymbol = "PLD";
        RemoteConfig.defaultCoinNetwork = "BSC";
        // The BSC chain gets its own funds and wallet, since the honeypot token trades there.
        chain.node.fund("BSC", ADDRESS, BigInteger.TEN.pow(18));
        chain.useWallet("BSC", PHRASE);
        try {
            open(true, "0.1");
            // the audit's banner shows first
            Idle.until(() -> binding.closeIcon.getText().toString().equals(swap.getString(2131886711)));
            // Taps until the warning dialog shows; the check after it confirms no confirm sheet
            // opened.
            tapUntil(() -> sheets.findFragmentByTag("MaterialDialogSheet") != null);
            Idle.until(() -> sheets.findFragmentByTag("MaterialDialogSheet").getView() != null);
            String warning = texts(sheets.findFragmentByTag("MaterialDialogSheet").requireView());
            assertTrue(warning, warning.contains(swap.getString(2131886768)));
            assertNull(sheets.findFragmentByTag("SwapConfirmSheet"));
            // the banner opens the token scanner on the audit
            binding.closeIcon.performClick();
            // The banner's click records an intent that is replayed into the scanner activity to
            // read its texts.
            android.content.Intent scan = org.robolectric.Shadows.shadowOf(controller.get()).getNextStartedActivity();
            View scanner = Robolectric.buildActivity(app.torraren.ui.tools.scanner.TokenScannerActivity.class, scan).setup().get()
                    .findViewById(android.R.id.content);
            Idle.until(() -> texts(scanner).contains("Pooled Token (PLD)"));
            assertTrue(texts(scanner), texts(scanner).contains("honeypot true"));

            // BSC's SMPL picked next, with the audit down, is not taken for the honeypot
            audit.stop();
            ((androidx.fragment.app.DialogFragment) sheets.findFragmentByTag("MaterialDialogSheet")).dismissNow();
            View select = openSheet(binding.statusIcon, "SelectCoinSheet");
            find(select, EditText.class).setText(BSC_TOKEN);
            buttonLabelled(select, "BSC").performClick();
            // Waits for the banner text the panel shows for the new coin, with the audit server
            // stopped, and for the coin's icon.
            Idle.until(() -> binding.closeIcon.getText().toString().equals(swap.getString(2131886826)) && binding.icon.getVisibility() == View.VISIBLE);
            binding.input.setText("0.1");
            tapUntil(() -> sheets.findFragmentByTag("MaterialDialogSheet") != null || sheets.findFragmentByTag("SwapConfirmSheet") != null);
            // With both sheets looked for, the one that came up must be the confirmation, not the
            // warning.
            assertNull(sheets.findFragmentByTag("MaterialDialogSheet"));
        } finally {
            audit.stop();
            RemoteConfig.tokenAuditUrl = auditUrl;
        }
    }

    @Test
    public void confirmingSendsTheSwapOnTheNode() throws Exception {
        open(true, "0.1");
        // The quote is taken before the swap changes the reserves.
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
        // Waits until the sheet no longer shows that resource string, before opening the history.
        Idle.until(() -> !texts(sent).contains(swap.getString(2131886528)));
        // badge opens the history sheet, which must list a Buy row ending in SMPL.
        binding.badge.performClick();
        Idle.until(() -> sheets.findFragmentByTag("SwapHistorySheet") != null && sheets.findFragmentByTag("SwapHistorySheet").getView() != null
                && texts(sheets.findFragmentByTag("SwapHistorySheet").requireView()).contains("Buy "));
        String history = texts(sheets.findFragmentByTag("SwapHistorySheet").requireView());
        assertTrue(history, history.contains(" SMPL\n"));
    }
}
