/*
 * Tests TransactionHistory for A's SMPL history on ETH from four sources: LocalChain's indexer, a
 * hand-made HTTP indexer answer, node logs after the indexer stops, and a live WebSocket filter.
 * Most tests first send 1 SMPL from A to B, so A's history holds one sent transfer with B as
 * counterparty.
 */
package app.chain.rpc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.remoteconfig.RemoteConfig;
import contract.Erc20;
import dex.models.TransferEvent;
import io.reactivex.rxjava3.subscribers.TestSubscriber;
import util.StringUtils;

@RunWith(RobolectricTestRunner.class)
public class TransactionHistoryTest {

    @Rule
    public final LocalChain chain = new LocalChain();

    @Test
    public void loadsTransfersFromIndexer() throws Exception {
        String hash = sendToken();
        // blockingFirst waits for the first emitted list of transfers.
        List<TransferEvent> events = TransactionHistory.forRpc(config()).loadHistory().blockingFirst();
        assertEquals(1, events.size());
        assertEquals(hash, events.get(0).txHash);
        assertTrue(events.get(0).isSend);
        assertEquals(StringUtils.formatAddress(LocalChain.B), events.get(0).counterparty);
    }

    /** An answer with one transfer, whose empty token id list is no empty answer. */
    @Test
    public void loadsTransfersWithAnEmptyListInside() throws Exception {
        // A one-item page holding a SEND of 10^18 base units (1 SMPL at 18 decimals) from A to B,
        // with tokenIds empty.
        byte[] answer = ("{\"page\":{\"pageSize\":40,\"count\":1},\"items\":[{\"txnHash\":\"0x" + "ab".repeat(32)
                + "\",\"blockNumber\":1001,\"timestamp\":\"2024-01-02T03:04:05Z\",\"transfers\":[{\"contractAddress\":\""
                + LocalChain.TOKEN + "\",\"transferType\":\"SEND\",\"from\":\"" + LocalChain.A + "\",\"to\":\"" + LocalChain.B
                + "\",\"amounts\":[\"1000000000000000000\"],\"tokenIds\":[]}]}]}").getBytes(StandardCharsets.UTF_8);
        // Port 0 lets the system choose a free loopback port, and the URL below reads it back.
        HttpServer indexer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        indexer.createContext("/", exchange -> {
            // Every path gets the same body, with its length sent in the headers.
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        indexer.start();
        // Replaces the indexer URL that LocalChain set. The rule's before() sets it again for the
        // next test.
        RemoteConfig.indexerSecondaryUrl = "http://127.0.0.1:" + indexer.getAddress().getPort() + "/eth";
        try {
            List<TransferEvent> events = TransactionHistory.forRpc(config()).loadHistory().blockingFirst();
            assertEquals(1, events.size());
            assertEquals(StringUtils.formatAddress(LocalChain.B), events.get(0).counterparty);
        } finally {
            // Stops the server even when an assertion fails. A delay of 0 means no wait for
            // exchanges still open.
            indexer.stop(0);
        }
    }

    @Test
    public void loadsTransfersFromNodeLogsWhenIndexerFails() throws Exception {
        String hash = sendToken();
        // With the indexer stopped, history must come from the node's logs. The assertion below
        // expects the transfer's block to be the node's latest one.
        chain.indexer.stop();
        TransactionHistory history = TransactionHistory.forRpc(config());
        List<TransferEvent> events = history.loadHistory().blockingFirst();
        history.disconnect();
        assertEquals(1, events.size());
        assertEquals(hash, events.get(0).txHash);
        assertEquals(chain.node.getBlockNumber("ETH"), events.get(0).blockNumber);
    }

    @Test
    public void liveHistoryCountsNewTransfer() throws Exception {
        // Sent before the filter is installed: one mined between web3j's eth_newFilter and its
        // eth_getFilterLogs would come back from both that and eth_getFilterChanges.
        sendToken();
        TransactionHistory history = TransactionHistory.forWebSocket(config());
        TestSubscriber<List<TransferEvent>> live = history.loadWebSocketHistory().test();
        // Polls up to 300 × 100 ms = 30 s for the first list to arrive.
        for (int i = 0; i < 300 && live.values().isEmpty(); i++) {
            Thread.sleep(100);
        }
        history.disconnect();
        live.cancel();
        // The counts are read from the history object: one transfer sent and none received.
        assertEquals(1, history.getSentCount());
        assertEquals(0, history.getReceivedCount());
    }

    /** A sends 1 SMPL to B. */
    private String sendToken() throws Exception {
        // A calls the token contract with value 0 and a gas limit of 100 000. The data encodes a
        // transfer of 10^18 base units to B.
        return chain.send(LocalChain.KEY_A, LocalChain.TOKEN, BigInteger.ZERO,
                Erc20.encodeTransfer(LocalChain.TOKEN, LocalChain.B, false, BigInteger.TEN.pow(18)), 100_000);
    }

    /** A's history of SMPL; rpcUrl carries the symbol and apiUrl the address that decides direction. */
    private static TransactionHistory.HistoryConfig config() {
        TransactionHistory.HistoryConfig config = new TransactionHistory.HistoryConfig();
        config.chain = "ETH";
        config.accountAddress = LocalChain.A;
        config.tokenAddress = LocalChain.TOKEN;
        config.symbol = "SMPL";
        config.poolAddress = LocalChain.A;
        config.decimals = 18;
        return config;
    }
}
