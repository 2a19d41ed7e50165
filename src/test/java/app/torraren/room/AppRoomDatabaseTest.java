/*
 * Tests the app's Room database through each DAO it exposes: watchlist coins, wallet view history,
 * a pool's price charts per range, the coins index, token approvals, scanner results and market
 * stats. open builds a fresh in-memory database before every test and close drops it after, so no
 * rows carry from one test to the next. Each test writes rows, reads them back by the keys the DAO
 * looks them up by, and checks what a delete or clear leaves behind. The history test watches a
 * Flowable that emits off the test thread, so it polls the subscriber through latest instead of
 * reading one emission.
 */
package app.torraren.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.room.Room;

import app.database.CoinsIndex;
import app.database.TokenApproval;
import app.database.TokenMetadata;
import app.database.TokenPool;
import app.database.TokenScanner;
import app.wallet2.WalletViewHistory;
import app.wallet2.WatchlistCoin;

import java.util.List;
import java.util.NoSuchElementException;
import java.util.function.Predicate;

import io.reactivex.rxjava3.subscribers.TestSubscriber;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Robolectric supplies the Application context that Room needs to build the database on the JVM.
 */
@RunWith(RobolectricTestRunner.class)
public class AppRoomDatabaseTest {
    /**
     * Rebuilt by open for each test, so a test sees only the rows it wrote itself.
     */
    private AppRoomDatabase db;

