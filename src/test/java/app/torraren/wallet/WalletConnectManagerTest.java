/*
 * Runs a full WalletConnect round trip against a LocalNode chain. A manager opens a pairing, and a
 * LocalWallet holding the sender key approves the pairing URI. An eth_sendTransaction request sent
 * through the session then moves one ether to the receiver. A second manager restores the stored
 * session and reports the same address, and disconnecting it clears both the pairing and the
 * stored session. Listener events are strings pushed onto a blocking queue that each step polls
 * with a ten-second limit, so the order of events is part of what is checked.
 */
package app.torraren.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import com.walletconnect.sign.client.Sign;

import java.math.BigInteger;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import localnode.LocalNode;
import localwallet.LocalWallet;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.web3j.protocol.Web3j;
import org.web3j.protocol.http.HttpService;

// Its managers stand for the app of another process: a sandbox of their own (the instrumented package
// makes one) keeps the WalletConnect delegate of this process, one per process, with the app's session.
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "localwallet")
public class WalletConnectManagerTest {

    // The keys 0x...01 (the external wallet's) and 0x...02 (the receiver's) of the node's state.
    private static final String SENDER = "0x7E5F4552091A69125d5DfCb7b8C2659029395Bdf";
    private static final String RECEIVER = "0x2B5AD5c4795c026514f8317c7a215E218DcCD6cF";
    /**
     * One ether in wei, 10^18. The request's value 0xde0b6b3a7640000 is the same number written in
     * hex.
     */
    private static final BigInteger ONE_ETH = BigInteger.TEN.pow(18);

    /**
     * Listener callbacks on other threads add to this queue while the test thread waits on it with
     * a timed poll.
     */
    private final BlockingQueue<String> events = new LinkedBlockingQueue<>();
    private LocalNode node;

    @Before
    public void setUp() throws Exception {
        // A fresh node for each test, stopped again in tearDown.
        node = new LocalNode(0, 0);
        node.start();
    }

    @After
    public void tearDown() throws Exception {
        node.stop();
    }

    @Test
    public void pairsWithWalletSendsThroughItRestoresAndDisconnects() throws Exception {
        WalletConnectManager manager = new WalletConnectManager();
        manager.setListener(new Listener());
        manager.connectSession(null);
        // The pairing URI is read only after "connected" has arrived.
        assertEquals("connected", events.poll(10, TimeUnit.SECONDS));

        // Sixty-three zeros and a one make the 32-byte key 0x...01 named in the comment above
        // SENDER.
        LocalWallet wallet = new LocalWallet(node.getHttpUrl("eth"), "0x" + "0".repeat(63) + "1");
        assertTrue(wallet.approve(manager.getUri()));
        assertEquals("approved", events.poll(10, TimeUnit.SECONDS));
        assertEquals(SENDER, manager.getAddress());

        BigInteger before = node.getBalance("eth", RECEIVER);
        // A JSON-RPC params array holding one transaction object, whose value is one ether in hex.
        String params = "[{\"from\":\"" + SENDER + "\",\"to\":\"" + RECEIVER + "\",\"value\":\"0xde0b6b3a7640000\",\"data\":\"0x\"}]";
        manager.getSignClient().request(new Sign.Params.Request(manager.getSessionTopic(), "eth_sendTransaction", params, "eip155:1", null),
                sent -> Unit.INSTANCE, error -> {
                    // A failure goes into the queue as text, so the hash assertion below fails
                    // showing the reason instead of a bare null.
                    events.add("request failed: " + error.throwable.getMessage());
                    return Unit.INSTANCE;
                });
        // onRequestResult puts the wallet's transaction hash into the queue.
        String hash = events.poll(10, TimeUnit.SECONDS);
        assertTrue(hash, hash.startsWith("0x"));
        // Exact equality holds because gas is paid by the sender, not by the receiver.
        assertEquals(before.add(ONE_ETH), node.getBalance("eth", RECEIVER));
        Web3j web3j = Web3j.build(new HttpService(node.getHttpUrl("eth")));
        // A receipt with an OK status shows the transaction was mined and succeeded, not merely
        // accepted.
        assertTrue(web3j.ethGetTransactionReceipt(hash).send().getTransactionReceipt().get().isStatusOK());
        web3j.shutdown();

        WalletConnectManager restarted = new WalletConnectManager();
        // A new manager holds no session in memory, so the address it reports must come from
        // restoring the stored session.
        restarted.initAndRestore().blockingAwait();
        assertEquals(SENDER, restarted.getAddress());
        restarted.disconnectSessions().blockingAwait();
        assertFalse(restarted.isPaired());
        assertFalse(restarted.hasStoredSession());
    }

    /**
     * Each callback writes to the test's events queue. onPairingRequired adds nothing, so a
     * pairing prompt can never satisfy a poll.
     */
    private final class Listener implements WalletConnectManager.WalletConnectListener {
        @Override
        public void error(Throwable throwable) {
            events.add("error: " + throwable);
        }

        @Override
        public void onPairingRequired() {
        }

        @Override
        public void onConnected() {
            events.add("connected");
        }

        @Override
        public void onSessionDeleted() {
            events.add("deleted");
        }

        @Override
        public void onSessionApproved() {
            events.add("approved");
        }

        @Override
        public void onRequestResult(String result) {
            events.add(result);
        }

        @Override
        public void onRequestFailed(Throwable throwable) {
            events.add("failed: " + throwable);
        }
    }
}
