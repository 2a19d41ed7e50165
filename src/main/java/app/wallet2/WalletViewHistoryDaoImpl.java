/*
 * Implements the wallet view history DAO on a Room database, using the WalletViewHistory table.
 * Each public method wraps a private worker that prepares SQL on a connection Room supplies, binds
 * arguments, steps the statement and closes it in a finally block. Writes return a Completable and
 * run inside a write transaction. observeAll returns a Flowable that Room re-queries when the
 * table changes. deleteUntagged and count block the calling thread. The two adapters built in the
 * constructor hold the insert and delete-by-entity SQL and their binding rules.
 */
package app.wallet2;

import androidx.room.EntityInsertAdapter;
import androidx.room.rxjava3.RxRoom;
import androidx.room.util.DBUtil;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Flowable;

import androidx.room.util.SQLiteStatementUtil;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.room.RoomDatabase;
import androidx.room.EntityDeleteOrUpdateAdapter;

public final class WalletViewHistoryDaoImpl implements WalletViewHistory.WalletViewHistoryDao {
  private final RoomDatabase __db;

  private final EntityInsertAdapter<WalletViewHistory> __insertionAdapterOfWalletViewHistory;

  private final EntityDeleteOrUpdateAdapter<WalletViewHistory> __deletionAdapterOfWalletViewHistory;

