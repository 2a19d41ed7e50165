/*
 * Loads one account's transfer history for a token, in one of two modes set by the factory used.
 * forRpc instances ask an indexer HTTP API first. If that fails for any reason except an empty
 * result, they open a socket to the RPC URL and read a bounded window of logs ending at the latest
 * block. forWebSocket instances connect to a primary socket, fall back to a second URL, and read
 * logs from a lag before the latest block, counting sent and received transfers. Both modes add
 * parsed events to one shared list and emit a sorted snapshot after each batch; the connect must
 * finish first, because it sets web3 and historyApi for the queries.
 */
package app.chain.rpc;

import app.scheduler.ChainClients;

import app.remoteconfig.RemoteConfig;

import erc20.TransferEvents;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableEmitter;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.math.BigInteger;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import dex.models.TransferEvent;

import okhttp3.Request;

import org.json.JSONObject;
import org.reactivestreams.Publisher;
import org.web3j.protocol.Web3j;
import org.web3j.protocol.websocket.WebSocketClient;
import org.web3j.protocol.websocket.WebSocketService;
import org.web3j.utils.Numeric;

import common.EmitterUtils;
import support.HttpClient;

import util.StringUtils;

public final class TransactionHistory {

    /**
     * Set once at construction; every parse and query reads it.
     */
    private final HistoryConfig params;

    // RPC History
    private String rpcUrl;
    /**
     * Indexer URL with RemoteConfig.historyPath appended. It stays null when either part is null,
     * and loadApiHistory then fails at once and hands over to the RPC fallback.
     */
    private String apiUrl;

    // Web Socket History
    private String primaryWsUrl;
    /**
     * Tried only when the connect to primaryWsUrl fails.
     */
    private String fallbackWsUrl;

    // Shared
    private List<TransferEvent> transactions;
    /**
     * These fields are replaced on every connect. openWebSocket closes the old socket and client
     * first, and disconnect nulls them.
     */
    private WebSocketService webSocket;
    private Web3j web3;
    /**
     * Built on the current web3 in openWebSocket; the fetch methods use whichever instance the
     * last connect left.
     */
    private TransferEvents historyApi;

    /**
     * Created by loadWebSocketHistory and incremented only in mergeWebSocketPage. They stay null
     * in RPC mode, and the getters report that as 0.
     */
    private AtomicInteger receivedCount;
    private AtomicInteger sentCount;

    /**
     * For a chain without URLs, apiUrl and rpcUrl are both null and loadHistory fails on both
     * paths.
     */
    private TransactionHistory(HistoryConfig historyParams, String apiUrl, String rpcUrl) {
        this.params = historyParams;
        this.rpcUrl = rpcUrl;

        if (apiUrl != null && RemoteConfig.historyPath != null) {
            this.apiUrl = apiUrl.concat(RemoteConfig.historyPath);
        }
    }

    private TransactionHistory(String primaryWsUrl, String fallbackWsUrl, HistoryConfig params) {
        this.params = params;
        this.primaryWsUrl = primaryWsUrl;
        this.fallbackWsUrl = fallbackWsUrl;
    }

    /**
     * Drops the empty lists that buffer emits every 3 s when no log arrived.
     */
    private static boolean hasItems(List<TransferEvents.TransferResponse> items) {
        return items.size() > 0;
    }

    /**
     * Orders by block number, not time, newest first: blocks 10 and 12 sort as 12, 10. List.sort
     * is stable, so events in one block keep their relative order.
     */
    private static int compareByTimestamp(TransferEvent a, TransferEvent b) {
        return Long.compare(b.blockNumber, a.blockNumber);
    }

    /**
     * An IllegalAccessException here is the "no results" signal. fallbackToRpc rethrows that type,
     * so an answer with an empty transfer list ends the stream instead of querying the node.
     */
    private List<TransferEvent> parseTransactions(String json) throws IllegalAccessException {
        List<TransferEvent> events = TransferEvent.parseTransfers(json, params.poolAddress, params.decimals, params.symbol);
        if (events.isEmpty()) {
            throw new IllegalAccessException();
        }

        return events;
    }

