/*
 * Implements the Room database for a version 3 schema of twelve cache and history tables.
 * createOpenDelegate supplies the callbacks Room runs on the file. createAllTables and
 * dropAllTables build or remove the tables, onValidateSchema compares each table on disk with its
 * expected layout, and onOpen starts change tracking. createInvalidationTracker names the same
 * twelve tables for observation, and the type-converter map pairs each DAO interface with a list
 * from its implementation class. Twelve getters each build their DAO on first call and return that
 * cached instance afterwards, all locking on the database object.
 */
package app.torraren.room;

import androidx.room.RoomOpenDelegate;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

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
import app.torraren.room.tables.SwapHistoryDaoImpl;
import app.torraren.room.tables.SwapHistoryTableItem;

import app.wallet2.CoinSummary;
import wallet.CoinSummaryDaoImpl;
import app.wallet2.WalletViewHistory;
import app.wallet2.WalletViewHistoryDaoImpl;
import app.wallet2.WatchlistCoin;
import app.wallet2.WatchlistCoinDaoImpl;

import token.TokenStats;
import token.TokenStatsDaoImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Every DAO field below starts null and is set at most once, by its own getter while holding the
 * lock on this object. The fields are volatile, so the unlocked first read in each getter sees
 * either null or a fully constructed DAO, never a half-built one.
 */
public final class AppRoomDatabase_Impl extends AppRoomDatabase {
  /**
   * Holds the PriceChartDaoImpl built by getPriceChartDao, seen through the TokenPool.TokenPoolDao
   * interface.
   */
  private volatile TokenPool.TokenPoolDao _priceChartDao;

  private volatile CoinsIndex.CoinsIndexDao _coinsIndexDao;

  private volatile CoinSummary.CoinSummaryDao _selectedCoinsDao;

  private volatile WatchlistCoin.WatchlistCoinDao _watchlistDao;

  private volatile SwapHistoryTableItem.SwapHistoryDao _swapHistoryDao;

  private volatile TokenScanner.TokenScannerDao _scannerDao;

  /**
   * Holds the TokenMarketStatsDaoImpl built by getTokenMarketStatsDao, seen through the
   * TokenMetadata.TokenMetadataDao interface.
   */
  private volatile TokenMetadata.TokenMetadataDao _tokenMarketStatsDao;

  private volatile TokenApproval.TokenApprovalDao _tokenApprovalDao;

  /**
   * Kept apart from _scannerDao even though both hold a TokenScannerDaoImpl. getScannerDao and
   * getScannerInsertDao each fill their own field, so the two getters return two distinct
   * instances.
   */
  private volatile TokenScanner.TokenScannerDao _scannerInsertDao;

  private volatile TokenStats.TokenStatsDao _tokenStatsDao;

  private volatile WalletViewHistory.WalletViewHistoryDao _walletViewDao;

  /**
   * Likewise kept apart from _watchlistDao: getWatchlistDao and getWatchlistSearchDao each build
   * their own WatchlistCoinDaoImpl.
   */
  private volatile WatchlistCoin.WatchlistCoinDao _watchlistSearchDao;

