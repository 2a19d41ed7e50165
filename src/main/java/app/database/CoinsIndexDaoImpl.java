package app.database;

import D0.m_2;

import G0.d_2;

import java.util.Collections;
import java.util.List;

import u0.j_2;

public final class CoinsIndexDaoImpl implements CoinsIndex.CoinsIndexDao {
  private final u0.C_2 __db;

  private final j_2<CoinsIndex> __insertionAdapterOfCoinsIndex;

  public CoinsIndexDaoImpl(u0.C_2 __db) {
    this.__db = __db;
    // Bind indices 1 to 3 follow the column order of the INSERT list.
    this.__insertionAdapterOfCoinsIndex = new j_2<CoinsIndex>() {
      @Override
      protected String b() {
        // OR REPLACE lets a repeated insert overwrite a conflicting row rather than fail.
        return "INSERT OR REPLACE INTO `CoinsIndex` (`contractAddress`,`response`,`timestamp`) VALUES (?,?,?)";
      }

      @Override
      protected void a(final d_2 statement, final CoinsIndex value) {
        if (value.contractAddress == null) {
          statement.bindNull(1);
        } else {
          statement.P(1, value.contractAddress);
        }
        if (value.response == null) {
          statement.bindNull(2);
        } else {
          statement.P(2, value.response);
        }
        // timestamp is a primitive and always bound; only the two strings may be NULL.
        statement.bindLong(3, value.timestamp);
      }
    };
  }

  public static List<Class<?>> getDependencies() {
    return Collections.emptyList();
  }

  @Override
  public void insert(final CoinsIndex coinsIndex) {
    D0.b_2.d(__db, false, true, (connection) -> {
      __insertionAdapterOfCoinsIndex.c(connection, coinsIndex);
      return null;
    });
  }

  @Override
  public CoinsIndex findByContractAddress(final String contractAddress) {
    // A null contractAddress never matches under =, so the lookup then returns null.
    final String _sql = "SELECT * FROM CoinsIndex WHERE contractAddress=?";
    return D0.b_2.d(__db, true, false, (_connection) -> {
      final d_2 _stmt = _connection.N0(_sql);
      try {
        int _argIndex = 1;
        if (contractAddress == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.P(_argIndex, contractAddress);
        }
        final int _cursorIndexOfContractAddress = m_2.c(_stmt, "contractAddress");
        final int _cursorIndexOfResponse = m_2.c(_stmt, "response");
        final int _cursorIndexOfTimestamp = m_2.c(_stmt, "timestamp");
        final CoinsIndex _result;
        // At most one entry is built; no match yields null.
        if (_stmt.G0()) {
          _result = new CoinsIndex();
          if (_stmt.isNull(_cursorIndexOfContractAddress)) {
            _result.contractAddress = null;
          } else {
            _result.contractAddress = _stmt.d0(_cursorIndexOfContractAddress);
          }
          if (_stmt.isNull(_cursorIndexOfResponse)) {
            _result.response = null;
          } else {
            _result.response = _stmt.d0(_cursorIndexOfResponse);
          }
          _result.timestamp = _stmt.getLong(_cursorIndexOfTimestamp);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        // Closed in finally so the statement is released even if reading throws.
        _stmt.close();
      }
    });
  }

  @Override
  public void deleteAll() {
    // No WHERE clause: this empties the whole table.
    final String _sql = "DELETE FROM CoinsIndex";
    D0.b_2.d(__db, false, true, (_connection) -> {
      final d_2 _stmt = _connection.N0(_sql);
      try {
        _stmt.G0();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }
}
