package app.database;

import D0.m_2;

import G0.d_2;

import java.util.Collections;
import java.util.List;

import u0.j_2;

public final class TokenMarketStatsDaoImpl implements TokenMetadata.TokenMetadataDao {
  private final u0.C_2 __db;

  private final j_2<TokenMetadata> __insertionAdapterOfTokenMetadata;

  public TokenMarketStatsDaoImpl(u0.C_2 __db) {
    this.__db = __db;
    // Placeholders are positional: bind index n fills the nth column in the INSERT list, so the
    // column list and the binds below must change together.
    this.__insertionAdapterOfTokenMetadata = new j_2<TokenMetadata>() {
      @Override
      protected String b() {
        // OR REPLACE makes a row that conflicts on a unique key overwrite the old one instead of
        // failing the insert.
        return "INSERT OR REPLACE INTO `TokenMarketStats` (`tokenAddress`,`poolAddress`,`latestAMM`,`response1`,`response2`,`timestamp`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void a(final d_2 statement, final TokenMetadata value) {
        // name goes to tokenAddress and symbol to poolAddress; getByAddress reads the same pairs
        // back, so both sides must change in step.
        if (value.name == null) {
          statement.bindNull(1);
        } else {
          statement.P(1, value.name);
        }
        if (value.symbol == null) {
          statement.bindNull(2);
        } else {
          statement.P(2, value.symbol);
        }
        // The boolean is stored as 1 or 0.
        final int _tmp = value.verified ? 1 : 0;
        statement.bindLong(3, _tmp);
        if (value.logoUrl == null) {
          statement.bindNull(4);
        } else {
          statement.P(4, value.logoUrl);
        }
        if (value.website == null) {
          statement.bindNull(5);
        } else {
          statement.P(5, value.website);
        }
        // updatedAt is a primitive long, so the timestamp column is always given a value.
        statement.bindLong(6, value.updatedAt);
      }
    };
  }

  public static List<Class<?>> getDependencies() {
    return Collections.emptyList();
  }

  @Override
  public void insert(final TokenMetadata stats) {
    D0.b_2.d(__db, false, true, (connection) -> {
      __insertionAdapterOfTokenMetadata.c(connection, stats);
      return null;
    });
  }

  @Override
  public TokenMetadata getByAddress(final String address) {
    // Equality never matches NULL in SQL, so a null address finds no row.
    final String _sql = "SELECT * FROM TokenMarketStats WHERE tokenAddress=?";
    return D0.b_2.d(__db, true, false, (_connection) -> {
      final d_2 _stmt = _connection.N0(_sql);
      try {
        int _argIndex = 1;
        if (address == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.P(_argIndex, address);
        }
        final int _cursorIndexOfTokenAddress = m_2.c(_stmt, "tokenAddress");
        final int _cursorIndexOfPoolAddress = m_2.c(_stmt, "poolAddress");
        final int _cursorIndexOfLatestAMM = m_2.c(_stmt, "latestAMM");
        final int _cursorIndexOfResponse1 = m_2.c(_stmt, "response1");
        final int _cursorIndexOfResponse2 = m_2.c(_stmt, "response2");
        final int _cursorIndexOfTimestamp = m_2.c(_stmt, "timestamp");
        final TokenMetadata _result;
        // At most one entry is built; when this check fails the method returns null, so callers
        // must handle a missing entry.
        if (_stmt.G0()) {
          _result = new TokenMetadata();
          if (_stmt.isNull(_cursorIndexOfTokenAddress)) {
            _result.name = null;
          } else {
            _result.name = _stmt.d0(_cursorIndexOfTokenAddress);
          }
          if (_stmt.isNull(_cursorIndexOfPoolAddress)) {
            _result.symbol = null;
          } else {
            _result.symbol = _stmt.d0(_cursorIndexOfPoolAddress);
          }
          final int _tmp;
          // Any nonzero stored value, not just 1, reads back as true.
          _tmp = (int) (_stmt.getLong(_cursorIndexOfLatestAMM));
          _result.verified = _tmp != 0;
          if (_stmt.isNull(_cursorIndexOfResponse1)) {
            _result.logoUrl = null;
          } else {
            _result.logoUrl = _stmt.d0(_cursorIndexOfResponse1);
          }
          if (_stmt.isNull(_cursorIndexOfResponse2)) {
            _result.website = null;
          } else {
            _result.website = _stmt.d0(_cursorIndexOfResponse2);
          }
          _result.updatedAt = _stmt.getLong(_cursorIndexOfTimestamp);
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
  public void deleteAll() {
    // No WHERE clause: every row in the table is removed.
    final String _sql = "DELETE FROM TokenMarketStats";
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
