package app.torraren.room;

import D0.r_2;

import androidx.room.InvalidationTracker;

import app.database.CoinsIndex;
import app.database.CoinsIndexDaoImpl;
import app.database.PriceChartDaoImpl;
import app.database.TokenApproval;
import app.database.TokenApprovalDaoImpl;
import app.database.TokenMarketStatsDaoImpl;
import app.database.TokenMetadata;
import app.database.TokenPool;
import app.database.TokenScanner;
import app.database.TokenScannerDaoImpl;

import app.wallet2.CoinSummary;
import wallet.CoinSummaryDaoImpl;
import wallet.TypeReferences;
import wallet.TypeReferencesDaoImpl;
import app.wallet2.WalletViewHistory;
import app.wallet2.WalletViewHistoryDaoImpl;
import app.wallet2.WatchlistCoin;
import app.wallet2.WatchlistCoinDaoImpl;

import token.Scanner;
import token.ScannerDaoImpl;
import token.TokenAllowance;
import token.TokenAllowanceDaoImpl;
import token.TokenStats;
import token.TokenStatsDaoImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AppRoomDatabase_Impl extends AppRoomDatabase {
  /**
   * Every DAO field stays null until its getter first runs. The fields are volatile so that the
   * unlocked null check in a getter sees a fully constructed DAO written by another thread, never
   * a half-built one.
   */
  private volatile TokenPool.TokenPoolDao _priceChartDao;

  private volatile CoinsIndex.CoinsIndexDao _marketStatsDao;

  private volatile CoinSummary.CoinSummaryDao _selectedCoinsDao;

  private volatile TypeReferences.TypeReferencesDao _watchlistDao;

  private volatile TokenApproval.TokenApprovalDao _swapHistoryDao;

  private volatile Scanner.ScannerDao _scannerDao;

  private volatile TokenMetadata.TokenMetadataDao _tokenBalanceDao;

  private volatile TokenAllowance.TokenAllowanceDao _tokenApprovalDao;

  private volatile TokenScanner.TokenScannerDao _tokenReserveDao;

  private volatile TokenStats.TokenStatsDao _coinsIndexDao;

  private volatile WalletViewHistory.WalletViewHistoryDao _walletViewDao;

  private volatile WatchlistCoin.WatchlistCoinDao _tokenDao;

  // Schema version 3: creates, drops and validates all entity tables
  @Override
  protected u0.G_2 r() {
    // Version 3 travels with the SQL in a and b and the layouts checked in j, so all three must
    // describe the same twelve tables.
    return new u0.G_2(3, "dac9b4a03fd948e4bb25c47f5b2f6861", "2727f350e9028662acf900dc1a7cac07") {
      @Override
      public void a(G0.b_2 _db) {
        // IF NOT EXISTS leaves a table that already exists untouched, even if its layout is older.
        // Running these statements again never alters it; only the check in j reveals the
        // difference. In PriceChart only the four response columns accept NULL.
        G0.a_2.a(_db, "CREATE TABLE IF NOT EXISTS `PriceChart` (`contractAddress` TEXT NOT NULL, `pairAddress` TEXT NOT NULL, `latestAMM` INTEGER NOT NULL, `response24H` TEXT, `response1W` TEXT, `response1M` TEXT, `response1Y` TEXT, PRIMARY KEY(`contractAddress`))");
        // One row per contractAddress, and response and timestamp are both required.
        G0.a_2.a(_db, "CREATE TABLE IF NOT EXISTS `CoinsIndex` (`contractAddress` TEXT NOT NULL, `response` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`contractAddress`))");
        // The key is contractAddress alone, so the same address on two networks cannot be kept as
        // two rows.
        G0.a_2.a(_db, "CREATE TABLE IF NOT EXISTS `WatchlistCoins` (`contractAddress` TEXT NOT NULL, `name` TEXT NOT NULL, `symbol` TEXT NOT NULL, `placeholder` TEXT NOT NULL, `network` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`contractAddress`))");
        // There is no timestamp column here. As in WatchlistCoins, there is one row per
        // contractAddress whatever the network.
        G0.a_2.a(_db, "CREATE TABLE IF NOT EXISTS `SelectedCoins` (`contractAddress` TEXT NOT NULL, `name` TEXT NOT NULL, `symbol` TEXT NOT NULL, `network` TEXT NOT NULL, `placeholder` TEXT NOT NULL, PRIMARY KEY(`contractAddress`))");
        // Rows are keyed by transactionHash. isBuy and status are INTEGER NOT NULL, so both must
        // be stored as numbers, while amount and date are kept as text.
        G0.a_2.a(_db, "CREATE TABLE IF NOT EXISTS `SwapHistory` (`transactionHash` TEXT NOT NULL, `network` TEXT NOT NULL, `contractAddress` TEXT NOT NULL, `name` TEXT NOT NULL, `symbol` TEXT NOT NULL, `amount` TEXT NOT NULL, `isBuy` INTEGER NOT NULL, `date` TEXT NOT NULL, `status` INTEGER NOT NULL, PRIMARY KEY(`transactionHash`))");
        // This is the only table keyed by tokenAddress. poolAddress is not part of the key, so a
        // token keeps one row whichever pool it was read from. Only response1 and response2 may be
        // NULL.
        G0.a_2.a(_db, "CREATE TABLE IF NOT EXISTS `TokenMarketStats` (`tokenAddress` TEXT NOT NULL, `poolAddress` TEXT NOT NULL, `latestAMM` INTEGER NOT NULL, `response1` TEXT, `response2` TEXT, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`tokenAddress`))");
        // response is required, while response2 and response3 may be NULL. network is not part of
        // the key, so it does not tell rows apart.
        G0.a_2.a(_db, "CREATE TABLE IF NOT EXISTS `TokenScanner` (`contractAddress` TEXT NOT NULL, `response` TEXT NOT NULL, `response2` TEXT, `response3` TEXT, `network` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`contractAddress`))");
        // SQLite generates id, and AUTOINCREMENT keeps the ids of deleted rows from being handed
        // out again. Nothing makes walletAddress and network unique, so repeated inserts for one
        // wallet add rows rather than replace one.
        G0.a_2.a(_db, "CREATE TABLE IF NOT EXISTS `TokenApprovals` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `walletAddress` TEXT NOT NULL, `network` TEXT NOT NULL, `response` TEXT NOT NULL, `timestamp` INTEGER NOT NULL)");
        // Two required columns, with one row per contractAddress.
        G0.a_2.a(_db, "CREATE TABLE IF NOT EXISTS `TokenReserves` (`contractAddress` TEXT NOT NULL, `response` TEXT NOT NULL, PRIMARY KEY(`contractAddress`))");
        // id is generated as in TokenApprovals. The walletAddress and tokenAddress pair is not
        // unique, so the same pair can be stored in several rows.
        G0.a_2.a(_db, "CREATE TABLE IF NOT EXISTS `TokenBalance` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `walletAddress` TEXT NOT NULL, `tokenAddress` TEXT NOT NULL, `response` TEXT NOT NULL)");
        G0.a_2.a(_db, "CREATE TABLE IF NOT EXISTS `TokenStats` (`contractAddress` TEXT NOT NULL, `result` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`contractAddress`))");
        // Rows are keyed by the raw address. addressFormatted, network and tag are required but
        // may repeat across rows.
        G0.a_2.a(_db, "CREATE TABLE IF NOT EXISTS `WalletViewHistory` (`address` TEXT NOT NULL, `addressFormatted` TEXT NOT NULL, `network` TEXT NOT NULL, `tag` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`address`))");
        G0.a_2.a(_db, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The hash written here must stay identical to the first hash literal passed to u0.G_2
        // above, since both spell out the same value. The id column is the primary key and the
        // statement uses OR REPLACE, so running it again overwrites the single row with id 42
        // instead of adding a second row.
        G0.a_2.a(_db, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'dac9b4a03fd948e4bb25c47f5b2f6861')");
      }

      @Override
      public void b(G0.b_2 _db) {
        // No table declares a foreign key, so the drop order does not matter. IF EXISTS lets this
        // run when some tables are already gone. room_master_table is not dropped here, so its row
        // survives.
        G0.a_2.a(_db, "DROP TABLE IF EXISTS `PriceChart`");
        G0.a_2.a(_db, "DROP TABLE IF EXISTS `CoinsIndex`");
        G0.a_2.a(_db, "DROP TABLE IF EXISTS `WatchlistCoins`");
        G0.a_2.a(_db, "DROP TABLE IF EXISTS `SelectedCoins`");
        G0.a_2.a(_db, "DROP TABLE IF EXISTS `SwapHistory`");
        G0.a_2.a(_db, "DROP TABLE IF EXISTS `TokenMarketStats`");
        G0.a_2.a(_db, "DROP TABLE IF EXISTS `TokenScanner`");
        G0.a_2.a(_db, "DROP TABLE IF EXISTS `TokenApprovals`");
        G0.a_2.a(_db, "DROP TABLE IF EXISTS `TokenReserves`");
        G0.a_2.a(_db, "DROP TABLE IF EXISTS `TokenBalance`");
        G0.a_2.a(_db, "DROP TABLE IF EXISTS `TokenStats`");
        G0.a_2.a(_db, "DROP TABLE IF EXISTS `WalletViewHistory`");
      }

      @Override
      public void f(G0.b_2 _db) {
      }

      @Override
      public void g(G0.b_2 _db) {
        AppRoomDatabase_Impl.this.N(_db);
      }

      @Override
      public void h(G0.b_2 _db) {
      }

      @Override
      public void i(G0.b_2 _db) {
        D0.b_2.a(_db);
      }

      // Compares each expected table layout with the one found in the database
      @Override
      public u0.G_2.a_2 j(G0.b_2 _db) {
        final HashMap<String, r_2.a_2> _columnsPriceChart = new HashMap<String, r_2.a_2>(7);
        // Each column entry must mirror the CREATE statement in a: the same type, true only for
        // NOT NULL columns, and 1 for the single primary key column with 0 for the rest. For
        // example, response24H is declared without NOT NULL, so it is registered here with false.
        // Editing the CREATE statement or this entry alone makes the comparison fail.
        _columnsPriceChart.put("contractAddress", new r_2.a_2("contractAddress", "TEXT", true, 1, null, 1));
        _columnsPriceChart.put("pairAddress", new r_2.a_2("pairAddress", "TEXT", true, 0, null, 1));
        _columnsPriceChart.put("latestAMM", new r_2.a_2("latestAMM", "INTEGER", true, 0, null, 1));
        _columnsPriceChart.put("response24H", new r_2.a_2("response24H", "TEXT", false, 0, null, 1));
        _columnsPriceChart.put("response1W", new r_2.a_2("response1W", "TEXT", false, 0, null, 1));
        _columnsPriceChart.put("response1M", new r_2.a_2("response1M", "TEXT", false, 0, null, 1));
        _columnsPriceChart.put("response1Y", new r_2.a_2("response1Y", "TEXT", false, 0, null, 1));
        // Both sets are empty because the CREATE statement declares no foreign keys and no
        // indices. The same holds for every table below.
        final HashSet<r_2.c_2> _foreignKeysPriceChart = new HashSet<r_2.c_2>(0);
        final HashSet<r_2.d_2> _indicesPriceChart = new HashSet<r_2.d_2>(0);
        final r_2 _infoPriceChart = new r_2("PriceChart", _columnsPriceChart, _foreignKeysPriceChart, _indicesPriceChart);
        final r_2 _existingPriceChart = r_2.a(_db, "PriceChart");
        // The first table whose layout differs ends the check with false and a message holding
        // both layouts. Tables after it are not compared at all, so a second mismatch only shows
        // up once the first one is gone.
        if (!_infoPriceChart.equals(_existingPriceChart)) {
          return new u0.G_2.a_2(false, "PriceChart(app.torraren.network.cache.PriceChartTableItem).\n"
                  + " Expected:\n" + _infoPriceChart + "\n"
                  + " Found:\n" + _existingPriceChart);
        }
        final HashMap<String, r_2.a_2> _columnsCoinsIndex = new HashMap<String, r_2.a_2>(3);
        _columnsCoinsIndex.put("contractAddress", new r_2.a_2("contractAddress", "TEXT", true, 1, null, 1));
        _columnsCoinsIndex.put("response", new r_2.a_2("response", "TEXT", true, 0, null, 1));
        _columnsCoinsIndex.put("timestamp", new r_2.a_2("timestamp", "INTEGER", true, 0, null, 1));
        final HashSet<r_2.c_2> _foreignKeysCoinsIndex = new HashSet<r_2.c_2>(0);
        final HashSet<r_2.d_2> _indicesCoinsIndex = new HashSet<r_2.d_2>(0);
        final r_2 _infoCoinsIndex = new r_2("CoinsIndex", _columnsCoinsIndex, _foreignKeysCoinsIndex, _indicesCoinsIndex);
        final r_2 _existingCoinsIndex = r_2.a(_db, "CoinsIndex");
        if (!_infoCoinsIndex.equals(_existingCoinsIndex)) {
          return new u0.G_2.a_2(false, "CoinsIndex(app.torraren.network.cache.CoinsIndexTableItem).\n"
                  + " Expected:\n" + _infoCoinsIndex + "\n"
                  + " Found:\n" + _existingCoinsIndex);
        }
        final HashMap<String, r_2.a_2> _columnsWatchlistCoins = new HashMap<String, r_2.a_2>(6);
        _columnsWatchlistCoins.put("contractAddress", new r_2.a_2("contractAddress", "TEXT", true, 1, null, 1));
        _columnsWatchlistCoins.put("name", new r_2.a_2("name", "TEXT", true, 0, null, 1));
        _columnsWatchlistCoins.put("symbol", new r_2.a_2("symbol", "TEXT", true, 0, null, 1));
        _columnsWatchlistCoins.put("placeholder", new r_2.a_2("placeholder", "TEXT", true, 0, null, 1));
        _columnsWatchlistCoins.put("network", new r_2.a_2("network", "TEXT", true, 0, null, 1));
        _columnsWatchlistCoins.put("timestamp", new r_2.a_2("timestamp", "INTEGER", true, 0, null, 1));
        final HashSet<r_2.c_2> _foreignKeysWatchlistCoins = new HashSet<r_2.c_2>(0);
        final HashSet<r_2.d_2> _indicesWatchlistCoins = new HashSet<r_2.d_2>(0);
        final r_2 _infoWatchlistCoins = new r_2("WatchlistCoins", _columnsWatchlistCoins, _foreignKeysWatchlistCoins, _indicesWatchlistCoins);
        final r_2 _existingWatchlistCoins = r_2.a(_db, "WatchlistCoins");
        if (!_infoWatchlistCoins.equals(_existingWatchlistCoins)) {
          return new u0.G_2.a_2(false, "WatchlistCoins(app.torraren.room.tables.WatchlistCoinsTableItem).\n"
                  + " Expected:\n" + _infoWatchlistCoins + "\n"
                  + " Found:\n" + _existingWatchlistCoins);
        }
        final HashMap<String, r_2.a_2> _columnsSelectedCoins = new HashMap<String, r_2.a_2>(5);
        _columnsSelectedCoins.put("contractAddress", new r_2.a_2("contractAddress", "TEXT", true, 1, null, 1));
        _columnsSelectedCoins.put("name", new r_2.a_2("name", "TEXT", true, 0, null, 1));
        _columnsSelectedCoins.put("symbol", new r_2.a_2("symbol", "TEXT", true, 0, null, 1));
        _columnsSelectedCoins.put("network", new r_2.a_2("network", "TEXT", true, 0, null, 1));
        _columnsSelectedCoins.put("placeholder", new r_2.a_2("placeholder", "TEXT", true, 0, null, 1));
        final HashSet<r_2.c_2> _foreignKeysSelectedCoins = new HashSet<r_2.c_2>(0);
        final HashSet<r_2.d_2> _indicesSelectedCoins = new HashSet<r_2.d_2>(0);
        final r_2 _infoSelectedCoins = new r_2("SelectedCoins", _columnsSelectedCoins, _foreignKeysSelectedCoins, _indicesSelectedCoins);
        final r_2 _existingSelectedCoins = r_2.a(_db, "SelectedCoins");
        if (!_infoSelectedCoins.equals(_existingSelectedCoins)) {
          return new u0.G_2.a_2(false, "SelectedCoins(app.torraren.room.tables.SelectedCoinsTableItem).\n"
                  + " Expected:\n" + _infoSelectedCoins + "\n"
                  + " Found:\n" + _existingSelectedCoins);
        }
        final HashMap<String, r_2.a_2> _columnsSwapHistory = new HashMap<String, r_2.a_2>(9);
        _columnsSwapHistory.put("transactionHash", new r_2.a_2("transactionHash", "TEXT", true, 1, null, 1));
        _columnsSwapHistory.put("network", new r_2.a_2("network", "TEXT", true, 0, null, 1));
        _columnsSwapHistory.put("contractAddress", new r_2.a_2("contractAddress", "TEXT", true, 0, null, 1));
        _columnsSwapHistory.put("name", new r_2.a_2("name", "TEXT", true, 0, null, 1));
        _columnsSwapHistory.put("symbol", new r_2.a_2("symbol", "TEXT", true, 0, null, 1));
        _columnsSwapHistory.put("amount", new r_2.a_2("amount", "TEXT", true, 0, null, 1));
        _columnsSwapHistory.put("isBuy", new r_2.a_2("isBuy", "INTEGER", true, 0, null, 1));
        _columnsSwapHistory.put("date", new r_2.a_2("date", "TEXT", true, 0, null, 1));
        _columnsSwapHistory.put("status", new r_2.a_2("status", "INTEGER", true, 0, null, 1));
        final HashSet<r_2.c_2> _foreignKeysSwapHistory = new HashSet<r_2.c_2>(0);
        final HashSet<r_2.d_2> _indicesSwapHistory = new HashSet<r_2.d_2>(0);
        final r_2 _infoSwapHistory = new r_2("SwapHistory", _columnsSwapHistory, _foreignKeysSwapHistory, _indicesSwapHistory);
        final r_2 _existingSwapHistory = r_2.a(_db, "SwapHistory");
        if (!_infoSwapHistory.equals(_existingSwapHistory)) {
          return new u0.G_2.a_2(false, "SwapHistory(app.torraren.room.tables.SwapHistoryTableItem).\n"
                  + " Expected:\n" + _infoSwapHistory + "\n"
                  + " Found:\n" + _existingSwapHistory);
        }
        final HashMap<String, r_2.a_2> _columnsTokenMarketStats = new HashMap<String, r_2.a_2>(6);
        _columnsTokenMarketStats.put("tokenAddress", new r_2.a_2("tokenAddress", "TEXT", true, 1, null, 1));
        _columnsTokenMarketStats.put("poolAddress", new r_2.a_2("poolAddress", "TEXT", true, 0, null, 1));
        _columnsTokenMarketStats.put("latestAMM", new r_2.a_2("latestAMM", "INTEGER", true, 0, null, 1));
        _columnsTokenMarketStats.put("response1", new r_2.a_2("response1", "TEXT", false, 0, null, 1));
        _columnsTokenMarketStats.put("response2", new r_2.a_2("response2", "TEXT", false, 0, null, 1));
        _columnsTokenMarketStats.put("timestamp", new r_2.a_2("timestamp", "INTEGER", true, 0, null, 1));
        final HashSet<r_2.c_2> _foreignKeysTokenMarketStats = new HashSet<r_2.c_2>(0);
        final HashSet<r_2.d_2> _indicesTokenMarketStats = new HashSet<r_2.d_2>(0);
        final r_2 _infoTokenMarketStats = new r_2("TokenMarketStats", _columnsTokenMarketStats, _foreignKeysTokenMarketStats, _indicesTokenMarketStats);
        final r_2 _existingTokenMarketStats = r_2.a(_db, "TokenMarketStats");
        if (!_infoTokenMarketStats.equals(_existingTokenMarketStats)) {
          return new u0.G_2.a_2(false, "TokenMarketStats(app.torraren.network.cache.TokenMarketStatsTableItem).\n"
                  + " Expected:\n" + _infoTokenMarketStats + "\n"
                  + " Found:\n" + _existingTokenMarketStats);
        }
        final HashMap<String, r_2.a_2> _columnsTokenScanner = new HashMap<String, r_2.a_2>(6);
        _columnsTokenScanner.put("contractAddress", new r_2.a_2("contractAddress", "TEXT", true, 1, null, 1));
        _columnsTokenScanner.put("response", new r_2.a_2("response", "TEXT", true, 0, null, 1));
        _columnsTokenScanner.put("response2", new r_2.a_2("response2", "TEXT", false, 0, null, 1));
        _columnsTokenScanner.put("response3", new r_2.a_2("response3", "TEXT", false, 0, null, 1));
        _columnsTokenScanner.put("network", new r_2.a_2("network", "TEXT", true, 0, null, 1));
        _columnsTokenScanner.put("timestamp", new r_2.a_2("timestamp", "INTEGER", true, 0, null, 1));
        final HashSet<r_2.c_2> _foreignKeysTokenScanner = new HashSet<r_2.c_2>(0);
        final HashSet<r_2.d_2> _indicesTokenScanner = new HashSet<r_2.d_2>(0);
        final r_2 _infoTokenScanner = new r_2("TokenScanner", _columnsTokenScanner, _foreignKeysTokenScanner, _indicesTokenScanner);
        final r_2 _existingTokenScanner = r_2.a(_db, "TokenScanner");
        if (!_infoTokenScanner.equals(_existingTokenScanner)) {
          return new u0.G_2.a_2(false, "TokenScanner(app.torraren.network.cache.TokenScannerTableItem).\n"
                  + " Expected:\n" + _infoTokenScanner + "\n"
                  + " Found:\n" + _existingTokenScanner);
        }
        final HashMap<String, r_2.a_2> _columnsTokenApprovals = new HashMap<String, r_2.a_2>(5);
        _columnsTokenApprovals.put("id", new r_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsTokenApprovals.put("walletAddress", new r_2.a_2("walletAddress", "TEXT", true, 0, null, 1));
        _columnsTokenApprovals.put("network", new r_2.a_2("network", "TEXT", true, 0, null, 1));
        _columnsTokenApprovals.put("response", new r_2.a_2("response", "TEXT", true, 0, null, 1));
        _columnsTokenApprovals.put("timestamp", new r_2.a_2("timestamp", "INTEGER", true, 0, null, 1));
        final HashSet<r_2.c_2> _foreignKeysTokenApprovals = new HashSet<r_2.c_2>(0);
        final HashSet<r_2.d_2> _indicesTokenApprovals = new HashSet<r_2.d_2>(0);
        final r_2 _infoTokenApprovals = new r_2("TokenApprovals", _columnsTokenApprovals, _foreignKeysTokenApprovals, _indicesTokenApprovals);
        final r_2 _existingTokenApprovals = r_2.a(_db, "TokenApprovals");
        if (!_infoTokenApprovals.equals(_existingTokenApprovals)) {
          return new u0.G_2.a_2(false, "TokenApprovals(app.torraren.network.cache.TokenApprovalTableItem).\n"
                  + " Expected:\n" + _infoTokenApprovals + "\n"
                  + " Found:\n" + _existingTokenApprovals);
        }
        final HashMap<String, r_2.a_2> _columnsTokenReserves = new HashMap<String, r_2.a_2>(2);
        _columnsTokenReserves.put("contractAddress", new r_2.a_2("contractAddress", "TEXT", true, 1, null, 1));
        _columnsTokenReserves.put("response", new r_2.a_2("response", "TEXT", true, 0, null, 1));
        final HashSet<r_2.c_2> _foreignKeysTokenReserves = new HashSet<r_2.c_2>(0);
        final HashSet<r_2.d_2> _indicesTokenReserves = new HashSet<r_2.d_2>(0);
        final r_2 _infoTokenReserves = new r_2("TokenReserves", _columnsTokenReserves, _foreignKeysTokenReserves, _indicesTokenReserves);
        final r_2 _existingTokenReserves = r_2.a(_db, "TokenReserves");
        if (!_infoTokenReserves.equals(_existingTokenReserves)) {
          return new u0.G_2.a_2(false, "TokenReserves(app.torraren.web3.cache.TokenReservesTableItem).\n"
                  + " Expected:\n" + _infoTokenReserves + "\n"
                  + " Found:\n" + _existingTokenReserves);
        }
        final HashMap<String, r_2.a_2> _columnsTokenBalance = new HashMap<String, r_2.a_2>(4);
        _columnsTokenBalance.put("id", new r_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsTokenBalance.put("walletAddress", new r_2.a_2("walletAddress", "TEXT", true, 0, null, 1));
        _columnsTokenBalance.put("tokenAddress", new r_2.a_2("tokenAddress", "TEXT", true, 0, null, 1));
        _columnsTokenBalance.put("response", new r_2.a_2("response", "TEXT", true, 0, null, 1));
        final HashSet<r_2.c_2> _foreignKeysTokenBalance = new HashSet<r_2.c_2>(0);
        final HashSet<r_2.d_2> _indicesTokenBalance = new HashSet<r_2.d_2>(0);
        final r_2 _infoTokenBalance = new r_2("TokenBalance", _columnsTokenBalance, _foreignKeysTokenBalance, _indicesTokenBalance);
        final r_2 _existingTokenBalance = r_2.a(_db, "TokenBalance");
        if (!_infoTokenBalance.equals(_existingTokenBalance)) {
          return new u0.G_2.a_2(false, "TokenBalance(app.torraren.web3.cache.TokenBalanceTableItem).\n"
                  + " Expected:\n" + _infoTokenBalance + "\n"
                  + " Found:\n" + _existingTokenBalance);
        }
        final HashMap<String, r_2.a_2> _columnsTokenStats = new HashMap<String, r_2.a_2>(3);
        _columnsTokenStats.put("contractAddress", new r_2.a_2("contractAddress", "TEXT", true, 1, null, 1));
        _columnsTokenStats.put("result", new r_2.a_2("result", "TEXT", true, 0, null, 1));
        _columnsTokenStats.put("timestamp", new r_2.a_2("timestamp", "INTEGER", true, 0, null, 1));
        final HashSet<r_2.c_2> _foreignKeysTokenStats = new HashSet<r_2.c_2>(0);
        final HashSet<r_2.d_2> _indicesTokenStats = new HashSet<r_2.d_2>(0);
        final r_2 _infoTokenStats = new r_2("TokenStats", _columnsTokenStats, _foreignKeysTokenStats, _indicesTokenStats);
        final r_2 _existingTokenStats = r_2.a(_db, "TokenStats");
        if (!_infoTokenStats.equals(_existingTokenStats)) {
          return new u0.G_2.a_2(false, "TokenStats(app.torraren.web3.cache.TokenStatsTableItem).\n"
                  + " Expected:\n" + _infoTokenStats + "\n"
                  + " Found:\n" + _existingTokenStats);
        }
        final HashMap<String, r_2.a_2> _columnsWalletViewHistory = new HashMap<String, r_2.a_2>(5);
        _columnsWalletViewHistory.put("address", new r_2.a_2("address", "TEXT", true, 1, null, 1));
        _columnsWalletViewHistory.put("addressFormatted", new r_2.a_2("addressFormatted", "TEXT", true, 0, null, 1));
        _columnsWalletViewHistory.put("network", new r_2.a_2("network", "TEXT", true, 0, null, 1));
        _columnsWalletViewHistory.put("tag", new r_2.a_2("tag", "TEXT", true, 0, null, 1));
        _columnsWalletViewHistory.put("timestamp", new r_2.a_2("timestamp", "INTEGER", true, 0, null, 1));
        final HashSet<r_2.c_2> _foreignKeysWalletViewHistory = new HashSet<r_2.c_2>(0);
        final HashSet<r_2.d_2> _indicesWalletViewHistory = new HashSet<r_2.d_2>(0);
        final r_2 _infoWalletViewHistory = new r_2("WalletViewHistory", _columnsWalletViewHistory, _foreignKeysWalletViewHistory, _indicesWalletViewHistory);
        final r_2 _existingWalletViewHistory = r_2.a(_db, "WalletViewHistory");
        if (!_infoWalletViewHistory.equals(_existingWalletViewHistory)) {
          return new u0.G_2.a_2(false, "WalletViewHistory(app.torraren.room.tables.WalletViewHistoryTableItem).\n"
                  + " Expected:\n" + _infoWalletViewHistory + "\n"
                  + " Found:\n" + _existingWalletViewHistory);
        }
        // Reached only when all twelve tables matched.
        return new u0.G_2.a_2(true, null);
      }
    };
  }

  @Override
  protected InvalidationTracker q() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // These names must match the CREATE statements in a exactly. InvalidationTracker only tracks
    // the tables listed, so a table created in a but missing here would not be tracked for
    // changes. No shadow tables or views are mapped.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "PriceChart","CoinsIndex","WatchlistCoins","SelectedCoins","SwapHistory","TokenMarketStats","TokenScanner","TokenApprovals","TokenReserves","TokenBalance","TokenStats","WalletViewHistory");
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> F() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The keys are the twelve DAO interfaces returned by the getters below. Each is paired with
    // the list that a DAO implementation class supplies.
    _typeConvertersMap.put(TokenPool.TokenPoolDao.class, PriceChartDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(CoinsIndex.CoinsIndexDao.class, CoinsIndexDaoImpl.getDependencies());
    _typeConvertersMap.put(WatchlistCoin.WatchlistCoinDao.class, WatchlistCoinDaoImpl.getAutoMigrationSpecs());
    _typeConvertersMap.put(CoinSummary.CoinSummaryDao.class, CoinSummaryDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(TypeReferences.TypeReferencesDao.class, TypeReferencesDaoImpl.getDependencies());
    _typeConvertersMap.put(TokenMetadata.TokenMetadataDao.class, TokenMarketStatsDaoImpl.getDependencies());
    _typeConvertersMap.put(TokenScanner.TokenScannerDao.class, TokenScannerDaoImpl.getDependencies());
    _typeConvertersMap.put(TokenApproval.TokenApprovalDao.class, TokenApprovalDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(TokenAllowance.TokenAllowanceDao.class, TokenAllowanceDaoImpl.getDependencies());
    _typeConvertersMap.put(TokenStats.TokenStatsDao.class, TokenStatsDaoImpl.getDependencies());
    _typeConvertersMap.put(Scanner.ScannerDao.class, ScannerDaoImpl.getDependencies());
    _typeConvertersMap.put(WalletViewHistory.WalletViewHistoryDao.class, WalletViewHistoryDaoImpl.getAutoMigrationSpecs());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends y0.a_2>> C() {
    // A new, empty set is returned on every call; nothing is added to it.
    final HashSet<Class<? extends y0.a_2>> _autoMigrationSpecsSet = new HashSet<Class<? extends y0.a_2>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<y0.b_2> v(
      Map<Class<? extends y0.a_2>, y0.a_2> autoMigrationSpecsMap) {
    // The map argument is never read; an empty list is returned on every call.
    return new ArrayList<y0.b_2>();
  }

  /**
   * Double-checked locking. Once the DAO exists, the fast path returns it without locking. The
   * second null check inside the lock stops two threads that both saw null from creating two
   * instances. Every getter locks on this database object, so first-time creation of different
   * DAOs is serialized, but later calls never block. Each DAO is built with this database as its
   * argument.
   */
  @Override
  public TokenPool.TokenPoolDao getPriceChartDao() {
    if (_priceChartDao != null) {
      return _priceChartDao;
    } else {
      synchronized(this) {
        if(_priceChartDao == null) {
          _priceChartDao = new PriceChartDaoImpl(this);
        }
        return _priceChartDao;
      }
    }
  }

  /**
   * Lazily created once under the same lock, as in getPriceChartDao.
   */
  @Override
  public CoinsIndex.CoinsIndexDao getMarketStatsDao() {
    if (_marketStatsDao != null) {
      return _marketStatsDao;
    } else {
      synchronized(this) {
        if(_marketStatsDao == null) {
          _marketStatsDao = new CoinsIndexDaoImpl(this);
        }
        return _marketStatsDao;
      }
    }
  }

  /**
   * Same once-only creation; later calls return the same instance.
   */
  @Override
  public CoinSummary.CoinSummaryDao getSelectedCoinsDao() {
    if (_selectedCoinsDao != null) {
      return _selectedCoinsDao;
    } else {
      synchronized(this) {
        if(_selectedCoinsDao == null) {
          _selectedCoinsDao = new CoinSummaryDaoImpl(this);
        }
        return _selectedCoinsDao;
      }
    }
  }

  /**
   * Same once-only creation; later calls return the same instance.
   */
  @Override
  public TypeReferences.TypeReferencesDao getWatchlistDao() {
    if (_watchlistDao != null) {
      return _watchlistDao;
    } else {
      synchronized(this) {
        if(_watchlistDao == null) {
          _watchlistDao = new TypeReferencesDaoImpl(this);
        }
        return _watchlistDao;
      }
    }
  }

  /**
   * Same once-only creation; later calls return the same instance.
   */
  @Override
  public TokenApproval.TokenApprovalDao getSwapHistoryDao() {
    if (_swapHistoryDao != null) {
      return _swapHistoryDao;
    } else {
      synchronized(this) {
        if(_swapHistoryDao == null) {
          _swapHistoryDao = new TokenApprovalDaoImpl(this);
        }
        return _swapHistoryDao;
      }
    }
  }

  /**
   * Same once-only creation; later calls return the same instance.
   */
  @Override
  public Scanner.ScannerDao getScannerDao() {
    if (_scannerDao != null) {
      return _scannerDao;
    } else {
      synchronized(this) {
        if(_scannerDao == null) {
          _scannerDao = new ScannerDaoImpl(this);
        }
        return _scannerDao;
      }
    }
  }

  /**
   * Same once-only creation; later calls return the same instance.
   */
  @Override
  public TokenMetadata.TokenMetadataDao getTokenBalanceDao() {
    if (_tokenBalanceDao != null) {
      return _tokenBalanceDao;
    } else {
      synchronized(this) {
        if(_tokenBalanceDao == null) {
          _tokenBalanceDao = new TokenMarketStatsDaoImpl(this);
        }
        return _tokenBalanceDao;
      }
    }
  }

  /**
   * Same once-only creation; later calls return the same instance.
   */
  @Override
  public TokenAllowance.TokenAllowanceDao getTokenApprovalDao() {
    if (_tokenApprovalDao != null) {
      return _tokenApprovalDao;
    } else {
      synchronized(this) {
        if(_tokenApprovalDao == null) {
          _tokenApprovalDao = new TokenAllowanceDaoImpl(this);
        }
        return _tokenApprovalDao;
      }
    }
  }

  /**
   * Same once-only creation; later calls return the same instance.
   */
  @Override
  public TokenScanner.TokenScannerDao getTokenReserveDao() {
    if (_tokenReserveDao != null) {
      return _tokenReserveDao;
    } else {
      synchronized(this) {
        if(_tokenReserveDao == null) {
          _tokenReserveDao = new TokenScannerDaoImpl(this);
        }
        return _tokenReserveDao;
      }
    }
  }

  /**
   * Same once-only creation; later calls return the same instance.
   */
  @Override
  public TokenStats.TokenStatsDao getCoinsIndexDao() {
    if (_coinsIndexDao != null) {
      return _coinsIndexDao;
    } else {
      synchronized(this) {
        if(_coinsIndexDao == null) {
          _coinsIndexDao = new TokenStatsDaoImpl(this);
        }
        return _coinsIndexDao;
      }
    }
  }

  /**
   * Same once-only creation; later calls return the same instance.
   */
  @Override
  public WalletViewHistory.WalletViewHistoryDao getWalletViewDao() {
    if (_walletViewDao != null) {
      return _walletViewDao;
    } else {
      synchronized(this) {
        if(_walletViewDao == null) {
          _walletViewDao = new WalletViewHistoryDaoImpl(this);
        }
        return _walletViewDao;
      }
    }
  }

  /**
   * Same once-only creation; later calls return the same instance.
   */
  @Override
  public WatchlistCoin.WatchlistCoinDao getTokenDao() {
    if (_tokenDao != null) {
      return _tokenDao;
    } else {
      synchronized(this) {
        if(_tokenDao == null) {
          _tokenDao = new WatchlistCoinDaoImpl(this);
        }
        return _tokenDao;
      }
    }
  }
}
