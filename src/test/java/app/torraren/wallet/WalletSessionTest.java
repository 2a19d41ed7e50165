/*
 * Signs and sends a native ETH transfer through the WalletSession singleton, against the node that
 * the LocalChain rule runs for this test. The test funds the phrase's address and waits for the
 * session to finish loading. It then registers two listeners, imports the phrase and sends 1000
 * wei to LocalChain.B. Finally it waits for TransactionWaiter to report the receipt before
 * checking the receiver's balance. Values from callbacks are polled with Idle.until or collected
 * in a CompletableFuture.
 */
package app.torraren.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.math.BigInteger;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import androidkeystore.AndroidKeyStoreProvider;
import app.chain.rpc.LocalChain;
import app.chain.rpc.TransactionWaiter;
import app.torraren.Idle;
import callback.Callback;

@RunWith(RobolectricTestRunner.class)
public class WalletSessionTest {

    // The BIP-39 test phrase; its account m/44'/60'/0'/0/0 holds nothing in node-state.json.
    private static final String PHRASE = "abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon about";
    private static final String ADDRESS = "0x9858EfFD232B4033E47d90003D41EC34EcaEda94";

    @Rule
    public final LocalChain chain = new LocalChain();

    private boolean started;
    private String hash;
    private Throwable error;

    @Test
    public void importedPhraseSignsNativeTransferThatLandsOnTheNode() throws Exception {
        AndroidKeyStoreProvider.install();
        // One ether covers the 1000 wei transfer plus gas for an account that otherwise holds
        // nothing.
        chain.node.fund("ETH", ADDRESS, BigInteger.TEN.pow(18));
        BigInteger before = chain.node.getBalance("ETH", LocalChain.B);
        WalletSession session = WalletSession.getInstance();
        // Waits for the singleton's own startup load, so it does not race the import below.
        Idle.until(() -> !session.isLoading());
        session.addListener(new WalletSession.SessionListener() {
            @Override
            public void onStarted() {
                started = true;
            }
        });
        // A listener may leave from within its own callback.
        session.addListener(new WalletSession.SessionListener() {
            @Override
            public void onStarted() {
                // Removing itself while onStarted is being dispatched checks that the session
                // survives its listener list changing mid-dispatch. The first listener must still
                // set started.
                session.removeListener(this);
            }
        });

        session.importWallet("ETH", PHRASE);
        Idle.until(() -> started);
        assertEquals(ADDRESS, session.getAddress());
        // Only the receiver and the 1000 wei amount are checked afterwards; the empty data, 0 and
        // false are passed through as given.
        session.sendTransaction("ETH", LocalChain.B, BigInteger.valueOf(1000), "", 0, false, new WalletSession.ResponseCallback() {
            @Override
            public void onResult(String result) {
                hash = result;
            }

            @Override
            public void onError(Throwable e) {
                error = e;
            }
        });
        // Either callback ends the wait, so a null error afterwards means a hash arrived.
        Idle.until(() -> hash != null || error != null);
        assertNull(error);

        CompletableFuture<Boolean> receipt = new CompletableFuture<>();
        new TransactionWaiter("ETH").watch(hash, new Callback<Boolean>() {
            @Override
            public void onResult(Boolean ok) {
                receipt.complete(ok);
            }
        });
        // Blocks for up to ten seconds; a false result or a timeout fails the test.
        assertTrue(receipt.get(10, TimeUnit.SECONDS));
        // Exact, since the receiver pays no fee.
        assertEquals(before.add(BigInteger.valueOf(1000)), chain.node.getBalance("ETH", LocalChain.B));
    }
}