  // Schema version 3: creates, drops and validates all entity tables
  @Override
  protected RoomOpenDelegate createOpenDelegate() {
    // Version 3 travels with the SQL in createAllTables and dropAllTables and the layouts checked in
    // onValidateSchema, so all three must
    // describe the same twelve tables.
    return new RoomOpenDelegate(3, "dac9b4a03fd948e4bb25c47f5b2f6861", "2781fb9925c3b9cb016df272b5291d57") {
      // Builds the twelve entity tables plus the room_master_table that records the identity hash.
      // The column types, nullability and keys written here are what onValidateSchema expects to
      // read back, so a column added here needs a matching TableInfo.Column entry there.
      @Override
      public void createAllTables(SQLiteConnection _db) {
        // IF NOT EXISTS leaves a table that already exists untouched, even if its layout is older.
        // Running these statements again never alters it; only the check in onValidateSchema reveals the
        // difference. In PriceChart only the four response columns accept NULL.
        SQLite.execSQL(_db, "CREATE TABLE IF NOT EXISTS `PriceChart` (`contractAddress` TEXT NOT NULL, `pairAddress` TEXT NOT NULL, `latestAMM` INTEGER NOT NULL, `response24H` TEXT, `response1W` TEXT, `response1M` TEXT, `response1Y` TEXT, PRIMARY KEY(`contractAddress`))");
        // contractAddress is the primary key, so CoinsIndex holds one row per address. A plain
        // INSERT of an address that is already present fails the PRIMARY KEY constraint.
        SQLite.execSQL(_db, "CREATE TABLE IF NOT EXISTS `CoinsIndex` (`contractAddress` TEXT NOT NULL, `response` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`contractAddress`))");
        SQLite.execSQL(_db, "CREATE TABLE IF NOT EXISTS `WatchlistCoins` (`contractAddress` TEXT NOT NULL, `name` TEXT NOT NULL, `symbol` TEXT NOT NULL, `placeholder` TEXT NOT NULL, `network` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`contractAddress`))");
        SQLite.execSQL(_db, "CREATE TABLE IF NOT EXISTS `SelectedCoins` (`contractAddress` TEXT NOT NULL, `name` TEXT NOT NULL, `symbol` TEXT NOT NULL, `network` TEXT NOT NULL, `placeholder` TEXT NOT NULL, PRIMARY KEY(`contractAddress`))");
        // SwapHistory is keyed by transactionHash, so each hash appears at most once. isBuy and
        // status are stored as INTEGER NOT NULL and neither can be left NULL.
        SQLite.execSQL(_db, "CREATE TABLE IF NOT EXISTS `SwapHistory` (`transactionHash` TEXT NOT NULL, `network` TEXT NOT NULL, `contractAddress` TEXT NOT NULL, `name` TEXT NOT NULL, `symbol` TEXT NOT NULL, `amount` TEXT NOT NULL, `isBuy` INTEGER NOT NULL, `date` TEXT NOT NULL, `status` INTEGER NOT NULL, PRIMARY KEY(`transactionHash`))");
        // TokenMarketStats is keyed by tokenAddress rather than contractAddress, and response1 and
        // response2 are its only nullable columns.
        SQLite.execSQL(_db, "CREATE TABLE IF NOT EXISTS `TokenMarketStats` (`tokenAddress` TEXT NOT NULL, `poolAddress` TEXT NOT NULL, `latestAMM` INTEGER NOT NULL, `response1` TEXT, `response2` TEXT, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`tokenAddress`))");
        // TokenScanner requires response but lets response2 and response3 be NULL, so a row can be
        // stored with only the first response filled.
        SQLite.execSQL(_db, "CREATE TABLE IF NOT EXISTS `TokenScanner` (`contractAddress` TEXT NOT NULL, `response` TEXT NOT NULL, `response2` TEXT, `response3` TEXT, `network` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`contractAddress`))");
        // id is INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite assigns it when a row is inserted
        // with a NULL or missing id, and never reuses the id of a deleted row. No other column is
        // unique, so the same walletAddress and network may appear in many rows.
        SQLite.execSQL(_db, "CREATE TABLE IF NOT EXISTS `TokenApprovals` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `walletAddress` TEXT NOT NULL, `network` TEXT NOT NULL, `response` TEXT NOT NULL, `timestamp` INTEGER NOT NULL)");
        // TokenReserves has just two columns, both NOT NULL, keyed by contractAddress.
        SQLite.execSQL(_db, "CREATE TABLE IF NOT EXISTS `TokenReserves` (`contractAddress` TEXT NOT NULL, `response` TEXT NOT NULL, PRIMARY KEY(`contractAddress`))");
        // TokenBalance also uses an AUTOINCREMENT id. Nothing makes a walletAddress and
        // tokenAddress pair unique, so the same pair can be stored more than once.
        SQLite.execSQL(_db, "CREATE TABLE IF NOT EXISTS `TokenBalance` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `walletAddress` TEXT NOT NULL, `tokenAddress` TEXT NOT NULL, `response` TEXT NOT NULL)");
        // TokenStats keeps one row per contractAddress, with its payload in a column named result
        // and a required INTEGER timestamp.
        SQLite.execSQL(_db, "CREATE TABLE IF NOT EXISTS `TokenStats` (`contractAddress` TEXT NOT NULL, `result` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`contractAddress`))");
        // WalletViewHistory is keyed by the address column. addressFormatted, network and tag are
        // all required.
        SQLite.execSQL(_db, "CREATE TABLE IF NOT EXISTS `WalletViewHistory` (`address` TEXT NOT NULL, `addressFormatted` TEXT NOT NULL, `network` TEXT NOT NULL, `tag` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`address`))");
        // room_master_table is written without backquotes and is not named in dropAllTables, so it
        // survives a drop of the entity tables.
        SQLite.execSQL(_db, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The hash written here must stay identical to the first hash literal passed to RoomOpenDelegate
        // above, since both spell out the same value. The id column is the primary key and the
        // statement uses OR REPLACE, so running it again overwrites the single row with id 42
        // instead of adding a second row.
        SQLite.execSQL(_db, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'dac9b4a03fd948e4bb25c47f5b2f6861')");
      }

      // Drops exactly the twelve entity tables named in createAllTables and in the invalidation
      // tracker. IF EXISTS lets each statement succeed when its table is already gone. No table
      // declares a foreign key, so the order of the drops does not matter.
      @Override
      public void dropAllTables(SQLiteConnection _db) {
        SQLite.execSQL(_db, "DROP TABLE IF EXISTS `PriceChart`");
        SQLite.execSQL(_db, "DROP TABLE IF EXISTS `CoinsIndex`");
        SQLite.execSQL(_db, "DROP TABLE IF EXISTS `WatchlistCoins`");
        SQLite.execSQL(_db, "DROP TABLE IF EXISTS `SelectedCoins`");
        SQLite.execSQL(_db, "DROP TABLE IF EXISTS `SwapHistory`");
        SQLite.execSQL(_db, "DROP TABLE IF EXISTS `TokenMarketStats`");
        SQLite.execSQL(_db, "DROP TABLE IF EXISTS `TokenScanner`");
        SQLite.execSQL(_db, "DROP TABLE IF EXISTS `TokenApprovals`");
        SQLite.execSQL(_db, "DROP TABLE IF EXISTS `TokenReserves`");
        SQLite.execSQL(_db, "DROP TABLE IF EXISTS `TokenBalance`");
        SQLite.execSQL(_db, "DROP TABLE IF EXISTS `TokenStats`");
        SQLite.execSQL(_db, "DROP TABLE IF EXISTS `WalletViewHistory`");
      }

      // Nothing more is needed once the tables exist, because createAllTables already wrote the
      // master row.
      @Override
      public void onCreate(SQLiteConnection _db) {
      }

      // Passes the opened connection to the invalidation tracker built by
      // createInvalidationTracker, so changes to the twelve tracked tables can be detected on it.
      @Override
      public void onOpen(SQLiteConnection _db) {
        internalInitInvalidationTracker(_db);
      }

      // No work is done after a migration.
      @Override
      public void onPostMigrate(SQLiteConnection _db) {
      }

      // Before migrations run, Room's FTS content-sync triggers are removed through DBUtil. None
      // of the CREATE statements here declares a full-text table.
      @Override
      public void onPreMigrate(SQLiteConnection _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Compares each expected table layout with the one found in the database
      @Override
      public RoomOpenDelegate.ValidationResult onValidateSchema(SQLiteConnection _db) {
        // The argument 7 equals the column count but is only a sizing hint. HashMap rounds it up
        // to 8 slots with a resize threshold of 6, so the seventh put grows the table to 16; the
        // map's contents, and so the comparison, are unaffected.
        final HashMap<String, TableInfo.Column> _columnsPriceChart = new HashMap<String, TableInfo.Column>(7);
        // Each column entry must mirror the CREATE statement in createAllTables: the same type, true only for
        // NOT NULL columns, and 1 for the single primary key column with 0 for the rest. For
        // example, response24H is declared without NOT NULL, so it is registered here with false.
        // Editing the CREATE statement or this entry alone makes the comparison fail.
        _columnsPriceChart.put("contractAddress", new TableInfo.Column("contractAddress", "TEXT", true, 1, null, 1));
        _columnsPriceChart.put("pairAddress", new TableInfo.Column("pairAddress", "TEXT", true, 0, null, 1));
        _columnsPriceChart.put("latestAMM", new TableInfo.Column("latestAMM", "INTEGER", true, 0, null, 1));
        _columnsPriceChart.put("response24H", new TableInfo.Column("response24H", "TEXT", false, 0, null, 1));
        _columnsPriceChart.put("response1W", new TableInfo.Column("response1W", "TEXT", false, 0, null, 1));
        _columnsPriceChart.put("response1M", new TableInfo.Column("response1M", "TEXT", false, 0, null, 1));
        _columnsPriceChart.put("response1Y", new TableInfo.Column("response1Y", "TEXT", false, 0, null, 1));
        // Both sets are empty, so the expected layout declares no foreign keys and no indices for
        // PriceChart. The same holds for every table checked below.
        final HashSet<TableInfo.ForeignKey> _foreignKeysPriceChart = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPriceChart = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPriceChart = new TableInfo("PriceChart", _columnsPriceChart, _foreignKeysPriceChart, _indicesPriceChart);
        // TableInfo.read inspects the live table on this connection, giving the layout actually
        // present. It is then compared with the expected layout built above.
        final TableInfo _existingPriceChart = TableInfo.read(_db, "PriceChart");
        // Checking stops at the first table that differs, because the method returns at once. If
        // PriceChart and a later table are both out of date, only PriceChart is named in the
        // message.
        if (!_infoPriceChart.equals(_existingPriceChart)) {
          // The message prints the expected layout first and the found layout second, both in
          // TableInfo's text form. Room reports this text when validation fails.
          return new RoomOpenDelegate.ValidationResult(false, "PriceChart(app.torraren.network.cache.PriceChartTableItem).\n"
                  + " Expected:\n" + _infoPriceChart + "\n"
                  + " Found:\n" + _existingPriceChart);
        }
        // CoinsIndex is checked second, in the same order as the CREATE statements. All three of
        // its columns are NOT NULL, and contractAddress is the key.
        final HashMap<String, TableInfo.Column> _columnsCoinsIndex = new HashMap<String, TableInfo.Column>(3);
        _columnsCoinsIndex.put("contractAddress", new TableInfo.Column("contractAddress", "TEXT", true, 1, null, 1));
        _columnsCoinsIndex.put("response", new TableInfo.Column("response", "TEXT", true, 0, null, 1));
        _columnsCoinsIndex.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCoinsIndex = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCoinsIndex = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCoinsIndex = new TableInfo("CoinsIndex", _columnsCoinsIndex, _foreignKeysCoinsIndex, _indicesCoinsIndex);
        final TableInfo _existingCoinsIndex = TableInfo.read(_db, "CoinsIndex");
        if (!_infoCoinsIndex.equals(_existingCoinsIndex)) {
          return new RoomOpenDelegate.ValidationResult(false, "CoinsIndex(app.torraren.network.cache.CoinsIndexTableItem).\n"
                  + " Expected:\n" + _infoCoinsIndex + "\n"
                  + " Found:\n" + _existingCoinsIndex);
        }
        final HashMap<String, TableInfo.Column> _columnsWatchlistCoins = new HashMap<String, TableInfo.Column>(6);
        _columnsWatchlistCoins.put("contractAddress", new TableInfo.Column("contractAddress", "TEXT", true, 1, null, 1));
        _columnsWatchlistCoins.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsWatchlistCoins.put("symbol", new TableInfo.Column("symbol", "TEXT", true, 0, null, 1));
        _columnsWatchlistCoins.put("placeholder", new TableInfo.Column("placeholder", "TEXT", true, 0, null, 1));
        _columnsWatchlistCoins.put("network", new TableInfo.Column("network", "TEXT", true, 0, null, 1));
        _columnsWatchlistCoins.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWatchlistCoins = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWatchlistCoins = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWatchlistCoins = new TableInfo("WatchlistCoins", _columnsWatchlistCoins, _foreignKeysWatchlistCoins, _indicesWatchlistCoins);
        final TableInfo _existingWatchlistCoins = TableInfo.read(_db, "WatchlistCoins");
        if (!_infoWatchlistCoins.equals(_existingWatchlistCoins)) {
          return new RoomOpenDelegate.ValidationResult(false, "WatchlistCoins(app.torraren.room.tables.WatchlistCoinsTableItem).\n"
                  + " Expected:\n" + _infoWatchlistCoins + "\n"
                  + " Found:\n" + _existingWatchlistCoins);
        }
        // SelectedCoins lists placeholder after network, the reverse of WatchlistCoins. Map
        // equality ignores order, so only each column's name, type, nullability and key position
        // must agree.
        final HashMap<String, TableInfo.Column> _columnsSelectedCoins = new HashMap<String, TableInfo.Column>(5);
        _columnsSelectedCoins.put("contractAddress", new TableInfo.Column("contractAddress", "TEXT", true, 1, null, 1));
        _columnsSelectedCoins.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsSelectedCoins.put("symbol", new TableInfo.Column("symbol", "TEXT", true, 0, null, 1));
        _columnsSelectedCoins.put("network", new TableInfo.Column("network", "TEXT", true, 0, null, 1));
        _columnsSelectedCoins.put("placeholder", new TableInfo.Column("placeholder", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSelectedCoins = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSelectedCoins = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSelectedCoins = new TableInfo("SelectedCoins", _columnsSelectedCoins, _foreignKeysSelectedCoins, _indicesSelectedCoins);
        final TableInfo _existingSelectedCoins = TableInfo.read(_db, "SelectedCoins");
        if (!_infoSelectedCoins.equals(_existingSelectedCoins)) {
          return new RoomOpenDelegate.ValidationResult(false, "SelectedCoins(app.torraren.room.tables.SelectedCoinsTableItem).\n"
                  + " Expected:\n" + _infoSelectedCoins + "\n"
                  + " Found:\n" + _existingSelectedCoins);
        }
        // SwapHistory expects nine columns, all NOT NULL, with transactionHash at primary key
        // position 1.
        final HashMap<String, TableInfo.Column> _columnsSwapHistory = new HashMap<String, TableInfo.Column>(9);
        _columnsSwapHistory.put("transactionHash", new TableInfo.Column("transactionHash", "TEXT", true, 1, null, 1));
        _columnsSwapHistory.put("network", new TableInfo.Column("network", "TEXT", true, 0, null, 1));
        _columnsSwapHistory.put("contractAddress", new TableInfo.Column("contractAddress", "TEXT", true, 0, null, 1));
        _columnsSwapHistory.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsSwapHistory.put("symbol", new TableInfo.Column("symbol", "TEXT", true, 0, null, 1));
        _columnsSwapHistory.put("amount", new TableInfo.Column("amount", "TEXT", true, 0, null, 1));
        _columnsSwapHistory.put("isBuy", new TableInfo.Column("isBuy", "INTEGER", true, 0, null, 1));
        _columnsSwapHistory.put("date", new TableInfo.Column("date", "TEXT", true, 0, null, 1));
        _columnsSwapHistory.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSwapHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSwapHistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSwapHistory = new TableInfo("SwapHistory", _columnsSwapHistory, _foreignKeysSwapHistory, _indicesSwapHistory);
        final TableInfo _existingSwapHistory = TableInfo.read(_db, "SwapHistory");
        if (!_infoSwapHistory.equals(_existingSwapHistory)) {
          return new RoomOpenDelegate.ValidationResult(false, "SwapHistory(app.torraren.room.tables.SwapHistoryTableItem).\n"
                  + " Expected:\n" + _infoSwapHistory + "\n"
                  + " Found:\n" + _existingSwapHistory);
        }
        // tokenAddress is registered at key position 1, and only response1 and response2 are
        // marked nullable, matching the TokenMarketStats CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsTokenMarketStats = new HashMap<String, TableInfo.Column>(6);
        _columnsTokenMarketStats.put("tokenAddress", new TableInfo.Column("tokenAddress", "TEXT", true, 1, null, 1));
        _columnsTokenMarketStats.put("poolAddress", new TableInfo.Column("poolAddress", "TEXT", true, 0, null, 1));
        _columnsTokenMarketStats.put("latestAMM", new TableInfo.Column("latestAMM", "INTEGER", true, 0, null, 1));
        _columnsTokenMarketStats.put("response1", new TableInfo.Column("response1", "TEXT", false, 0, null, 1));
        _columnsTokenMarketStats.put("response2", new TableInfo.Column("response2", "TEXT", false, 0, null, 1));
        _columnsTokenMarketStats.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTokenMarketStats = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTokenMarketStats = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTokenMarketStats = new TableInfo("TokenMarketStats", _columnsTokenMarketStats, _foreignKeysTokenMarketStats, _indicesTokenMarketStats);
        final TableInfo _existingTokenMarketStats = TableInfo.read(_db, "TokenMarketStats");
        if (!_infoTokenMarketStats.equals(_existingTokenMarketStats)) {
          return new RoomOpenDelegate.ValidationResult(false, "TokenMarketStats(app.torraren.network.cache.TokenMarketStatsTableItem).\n"
                  + " Expected:\n" + _infoTokenMarketStats + "\n"
                  + " Found:\n" + _existingTokenMarketStats);
        }
        // response2 and response3 are entered with false to match the two columns that the CREATE
        // statement leaves nullable.
        final HashMap<String, TableInfo.Column> _columnsTokenScanner = new HashMap<String, TableInfo.Column>(6);
        _columnsTokenScanner.put("contractAddress", new TableInfo.Column("contractAddress", "TEXT", true, 1, null, 1));
        _columnsTokenScanner.put("response", new TableInfo.Column("response", "TEXT", true, 0, null, 1));
        _columnsTokenScanner.put("response2", new TableInfo.Column("response2", "TEXT", false, 0, null, 1));
        _columnsTokenScanner.put("response3", new TableInfo.Column("response3", "TEXT", false, 0, null, 1));
        _columnsTokenScanner.put("network", new TableInfo.Column("network", "TEXT", true, 0, null, 1));
        _columnsTokenScanner.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTokenScanner = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTokenScanner = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTokenScanner = new TableInfo("TokenScanner", _columnsTokenScanner, _foreignKeysTokenScanner, _indicesTokenScanner);
        final TableInfo _existingTokenScanner = TableInfo.read(_db, "TokenScanner");
        if (!_infoTokenScanner.equals(_existingTokenScanner)) {
          return new RoomOpenDelegate.ValidationResult(false, "TokenScanner(app.torraren.network.cache.TokenScannerTableItem).\n"
                  + " Expected:\n" + _infoTokenScanner + "\n"
                  + " Found:\n" + _existingTokenScanner);
        }
        final HashMap<String, TableInfo.Column> _columnsTokenApprovals = new HashMap<String, TableInfo.Column>(5);
        // The AUTOINCREMENT id is entered as an INTEGER key at position 1 like any other key. The
        // column entry carries no separate flag for AUTOINCREMENT.
        _columnsTokenApprovals.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsTokenApprovals.put("walletAddress", new TableInfo.Column("walletAddress", "TEXT", true, 0, null, 1));
        _columnsTokenApprovals.put("network", new TableInfo.Column("network", "TEXT", true, 0, null, 1));
        _columnsTokenApprovals.put("response", new TableInfo.Column("response", "TEXT", true, 0, null, 1));
        _columnsTokenApprovals.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTokenApprovals = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTokenApprovals = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTokenApprovals = new TableInfo("TokenApprovals", _columnsTokenApprovals, _foreignKeysTokenApprovals, _indicesTokenApprovals);
        final TableInfo _existingTokenApprovals = TableInfo.read(_db, "TokenApprovals");
        if (!_infoTokenApprovals.equals(_existingTokenApprovals)) {
          return new RoomOpenDelegate.ValidationResult(false, "TokenApprovals(app.torraren.network.cache.TokenApprovalTableItem).\n"
                  + " Expected:\n" + _infoTokenApprovals + "\n"
                  + " Found:\n" + _existingTokenApprovals);
        }
        final HashMap<String, TableInfo.Column> _columnsTokenReserves = new HashMap<String, TableInfo.Column>(2);
        _columnsTokenReserves.put("contractAddress", new TableInfo.Column("contractAddress", "TEXT", true, 1, null, 1));
        _columnsTokenReserves.put("response", new TableInfo.Column("response", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTokenReserves = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTokenReserves = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTokenReserves = new TableInfo("TokenReserves", _columnsTokenReserves, _foreignKeysTokenReserves, _indicesTokenReserves);
        final TableInfo _existingTokenReserves = TableInfo.read(_db, "TokenReserves");
        if (!_infoTokenReserves.equals(_existingTokenReserves)) {
          return new RoomOpenDelegate.ValidationResult(false, "TokenReserves(app.torraren.web3.cache.TokenReservesTableItem).\n"
                  + " Expected:\n" + _infoTokenReserves + "\n"
                  + " Found:\n" + _existingTokenReserves);
        }
        // TokenBalance is validated like TokenApprovals: id at key position 1 and three required
        // TEXT columns. No index is expected on walletAddress or tokenAddress.
        final HashMap<String, TableInfo.Column> _columnsTokenBalance = new HashMap<String, TableInfo.Column>(4);
        _columnsTokenBalance.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsTokenBalance.put("walletAddress", new TableInfo.Column("walletAddress", "TEXT", true, 0, null, 1));
        _columnsTokenBalance.put("tokenAddress", new TableInfo.Column("tokenAddress", "TEXT", true, 0, null, 1));
        _columnsTokenBalance.put("response", new TableInfo.Column("response", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTokenBalance = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTokenBalance = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTokenBalance = new TableInfo("TokenBalance", _columnsTokenBalance, _foreignKeysTokenBalance, _indicesTokenBalance);
        final TableInfo _existingTokenBalance = TableInfo.read(_db, "TokenBalance");
        if (!_infoTokenBalance.equals(_existingTokenBalance)) {
          return new RoomOpenDelegate.ValidationResult(false, "TokenBalance(app.torraren.web3.cache.TokenBalanceTableItem).\n"
                  + " Expected:\n" + _infoTokenBalance + "\n"
                  + " Found:\n" + _existingTokenBalance);
        }
        // TokenStats names its payload column result, so this entry must use that exact name to
        // match the CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsTokenStats = new HashMap<String, TableInfo.Column>(3);
        _columnsTokenStats.put("contractAddress", new TableInfo.Column("contractAddress", "TEXT", true, 1, null, 1));
        _columnsTokenStats.put("result", new TableInfo.Column("result", "TEXT", true, 0, null, 1));
        _columnsTokenStats.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTokenStats = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTokenStats = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTokenStats = new TableInfo("TokenStats", _columnsTokenStats, _foreignKeysTokenStats, _indicesTokenStats);
        final TableInfo _existingTokenStats = TableInfo.read(_db, "TokenStats");
        if (!_infoTokenStats.equals(_existingTokenStats)) {
          return new RoomOpenDelegate.ValidationResult(false, "TokenStats(app.torraren.web3.cache.TokenStatsTableItem).\n"
                  + " Expected:\n" + _infoTokenStats + "\n"
                  + " Found:\n" + _existingTokenStats);
        }
        // WalletViewHistory is checked last. Like SelectedCoins, it has five required columns with
        // the key at position 1.
        final HashMap<String, TableInfo.Column> _columnsWalletViewHistory = new HashMap<String, TableInfo.Column>(5);
        _columnsWalletViewHistory.put("address", new TableInfo.Column("address", "TEXT", true, 1, null, 1));
        _columnsWalletViewHistory.put("addressFormatted", new TableInfo.Column("addressFormatted", "TEXT", true, 0, null, 1));
        _columnsWalletViewHistory.put("network", new TableInfo.Column("network", "TEXT", true, 0, null, 1));
        _columnsWalletViewHistory.put("tag", new TableInfo.Column("tag", "TEXT", true, 0, null, 1));
        _columnsWalletViewHistory.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWalletViewHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWalletViewHistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWalletViewHistory = new TableInfo("WalletViewHistory", _columnsWalletViewHistory, _foreignKeysWalletViewHistory, _indicesWalletViewHistory);
        final TableInfo _existingWalletViewHistory = TableInfo.read(_db, "WalletViewHistory");
        if (!_infoWalletViewHistory.equals(_existingWalletViewHistory)) {
          return new RoomOpenDelegate.ValidationResult(false, "WalletViewHistory(app.torraren.room.tables.WalletViewHistoryTableItem).\n"
                  + " Expected:\n" + _infoWalletViewHistory + "\n"
                  + " Found:\n" + _existingWalletViewHistory);
        }
        // Reached only when all twelve comparisons matched. A passing result carries no message,
        // so it is null.
        return new RoomOpenDelegate.ValidationResult(true, null);
      }
    };
  }

  /**
   * Builds the tracker Room uses to notice writes to the listed tables, passing it this database
   * and two empty maps.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // These names must match the CREATE statements in createAllTables exactly. InvalidationTracker only tracks
    // the tables listed, so a table created in createAllTables but missing here would not be tracked for
    // changes. No shadow tables or views are mapped.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "PriceChart","CoinsIndex","WatchlistCoins","SelectedCoins","SwapHistory","TokenMarketStats","TokenScanner","TokenApprovals","TokenReserves","TokenBalance","TokenStats","WalletViewHistory");
  }

  /**
   * Room reads this map to learn which type-converter classes each DAO interface needs. A new map
   * is built on every call.
   */
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The keys are the ten DAO interfaces returned by the twelve getters below. Each is paired with
    // the list that a DAO implementation class supplies.
    _typeConvertersMap.put(TokenPool.TokenPoolDao.class, PriceChartDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(CoinsIndex.CoinsIndexDao.class, CoinsIndexDaoImpl.getDependencies());
    _typeConvertersMap.put(WatchlistCoin.WatchlistCoinDao.class, WatchlistCoinDaoImpl.getAutoMigrationSpecs());
    _typeConvertersMap.put(CoinSummary.CoinSummaryDao.class, CoinSummaryDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(TokenMetadata.TokenMetadataDao.class, TokenMarketStatsDaoImpl.getDependencies());
    _typeConvertersMap.put(TokenScanner.TokenScannerDao.class, TokenScannerDaoImpl.getDependencies());
    _typeConvertersMap.put(TokenApproval.TokenApprovalDao.class, TokenApprovalDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(SwapHistoryTableItem.SwapHistoryDao.class, SwapHistoryDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(TokenStats.TokenStatsDao.class, TokenStatsDaoImpl.getDependencies());
    _typeConvertersMap.put(WalletViewHistory.WalletViewHistoryDao.class, WalletViewHistoryDaoImpl.getAutoMigrationSpecs());
    // The map returned holds ten entries, one for each distinct DAO interface.
    return _typeConvertersMap;
  }

  /**
   * No auto-migration spec classes are required, so a new empty set is returned on every call.
   */
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  /**
   * The supplied spec map is not read. The empty list gives Room no automatic migrations to apply.
   */
  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    return new ArrayList<Migration>();
  }

  /**
   * Builds the DAO lazily with double-checked locking: the volatile field is read without a lock,
   * and only while it is still null does a caller lock, check again and construct. Example: two
   * threads call at once and both see null. The first to get the lock creates one
   * PriceChartDaoImpl, and the second finds it set and returns that same instance.
   */
  @Override
  public TokenPool.TokenPoolDao getPriceChartDao() {
    if (_priceChartDao != null) {
      return _priceChartDao;
    } else {
      // Locking on this makes all twelve getters share one monitor, so the first-time construction
      // of different DAOs also waits on each other.
      synchronized(this) {
        // This second null check stops a thread that waited for the lock from replacing a DAO
        // another thread has just stored.
        if(_priceChartDao == null) {
          // Construction happens inside the lock, so this constructor runs at most once for the
          // field.
          _priceChartDao = new PriceChartDaoImpl(this);
        }
        return _priceChartDao;
      }
    }
  }

  /**
   * Follows the same locked pattern and caches one CoinsIndexDaoImpl in _coinsIndexDao.
   */
  @Override
  public CoinsIndex.CoinsIndexDao getCoinsIndexDao() {
    if (_coinsIndexDao != null) {
      return _coinsIndexDao;
    } else {
      synchronized(this) {
        if(_coinsIndexDao == null) {
          _coinsIndexDao = new CoinsIndexDaoImpl(this);
        }
        return _coinsIndexDao;
      }
    }
  }

  /**
   * Returns a CoinSummaryDaoImpl through the CoinSummary.CoinSummaryDao interface, cached in
   * _selectedCoinsDao after the first call.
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
   * Caches its WatchlistCoinDaoImpl in _watchlistDao, separate from the instance that
   * getWatchlistSearchDao creates.
   */
  @Override
  public WatchlistCoin.WatchlistCoinDao getWatchlistDao() {
    if (_watchlistDao != null) {
      return _watchlistDao;
    } else {
      synchronized(this) {
        if(_watchlistDao == null) {
          _watchlistDao = new WatchlistCoinDaoImpl(this);
        }
        return _watchlistDao;
      }
    }
  }

  /**
   * Caches one SwapHistoryDaoImpl in _swapHistoryDao, built under the shared lock on first use.
   */
  @Override
  public SwapHistoryTableItem.SwapHistoryDao getSwapHistoryDao() {
    if (_swapHistoryDao != null) {
      return _swapHistoryDao;
    } else {
      synchronized(this) {
        if(_swapHistoryDao == null) {
          _swapHistoryDao = new SwapHistoryDaoImpl(this);
        }
        return _swapHistoryDao;
      }
    }
  }

  /**
   * Builds and caches a TokenScannerDaoImpl in _scannerDao. getScannerInsertDao keeps its own
   * instance.
   */
  @Override
  public TokenScanner.TokenScannerDao getScannerDao() {
    if (_scannerDao != null) {
      return _scannerDao;
    } else {
      synchronized(this) {
        if(_scannerDao == null) {
          _scannerDao = new TokenScannerDaoImpl(this);
        }
        return _scannerDao;
      }
    }
  }

  /**
   * Returns a TokenMarketStatsDaoImpl through TokenMetadata.TokenMetadataDao, cached in
   * _tokenMarketStatsDao.
   */
  @Override
  public TokenMetadata.TokenMetadataDao getTokenMarketStatsDao() {
    if (_tokenMarketStatsDao != null) {
      return _tokenMarketStatsDao;
    } else {
      synchronized(this) {
        if(_tokenMarketStatsDao == null) {
          _tokenMarketStatsDao = new TokenMarketStatsDaoImpl(this);
        }
        return _tokenMarketStatsDao;
      }
    }
  }

  /**
   * Caches one TokenApprovalDaoImpl in _tokenApprovalDao after the first call.
   */
  @Override
  public TokenApproval.TokenApprovalDao getTokenApprovalDao() {
    if (_tokenApprovalDao != null) {
      return _tokenApprovalDao;
    } else {
      synchronized(this) {
        if(_tokenApprovalDao == null) {
          _tokenApprovalDao = new TokenApprovalDaoImpl(this);
        }
        return _tokenApprovalDao;
      }
    }
  }

  /**
   * Has the same return type as getScannerDao but fills _scannerInsertDao, so comparing the two
   * results gives two different objects of the same class.
   */
  @Override
  public TokenScanner.TokenScannerDao getScannerInsertDao() {
    if (_scannerInsertDao != null) {
      return _scannerInsertDao;
    } else {
      synchronized(this) {
        if(_scannerInsertDao == null) {
          _scannerInsertDao = new TokenScannerDaoImpl(this);
        }
        return _scannerInsertDao;
      }
    }
  }

  /**
   * Caches one TokenStatsDaoImpl in _tokenStatsDao, built under the shared lock on first use.
   */
  @Override
  public TokenStats.TokenStatsDao getTokenStatsDao() {
    if (_tokenStatsDao != null) {
      return _tokenStatsDao;
    } else {
      synchronized(this) {
        if(_tokenStatsDao == null) {
          _tokenStatsDao = new TokenStatsDaoImpl(this);
        }
        return _tokenStatsDao;
      }
    }
  }

  /**
   * Caches one WalletViewHistoryDaoImpl in _walletViewDao, built under the shared lock on first
   * use.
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
   * Last of the lazy getters. It fills _watchlistSearchDao with its own WatchlistCoinDaoImpl,
   * separate from the instance behind getWatchlistDao.
   */
  @Override
  public WatchlistCoin.WatchlistCoinDao getWatchlistSearchDao() {
    if (_watchlistSearchDao != null) {
      return _watchlistSearchDao;
    } else {
      synchronized(this) {
        if(_watchlistSearchDao == null) {
          _watchlistSearchDao = new WatchlistCoinDaoImpl(this);
        }
        return _watchlistSearchDao;
      }
    }
  }
}
