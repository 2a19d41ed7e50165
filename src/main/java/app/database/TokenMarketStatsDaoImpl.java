/*
 * Implements the TokenMetadata DAO against the TokenMarketStats table, so TokenMetadata field
 * names differ from column names: latestAmm maps to latestAMM, tokenInfo to response1, pairInfo to
 * response2 and updatedAt to timestamp. Each call runs synchronously through
 * DBUtil.performBlocking; insert writes with INSERT OR REPLACE so a row conflicting on a key is
 * overwritten, getByAddress reads at most one row by tokenAddress, and deleteAll empties the
 * table. The insert adapter's bind order and the reads in getByAddress must follow the same
 * mapping.
 */
package app.database;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;

import androidx.room.util.SQLiteStatementUtil;

import androidx.sqlite.SQLiteStatement;

import java.util.Collections;
import java.util.List;

import androidx.room.EntityInsertAdapter;

public final class TokenMarketStatsDaoImpl implements TokenMetadata.TokenMetadataDao {
  private final RoomDatabase __db;

  private final EntityInsertAdapter<TokenMetadata> __insertionAdapterOfTokenMetadata;

  public TokenMarketStatsDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTokenMetadata = new EntityInsertAdapter<TokenMetadata>() {
      @Override
      protected String createQuery() {
        // The column order here fixes the bind indexes 1 to 6 used below.
        return "INSERT OR REPLACE INTO `TokenMarketStats` (`tokenAddress`,`poolAddress`,`latestAMM`,`response1`,`response2`,`timestamp`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SQLiteStatement statement, final TokenMetadata value) {
        // address goes to tokenAddress and poolAddress to poolAddress; getByAddress reads the same
        // pairs back, so both sides must change in step.
        if (value.address == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, value.address);
        }
        if (value.poolAddress == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, value.poolAddress);
        }
        // The boolean is stored as an integer, 1 for true and 0 for false.
        final int _tmp = value.latestAmm ? 1 : 0;
        statement.bindLong(3, _tmp);
        // tokenInfo is stored in response1 and pairInfo in response2; the other nullable strings
        // bind NULL when null.
        if (value.tokenInfo == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, value.tokenInfo);
        }
        if (value.pairInfo == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, value.pairInfo);
        }
        // updatedAt is a primitive long, so the timestamp column is always bound.
        statement.bindLong(6, value.updatedAt);
      }
    };
  }

  public static List<Class<?>> getDependencies() {
    return Collections.emptyList();
  }

  @Override
  public void insert(final TokenMetadata stats) {
    // Writable connection inside a transaction (false, true).
    DBUtil.performBlocking(__db, false, true, (connection) -> {
      __insertionAdapterOfTokenMetadata.insert(connection, stats);
      return null;
    });
  }

  @Override
  public TokenMetadata getByAddress(final String address) {
    // Only tokenAddress is filtered, so poolAddress plays no part in the lookup.
    final String _sql = "SELECT * FROM TokenMarketStats WHERE tokenAddress=?";
    // Read-only connection without a transaction.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null address binds NULL, which never equals anything in SQL, so the result is null.
        if (address == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, address);
        }
        final int _cursorIndexOfTokenAddress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tokenAddress");
        final int _cursorIndexOfPoolAddress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "poolAddress");
        final int _cursorIndexOfLatestAMM = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "latestAMM");
        final int _cursorIndexOfResponse1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "response1");
        final int _cursorIndexOfResponse2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "response2");
        final int _cursorIndexOfTimestamp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "timestamp");
        final TokenMetadata _result;
        // Only the first matching row is read; none gives null.
        if (_stmt.step()) {
          _result = new TokenMetadata();
          if (_stmt.isNull(_cursorIndexOfTokenAddress)) {
            _result.address = null;
          } else {
            _result.address = _stmt.getText(_cursorIndexOfTokenAddress);
          }
          if (_stmt.isNull(_cursorIndexOfPoolAddress)) {
            _result.poolAddress = null;
          } else {
            _result.poolAddress = _stmt.getText(_cursorIndexOfPoolAddress);
          }
          final int _tmp;
          // Any nonzero value reads as true, so 1 and 5 both give true; the long is cut to int
          // first, which keeps only its low 32 bits.
          _tmp = (int) (_stmt.getLong(_cursorIndexOfLatestAMM));
          _result.latestAmm = _tmp != 0;
          if (_stmt.isNull(_cursorIndexOfResponse1)) {
            _result.tokenInfo = null;
          } else {
            _result.tokenInfo = _stmt.getText(_cursorIndexOfResponse1);
          }
          if (_stmt.isNull(_cursorIndexOfResponse2)) {
            _result.pairInfo = null;
          } else {
            _result.pairInfo = _stmt.getText(_cursorIndexOfResponse2);
          }
          _result.updatedAt = _stmt.getLong(_cursorIndexOfTimestamp);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        // Closed in finally so the statement is released even if a read throws.
        _stmt.close();
      }
    });
  }

  @Override
  public void deleteAll() {
    final String _sql = "DELETE FROM TokenMarketStats";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // One step runs the DELETE; it returns no rows.
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }
}
