/*
 * Tests PoolRepository's price charts against a SubgraphServer on a free port, whose URL replaces
 * RemoteConfig's two BSC subgraph addresses before each test. One test checks the day and week
 * charts' point counts, timing and prices, then reopens the week chart and expects it from the
 * Room row with no further server request. The other test holds the RxJava io scheduler so that
 * one of four charts can be cancelled before any work runs. Charts turns each fetch's callback
 * into a queue that the tests poll with a timeout.
 */
package app.pools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.database.TokenPool;
import app.remoteconfig.RemoteConfig;
import app.torraren.room.AppRoomDatabase;
import app.torraren.data.PriceChart;

import callback.Callback;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import localapi.SubgraphServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The price charts of a token against the chart subgraphs' stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PoolRepositoryTest {

    private SubgraphServer server;

    @Before
    public void startSubgraphs() throws Exception {
        // Port 0 lets the server take any free port; url() then reports it.
        server = new SubgraphServer(0);
        server.start();
        RemoteConfig.subgraphBscPrimary = server.url() + "/bsc-v2";
        RemoteConfig.subgraphBscSecondary = server.url() + "/bsc-v3";
    }

    @After
    public void stop() {
        // Undoes the io-scheduler handler that the cancelling test installs, so later tests run on
        // the normal scheduler.
        RxJavaPlugins.reset();
        server.stop();
    }

    /** The charts of a token on the stand-in's BSC V2 subgraph (pool 0x..b1002: SMPL / BNB). */
    private static PoolRepository repository(String token) {
        // Only the token address changes between calls; chain, AMM flag and pool address are the
        // same for every repository built here.
        PoolRepository.PoolConfig config = new PoolRepository.PoolConfig();
        config.chain = "BSC";
        config.latestAmm = false;
        config.contractAddress = token;
        config.poolAddress = "0x00000000000000000000000000000000000b1002";
        PoolRepository repository = new PoolRepository();
        repository.setConfig(config);
        return repository;
    }

    @Test
    public void dayAndWeekShowTheSubgraphsPointsThenComeFromTheCache() throws Exception {
        Charts day = new Charts();
        repository("0x00000000000000000000000000000000000b0003").fetchHourly(day);
        PriceChart hours = day.next();
        assertEquals(24, hours.entries.size());
        // Whole hours since the epoch. firstTimestamp is in seconds, so the next line accepts any
        // value within 3600 s of the current hour's start.
        long hourNow = System.currentTimeMillis() / 3_600_000L;
        assertEquals(hourNow * 3600, hours.firstTimestamp, 3600);
        // Newest point: 500 BNB for 1,000,000 SMPL with BNB at 6,000,000 / 10,000 USD.
        assertEquals(0.3f, hours.entries.get(23).getY(), 1e-6);
        // X is the point's index, so the newest of 24 points sits at 23.
        assertEquals(23, hours.entries.get(23).getX(), 0);

        Charts week = new Charts();
        repository("0x00000000000000000000000000000000000b0003").fetchSixHour(week);
        PriceChart sixHours = week.next();
        // 28 six-hour points span 168 hours, one week.
        assertEquals(28, sixHours.entries.size());
        // Its oldest point is 162 hours old: 9,876.73 BNB to 5,506,940 USD, 986,591 SMPL to 455.304 BNB.
        assertEquals(5_506_940 / 9_876.73 * 455.304 / 986_591, sixHours.entries.get(0).getY(), 1e-6);

        // The week chart stays fresh for six hours from its newest point. It is reported before it is
        // stored, so the second open waits for the stored row.
        ExecutorService db = Executors.newSingleThreadExecutor();
        // True only once the week chart's row exists and holds a chart.
        Callable<Boolean> stored = () -> {
            TokenPool row = AppRoomDatabase.getInstance().getPriceChartDao().findWeekChart("0x00000000000000000000000000000000000b0003");
            return row != null && row.weekChart != null;
        };
        // Polls on a separate single thread, waiting for each answer, up to 500 times 10 ms (about
        // 5 s).
        for (int i = 0; i < 500 && !db.submit(stored).get(); i++) Thread.sleep(10);
        db.shutdown();
        // If the request count is unchanged after reopening, the second chart came from the stored
        // row and not from the server.
        int asked = server.requests();
        Charts again = new Charts();
        repository("0x00000000000000000000000000000000000b0003").fetchSixHour(again);
        assertEquals(sixHours.entries.get(0).getY(), again.next().entries.get(0).getY(), 0);
        // A second chart arriving within a second would mean a refetch was reported as well.
        assertNull(again.charts.poll(1, TimeUnit.SECONDS));
        assertEquals(asked, server.requests());
    }

    @Test
    public void cancellingOneChartLeavesTheOthersRunning() throws Exception {
        // The io scheduler is one thread held until the four charts are asked for and one cancelled.
        ExecutorService io = Executors.newSingleThreadExecutor();
        // The latch keeps the only io thread busy until countDown, so every fetch below only
        // queues its work.
        CountDownLatch hold = new CountDownLatch(1);
        io.execute(() -> {
            try {
                hold.await();
            } catch (InterruptedException ignored) {
            }
        });
        // Schedulers.from(io) makes all io work wait behind the blocked task on the one thread.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.from(io));
        PoolRepository repository = repository("0x00000000000000000000000000000000000b0004");
        Charts day = new Charts();
        Charts week = new Charts();
        Charts month = new Charts();
        Charts year = new Charts();
        repository.fetchHourly(day);
        repository.fetchSixHour(week);
        repository.fetchDaily(month);
        repository.fetchFifteenDay(year);
        // The cancel happens while no fetch has started; only the month chart should go quiet.
        repository.cancelDaily();
        hold.countDown();

        assertEquals(24, day.next().entries.size());
        assertEquals(28, week.next().entries.size());
        // The fifteen-day chart has 24 points.
        assertEquals(24, year.next().entries.size());
        // An empty task queued after all the fetch work; when it finishes, the single thread has
        // run everything before it, so the month chart had its chance to report.
        io.submit(() -> { }).get(10, TimeUnit.SECONDS);
        assertTrue(month.charts.isEmpty());
        // Cancelling reports no error either.
        assertFalse(month.failed);
        io.shutdown();
    }

    /** Collects the charts a fetch reports. */
    private static final class Charts extends Callback<PriceChart> {
        /**
         * A thread-safe queue, because results may arrive on the io thread while the test thread
         * polls.
         */
        final LinkedBlockingQueue<PriceChart> charts = new LinkedBlockingQueue<>();
        /**
         * volatile so the test thread sees a flag set by onError on another thread.
         */
        volatile boolean failed;

        @Override
        public void onResult(PriceChart chart) {
            charts.add(chart);
        }

        @Override
        public void onError(Throwable error) {
            failed = true;
            error.printStackTrace();
        }

        /**
         * Waits up to 10 seconds for the next chart; the error message tells a failed fetch from
         * one that never answered.
         */
        PriceChart next() throws InterruptedException {
            PriceChart chart = charts.poll(10, TimeUnit.SECONDS);
            if (chart == null) throw new AssertionError(failed ? "the chart failed" : "no chart");
            return chart;
        }
    }
}