    @Before
    public void open() {
        // An in-memory database keeps nothing once closed; allowMainThreadQueries lets the
        // synchronous DAO calls below run on the test thread without Room refusing them.
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppRoomDatabase.class)
                .allowMainThreadQueries().build();
    }

    @After
    public void close() {
        db.close();
    }

    @Test
    public void watchlistAddsListsNewestFirstAndRemoves() {
        WatchlistCoin.WatchlistCoinDao dao = db.getWatchlistSearchDao();
        // Seeds the default coins first, so the paging and the count after the delete are measured
        // against that list.
        for (WatchlistCoin coin : WatchlistCoin.defaultCoins()) {
            dao.insert(coin).blockingAwait();
        }
        // A default coin given a new contract address and timestamp 5, written through
        // getWatchlistDao; the search DAO then finds it, so both DAOs reach the same rows.
        WatchlistCoin added = WatchlistCoin.defaultCoins().get(1);
        added.contractAddress = "0xabc";
        added.timestamp = 5;
        db.getWatchlistDao().insert(added).blockingAwait();

        // The first page of two rows must begin with the 0xabc coin, the order the test name calls
        // newest first.
        List<WatchlistCoin> page = dao.listPaged(2, 0);
        assertEquals(2, page.size());
        assertEquals("0xabc", page.get(0).contractAddress);
        assertEquals("0xabc", dao.findContractAddress("0xabc").blockingGet());

        dao.delete("0xabc").blockingAwait();
        // The count of 5 is what the table holds once the 0xabc row is gone.
        assertEquals(5, dao.listPaged(10, 0).size());
        // A lookup of an address that is gone ends in NoSuchElementException; test() records the
        // error instead of throwing it.
        dao.findContractAddress("0xabc").test().assertError(NoSuchElementException.class);
    }

    @Test
    public void walletViewHistoryObservesTaggedFirstAndDropsUntagged() throws InterruptedException {
        WalletViewHistory.WalletViewHistoryDao dao = db.getWalletViewDao();
        // awaitCount(1) waits for the first emission of the empty table, so every write after it
        // shows up as a later list.
        TestSubscriber<List<WalletViewHistory>> seen = dao.observeAll().test();
        seen.awaitCount(1);
        assertEquals(0, dao.count());

        dao.insert(view("0x1")).blockingAwait();
        dao.insert(view("0x2")).blockingAwait();
        dao.updateTag("0x2", "friend").blockingAwait();
        dao.updateNetwork("0x2", "BSC").blockingAwait();
        // Each write re-runs the query, so intermediate lists arrive; only a list of two rows
        // whose first has network BSC is the state after all four writes, with the tagged 0x2
        // ahead of the untagged 0x1.
        List<WalletViewHistory> last = latest(seen, rows -> rows.size() == 2 && "BSC".equals(rows.get(0).network));
        assertEquals("0x2", last.get(0).address);
        assertEquals("BSC", last.get(0).network);
        assertTrue(last.get(1).isUntagged());

        // deleteUntagged runs synchronously and removes 0x1, the row never tagged; the delete that
        // follows removes 0x2, leaving 0 rows.
        dao.deleteUntagged();
        dao.delete(last.get(0)).blockingAwait();
        assertEquals(0, dao.count());
        // Cancelling stops the Flowable from re-querying before close shuts the database.
        seen.cancel();
    }

    @Test
    public void priceChartKeepsEachRangeOfAPool() {
        TokenPool.TokenPoolDao dao = db.getPriceChartDao();
        TokenPool pool = new TokenPool();
        pool.tokenAddress = "0xtoken";
        pool.poolAddress = "0xpool";
        pool.dayChart = "day";
        // A single row per token address carries all four chart columns; the updates below fill
        // the three left empty.
        dao.insert(pool);
        dao.updateWeekChart("0xtoken", true, "week");
        dao.updateMonthChart("0xtoken", true, "month");
        dao.updateYearChart("0xtoken", true, "year");

        assertEquals("day", dao.findDayChart("0xtoken").dayChart);
        assertEquals("week", dao.findWeekChart("0xtoken").weekChart);
        assertEquals("month", dao.findMonthChart("0xtoken").monthChart);
        TokenPool yearly = dao.findYearChart("0xtoken");
        assertEquals("year", yearly.yearChart);
        assertEquals("0xpool", yearly.poolAddress);
        // latestAmm reads back as true because the last update before this read passed true.
        assertTrue(yearly.latestAmm);

        dao.updateDayChart("0xtoken", false, "day2");
        // The day update passed false, and the flag then reads false, so the value read is the one
        // from the most recent update of any range.
        assertFalse(dao.findDayChart("0xtoken").latestAmm);
        dao.clearAll();
        // This DAO answers null for a missing row rather than an error.
        assertNull(dao.findDayChart("0xtoken"));
    }

    @Test
    public void coinsIndexStoresByContract() {
        CoinsIndex index = new CoinsIndex();
        index.contractAddress = "0xc";
        index.response = "{\"name\":\"Coin\"}";
        index.timestamp = 7;
        db.getCoinsIndexDao().insert(index);

        CoinsIndex read = db.getCoinsIndexDao().findByContractAddress("0xc");
        assertEquals(index.response, read.response);
        assertEquals(7, read.timestamp);
        db.getCoinsIndexDao().deleteAll();
        // After deleteAll the lookup by contract address gives null.
        assertNull(db.getCoinsIndexDao().findByContractAddress("0xc"));
    }

    @Test
    public void tokenApprovalsKeptPerWalletAndNetwork() {
        TokenApproval approval = new TokenApproval();
        approval.walletAddress = "0xw";
        approval.network = "ETH";
        approval.response = "[]";
        db.getTokenApprovalDao().insert(approval);

        TokenApproval read = db.getTokenApprovalDao().getByWalletAndNetwork("0xw", "ETH");
        assertEquals("[]", read.response);
        // id was never set, so a positive id shows the database assigned one on insert.
        assertTrue(read.id > 0);
        // The same wallet on another network finds nothing: the lookup needs both keys.
        assertNull(db.getTokenApprovalDao().getByWalletAndNetwork("0xw", "BSC"));
        db.getTokenApprovalDao().deleteByWalletAndNetwork("0xw", "ETH");
        assertNull(db.getTokenApprovalDao().getByWalletAndNetwork("0xw", "ETH"));
    }

    @Test
    public void tokenScannerMatchesContractAndNetwork() {
        TokenScanner scan = new TokenScanner();
        scan.contractAddress = "0xs";
        scan.response = "audit";
        scan.response3 = "honeypot";
        scan.network = "BSC";
        // Written through the insert DAO and read through the scanner DAO; response2 is never set,
        // so it reads back as null.
        db.getScannerInsertDao().insert(scan);

        TokenScanner read = db.getScannerDao().findByContractAndNetwork("0xs", "BSC");
        assertEquals("audit", read.response);
        assertNull(read.response2);
        assertEquals("honeypot", read.response3);
        // The same contract on another network finds no row.
        assertNull(db.getScannerDao().findByContractAndNetwork("0xs", "ETH"));
    }

    @Test
    public void marketStatsKeepBothResponses() {
        TokenMetadata stats = new TokenMetadata();
        stats.address = "0xt";
        stats.name = "Token";
        stats.poolAddress = "0xp";
        stats.latestAmm = true;
        stats.tokenInfo = "info";
        stats.pairInfo = "pair";
        db.getTokenMarketStatsDao().insert(stats);

        TokenMetadata read = db.getTokenMarketStatsDao().getByAddress("0xt");
        assertEquals("0xt", read.address);
        assertEquals("0xp", read.poolAddress);
        assertEquals("info", read.tokenInfo);
        assertEquals("pair", read.pairInfo);
        assertTrue(read.latestAmm);
    }

    /** The Flowable re-runs its query on the query executor after each write: waits for the state wanted. */
    private static <T> T latest(TestSubscriber<T> seen, Predicate<T> wanted) throws InterruptedException {
        // 200 rounds of 50 ms give the query executor about ten seconds before the test fails.
        for (int i = 0; i < 200; i++) {
            List<T> values = seen.values();
            // Only the last emitted list is tested, as earlier lists reflect writes made before
            // the latest one.
            if (!values.isEmpty() && wanted.test(values.get(values.size() - 1))) {
                return values.get(values.size() - 1);
            }
            Thread.sleep(50);
        }
        // The message carries every list emitted, to show which states did arrive.
        throw new AssertionError("never emitted the expected rows: " + seen.values());
    }

    /**
     * Builds a history row for the address on ETH with no tag set, so it counts as untagged.
     */
    private static WalletViewHistory view(String address) {
        WalletViewHistory view = new WalletViewHistory();
        view.address = address;
        view.addressFormatted = address;
        view.network = "ETH";
        return view;
    }
}
