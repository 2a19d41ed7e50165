/*
 * Implements the watchlist coin DAO on a Room database, using the WatchlistCoins table. insert and
 * delete return Completables that run in a write transaction. findContractAddress returns a
 * read-only Single, and listPaged blocks the caller. Each private worker prepares its SQL on the
 * supplied connection, binds arguments in placeholder order, steps the statement and closes it in
 * a finally block. Rows are mapped back into WatchlistCoin by column name.
 */
package app.wallet2;

import androidx.room.EntityInsertAdapter;
import androidx.room.rxjava3.RxRoom;
import androidx.room.util.DBUtil;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

import androidx.room.util.SQLiteStatementUtil;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.room.RoomDatabase;

public final class WatchlistCoinDaoImpl implements WatchlistCoin.WatchlistCoinDao {
  private final RoomDatabase __db;

  private final EntityInsertAdapter<WatchlistCoin> __insertionAdapterOfWatchlistCoin;

  public WatchlistCoinDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWatchlistCoin = new EntityInsertAdapter<WatchlistCoin>() {
      @Override
      protected String createQuery() {
        // INSERT OR REPLACE makes SQLite delete any row that clashes on a unique constraint before
        // writing the new one. Inserting a coin that is already stored therefore overwrites its
        // name, symbol, network and timestamp.
        return "INSERT OR REPLACE INTO `WatchlistCoins` (`contractAddress`,`name`,`symbol`,`placeholder`,`network`,`timestamp`) VALUES (?,?,?,?,?,?)";
      }

      // Bind positions 1 to 6 match the column order in the INSERT text. Null strings become SQL
      // NULL, and timestamp is always bound as a long.
      @Override
      protected void bind(final SQLiteStatement statement,
          final WatchlistCoin entity) {
        if (entity.contractAddress == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.contractAddress);
        }
        if (entity.name == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.name);
        }
        if (entity.symbol == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.symbol);
        }
        if (entity.placeholder == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.placeholder);
        }
        if (entity.network == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.network);
        }
        statement.bindLong(6, entity.timestamp);
      }
    };
  }

  /**
   * Returns an empty list, so this DAO contributes no auto-migration specs.
   */
  public static List<Class<?>> getAutoMigrationSpecs() {
    return Collections.emptyList();
  }

  @Override
  public Completable insert(final WatchlistCoin coin) {
    return RxRoom.createCompletable(__db, false, true, (__connection) -> runInsert(coin, __connection));
  }

  @Override
  public Completable delete(final String contractAddress) {
    // Removes rows by contract address only. An address that is not stored completes without error
    // and changes nothing.
    return RxRoom.createCompletable(__db, false, true, (__connection) -> runDelete(contractAddress, __connection));
  }

  @Override
  public List<WatchlistCoin> listPaged(final int limit, final int offset) {
    // Read-only with no transaction, it runs on the caller's thread and returns the mapped page
    // directly.
    return DBUtil.performBlocking(__db, true, false, (__connection) -> runListPaged(limit, offset, __connection));
  }

  @Override
  public Single<String> findContractAddress(final String contractAddress) {
    // The Single is read-only, and runs the lookup only when it is subscribed.
    return RxRoom.createSingle(__db, true, false, (__connection) -> runFindContractAddress(contractAddress, __connection));
  }

  private Unit runInsert(final WatchlistCoin coin, final SQLiteConnection __connection) {
    __insertionAdapterOfWatchlistCoin.insert(__connection, coin);
    return Unit.INSTANCE;
  }

  private static Unit runDelete(final String contractAddress, final SQLiteConnection __connection) {
    final String _sql = "DELETE FROM WatchlistCoins WHERE contractAddress=?";
    final SQLiteStatement _stmt = __connection.prepare(_sql);
    try {
      int _argIndex = 1;
      if (contractAddress == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, contractAddress);
      }
      _stmt.step();
    } finally {
      _stmt.close();
    }
    return Unit.INSTANCE;
  }

  private static List runListPaged(final int limit, final int offset, final SQLiteConnection __connection) {
    // Rows are ordered newest first and the page is cut by LIMIT and OFFSET. For example, with
    // limit 20 and offset 40, the call returns the 41st to 60th newest coins. An offset past the
    // end yields an empty list.
    final String _sql = "SELECT * FROM WatchlistCoins ORDER BY timestamp DESC LIMIT ? OFFSET ?";
    final SQLiteStatement _stmt = __connection.prepare(_sql);
    try {
      int _argIndex = 1;
      // In SQLite a negative LIMIT means no limit, so passing a limit of -1 returns every row from
      // the offset onward.
      _stmt.bindLong(_argIndex, limit);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, offset);
      // Columns are resolved by name after binding and before stepping. A missing column throws
      // from getColumnIndexOrThrow.
      final int _columnIndexOfContractAddress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "contractAddress");
      final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
      final int _columnIndexOfSymbol = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "symbol");
      final int _columnIndexOfPlaceholder = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "placeholder");
      final int _columnIndexOfNetwork = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "network");
      final int _columnIndexOfTimestamp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "timestamp");
      final List<WatchlistCoin> _result = new ArrayList<WatchlistCoin>();
      while (_stmt.step()) {
        final WatchlistCoin _item;
        _item = new WatchlistCoin();
        if (_stmt.isNull(_columnIndexOfContractAddress)) {
          _item.contractAddress = null;
        } else {
          _item.contractAddress = _stmt.getText(_columnIndexOfContractAddress);
        }
        if (_stmt.isNull(_columnIndexOfName)) {
          _item.name = null;
        } else {
          _item.name = _stmt.getText(_columnIndexOfName);
        }
        if (_stmt.isNull(_columnIndexOfSymbol)) {
          _item.symbol = null;
        } else {
          _item.symbol = _stmt.getText(_columnIndexOfSymbol);
        }
        if (_stmt.isNull(_columnIndexOfPlaceholder)) {
          _item.placeholder = null;
        } else {
          _item.placeholder = _stmt.getText(_columnIndexOfPlaceholder);
        }
        if (_stmt.isNull(_columnIndexOfNetwork)) {
          _item.network = null;
        } else {
          _item.network = _stmt.getText(_columnIndexOfNetwork);
        }
        // timestamp is read with no null check, because it maps to a primitive long.
        _item.timestamp = _stmt.getLong(_columnIndexOfTimestamp);
        _result.add(_item);
      }
      return _result;
    } finally {
      _stmt.close();
    }
  }

  private static String runFindContractAddress(final String contractAddress,
      final SQLiteConnection __connection) {
    // Selects only the matched address itself, so a hit returns the same address that was passed
    // in.
    final String _sql = "SELECT contractAddress FROM WatchlistCoins WHERE contractAddress=?";
    final SQLiteStatement _stmt = __connection.prepare(_sql);
    try {
      int _argIndex = 1;
      if (contractAddress == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, contractAddress);
      }
      final String _result;
      // Only the first row is read. When no row matches the address, the method returns null.
      if (_stmt.step()) {
        if (_stmt.isNull(0)) {
          _result = null;
        } else {
          _result = _stmt.getText(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _stmt.close();
    }
  }
}
