/*
 * Implements the CoinsIndex DAO over Room's statement API, running each call synchronously on the
 * calling thread through DBUtil.performBlocking. insert goes through an insert adapter whose
 * INSERT OR REPLACE statement overwrites a row that conflicts on a key instead of failing,
 * findByContractAddress maps at most one row into a new CoinsIndex, and deleteAll empties the
 * table. The column list in the insert query, the bind indexes 1 to 3 and the column names read
 * back must stay in step.
 */
package app.database;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;

import androidx.room.util.SQLiteStatementUtil;

import androidx.sqlite.SQLiteStatement;

import java.util.Collections;
import java.util.List;

import androidx.room.EntityInsertAdapter;

public final class CoinsIndexDaoImpl implements CoinsIndex.CoinsIndexDao {
  private final RoomDatabase __db;

  private final EntityInsertAdapter<CoinsIndex> __insertionAdapterOfCoinsIndex;

  public CoinsIndexDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCoinsIndex = new EntityInsertAdapter<CoinsIndex>() {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `CoinsIndex` (`contractAddress`,`response`,`timestamp`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(final SQLiteStatement statement, final CoinsIndex value) {
        // Null strings bind SQL NULL; timestamp is a primitive long and is always bound as a
        // number.
        if (value.contractAddress == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, value.contractAddress);
        }
        if (value.response == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, value.response);
        }
        statement.bindLong(3, value.timestamp);
      }
    };
  }

  public static List<Class<?>> getDependencies() {
    return Collections.emptyList();
  }

  @Override
  public void insert(final CoinsIndex coinsIndex) {
    // The arguments false, true mean a writable connection inside a transaction.
    DBUtil.performBlocking(__db, false, true, (connection) -> {
      __insertionAdapterOfCoinsIndex.insert(connection, coinsIndex);
      return null;
    });
  }

  @Override
  public CoinsIndex findByContractAddress(final String contractAddress) {
    final String _sql = "SELECT * FROM CoinsIndex WHERE contractAddress=?";
    // Read-only connection without a transaction.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null address binds NULL, and since contractAddress=NULL is never true in SQL, no row
        // matches and the method returns null.
        if (contractAddress == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, contractAddress);
        }
        // Indexes are looked up by name in the SELECT * result, so column order in the table does
        // not matter; a missing column throws.
        final int _cursorIndexOfContractAddress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "contractAddress");
        final int _cursorIndexOfResponse = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "response");
        final int _cursorIndexOfTimestamp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "timestamp");
        final CoinsIndex _result;
        // Only the first matching row is read; no match returns null.
        if (_stmt.step()) {
          _result = new CoinsIndex();
          if (_stmt.isNull(_cursorIndexOfContractAddress)) {
            _result.contractAddress = null;
          } else {
            _result.contractAddress = _stmt.getText(_cursorIndexOfContractAddress);
          }
          if (_stmt.isNull(_cursorIndexOfResponse)) {
            _result.response = null;
          } else {
            _result.response = _stmt.getText(_cursorIndexOfResponse);
          }
          _result.timestamp = _stmt.getLong(_cursorIndexOfTimestamp);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        // Closed in finally so the statement is released even when binding or reading throws.
        _stmt.close();
      }
    });
  }

  @Override
  public void deleteAll() {
    final String _sql = "DELETE FROM CoinsIndex";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }
}
