/*
 * Loads price charts for one token pool at four timeframes and caches each chart's raw payload in
 * one column of a Room TokenPool row keyed by contract address. Each public fetch method passes a
 * timeframe code and a TTL to observePool. loadPool then emits the cached chart if it parses and
 * stops if the chart's firstTimestamp is within the TTL. Otherwise it posts a JSON body with query
 * and variables fields to an endpoint chosen by chain and latestAmm, using two requests for
 * timeframes 2 and 4. setConfig must run before any fetch, fillConfig may complete the shared
 * PoolConfig from the cached row, and concurrent fetches meet in the synchronized cacheValue.
 */
package app.pools;

import app.torraren.room.AppRoomDatabase;

import callback.Callback;

import common.EmitterUtils;

import app.torraren.data.PriceChart;

import app.database.TokenPool;

import java.net.UnknownHostException;
import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.remoteconfig.RemoteConfig;

import support.HttpClient;

import util.StringUtils;
import util.TimeFormat;

public final class PoolRepository {

    /**
     * In seconds these are 3,600, 21,600, 86,400 and 1,296,000. Each is paired with one timeframe
     * and passed to loadPool as its freshness limit.
     */
    private static final long ttlOneHour = TimeUnit.HOURS.toSeconds(1);
    private static final long ttlSixHours = TimeUnit.HOURS.toSeconds(6);
    private static final long ttlOneDay = TimeUnit.DAYS.toSeconds(1);
    private static final long ttlFifteenDays = TimeUnit.DAYS.toSeconds(15);
    private final TokenPool.TokenPoolDao poolDao;
    // The stream of each fetch, which the cancel method of the same name disposes.
    private Disposable dailyDisposable;
    private Disposable sixHourDisposable;
    private Disposable fifteenDayDisposable;
    private Disposable hourlyDisposable;
    /**
     * Set once this instance has inserted a row, so later saves update that row instead of
     * inserting another. It is volatile and is also read inside the synchronized cacheValue.
     */
    private volatile boolean cacheWritten;
    /**
     * Shared with the caller, not copied, so fillConfig writes poolAddress and latestAmm into the
     * same object that was passed to setConfig.
     */
    private PoolConfig config;

    /**
     * The timeframe picks the column: 1 is dayChart, 2 is weekChart, 3 is monthChart, and any other
     * value is yearChart. A row is inserted only when no cached row was found and this instance has not
     * inserted yet. Otherwise only that column is updated, keyed by contract address, with the latestAmm
     * flag.
     */
    private synchronized void cacheValue(int timeframe, String value, boolean exists) {
        // Synchronized because the four fetches can run on separate io threads. Example: with no
        // row cached, fetchHourly and fetchDaily both pass exists as false. The first to get here
        // inserts a row holding only its chart column and sets cacheWritten. The second then
        // updates its own column on that row instead of inserting a second one.
        if (!exists && !cacheWritten) {
            TokenPool pool = new TokenPool();
            pool.latestAmm = config.latestAmm;
            pool.tokenAddress = config.contractAddress;
            pool.poolAddress = config.poolAddress;
            if (timeframe == 1)
                pool.dayChart = value;
            else if (timeframe == 2)
                pool.weekChart = value;
            else if (timeframe == 3)
                pool.monthChart = value;
            else
                pool.yearChart = value;
            poolDao.insert(pool);
            cacheWritten = true;
        } else {
            if (timeframe == 1)
                poolDao.updateDayChart(config.contractAddress, config.latestAmm, value);
            else if (timeframe == 2)
                poolDao.updateWeekChart(config.contractAddress, config.latestAmm, value);
            else if (timeframe == 3)
                poolDao.updateMonthChart(config.contractAddress, config.latestAmm, value);
            else
                poolDao.updateYearChart(config.contractAddress, config.latestAmm, value);
        }
    }

    /**
     * Fills only the fields the caller left null, so values set through setConfig win over the
     * cached row. A null row leaves config unchanged.
     */
    private void fillConfig(TokenPool cachedPool) {
        if (cachedPool == null)
            return;

        if (config.poolAddress == null)
            config.poolAddress = cachedPool.poolAddress;

        if (config.latestAmm == null)
            config.latestAmm = cachedPool.latestAmm;
    }

    /**
     * Wraps the query id and variables into one request body. A JSONException yields an empty
     * string as the body.
     */
    private String buildQuery(JSONObject variables, String id) {
        try {
            JSONObject request = new JSONObject();
            request.put("query", id);
            request.put("variables", variables);
            return request.toString();
        } catch (JSONException e) {
            return "";
        }
    }

