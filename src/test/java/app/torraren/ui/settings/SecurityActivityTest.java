/*
 * Tests the token approvals screen against a local chain. setUp funds an address derived from a
 * fixed phrase, loads that wallet into the app and sends an approve from it to the local token for
 * spender B, so the screen lists exactly one approval. openRow waits for that row, taps it and
 * waits for the revoke sheet's allowance summary. The tests then check the summary, a revoke
 * reaching the node, a zero allowance disabling the button, and the mapped error when the fee
 * cannot be paid. The approvals URL and the gas cache are process-wide, and tearDown restores
 * them.
 */
package app.torraren.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.math.BigInteger;
import java.util.concurrent.TimeUnit;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.web3j.crypto.Bip44WalletUtils;

import androidkeystore.AndroidKeyStoreProvider;
import app.chain.rpc.ChainService;
import app.chain.rpc.LocalChain;
import app.remoteconfig.RemoteConfig;
import app.torraren.Idle;
import app.torraren.R;
import app.torraren.Screen;
import contract.RpcErrors;
import erc20.TransferEvents;
import ui.binding.CardProgressBinding;
import ui.binding.FourTextBinding;

@RunWith(RobolectricTestRunner.class)
public class SecurityActivityTest {

    /**
     * The well-known BIP-39 test phrase, and ADDRESS must be the account it derives, since the
     * ether is funded to ADDRESS while the signing key comes from the phrase.
     */
    private static final String PHRASE = "abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon about";
    private static final String ADDRESS = "0x9858EfFD232B4033E47d90003D41EC34EcaEda94";
    /**
     * 10^20 base units, a nonzero allowance that the sheet reports as limited.
     */
    private static final BigInteger AMOUNT = BigInteger.TEN.pow(20);

    @Rule
    public final LocalChain chain = LocalChain.onMainLooper();

    /**
     * Captured when the instance is built, before setUp overwrites the shared config, so tearDown
     * can put it back.
     */
    private final String defaultUrl = RemoteConfig.tokenApprovalsUrl;
    private String key;

    @Before
    public void setUp() throws Exception {
        AndroidKeyStoreProvider.install();
        // Two %s slots are left in the template for the app to fill after the indexer's base URL.
        RemoteConfig.tokenApprovalsUrl = chain.indexer.getUrl("") + "%s/approvals?address=%s";
        chain.node.fund("ETH", ADDRESS, BigInteger.TEN.pow(18));
        // The private key in hex, which approve uses to sign from the same account the app was
        // given.
        key = Bip44WalletUtils.loadBip44Credentials("", PHRASE).getEcKeyPair().getPrivateKey().toString(16);
        chain.useWallet("ETH", PHRASE);
        // Runs last, once the account is funded and the wallet is loaded, so the screen finds one
        // approval.
        approve(AMOUNT);
    }

    @After
    public void tearDown() {
        RemoteConfig.tokenApprovalsUrl = defaultUrl;
        // the fee estimates filled the gas cache
        ChainService.clearGasCache();
    }

    @Test
    @Config(qualifiers = Screen.PHONE)
    public void approvalIsListedAndRevokedOnTheNode() throws Exception {
        SecurityActivity activity = Robolectric.setupActivity(SecurityActivity.class);
        LinearLayout list = activity.findViewById(R.id.settings_list);
        CardProgressBinding sheet = openRow(activity, list);
        FourTextBinding details = FourTextBinding.bind(sheet.getRoot());
        // An allowance of AMOUNT shows as limited.
        assertEquals(activity.getString(R.string.allowance_limited), sheet.summaryValueText.getText().toString());
        Idle.until(() -> details.fourText.length() > 0);
        // The fourth text fills in later, and it must be a real value rather than the unavailable
        // fallback.
        assertFalse(details.fourText.getText().toString().equals(activity.getString(R.string.unavailable)));
        assertEquals("Revoke", sheet.button.getText().toString());
        assertTrue(Screen.showsWhole(sheet.button));

        sheet.button.performClick();
        // Once the revoke goes through, the row leaves the list, and the node then reports a zero
        // allowance for spender B.
        Idle.until(() -> list.getChildCount() == 0);
        assertEquals(BigInteger.ZERO, chain.node.getAllowance("ETH", LocalChain.TOKEN, ADDRESS, LocalChain.B));
    }

    @Test
    public void zeroAllowanceDisablesRevoke() throws Exception {
        SecurityActivity activity = Robolectric.setupActivity(SecurityActivity.class);
        LinearLayout list = activity.findViewById(R.id.settings_list);
        // Waiting for the row first means the zero approval changes an approval that is already
        // listed, and the sheet then shows the new allowance.
        Idle.until(() -> list.getChildCount() == 1);
        approve(BigInteger.ZERO);
        CardProgressBinding sheet = openRow(activity, list);
        assertEquals(activity.getString(R.string.allowance_none), sheet.summaryValueText.getText().toString());
        assertFalse(sheet.button.isEnabled());
    }

    @Test
    public void failedSendShowsTheMappedError() throws Exception {
        SecurityActivity activity = Robolectric.setupActivity(SecurityActivity.class);
        LinearLayout list = activity.findViewById(R.id.settings_list);
        CardProgressBinding sheet = openRow(activity, list);
        // the wallet can no longer pay the fee
        chain.node.setGasPrice("ETH", BigInteger.TEN.pow(30));
        sheet.button.performClick();
        // the message shows when the error animation has played (Robolectric keeps the sheet's window
        // hidden, so the animation is told it is visible)
        Idle.until(() -> {
            sheet.lottie.onVisibilityAggregated(true);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return sheet.infoIcon.getVisibility() == View.VISIBLE && sheet.infoIcon.length() > 0;
        });
        // The text must equal the description RpcErrors gives for "gas_balance" on ETH, and the
        // row stays because nothing was revoked.
        assertEquals(RpcErrors.describe(activity, "gas_balance", "ETH"), sheet.infoIcon.getText().toString());
        assertEquals(1, list.getChildCount());
    }

    /** Taps the listed approval and waits for the sheet's allowance. */
    private static CardProgressBinding openRow(SecurityActivity activity, LinearLayout list) throws InterruptedException {
        Idle.until(() -> list.getChildCount() == 1);
        TextView row = (TextView) list.getChildAt(0);
        assertTrue(row.getText().toString().startsWith("Sample Token (SMPL)"));
        row.performClick();
        Idle.until(() -> activity.getSupportFragmentManager().findFragmentByTag("revoke") != null);
        CardProgressBinding sheet = CardProgressBinding.bind(activity.getSupportFragmentManager().findFragmentByTag("revoke").requireView());
        Idle.until(() -> sheet.summaryValueText.length() > 0);
        return sheet;
    }

    /**
     * Sends approve(B, amount) to the token from the test key, with no ether attached and a
     * 100,000 gas limit; under ERC-20 a later approve replaces the earlier allowance.
     */
    private void approve(BigInteger amount) throws Exception {
        chain.send(key, LocalChain.TOKEN, BigInteger.ZERO, TransferEvents.encodeApprove(LocalChain.B, amount), 100000);
    }
}
