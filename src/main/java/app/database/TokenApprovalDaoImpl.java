/*
 * Implements TokenApproval.TokenApprovalDao over the TokenApprovals table. insert writes an
 * approval and lets SQLite assign the id when it is 0, getByWalletAndNetwork reads one row for a
 * wallet and network, and the two delete methods remove that pair's rows or every row. Each call
 * blocks in DBUtil.performBlocking on the RoomDatabase given to the constructor; writes run in a
 * transaction and the read is marked read-only.
 */
package app.database;

import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import java.util.Collections;
import java.util.List;

public final class TokenApprovalDaoImpl implements TokenApproval.TokenApprovalDao {
  private final RoomDatabase __db;

  private final EntityInsertAdapter<TokenApproval> __insertionAdapterOfTokenApproval;

  public TokenApprovalDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTokenApproval = new EntityInsertAdapter<TokenApproval>() {
      @Override
      protected String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so SQLite picks a new id for the integer
        // primary key. Any other id is kept, so with OR REPLACE an entity with id 7 overwrites row
        // 7, while one with id 0 always adds a new row.
        return "INSERT OR REPLACE INTO `TokenApprovals` (`id`,`walletAddress`,`network`,`response`,`timestamp`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      protected void bind(final SQLiteStatement statement, final TokenApproval entity) {
        statement.bindLong(1, entity.id);
        if (entity.walletAddress == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.walletAddress);
        }
        if (entity.network == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.network);
        }
        if (entity.response == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.response);
        }
        // timestamp is a primitive long, so it is always bound as a number and never as NULL.
        statement.bindLong(5, entity.timestamp);
      }
    };
  }

  @Override
  public void insert(final TokenApproval approval) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertionAdapterOfTokenApproval.insert(_connection, approval);
      return null;
    });
  }

  @Override
  public TokenApproval getByWalletAndNetwork(final String walletAddress, final String network) {
    // The flags true, false mean read-only and not wrapped in a transaction.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final String _sql = "SELECT * FROM TokenApprovals WHERE walletAddress=? AND network=? LIMIT 1";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (walletAddress == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, walletAddress);
        }
        _argIndex = 2;
        if (network == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, network);
        }
        // The query is SELECT *, so columns are found by name rather than position; a missing
        // column throws instead of reading the wrong one.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfWalletAddress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "walletAddress");
        final int _columnIndexOfNetwork = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "network");
        final int _columnIndexOfResponse = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "response");
        final int _columnIndexOfTimestamp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "timestamp");
        final TokenApproval _result;
        // A single step reads only the first match, and no match gives null. A null wallet or
        // network never matches, because comparing with NULL is never true.
        if (_stmt.step()) {
          _result = new TokenApproval();
          // The id is stored as a 64-bit integer and narrowed to the int field.
          _result.id = (int) (_stmt.getLong(_columnIndexOfId));
          if (_stmt.isNull(_columnIndexOfWalletAddress)) {
            _result.walletAddress = null;
          } else {
            _result.walletAddress = _stmt.getText(_columnIndexOfWalletAddress);
          }
          if (_stmt.isNull(_columnIndexOfNetwork)) {
            _result.network = null;
          } else {
            _result.network = _stmt.getText(_columnIndexOfNetwork);
          }
          if (_stmt.isNull(_columnIndexOfResponse)) {
            _result.response = null;
          } else {
            _result.response = _stmt.getText(_columnIndexOfResponse);
          }
          _result.timestamp = _stmt.getLong(_columnIndexOfTimestamp);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public void deleteByWalletAndNetwork(final String walletAddress, final String network) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // Removes every row for the pair, not only the one getByWalletAndNetwork would return; a
      // null argument matches nothing.
      final String _sql = "DELETE FROM TokenApprovals WHERE walletAddress=? AND network=?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (walletAddress == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, walletAddress);
        }
        _argIndex = 2;
        if (network == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, network);
        }
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public void deleteAll() {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // Empties the whole table in one statement, whatever the wallet or network.
      final String _sql = "DELETE FROM TokenApprovals";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  /**
   * Empty because every field is an int, long or String that the binding code handles directly.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
