/*
 * Runs ChainService against LocalChain's node and indexer, started on free ports for each test.
 * The tests cover fee estimation for a native transfer and for a token transfer that reverts, and
 * gas prices for three chains and their file cache. They also cover the latency probe against a
 * live node and a closed port.
 */
package app.chain.rpc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.torraren.App;
import contract.Erc20;
import contract.RpcErrors;
import dex.models.DualAmount;
import dex.models.MarketStats;
import io.reactivex.rxjava3.observers.TestObserver;
import io.reactivex.rxjava3.subscribers.TestSubscriber;
import util.FileUtils;

@RunWith(RobolectricTestRunner.class)
public class ChainServiceTest {

    @Rule
    public final LocalChain chain = new LocalChain();

    @Test
    public void feeOfNativeTransferIsGasTimesNodePrice() {
        // Estimates sending 1 ETH (10^18 wei) from A to B with no data. Expected fee: 21 000 ×
        // 20×10^9 wei = 4.2×10^14 wei = 0.00042 ETH.
        MarketStats fee = ChainService.estimateTransactionFee("ETH", false, false, LocalChain.A, LocalChain.B,
                BigInteger.TEN.pow(18), null).blockingGet();
        // 21 000 gas at the node's 20 gwei
        assertEquals(0.00042, fee.price, 1e-12);
    }

    @Test
    public void revertedEstimateIsMappedError() {
        // B holds none of the token
        String data = Erc20.encodeTransfer(LocalChain.TOKEN, LocalChain.A, false, BigInteger.ONE);
        // B sends the transfer data to the token contract, and the estimate must fail with an
        // RpcException keyed "reverted".
        TestObserver<MarketStats> result = ChainService.estimateTransactionFee("ETH", false, false, LocalChain.B, LocalChain.TOKEN,
                null, data).test();
        result.awaitDone(10, TimeUnit.SECONDS);
        result.assertError(e -> e instanceof RpcErrors.RpcException && "reverted".equals(((RpcErrors.RpcException) e).key));
    }

    @Test
    public void gasPricesComeFromEachChainThenFromTheCache() throws Exception {
        // the cache file outlives a test: start from none
        ChainService.clearGasCache();
        // kept on until the cache is written: cancelling it could stop the last chain's write
        TestSubscriber<DualAmount> prices = ChainService.loadAllGasPrices().test();
        // Each chain emits one value, and the loop places each by its label, so the order in which
        // the chains answer does not matter.
        prices.awaitCount(3);
        double[] gwei = new double[3];
        for (DualAmount a : prices.values().subList(0, 3)) {
            gwei[a.label.equals("ETH") ? 0 : a.label.equals("BSC") ? 1 : 2] = a.value;
            assertTrue(a.secondValue > 0);
        }
        assertEquals(20.0, gwei[0], 0);
        assertEquals(3.0, gwei[1], 0);
        assertEquals(30.0, gwei[2], 0);

        String cache = App.getFilePath("/network-gas");
        // Waits up to 200 × 50 ms = 10 s for the cache file to contain ETH's entry.
        for (int i = 0; i < 200 && !(FileUtils.exists(cache) && FileUtils.readText(cache).contains("ETH")); i++) {
            Thread.sleep(50);
        }
        prices.cancel();
        // Raises ETH's node price to 25 gwei. The next load must emit the cached 20 first, then
        // the fresh 25.
        chain.node.setGasPrice("ETH", BigInteger.valueOf(25_000_000_000L));
        List<Double> eth = new ArrayList<>();
        for (DualAmount a : ChainService.loadAllGasPrices().filter(a -> a.label.equals("ETH")).take(2).blockingIterable()) {
            eth.add(a.value);
        }
        assertEquals(List.of(20.0, 25.0), eth);
    }

    @Test
    public void latencyAnswersForNodeAndFailsForClosedPort() {
        assertTrue(ChainService.measureLatency(chain.node.getHttpUrl("ETH")).blockingGet() >= 0);
        // Nothing is expected to listen on loopback port 1, so the probe must end in an error
        // within 10 s.
        ChainService.measureLatency("http://127.0.0.1:1/eth").test().awaitDone(10, TimeUnit.SECONDS).assertError(Exception.class);
    }
}
