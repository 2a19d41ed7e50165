/*
 * Wraps blocking web3j and HTTP calls to chain nodes in RxJava Singles and Flowables that run on
 * the io scheduler, and most public methods deliver on the Android main thread. The gas stream
 * combines each chain's node gas price with its native token's pool reserves to get a fiat fee. It
 * keeps the last reading in one cache file shared by all chains and repeats on a delay. Fee
 * estimation makes the nonce, gas price and gas estimate calls in that order, and a failure at any
 * step ends the Single with an error. Block timestamps are memoized per instance, and the other
 * helpers hold no state.
 */
package app.chain.rpc;

import app.torraren.App;

import app.attrs.AuthManager;

import app.scheduler.ChainClients;

import format.CurrencyFormat;

import app.remoteconfig.RemoteConfig;

import contract.RpcErrors;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.FlowableEmitter;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.IOException;
import java.math.BigInteger;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import dex.models.DualAmount;
import dex.models.MarketStats;
import dex.models.PairPool;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.reactivestreams.Publisher;
import org.web3j.protocol.Web3j;
import org.web3j.protocol.core.DefaultBlockParameter;
import org.web3j.protocol.core.DefaultBlockParameterName;
import org.web3j.protocol.core.Ethereum;
import org.web3j.protocol.core.methods.request.Transaction;
import org.web3j.protocol.core.methods.response.EthBlock;
import org.web3j.protocol.core.methods.response.EthEstimateGas;
import org.web3j.protocol.core.methods.response.EthGasPrice;
import org.web3j.protocol.core.methods.response.EthGetTransactionCount;

import support.EmitterSource;
import common.EmitterUtils;
import support.HttpClient;
import support.ValueResult;

import util.FileUtils;
import util.StringUtils;

public final class ChainService {

    /**
     * Shared ChainClients instance; fetchBlockTimestamp asks it for the chain's client on every
     * call.
     */
    private final ChainClients clientFactory;
    /**
     * Maps block number to timestamp. It is created lazily by the first getBlockTimestamp call,
     * and only a successful fetch adds an entry, so a failed lookup is tried again next time.
     */
    private ConcurrentHashMap<Long, Long> blockTimestamps;

    public ChainService() {
        this.clientFactory = ChainClients.getInstance();
    }

    /**
     * Returns null when the file is missing, unreadable or has no entry for this chain, because
     * readGasCacheFile turns every failure into null.
     */
    static JSONArray readCachedGas(String chain) {
        return readGasCacheFile(chain);
    }

    static void writeCachedGas(String chain, JSONArray data) throws IOException, JSONException {
        writeGasCacheFile(chain, data);
    }

    /**
     * Deletes the whole file, so every chain's cached entry goes at once, not just one.
     */
    public static void clearGasCache() {
        String path = App.getFilePath("/network-gas");
        FileUtils.delete(path);
    }

