/*
 * Gives the app one Room database file, built lazily on first use with the application context,
 * and exposes its DAOs as abstract getters that Room implements. clearAllTables empties a fixed
 * list of table names in one call.
 */
package app.torraren.room;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.database.CoinsIndex;
import app.database.TokenApproval;
import app.torraren.room.tables.SwapHistoryTableItem;
import app.database.TokenMetadata;
import app.database.TokenPool;
import app.database.TokenScanner;
import app.torraren.App;
import app.wallet2.CoinSummary;
import app.wallet2.WalletViewHistory;
import app.wallet2.WatchlistCoin;

import token.TokenStats;

/**
 * The app's Room database (schema and DAOs in AppRoomDatabase_Impl), kept in one file.
 */
public abstract class AppRoomDatabase extends RoomDatabase {
    /**
     * volatile makes a fully built instance visible to other threads once assigned, which the
     * unlocked first check in getInstance relies on.
     */
    private static volatile AppRoomDatabase instance;

    public static AppRoomDatabase getInstance() {
        // Double-checked: the outer test skips the lock after creation, and the inner one stops
        // two threads that both saw null from each building a database.
        if (instance == null) {
            synchronized (AppRoomDatabase.class) {
                if (instance == null) {
                    instance = Room.databaseBuilder(App.context, AppRoomDatabase.class, "app_database.db").build();
                }
            }
        }
        return instance;
    }

    public abstract TokenPool.TokenPoolDao getPriceChartDao();

    public abstract CoinsIndex.CoinsIndexDao getCoinsIndexDao();

    public abstract CoinSummary.CoinSummaryDao getSelectedCoinsDao();

    public abstract WatchlistCoin.WatchlistCoinDao getWatchlistDao();

    public abstract SwapHistoryTableItem.SwapHistoryDao getSwapHistoryDao();

    public abstract TokenScanner.TokenScannerDao getScannerDao();

    public abstract TokenMetadata.TokenMetadataDao getTokenMarketStatsDao();

    public abstract TokenApproval.TokenApprovalDao getTokenApprovalDao();

    public abstract TokenScanner.TokenScannerDao getScannerInsertDao();

    public abstract TokenStats.TokenStatsDao getTokenStatsDao();

    public abstract WalletViewHistory.WalletViewHistoryDao getWalletViewDao();

    public abstract WatchlistCoin.WatchlistCoinDao getWatchlistSearchDao();

    @Override
    public void clearAllTables() {
        // Only these twelve names are cleared; false tells Room these tables need no foreign-key
        // handling while they are emptied.
        performClear(false, "PriceChart", "CoinsIndex", "WatchlistCoins", "SelectedCoins", "SwapHistory",
                "TokenMarketStats", "TokenScanner", "TokenApprovals", "TokenReserves", "TokenBalance",
                "TokenStats", "WalletViewHistory");
    }
}
