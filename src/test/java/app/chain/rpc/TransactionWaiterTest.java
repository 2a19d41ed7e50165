/*
 * Checks the three ways TransactionWaiter can end a watch: a mined transfer reports true, a
 * reverted token transfer reports ReceiptFailedException, and a hash no node knows reports
 * ReceiptTimeoutException. Each test sends through the LocalChain rule. The watch helper turns the
 * waiter's Callback into a CompletableFuture so the test can block with a deadline. The failure
 * helper unwraps the error the callback delivered.
 */
package app.chain.rpc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.math.BigInteger;
import java.time.Duration;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

import callback.Callback;
import contract.Erc20;

@RunWith(RobolectricTestRunner.class)
public class TransactionWaiterTest {

    @Rule
    public final LocalChain chain = new LocalChain();

    @Test
    public void minedTransactionSucceeds() throws Exception {
        // One wei from A to B, with the 21,000 gas a plain value transfer uses.
        String hash = chain.send(LocalChain.KEY_A, LocalChain.B, BigInteger.ONE, "", 21_000);
        assertEquals(true, watch(hash).get(10, TimeUnit.SECONDS));
    }

    @Test
    public void revertedTransactionFails() throws Exception {
        // B holds none of the token
        String hash = chain.send(LocalChain.KEY_A, LocalChain.TOKEN, BigInteger.ZERO,
                Erc20.encodeTransfer(LocalChain.TOKEN, LocalChain.B, false, BigInteger.TEN.pow(40)), 100_000);
        // The transfer of 10^40 token units has a 100,000 gas limit, so the waiter must read the
        // failure from the receipt rather than from the send.
        assertTrue(failure(watch(hash)) instanceof TransactionWaiter.ReceiptFailedException);
    }

    /** util instrumented, so TimeFormat reads Robolectric's clock. */
    @Test
    @Config(instrumentedPackages = "util")
    public void unknownHashTimesOut() throws Exception {
        // Robolectric's clock starts at 0, which the waiter reads as "not started"
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        // 32 bytes written as 64 hex digits, a well-formed hash that no transaction carries.
        CompletableFuture<Boolean> result = watch("0x" + "ab".repeat(32));
        // past the wait that started with the first empty answer, however late that answer comes
        for (int i = 0; i < 40 && !result.isDone(); i++) {
            // Each round gives the waiter's polling half a second of real time, then jumps the
            // Robolectric clock past TokenCalls.TIMEOUT_SECONDS; 40 rounds cap the wait at about
            // 20 real seconds.
            Thread.sleep(500);
            ShadowSystemClock.advanceBy(Duration.ofSeconds(TokenCalls.TIMEOUT_SECONDS + 1));
        }
        assertTrue(failure(result) instanceof TransactionWaiter.ReceiptTimeoutException);
    }

    /**
     * Every call builds a fresh TransactionWaiter for "ETH"; onResult completes the future
     * normally, onError completes it exceptionally.
     */
    private static CompletableFuture<Boolean> watch(String hash) {
        CompletableFuture<Boolean> result = new CompletableFuture<>();
        new TransactionWaiter("ETH").watch(hash, new Callback<Boolean>() {
            @Override
            public void onResult(Boolean value) {
                result.complete(value);
            }

            @Override
            public void onError(Throwable error) {
                result.completeExceptionally(error);
            }
        });
        return result;
    }

    /**
     * Waits at most 10 seconds. A normal result becomes an AssertionError, and a TimeoutException
     * from get propagates to fail the test.
     */
    private static Throwable failure(CompletableFuture<Boolean> result) throws Exception {
        try {
            result.get(10, TimeUnit.SECONDS);
            throw new AssertionError("no failure");
        } catch (ExecutionException e) {
            return e.getCause();
        }
    }
}