    private Publisher<List<TransferEvents.TransferResponse>> fetchPageForBlock(BigInteger blockNumber) {
        // Starts blockLag blocks before the latest; with latest 1000 and a lag of 50, the query
        // starts at 950. No end block is passed.
        BigInteger fromBlock = blockNumber.subtract(new BigInteger(StringUtils.blockLag(params.chain)));
        // The account as a 32-byte topic: 0x plus 64 hex digits, zero-padded on the left, so 0xab
        // becomes 0x, then 62 zeros, then ab.
        String target = Numeric.toHexStringWithPrefixZeroPadded(Numeric.toBigInt(params.accountAddress), 64);

        Flowable<TransferEvents.TransferResponse> messages =
                historyApi.filterTransfersFromBlock(params.tokenAddress, fromBlock, target).subscribeOn(Schedulers.io());

        // Merges the account-topic filter with its NullTopic variant, so logs from both arrive
        // interleaved in one stream.
        Flowable<TransferEvents.TransferResponse> responses = messages.mergeWith(
                historyApi.filterTransfersFromBlockNullTopic(params.tokenAddress, fromBlock, target)
                        .subscribeOn(Schedulers.io())
        );

        // Gathers logs into 3 s batches and drops empty ones, so each list sent downstream is one
        // non-empty batch.
        return responses.buffer(3L, TimeUnit.SECONDS)
                .filter(TransactionHistory::hasItems);
    }

    private Flowable<List<TransferEvent>> loadApiHistory() {
        if (apiUrl == null) {
            return Flowable.error(new UnsupportedOperationException());
        }

        JSONObject page = null;

        try {
            JSONObject filter = new JSONObject()
                    .put("accountAddress", params.accountAddress)
                    .put("contractAddress", params.tokenAddress);

            // Asks for one page of 40 entries without metadata; no later pages are fetched.
            JSONObject limit = new JSONObject()
                    .put("pageSize", 40);

            page = new JSONObject()
                    .put("filter", filter)
                    .put("page", limit)
                    .put("includeMetadata", false);
        } catch (Exception e) {
            // Ignore
        }

        Request request = new Request.Builder()
                .url(apiUrl)
                .header("Content-Type", "application/json")
                .post(HttpClient.jsonBody(page.toString()))
                .build();

        // HTTP errors, parse errors and the empty-result exception all surface as errors here, and
        // fallbackToRpc sorts them.
        return HttpClient.execute(request).map(this::parseTransactions).toFlowable();
    }

    /**
     * Disconnect the RPC client and close the socket
     */
    public void disconnect() {
        // The close is fire-and-forget on an io thread, so this method returns before the socket
        // is closed. It closes the socket and client of now, not those of a load started after.
        if (webSocket != null || web3 != null) {
            WebSocketService socket = webSocket;
            Web3j client = web3;
            webSocket = null;
            web3 = null;
            Completable
                    .create(emitter -> closeConnections(socket, client, emitter))
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe();
        }
    }

    /**
     * disconnect nulls the fields first, so that a later disconnect, or the next openWebSocket,
     * does not close them a second time.
     */
    private void closeConnections(WebSocketService socket, Web3j client, CompletableEmitter emitter) {
        if (socket != null) {
            socket.close();
        }
        if (client != null) {
            client.shutdown();
        }
        emitter.onComplete();
    }

    /**
     * The Boolean is the connect result and is not read. It only sequences the load after the
     * connect.
     */
    private Flowable<List<TransferEvent>> loadRpcHistory(Boolean connected) {
        return loadRpcHistoryPages();
    }

    /**
     * Any other error, including the UnsupportedOperationException for a missing apiUrl, leads to
     * a socket connect to rpcUrl. That connect must set web3 before loadRpcHistoryPages asks for
     * the block number.
     */
    private Publisher<List<TransferEvent>> fallbackToRpc(Throwable error) throws Throwable {
        if (error instanceof IllegalAccessException) {
            throw error;
        }

        return connectWebSocket(rpcUrl).flatMapPublisher(this::loadRpcHistory);
    }

    /**
     * Unlike mergeWebSocketPage, this passes the pool and leaves the counters alone. Each call
     * adds to the shared list and returns an unmodifiable copy, so later batches do not change
     * lists already emitted.
     */
    private List<TransferEvent> mergeRpcPage(List<TransferEvents.TransferResponse> logs) {
        for (TransferEvents.TransferResponse log : logs) {
            TransferEvent parsed = TransferEvent.fromLog(
                    log,
                    params.accountAddress,
                    params.poolAddress,
                    params.decimals,
                    params.symbol
            );

            transactions.add(parsed);
        }

        transactions.sort(TransactionHistory::compareByTimestampOrder);

        return Collections.unmodifiableList(new ArrayList<>(transactions));
    }

    private static int compareByTimestampOrder(TransferEvent a, TransferEvent b) {
        return Long.compare(b.blockNumber, a.blockNumber);
    }