    /**
     * Returns null on any parse failure, so loadPool treats a bad cached column as a miss and
     * fetches instead.
     */
    private PriceChart parseResult(String payload) {
        try {
            return PriceChart.fromJson(payload, config);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Each timeframe has its own DAO lookup. A database error counts as no row, which also makes
     * cacheValue take its insert branch later.
     */
    private TokenPool readCached(int timeframe) {
        try {
            if (timeframe == 1)
                return poolDao.findDayChart(config.contractAddress);
            else if (timeframe == 2)
                return poolDao.findWeekChart(config.contractAddress);
            else if (timeframe == 3)
                return poolDao.findMonthChart(config.contractAddress);
            else
                return poolDao.findYearChart(config.contractAddress);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Puts the first argument under nativePoolAddress and the pool address under poolAddress, then
     * posts the body to the endpoint from buildRequestHeaders. A failed put is ignored and leaves
     * that key out of the variables.
     */
    private String fetchPoolData(String chain, String poolAddress, String queryId) throws Exception {
        JSONObject variables = new JSONObject();
        try {
            variables.put("nativePoolAddress", chain);
            variables.put("poolAddress", poolAddress);
        } catch (Exception ignored) {

        }
        return HttpClient.fetchString(buildRequestHeaders().post(HttpClient.jsonBody(buildQuery(variables, queryId))).build());
    }

    /**
     * Same request as fetchPoolData, but the variables are the two arrays produced by
     * PriceChart.buildRequestIds.
     */
    private String fetchPoolDataArrays(JSONArray chains, JSONArray poolAddresses, String queryId) throws Exception {
        JSONObject variables = new JSONObject();
        try {
            variables.put("nativePoolAddress", chains);
            variables.put("poolAddress", poolAddresses);
        } catch (Exception ignored) {

        }
        return HttpClient.fetchString(buildRequestHeaders().post(HttpClient.jsonBody(buildQuery(variables, queryId))).build());
    }

    /**
     * Batch size passed to buildRequestIds: 6 for timeframe 2 and 15 for any other value, which in
     * loadPool means timeframe 4.
     */
    private int getBatchSize(int timeframe) {
        if (timeframe == 2)
            return 6;
        else
            return 15;
    }

    /**
     * Unboxes latestAmm, so it must not be null here.
     */
    private String getQueryName(int timeframe) {
        if (timeframe == 2)
            return config.latestAmm ? RemoteConfig.chartV3LastHourId : RemoteConfig.chartV2LastHourId;
        else
            return config.latestAmm ? RemoteConfig.chartV3LastDayId : RemoteConfig.chartV2LastDayId;
    }

    /**
     * Limit passed to buildRequestIds together with the batch size: 28 for timeframe 2 and 24
     * otherwise.
     */
    private int getLimit(int timeframe) {
        if (timeframe == 2)
            return 28;
        else
            return 24;
    }

    /**
     * Runs the load on an io thread and also observes it on one, so every callback arrives on an
     * io thread.
     */
    private Observable<PriceChart> observePool(int timeframe, long ttl) {
        return Observable.<PriceChart>create(emitter -> loadPool(timeframe, ttl, emitter)).subscribeOn(Schedulers.io()).observeOn(Schedulers.io());
    }

    /**
     * Unboxes latestAmm like getQueryName. Its only caller is loadPool, after the null check
     * there.
     */
    private String getQueryFor(int timeframe) {
        if (timeframe == 1)
            return config.latestAmm ? RemoteConfig.chartV3Day : RemoteConfig.chartV2Day;
        else if (timeframe == 2)
            return config.latestAmm ? RemoteConfig.chartV3Week : RemoteConfig.chartV2Week;
        else if (timeframe == 3)
            return config.latestAmm ? RemoteConfig.chartV3Month : RemoteConfig.chartV2Month;
        else
            return config.latestAmm ? RemoteConfig.chartV3Year : RemoteConfig.chartV2Year;
    }

    /**
     * The chain picks the endpoint and the Origin/Referer pair, and latestAmm picks the secondary
     * endpoint. For POL, latestAmm also changes the headers. Content-Type is always added.
     */
    private Request.Builder buildRequestHeaders() {
        // For a chain other than BSC, ETH or POL no URL is set, so build() in the fetch methods
        // throws and the load ends in onError.
        Request.Builder builder = new Request.Builder();
        if (StringUtils.areEqual(config.chain, "BSC"))
            builder = builder.url(config.latestAmm ? RemoteConfig.subgraphBscSecondary : RemoteConfig.subgraphBscPrimary)
                    .header("Origin", "https://pancakeswap.finance/").header("Referer", "https://pancakeswap.finance/");
        else if (StringUtils.areEqual(config.chain, "ETH"))
            builder = builder.url(config.latestAmm ? RemoteConfig.subgraphEthSecondary : RemoteConfig.subgraphEthPrimary)
                    .header("Origin", "https://app.uniswap.org/").header("Referer", "https://app.uniswap.org/");
        else if (StringUtils.areEqual(config.chain, "POL")) {
            if (config.latestAmm)
                builder = builder.url(RemoteConfig.subgraphPolSecondary).header("Origin", "https://app.uniswap.org/")
                        .header("Referer", "https://app.uniswap.org/");
            else
                builder = builder.url(RemoteConfig.subgraphPolPrimary).header("Origin", "https://quickswap.exchange/")
                        .header("Referer", "https://quickswap.exchange/");
        }
        return builder.header("Content-Type", "application/json");
    }

    /**
     * Rows inserted by cacheValue hold only one chart column, so the other columns can be null
     * here and count as a cache miss.
     */
    private String getCachedField(int timeframe, TokenPool cachedPool) {
        if (cachedPool == null)
            return null;
        else if (timeframe == 1)
            return cachedPool.dayChart;
        else if (timeframe == 2)
            return cachedPool.weekChart;
        else if (timeframe == 3)
            return cachedPool.monthChart;
        else
            return cachedPool.yearChart;
    }

    private void loadPool(int timeframe, long ttl, ObservableEmitter<PriceChart> emitter) {
        try {
            // The row is read even if its column turns out empty, so fillConfig can still supply
            // the pool address and latestAmm.
            TokenPool cachedPool = readCached(timeframe);
            fillConfig(cachedPool);
            String cachedResult = getCachedField(timeframe, cachedPool);
            if (cachedResult != null) {
                PriceChart result = parseResult(cachedResult);
                if (result != null) {
                    emitter.onNext(result);
                    // Freshness is judged by the chart's own firstTimestamp, not by when it was
                    // stored. A stale chart is emitted first and the fetched one follows, so the
                    // callback can get two results.
                    if (!TimeFormat.isExpired(result.firstTimestamp, ttl)) {
                        emitter.onComplete();
                        return;
                    }
                }
            }

            String payload;
            // No request can be built without a pool address and latestAmm flag. The thrown
            // exception goes to the error path, and it also prevents unboxing a null latestAmm
            // below.
            if (config.poolAddress == null || config.latestAmm == null)
                throw new UnknownHostException();
            else if (timeframe == 2 || timeframe == 4) {
                // The first request uses the last-hour query id for timeframe 2 and the last-day
                // id for timeframe 4. buildRequestIds turns its response into the two arrays sent
                // with the final query.
                String response = fetchPoolData(StringUtils.nativePoolAddress(config.chain, config.latestAmm),
                        config.poolAddress, getQueryName(timeframe));
                JSONArray[] requestArrays = PriceChart.buildRequestIds(response, getLimit(timeframe),
                        getBatchSize(timeframe));
                payload = fetchPoolDataArrays(requestArrays[0], requestArrays[1], getQueryFor(timeframe));
            } else
                payload = fetchPoolData(StringUtils.nativePoolAddress(config.chain, config.latestAmm), config.poolAddress,
                        getQueryFor(timeframe));
            // Parsing comes before caching, so a payload that does not parse is never stored and
            // the load ends in onError.
            emitter.onNext(PriceChart.fromJson(payload, config));
            // cachedPool != null picks between update and insert, and cacheValue handles the case
            // of two concurrent first saves.
            cacheValue(timeframe, payload, cachedPool != null);
            emitter.onComplete();
        } catch (Exception e) {
            EmitterUtils.emitError(emitter, e);
        }
    }

    /**
     * Must be called before any fetch. With config still null, readCached swallows the first
     * NullPointerException, the poolAddress check throws the next one, and the callback gets
     * onError.
     */
    public void setConfig(PoolConfig config) {
        this.config = config;
    }

    /**
     * The DAO stays fixed for the instance's lifetime, and only config changes between loads.
     */
    public PoolRepository() {
        poolDao = AppRoomDatabase.getInstance().getPriceChartDao();
    }

    /**
     * Does nothing when no daily fetch has started or the last one has already ended.
     */
    public void cancelDaily() {
        if (dailyDisposable != null && !dailyDisposable.isDisposed()) {
            dailyDisposable.dispose();
            dailyDisposable = null;
        }
    }

    public void cancelSixHour() {
        if (sixHourDisposable != null && !sixHourDisposable.isDisposed()) {
            sixHourDisposable.dispose();
            sixHourDisposable = null;
        }
    }

    public void cancelFifteenDay() {
        if (fifteenDayDisposable != null && !fifteenDayDisposable.isDisposed()) {
            fifteenDayDisposable.dispose();
            fifteenDayDisposable = null;
        }
    }

    public void cancelHourly() {
        if (hourlyDisposable != null && !hourlyDisposable.isDisposed()) {
            hourlyDisposable.dispose();
            hourlyDisposable = null;
        }
    }

    /**
     * Timeframe 3 with a one-day TTL. The chart uses the monthChart column and a single request.
     */
    public void fetchDaily(final Callback<PriceChart> callback) {
        cancelDaily();
        observePool(3, ttlOneDay).subscribe(new Observer<PriceChart>() {
            @Override
            public void onSubscribe(Disposable d) {
                dailyDisposable = d;
            }

            @Override
            public void onNext(PriceChart priceChart) {
                callback.onResult(priceChart);
            }

            @Override
            public void onError(Throwable e) {
                dailyDisposable = null;
                callback.onError(e);
            }

            @Override
            public void onComplete() {
                dailyDisposable = null;
            }
        });
    }

    /**
     * Timeframe 2 with a six-hour TTL. The chart uses the weekChart column and the two-step
     * request with limit 28 and batch size 6.
     */
    public void fetchSixHour(Callback<PriceChart> callback) {
        cancelSixHour();
        observePool(2, ttlSixHours).subscribe(new Observer<PriceChart>() {
            @Override
            public void onSubscribe(Disposable d) {
                sixHourDisposable = d;
            }

            @Override
            public void onNext(PriceChart priceChart) {
                callback.onResult(priceChart);
            }

            @Override
            public void onError(Throwable e) {
                sixHourDisposable = null;
                callback.onError(e);
            }

            @Override
            public void onComplete() {
                sixHourDisposable = null;
            }
        });
    }

    /**
     * Timeframe 4 with a fifteen-day TTL. The chart uses the yearChart column and the two-step
     * request with limit 24 and batch size 15.
     */
    public void fetchFifteenDay(Callback<PriceChart> callback) {
        cancelFifteenDay();
        observePool(4, ttlFifteenDays).subscribe(new Observer<PriceChart>() {
            @Override
            public void onSubscribe(Disposable d) {
                fifteenDayDisposable = d;
            }

            @Override
            public void onNext(PriceChart priceChart) {
                callback.onResult(priceChart);
            }

            @Override
            public void onError(Throwable e) {
                fifteenDayDisposable = null;
                callback.onError(e);
            }

            @Override
            public void onComplete() {
                fifteenDayDisposable = null;
            }
        });
    }

    /**
     * Timeframe 1 with a one-hour TTL. The chart uses the dayChart column and a single request.
     */
    public void fetchHourly(Callback<PriceChart> callback) {
        cancelHourly();
        observePool(1, ttlOneHour).subscribe(new Observer<PriceChart>() {
            @Override
            public void onSubscribe(Disposable d) {
                hourlyDisposable = d;
            }

            @Override
            public void onNext(PriceChart priceChart) {
                callback.onResult(priceChart);
            }

            @Override
            public void onError(Throwable e) {
                hourlyDisposable = null;
                callback.onError(e);
            }

            @Override
            public void onComplete() {
                hourlyDisposable = null;
            }
        });
    }

    /**
     * Boxed latestAmm lets null mean not known yet. fillConfig may take it from the cached row, and
     * loadPool fails if it is still null.
     */
    public static final class PoolConfig {
        /**
         * Compared against BSC, ETH and POL to choose the endpoint and headers.
         */
        public String chain;
        public Boolean latestAmm;
        /**
         * Key for every DAO lookup and update. Unlike poolAddress and latestAmm, it is never
         * filled from the cache, so the caller must set it.
         */
        public String contractAddress;
        public String poolAddress;
    }
}
