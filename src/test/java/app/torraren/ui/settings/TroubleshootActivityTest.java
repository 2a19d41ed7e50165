/*
 * Checks that picking the second RPC channel on the troubleshoot screen changes which node answers
 * chain calls. Two local nodes back the two Ethereum channels, and only the second funds the
 * wallet, so a balance of ten through ChainClients proves the second node answered. Io runs on the
 * calling thread through the trampoline scheduler, so idling the main looper after each step is
 * enough for the step to finish.
 */
package app.torraren.ui.settings;

import static org.junit.Assert.assertEquals;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.math.BigInteger;

import app.remoteconfig.RemoteConfig;
import app.scheduler.ChainClients;
import app.torraren.R;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;
import localnode.LocalNode;
import org.web3j.protocol.core.DefaultBlockParameterName;
import ui.binding.TextIconLinearBinding;

@RunWith(RobolectricTestRunner.class)
public class TroubleshootActivityTest {

    private static final String WALLET = "0x00000000000000000000000000000000000000b2";

    private final LocalNode first;
    private final LocalNode second;

    /**
     * JUnit builds a new instance for each test, so each test gets two fresh nodes, which setUp
     * starts and tearDown stops.
     */
    public TroubleshootActivityTest() throws Exception {
        first = new LocalNode(0, 0);
        second = new LocalNode(0, 0);
    }

    @Before
    public void setUp() throws Exception {
        first.start();
        second.start();
        RemoteConfig.ethRpc = first.getHttpUrl("ETH");
        // The second node's URL becomes the extra channel; tearDown clears it because the config
        // is shared.
        RemoteConfig.ethRpcChannels = second.getHttpUrl("ETH");
        second.fund("ETH", WALLET, BigInteger.TEN);
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    @After
    public void tearDown() throws Exception {
        RxJavaPlugins.reset();
        RemoteConfig.ethRpcChannels = "";
        first.stop();
        second.stop();
    }

    @Test
    public void pickedNodeServesTheNextCall() throws Exception {
        TroubleshootActivity activity = Robolectric.setupActivity(TroubleshootActivity.class);
        ShadowLooper.idleMainLooper();
        LinearLayout rows = activity.findViewById(R.id.settings_list);
        TextView ethereum = (TextView) rows.getChildAt(0);
        // Channel 1 is the default before any pick.
        assertEquals("Ethereum: channel 1", ethereum.getText().toString());

        ethereum.performClick();
        ShadowLooper.idleMainLooper();
        DialogFragment sheet = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("node_selector");
        LinearLayout channels = TextIconLinearBinding.bind(sheet.requireView()).linearLayout;
        // One entry per channel, and child 1 is channel 2.
        assertEquals(2, channels.getChildCount());
        channels.getChildAt(1).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals("Ethereum: channel 2", ((TextView) rows.getChildAt(0)).getText().toString());
        BigInteger balance = ChainClients.getInstance().ethereumFor("ETH")
                .ethGetBalance(WALLET, DefaultBlockParameterName.LATEST).send().getBalance();
        // Only the second node funded WALLET with 10 wei, so this balance shows that the call went
        // to the picked channel.
        assertEquals(BigInteger.TEN, balance);
    }
}