  public WalletViewHistoryDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR IGNORE makes SQLite skip a row that would break a uniqueness constraint, so an
    // existing entry stays unchanged and is not overwritten.
    this.__insertionAdapterOfWalletViewHistory = new EntityInsertAdapter<WalletViewHistory>() {
      @Override
      protected String createQuery() {
        return "INSERT OR IGNORE INTO `WalletViewHistory` (`address`,`addressFormatted`,`network`,`tag`,`timestamp`) VALUES (?,?,?,?,?)";
      }

      // Bind positions 1 to 5 follow the column list in the INSERT text, not the field order of
      // the class, so both must change together. Null strings are bound as SQL NULL.
      @Override
      protected void bind(final SQLiteStatement statement,
          final WalletViewHistory entity) {
        if (entity.address == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.address);
        }
        if (entity.addressFormatted == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.addressFormatted);
        }
        if (entity.network == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.network);
        }
        if (entity.tag == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.tag);
        }
        statement.bindLong(5, entity.timestamp);
      }
    };
    // Deletes by address alone, so every other field of the passed entity is ignored and any row
    // with that address is removed.
    this.__deletionAdapterOfWalletViewHistory = new EntityDeleteOrUpdateAdapter<WalletViewHistory>() {
      @Override
      protected String createQuery() {
        return "DELETE FROM `WalletViewHistory` WHERE `address` = ?";
      }

      @Override
      protected void bind(final SQLiteStatement statement,
          final WalletViewHistory entity) {
        if (entity.address == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.address);
        }
      }
    };
  }

  /**
   * Returns an empty list, so no auto-migration specs are registered for this DAO.
   */
  public static List<Class<?>> getAutoMigrationSpecs() {
    return Collections.emptyList();
  }

  @Override
  public Completable insert(final WalletViewHistory view) {
    // The boolean arguments are read-only false and in-transaction true, so the insert runs as a
    // write transaction when the Completable is subscribed.
    return RxRoom.createCompletable(__db, false, true, (__connection) -> runInsert(view, __connection));
  }

  @Override
  public Flowable<List<WalletViewHistory>> observeAll() {
    // The string array names the table Room watches. Any committed change to it runs runQueryAll
    // again and emits the new full list.
    return RxRoom.createFlowable(__db, false, new String[]{"WalletViewHistory"}, (__connection) -> {
      return runQueryAll(__connection);
    });
  }

  @Override
  public Completable updateTag(final String address, final String tag) {
    // The arguments are passed to the worker as tag then address, because that is the order of the
    // placeholders in its SQL.
    return RxRoom.createCompletable(__db, false, true, (__connection) -> runTagUpdate(tag, address, __connection));
  }

  @Override
  public Completable updateNetwork(final String address, final String network) {
    return RxRoom.createCompletable(__db, false, true, (__connection) -> runNetworkUpdate(network, address, __connection));
  }

  @Override
  public Completable delete(final WalletViewHistory view) {
    return RxRoom.createCompletable(__db, false, true, (__connection) -> runDelete(view, __connection));
  }

  @Override
  public void deleteUntagged() {
    // Runs on the caller's thread inside a write transaction, so it must not be called from a
    // thread that must not block.
    DBUtil.performBlocking(__db, false, true, (__connection) -> runDeleteUntagged(__connection));
  }

  @Override
  public int count() {
    // Read-only and without a transaction, the result is whatever runCount returns, 0 or 1.
    return DBUtil.performBlocking(__db, true, false, (__connection) -> runCount(__connection));
  }

  private static Unit runTagUpdate(final String tag, final String address, final SQLiteConnection __connection) {
    final String _sql = "UPDATE WalletViewHistory SET tag=? WHERE address=?";
    final SQLiteStatement _stmt = __connection.prepare(_sql);
    try {
      int _argIndex = 1;
      if (tag == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, tag);
      }
      _argIndex = 2;
      if (address == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, address);
      }
      // A single step executes the UPDATE. An address with no matching row changes nothing and
      // raises no error.
      _stmt.step();
    } finally {
      _stmt.close();
    }
    return Unit.INSTANCE;
  }

  private static Unit runNetworkUpdate(final String network, final String address,
      final SQLiteConnection __connection) {
    final String _sql = "UPDATE WalletViewHistory SET network=? WHERE address=?";
    final SQLiteStatement _stmt = __connection.prepare(_sql);
    try {
      int _argIndex = 1;
      if (network == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, network);
      }
      _argIndex = 2;
      if (address == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, address);
      }
      // As with the tag update, an address that matches no row leaves the table unchanged.
      _stmt.step();
    } finally {
      _stmt.close();
    }
    return Unit.INSTANCE;
  }

  private Unit runInsert(final WalletViewHistory view, final SQLiteConnection __connection) {
    __insertionAdapterOfWalletViewHistory.insert(__connection, view);
    return Unit.INSTANCE;
  }

  private Unit runDelete(final WalletViewHistory view, final SQLiteConnection __connection) {
    __deletionAdapterOfWalletViewHistory.handle(__connection, view);
    return Unit.INSTANCE;
  }

  private static Object runDeleteUntagged(final SQLiteConnection __connection) {
    // Only rows whose tag equals the literal 'NONE' are removed. A row with a NULL tag fails the
    // comparison in SQL and is kept.
    final String _sql = "DELETE FROM WalletViewHistory WHERE tag = 'NONE'";
    final SQLiteStatement _stmt = __connection.prepare(_sql);
    try {
      _stmt.step();
    } finally {
      _stmt.close();
    }
    // The caller discards the result, so null is returned instead of Unit.
    return null;
  }

  private static Integer runCount(final SQLiteConnection __connection) {
    // LIMIT 1 stops after the first row, so the result is 1 for any non-empty table and 0 for an
    // empty one, never the actual row count.
    final String _sql = "SELECT 1 FROM WalletViewHistory LIMIT 1";
    final SQLiteStatement _stmt = __connection.prepare(_sql);
    try {
      final Integer _result;
      if (_stmt.step()) {
        _result = (int) (_stmt.getLong(0));
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _stmt.close();
    }
  }

  private static List runQueryAll(final SQLiteConnection __connection) {
    // The CASE puts tagged rows first, sorted by tag, and "NONE" rows last. For example, tags "b",
    // "NONE", "a" come out as a, b, NONE. A NULL tag makes the CASE yield 0, and SQLite sorts NULL
    // first under ASC, so such rows lead the list. Rows with equal tags have no defined order.
    final String _sql = "SELECT * FROM WalletViewHistory ORDER BY CASE WHEN tag = 'NONE' THEN 1 ELSE 0 END, tag ASC";
    final SQLiteStatement _stmt = __connection.prepare(_sql);
    try {
      // Column positions are looked up by name once before the loop. If a column is missing from
      // the result, getColumnIndexOrThrow throws.
      final int _columnIndexOfAddress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "address");
      final int _columnIndexOfAddressFormatted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "addressFormatted");
      final int _columnIndexOfNetwork = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "network");
      final int _columnIndexOfTag = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tag");
      final int _columnIndexOfTimestamp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "timestamp");
      final List<WalletViewHistory> _result = new ArrayList<WalletViewHistory>();
      while (_stmt.step()) {
        final WalletViewHistory _item;
        _item = new WalletViewHistory();
        if (_stmt.isNull(_columnIndexOfAddress)) {
          _item.address = null;
        } else {
          _item.address = _stmt.getText(_columnIndexOfAddress);
        }
        if (_stmt.isNull(_columnIndexOfAddressFormatted)) {
          _item.addressFormatted = null;
        } else {
          _item.addressFormatted = _stmt.getText(_columnIndexOfAddressFormatted);
        }
        if (_stmt.isNull(_columnIndexOfNetwork)) {
          _item.network = null;
        } else {
          _item.network = _stmt.getText(_columnIndexOfNetwork);
        }
        if (_stmt.isNull(_columnIndexOfTag)) {
          _item.tag = null;
        } else {
          _item.tag = _stmt.getText(_columnIndexOfTag);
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
}
