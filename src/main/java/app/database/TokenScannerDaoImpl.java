package app.database;

import D0.m_2;

import G0.d_2;

import java.util.Collections;
import java.util.List;

import u0.j_2;

public final class TokenScannerDaoImpl implements TokenScanner.TokenScannerDao {
  private final u0.C_2 __db;

  private final j_2<TokenScanner> __insertionAdapterOfTokenScanner;

  public TokenScannerDaoImpl(u0.C_2 __db) {
    this.__db = __db;
    // The column list and the bind indices 1 to 6 below are positional and must stay aligned.
    this.__insertionAdapterOfTokenScanner = new j_2<TokenScanner>() {
      @Override
      protected String b() {
        // OR REPLACE overwrites a row that conflicts on a unique key instead of failing the
        // insert.
        return "INSERT OR REPLACE INTO `TokenScanner` (`contractAddress`,`response`,`response2`,`response3`,`network`,`timestamp`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void a(final d_2 statement, final TokenScanner value) {
        // Each string field is bound as NULL when absent, so a partly filled entry still inserts.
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
        if (value.response2 == null) {
          statement.bindNull(3);
        } else {
          statement.P(3, value.response2);
        }
        if (value.response3 == null) {
          statement.bindNull(4);
        } else {
          statement.P(4, value.response3);
        }
        if (value.network == null) {
          statement.bindNull(5);
        } else {
          statement.P(5, value.network);
        }
        // timestamp is a primitive long and is always bound, never NULL.
        statement.bindLong(6, value.timestamp);
      }
    };
  }

  public static List<Class<?>> getDependencies() {
    return Collections.emptyList();
  }

  @Override
  public void insert(final TokenScanner data) {
    D0.b_2.d(__db, false, true, (connection) -> {
      __insertionAdapterOfTokenScanner.c(connection, data);
      return null;
    });
  }

  @Override
  public TokenScanner findByContractAndNetwork(final String contractAddress, final String network) {
    // Both contract and network must match; since = never matches NULL, a null argument finds no
    // row.
    final String _sql = "SELECT * FROM TokenScanner WHERE contractAddress=? AND network=?";
    return D0.b_2.d(__db, true, false, (_connection) -> {
      final d_2 _stmt = _connection.N0(_sql);
      try {
        int _argIndex = 1;
        if (contractAddress == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.P(_argIndex, contractAddress);
        }
        // Index 2 is the network placeholder; reorder it together with the WHERE clause.
        _argIndex = 2;
        if (network == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.P(_argIndex, network);
        }
        final int _cursorIndexOfContractAddress = m_2.c(_stmt, "contractAddress");
        final int _cursorIndexOfResponse = m_2.c(_stmt, "response");
        final int _cursorIndexOfResponse2 = m_2.c(_stmt, "response2");
        final int _cursorIndexOfResponse3 = m_2.c(_stmt, "response3");
        final int _cursorIndexOfNetwork = m_2.c(_stmt, "network");
        final int _cursorIndexOfTimestamp = m_2.c(_stmt, "timestamp");
        final TokenScanner _result;
        // At most one entry is built; when this check fails null is returned, so callers must
        // handle a missing entry.
        if (_stmt.G0()) {
          _result = new TokenScanner();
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
          if (_stmt.isNull(_cursorIndexOfResponse2)) {
            _result.response2 = null;
          } else {
            _result.response2 = _stmt.d0(_cursorIndexOfResponse2);
          }
          if (_stmt.isNull(_cursorIndexOfResponse3)) {
            _result.response3 = null;
          } else {
            _result.response3 = _stmt.d0(_cursorIndexOfResponse3);
          }
          if (_stmt.isNull(_cursorIndexOfNetwork)) {
            _result.network = null;
          } else {
            _result.network = _stmt.d0(_cursorIndexOfNetwork);
          }
          _result.timestamp = _stmt.getLong(_cursorIndexOfTimestamp);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        // Closed in finally so the statement is released even when binding or mapping throws.
        _stmt.close();
      }
    });
  }

  @Override
  public void deleteAll() {
    // No WHERE clause: this empties the whole table.
    final String _sql = "DELETE FROM TokenScanner";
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
