/*
 * Implements the TokenScanner DAO over Room's statement API, running every call synchronously
 * through DBUtil.performBlocking. insert writes all six columns with INSERT OR REPLACE, so a row
 * conflicting on a key is overwritten rather than rejected; findByContractAndNetwork needs both
 * contract address and network to match and maps at most one row back into a new TokenScanner;
 * deleteAll empties the table. The insert column list, the bind indexes 1 to 6 and the column
 * names read back must stay in step.
 */
package app.database;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;

import androidx.room.util.SQLiteStatementUtil;

import androidx.sqlite.SQLiteStatement;

import java.util.Collections;
import java.util.List;

import androidx.room.EntityInsertAdapter;

public final class TokenScannerDaoImpl implements TokenScanner.TokenScannerDao {
  private final RoomDatabase __db;

  private final EntityInsertAdapter<TokenScanner> __insertionAdapterOfTokenScanner;

  public TokenScannerDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTokenScanner = new EntityInsertAdapter<TokenScanner>() {
      @Override
      protected String createQuery() {
        // The order of this column list sets the bind indexes used in bind below.
        return "INSERT OR REPLACE INTO `TokenScanner` (`contractAddress`,`response`,`response2`,`response3`,`network`,`timestamp`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SQLiteStatement statement, final TokenScanner value) {
        // Null strings bind SQL NULL; timestamp is a primitive long and always binds as a number.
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
        if (value.response2 == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, value.response2);
        }
        if (value.response3 == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, value.response3);
        }
        if (value.network == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, value.network);
        }
        statement.bindLong(6, value.timestamp);
      }
    };
  }

  public static List<Class<?>> getDependencies() {
    return Collections.emptyList();
  }

  @Override
  public void insert(final TokenScanner data) {
    // Writable connection inside a transaction (false, true).
    DBUtil.performBlocking(__db, false, true, (connection) -> {
      __insertionAdapterOfTokenScanner.insert(connection, data);
      return null;
    });
  }

  @Override
  public TokenScanner findByContractAndNetwork(final String contractAddress, final String network) {
    // Both conditions must hold, so the same contract address stored under another network is not
    // returned.
    final String _sql = "SELECT * FROM TokenScanner WHERE contractAddress=? AND network=?";
    // Read-only connection without a transaction.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null argument binds NULL; since column=NULL is never true in SQL, a null contract
        // address or network always yields null.
        if (contractAddress == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, contractAddress);
        }
        // The second placeholder, for network, is index 2 because SQLite placeholders count from
        // 1.
        _argIndex = 2;
        if (network == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, network);
        }
        // Columns are found by name in the SELECT * result; a missing column throws instead of
        // reading a wrong one.
        final int _cursorIndexOfContractAddress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "contractAddress");
        final int _cursorIndexOfResponse = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "response");
        final int _cursorIndexOfResponse2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "response2");
        final int _cursorIndexOfResponse3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "response3");
        final int _cursorIndexOfNetwork = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "network");
        final int _cursorIndexOfTimestamp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "timestamp");
        final TokenScanner _result;
        // Only the first matching row is read; no match returns null.
        if (_stmt.step()) {
          _result = new TokenScanner();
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
          if (_stmt.isNull(_cursorIndexOfResponse2)) {
            _result.response2 = null;
          } else {
            _result.response2 = _stmt.getText(_cursorIndexOfResponse2);
          }
          if (_stmt.isNull(_cursorIndexOfResponse3)) {
            _result.response3 = null;
          } else {
            _result.response3 = _stmt.getText(_cursorIndexOfResponse3);
          }
          if (_stmt.isNull(_cursorIndexOfNetwork)) {
            _result.network = null;
          } else {
            _result.network = _stmt.getText(_cursorIndexOfNetwork);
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
    final String _sql = "DELETE FROM TokenScanner";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // A single step runs the DELETE; it returns no rows to read.
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }
}