    private Publisher<List<TransferEvents.TransferResponse>> fetchRpcPageForBlock(BigInteger blockNumber) {
        // The window ends at the latest block and starts blockConfirmations blocks before it;
        // latest 1000 with 20 confirmations reads blocks 980 to 1000.
        BigInteger fromBlock = blockNumber.subtract(new BigInteger(StringUtils.blockConfirmations(params.chain)));
        String target = Numeric.toHexStringWithPrefixZeroPadded(Numeric.toBigInt(params.accountAddress), 64);

        Flowable<TransferEvents.TransferResponse> indexedLogs =
                historyApi.filterTransfers(params.tokenAddress, target, fromBlock, blockNumber)
                        .subscribeOn(Schedulers.io());

        Flowable<TransferEvents.TransferResponse> pageLogs = indexedLogs.mergeWith(
                historyApi.filterTransfersNullTopic(params.tokenAddress, target, fromBlock, blockNumber)
                        .subscribeOn(Schedulers.io())
        );

        // Bounded: at most 200 logs, gathered in 3 s batches with empty ones dropped, and the
        // whole stream stops after 10 s. This load therefore ends on its own, unlike the socket
        // one.
        return pageLogs.take(200L)
                .buffer(3L, TimeUnit.SECONDS)
                .filter(TransactionHistory::hasPageItems)
                .take(10L, TimeUnit.SECONDS);
    }

    /**
     * The counters are null until loadWebSocketHistory creates them, so each getter reports 0
     * before then and in RPC mode.
     */
    public int getSentCount() {
        return sentCount == null ? 0 : sentCount.get();
    }

    public String getSentCountText() {
        return String.valueOf(sentCount == null ? 0 : sentCount.get());
    }

    public int getReceivedCount() {
        return receivedCount == null ? 0 : receivedCount.get();
    }

    public String getReceivedCountText() {
        return String.valueOf(receivedCount == null ? 0 : receivedCount.get());
    }

    /**
     * Factory method for RPC-based history fetching using a history API.
     *
     * @param request History configuration
     * @return Instance using RPC history
     */
    public static TransactionHistory forRpc(HistoryConfig request) {
        // Index 2 of each chain's socket list serves as the RPC URL, while forWebSocket takes
        // indexes 0 and 1.
        if (StringUtils.areEqual(request.chain, "BSC")) {
            return new TransactionHistory(request, RemoteConfig.getIndexerPrimaryUrl(), RemoteConfig.getBscSockets()[2]);
        } else if (StringUtils.areEqual(request.chain, "ETH")) {
            return new TransactionHistory(request, RemoteConfig.getIndexerSecondaryUrl(), RemoteConfig.getEthSockets()[2]);
        } else if (StringUtils.areEqual(request.chain, "POL")) {
            return new TransactionHistory(request, RemoteConfig.getIndexerTertiaryUrl(), RemoteConfig.getPolSockets()[2]);
        }

        // Any other chain gets no URLs, so loadHistory ends with an error.
        return new TransactionHistory(request, null, null);
    }

    /**
     * Factory method for WebSocket-based history fetching with fallback.
     *
     * @param params The parameters to use for the web socket request
     * @return Instance using WebSocket history
     */
    public static TransactionHistory forWebSocket(HistoryConfig params) {
        if (StringUtils.areEqual(params.chain, "BSC")) {
            return new TransactionHistory(RemoteConfig.getBscSockets()[0], RemoteConfig.getBscSockets()[1], params);
        } else if (StringUtils.areEqual(params.chain, "ETH")) {
            return new TransactionHistory(RemoteConfig.getEthSockets()[0], RemoteConfig.getEthSockets()[1], params);
        } else if (StringUtils.areEqual(params.chain, "POL")) {
            return new TransactionHistory(RemoteConfig.getPolSockets()[0], RemoteConfig.getPolSockets()[1], params);
        }

        // Without URLs, loadWebSocketHistory returns an UnsupportedOperationException error at
        // once.
        return new TransactionHistory(null, null, params);
    }