    /**
     * includePool drives the liquidity figure and includeTax the volume figure. estimateGasFees
     * takes them in the opposite order to this signature, so swapping the two arguments here swaps
     * which optional figures are filled.
     */
    public static Single<MarketStats> estimateTransactionFee(String chain, boolean includeTax, boolean includePool, String sender, String receiver, BigInteger amount, String data) {
        return Single.<MarketStats>create(emitter -> estimateGasFees(chain, sender, receiver, amount, data, includePool, includeTax, emitter))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * A cached timestamp is served with Single.just and skips the node. Otherwise
     * fetchBlockTimestamp runs on io when subscribed and caches its answer.
     */
    public Single<Long> getBlockTimestamp(String chain, long number) {
        if (blockTimestamps == null) {
            blockTimestamps = new ConcurrentHashMap<>();
        }

        if (blockTimestamps.containsKey(number)) {
            return Single
                    .just(blockTimestamps.get(number))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }

        return Single
                .<Long>create(emitter -> fetchBlockTimestamp(chain, number, emitter))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private void fetchBlockTimestamp(String chain, long number, SingleEmitter<Long> emitter) {
        try {
            Web3j client = clientFactory.ethereumFor(chain);
            // false asks for the block with transaction hashes only, not full transaction objects;
            // the timestamp needs nothing more.
            EthBlock response = client.ethGetBlockByNumber(DefaultBlockParameter.valueOf(BigInteger.valueOf(number)), false).send();
            long timestamp = response.getBlock().getTimestamp().longValue();
            blockTimestamps.put(number, timestamp);
            emitter.onSuccess(timestamp);
        } catch (Exception e) {
            EmitterUtils.emitError(emitter, e);
        }
    }

    /**
     * Unlike the other reactive public methods, this sets no schedulers, so the blocking call runs
     * on whatever thread subscribes.
     */
    public static Single<BigInteger> getBlockNumber(Web3j web3j) {
        return Single.create(emitter -> fetchBlockNumber(web3j, emitter));
    }

    private static void fetchBlockNumber(Web3j web3j, SingleEmitter<BigInteger> emitter) {
        try {
            emitter.onSuccess(web3j.ethBlockNumber().send().getBlockNumber());
        } catch (Exception e) {
            EmitterUtils.emitError(emitter, e);
        }
    }

    /**
     * Merges the three chains' repeating streams, so emissions interleave in whatever order each
     * chain's refresh finishes.
     */
    public static Flowable<DualAmount> loadAllGasPrices() {
        ChainClients factory = ChainClients.getInstance();

        return Flowable.merge(
                        loadGasPrices("ETH", factory),
                        loadGasPrices("BSC", factory),
                        loadGasPrices("POL", factory))
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * loadCached emits the cached reading if the file has one, and loadRemote emits a fresh one. A
     * failed remote load completes instead of erroring, so repeatWhen keeps the loop alive and the
     * next cycle tries again.
     */
    private static Flowable<DualAmount> loadGasPrices(String chain, ChainClients clientFactory) {
        return Flowable.create(new EmitterSource<DualAmount>() {

                    @Override
                    protected void loadCached(FlowableEmitter<DualAmount> emitter) throws JSONException {
                        JSONArray data = readCachedGas(chain);

                        if (data != null) {
                            emitter.onNext(DualAmount.fromJsonArray(chain, data));
                        }
                    }

                    @Override
                    public void loadRemote(FlowableEmitter<DualAmount> emitter) {
                        try {
                            super.loadRemote(emitter);

                            // Gas price in wei as the node reports it, turned into a double for
                            // the fee arithmetic.
                            double gasPrice = clientFactory
                                    .ethereumFor(chain)
                                    .ethGasPrice()
                                    .send().getGasPrice().doubleValue();

                            // Fee in the native coin: fromWei of the gas price, times a fixed
                            // 210000.
                            double averageFee = CurrencyFormat.fromWei(gasPrice) * 210000.0;

                            String pairAddress = StringUtils.nativeTokenAddress(chain);
                            PairPool pair = PairPool.fromTuple(chain, pairAddress, clientFactory.readerContract(chain).getTokenReserves(pairAddress).send());

                            // The first value is the gas price divided by 1E09, so 5,000,000,000
                            // wei gives 5.0. The second is the fee priced in fiat with the pool's
                            // native token price.
                            DualAmount gas = DualAmount.create(chain, gasPrice / 1E09, averageFee * pair.nativeTokenPriceFiat);

                            emitter.onNext(gas);

                            // The cache is written only after the fresh value is emitted. A write
                            // failure then loses only the cache update, and through the catch the
                            // cycle still completes normally.
                            writeCachedGas(chain, gas.toJsonArray());

                            emitter.onComplete();

                        } catch (Exception e) {
                            // Any failure, from the node, the reserve read or the cache write,
                            // ends this cycle with no error signal. The loop repeats after the
                            // delay.
                            emitter.onComplete();
                        }
                    }
                }, BackpressureStrategy.LATEST)
                .repeatWhen(ChainService::withRefreshDelay)
                .subscribeOn(Schedulers.io());
    }

    public static Single<Long> measureLatency(String url) {
        return Single.<Long>create(emitter -> pingRpc(url, emitter))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * price is always filled, while liquidity and volume are filled only when their flags are set.
     * Each figure is gas used times a per-chain fee from StringUtils (the node price is its
     * input), converted from wei and formatted with the chain's native symbol.
     */
    private static void estimateGasFees(String blockchain, String sender, String receiver, BigInteger value, String data, boolean includeLiquidity, boolean includeVolume, SingleEmitter<MarketStats> emitter) throws Throwable {
        try {
            ChainClients clientFactory = ChainClients.getInstance();
            Ethereum connection = clientFactory.ethereumFor(blockchain);

            // The nonce at the latest block is passed into the estimate request below.
            EthGetTransactionCount currentNonce = connection.ethGetTransactionCount(sender, DefaultBlockParameterName.LATEST).send();
            if (currentNonce.hasError()) {
                throw RpcErrors.nodeError("wallet_nonce");
            }

            EthGasPrice gasPrice = connection.ethGasPrice().send();
            if (gasPrice.hasError()) {
                throw RpcErrors.nodeError("gas_price");
            }

            // Gas price and gas limit are passed as null so the node picks them for the estimate.
            // The nonce, receiver, value and data are those of the real transfer.
            EthEstimateGas estimate = connection
                    .ethEstimateGas(new Transaction(sender, currentNonce.getTransactionCount(),
                            null, null, receiver, value, data))
                    .send();

            // Unlike the two checks above, which throw a fixed key, an estimate error keeps the
            // node's own error through RpcErrors.fromResponse.
            if (estimate.hasError()) {
                throw RpcErrors.fromResponse(estimate.getError());
            }

            double gasPriceWei = gasPrice.getGasPrice().doubleValue();
            double amount = estimate.getAmountUsed().doubleValue();
            String currencyToken = StringUtils.nativeSymbol(blockchain);

            MarketStats stats = new MarketStats();
            stats.price = CurrencyFormat.fromWei(amount * StringUtils.gasFee(blockchain, false, gasPriceWei));
            stats.priceFormatted = CurrencyFormat.formatWithSymbol(stats.price, currencyToken);

            if (includeLiquidity) {
                stats.liquidity = CurrencyFormat.fromWei(amount * StringUtils.gasFee(blockchain, true, gasPriceWei));
                stats.liquidityFormatted = CurrencyFormat.formatWithSymbol(stats.liquidity, currencyToken);
            }

            if (includeVolume) {
                stats.volume = CurrencyFormat.fromWei(amount * StringUtils.gasFeeDirect(blockchain, gasPriceWei));
                stats.volumeFormatted = CurrencyFormat.formatWithSymbol(stats.volume, currencyToken);
            }

            emitter.onSuccess(stats);

        } catch (Exception e) {
            EmitterUtils.emitError(emitter, e);
        }
    }

    /**
     * repeatWhen passes in the stream of completions. Each completion is delayed 20 s when
     * AuthManager.fastNetwork is set, and 10 s otherwise, before the source is subscribed again.
     */
    private static Publisher<Object> withRefreshDelay(Flowable<Object> stream) {
        return stream.delay(AuthManager.fastNetwork ? 20L : 10L, TimeUnit.SECONDS);
    }

    private static void pingRpc(String url, SingleEmitter<Long> emitter) {
        try {
            // nanoTime is monotonic, so a wall-clock change during the call cannot skew the
            // result.
            long start = System.nanoTime();

            String payload = "{\"jsonrpc\":\"2.0\",\"method\":\"net_version\",\"params\":[],\"id\":1}";
            // Only the round trip counts: the response is discarded, and only a thrown exception
            // marks failure. For example, 250,000,000 ns elapsed becomes 250 ms.
            HttpClient.postJson(url, payload);

            long end = System.nanoTime();
            emitter.onSuccess(TimeUnit.NANOSECONDS.toMillis(end - start));
        } catch (Exception e) {
            EmitterUtils.emitError(emitter, e);
        }
    }

    /**
     * Each chain's check succeeds with a ValueResult even when it fails, so one unreachable node
     * does not end the merged stream. Results arrive in completion order.
     */
    public static Flowable<ValueResult<String>> loadChainIds() {
        return Single.merge(
                        loadChainId("ETH", RemoteConfig.ethRpc),
                        loadChainId("BSC", RemoteConfig.bscRpc),
                        loadChainId("POL", RemoteConfig.polRpc))
                .observeOn(AndroidSchedulers.mainThread());
    }

    private static Single<ValueResult<String>> loadChainId(String chain, String rpcUrl) {
        return Single.<ValueResult<String>>create(emitter -> fetchChainId(rpcUrl, chain, emitter)).subscribeOn(Schedulers.io());
    }

    /**
     * Sends the same net_version call as pingRpc and treats any answer as reachable. The success
     * value carries the chain name, not the node's reply.
     */
    private static void fetchChainId(String url, String chain, SingleEmitter<ValueResult<String>> emitter) {
        try {
            String payload = "{\"jsonrpc\":\"2.0\",\"method\":\"net_version\",\"params\":[],\"id\":1}";
            HttpClient.postJson(url, payload);

            emitter.onSuccess(ValueResult.ok(chain));
        } catch (Exception e) {
            // Once the emitter is disposed, the failure is dropped instead of emitted.
            if (!emitter.isDisposed()) {
                emitter.onSuccess(ValueResult.error(e, chain));
            }
        }
    }

    /**
     * It is static synchronized, so it shares the class lock with writeGasCacheFile. The file
     * holds one JSON object with a key per chain, such as {"ETH":[...],"BSC":[...]}.
     */
    private static synchronized JSONArray readGasCacheFile(String chain) {
        try {
            String path = App.getFilePath("/network-gas");
            JSONObject content = new JSONObject(FileUtils.readText(path));
            return content.getJSONArray(chain);
        } catch (Exception e) {
            // Missing or unreadable cache
            return null;
        }
    }

    /**
     * Read-modify-write: entries for other chains are kept, and only this chain's key is replaced.
     * The chains load at once, so writes take turns or one would drop another's entry, and reads
     * take turns with them or one would parse a half-written file.
     */
    private static synchronized void writeGasCacheFile(String chain, JSONArray data) throws IOException, JSONException {
        JSONObject payload;
        String path = App.getFilePath("/network-gas");

        if (FileUtils.exists(path)) {
            payload = new JSONObject(FileUtils.readText(path));
        } else {
            payload = new JSONObject();
        }

        // put replaces only this chain's key; the other chains' entries read above are written
        // back unchanged.
        payload.put(chain, data);

        FileUtils.writeText(path, payload.toString());
    }
}