    /**
     * Load transaction history over a web socket.
     *
     * @return Observable stream of transaction histories
     */
    public Flowable<List<TransferEvent>> loadWebSocketHistory() {
        if (primaryWsUrl == null || fallbackWsUrl == null) {
            return Flowable.error(new UnsupportedOperationException());
        }

        // Reset on every call, so the list and counts cover only this load.
        transactions = new ArrayList<>();
        sentCount = new AtomicInteger();
        receivedCount = new AtomicInteger();

        // A failed primary connect is replaced by a connect to fallbackWsUrl. The page stream
        // starts only after one connect has set web3 and historyApi.
        return connectWebSocket(primaryWsUrl)
                .onErrorResumeNext(this::connectFallback)
                .flatMapPublisher(this::loadPagesAfterConnect)
                .map(this::mergeWebSocketPage)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Load history pages over the RPC socket, starting from the latest block.
     *
     * @return Observable stream of transaction histories
     */
    private Flowable<List<TransferEvent>> loadRpcHistoryPages() {
        if (rpcUrl == null) {
            return Flowable.error(new UnsupportedOperationException());
        }

        // Precondition: a connect must already have set web3, since this passes the field as it is
        // now.
        return ChainService.getBlockNumber(web3)
                .flatMapPublisher(this::fetchRpcPageForBlock)
                .map(this::mergeRpcPage);
    }

    private void openWebSocket(String url, SingleEmitter<Boolean> emitter) {
        try {
            // Closing the previous socket and client first keeps one connection per instance. The
            // fallback connect also passes through here, and closes a primary socket that was
            // assigned but failed to connect.
            if (webSocket != null) {
                webSocket.close();
            }
            if (web3 != null) {
                web3.shutdown();
            }

            HashMap<String, String> headers = new HashMap<>(2);
            headers.put("Origin", "https://wallet.example/");
            headers.put("Referer", "https://wallet.example/");

            WebSocketClient connection = new WebSocketClient(URI.create(url), headers);

            // false leaves raw responses off. connect() throws on failure, and the catch turns
            // that into an error so the fallback URL can be tried.
            webSocket = new WebSocketService(connection, false);
            webSocket.connect();

            web3 = ChainClients.getInstance().createWeb3(webSocket);
            // historyApi is rebuilt on the new client because the fetch methods query through it.
            historyApi = new TransferEvents(web3);

            emitter.onSuccess(true);

        } catch (Exception e) {
            EmitterUtils.emitError(emitter, e);
        }
    }

    private static boolean hasPageItems(List<TransferEvents.TransferResponse> items) {
        return items.size() > 0;
    }

    private Flowable<List<TransferEvents.TransferResponse>> loadLatestBlockPages() {
        return ChainService.getBlockNumber(web3).flatMapPublisher(this::fetchPageForBlock);
    }

    /**
     * The primary's error is dropped; only the fallback's own error reaches the subscriber.
     */
    private SingleSource<Boolean> connectFallback(Throwable primaryFailure) {
        return connectWebSocket(fallbackWsUrl);
    }

    private Flowable<List<TransferEvents.TransferResponse>> loadPagesAfterConnect(Boolean connected) {
        return loadLatestBlockPages();
    }

    /**
     * Each log increments exactly one counter, chosen by its isSend flag. The sum of the two
     * counters therefore equals the logs merged since the last loadWebSocketHistory. The pool is
     * passed as null here.
     */
    private List<TransferEvent> mergeWebSocketPage(List<TransferEvents.TransferResponse> logs) {
        for (TransferEvents.TransferResponse log : logs) {
            TransferEvent parsed = TransferEvent.fromLog(log, params.accountAddress, null, params.decimals, params.symbol);

            if (parsed.isSend) {
                sentCount.incrementAndGet();
            } else {
                receivedCount.incrementAndGet();
            }

            transactions.add(parsed);
        }

        transactions.sort(TransactionHistory::compareByTimestamp);

        return Collections.unmodifiableList(new ArrayList<>(transactions));
    }

    private Single<Boolean> connectWebSocket(String url) {
        return Single.create(emitter -> openWebSocket(url, emitter));
    }

    /**
     * Starts a fresh list but does not reset the counters, which this path never uses. An API
     * result arrives as one list, while the RPC path emits growing snapshots.
     */
    public Flowable<List<TransferEvent>> loadHistory() {
        transactions = new ArrayList<>();
        return loadApiHistory().onErrorResumeNext(this::fallbackToRpc).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Plain holder filled by the caller and read directly without checks. chain must be ETH, BSC
     * or POL for the factories to find URLs.
     */
    public static class HistoryConfig {

        /**
         * The chain name
         */
        public String chain;

        /**
         * The account address
         */
        public String accountAddress;

        /**
         * The token contract address
         */
        public String tokenAddress;

        /** The token's symbol, shown with each amount. */
        public String symbol;

        /** The token's pool, against which a transfer's direction is read. */
        public String poolAddress;

        /**
         * Passed, with symbol, to every parse of a transfer.
         */
        public int decimals;
    }
}
