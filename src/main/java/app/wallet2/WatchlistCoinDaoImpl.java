package app.wallet2;

import D0.m_2;

import G0.b_2;
import G0.d_2;

import N8.G_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import u0.C_2;

public final class WatchlistCoinDaoImpl implements WatchlistCoin.WatchlistCoinDao {
  private final C_2 __db;

  private final u0.j_2<WatchlistCoin> __insertionAdapterOfWatchlistCoin;

  public WatchlistCoinDaoImpl(final C_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfWatchlistCoin = new u0.j_2<WatchlistCoin>() {
      @Override
      protected String b() {
        // OR REPLACE removes a conflicting row and stores this one. Re-adding a coin therefore
        // refreshes its name, network and timestamp, which moves it to the top of listPaged.
        return "INSERT OR REPLACE INTO `WatchlistCoins` (`contractAddress`,`name`,`symbol`,`placeholder`,`network`,`timestamp`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void a(final d_2 statement,
          final WatchlistCoin entity) {
        if (entity.contractAddress == null) {
          statement.bindNull(1);
        } else {
          statement.P(1, entity.contractAddress);
        }
        if (entity.name == null) {
          statement.bindNull(2);
        } else {
          statement.P(2, entity.name);
        }
        if (entity.symbol == null) {
          statement.bindNull(3);
        } else {
          statement.P(3, entity.symbol);
        }
        if (entity.placeholder == null) {
          statement.bindNull(4);
        } else {
          statement.P(4, entity.placeholder);
        }
        if (entity.network == null) {
          statement.bindNull(5);
        } else {
          statement.P(5, entity.network);
        }
        // The timestamp is always bound. Coins from defaultCoins bind 0 here.
        statement.bindLong(6, entity.timestamp);
      }
    };
  }

  public static List<Class<?>> getAutoMigrationSpecs() {
    return Collections.emptyList();
  }

  @Override
  public k8.b_2 insert(final WatchlistCoin coin) {
    return B0.b_2.a(__db, false, true, (__connection) -> runInsert(coin, __connection));
  }

  @Override
  public k8.b_2 delete(final String contractAddress) {
    return B0.b_2.a(__db, false, true, (__connection) -> runDelete(contractAddress, __connection));
  }

  @Override
  public List<WatchlistCoin> listPaged(final int limit, final int offset) {
    // This is read-only and returns the page directly from the call.
    return D0.b_2.d(__db, true, false, (__connection) -> runListPaged(limit, offset, __connection));
  }

  @Override
  public k8.w_2<String> findContractAddress(final String contractAddress) {
    return B0.b_2.d(__db, true, false, (__connection) -> runFindContractAddress(contractAddress, __connection));
  }

  private G_2 runInsert(final WatchlistCoin coin, final b_2 __connection) {
    __insertionAdapterOfWatchlistCoin.c(__connection, coin);
    return G_2.a;
  }

  private static G_2 runDelete(final String contractAddress, final b_2 __connection) {
    // A null contractAddress binds NULL, which matches no row, so nothing is deleted.
    final String _sql = "DELETE FROM WatchlistCoins WHERE contractAddress=?";
    final d_2 _stmt = __connection.N0(_sql);
    try {
      int _argIndex = 1;
      if (contractAddress == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.P(_argIndex, contractAddress);
      }
      _stmt.G0();
    } finally {
      _stmt.close();
    }
    return G_2.a;
  }

  private static List runListPaged(final int limit, final int offset, final b_2 __connection) {
    // Newest first. For example, limit 20 with offset 40 returns the 41st to 60th newest rows. A
    // negative LIMIT means no upper bound in SQLite. Rows with equal timestamps, such as default
    // coins at 0, have no defined relative order.
    final String _sql = "SELECT * FROM WatchlistCoins ORDER BY timestamp DESC LIMIT ? OFFSET ?";
    final d_2 _stmt = __connection.N0(_sql);
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, limit);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, offset);
      // Columns are found by name, so the column order of SELECT * does not matter.
      final int _columnIndexOfContractAddress = m_2.c(_stmt, "contractAddress");
      final int _columnIndexOfName = m_2.c(_stmt, "name");
      final int _columnIndexOfSymbol = m_2.c(_stmt, "symbol");
      final int _columnIndexOfPlaceholder = m_2.c(_stmt, "placeholder");
      final int _columnIndexOfNetwork = m_2.c(_stmt, "network");
      final int _columnIndexOfTimestamp = m_2.c(_stmt, "timestamp");
      final List<WatchlistCoin> _result = new ArrayList<WatchlistCoin>();
      while (_stmt.G0()) {
        final WatchlistCoin _item;
        _item = new WatchlistCoin();
        if (_stmt.isNull(_columnIndexOfContractAddress)) {
          _item.contractAddress = null;
        } else {
          _item.contractAddress = _stmt.d0(_columnIndexOfContractAddress);
        }
        if (_stmt.isNull(_columnIndexOfName)) {
          _item.name = null;
        } else {
          _item.name = _stmt.d0(_columnIndexOfName);
        }
        if (_stmt.isNull(_columnIndexOfSymbol)) {
          _item.symbol = null;
        } else {
          _item.symbol = _stmt.d0(_columnIndexOfSymbol);
        }
        if (_stmt.isNull(_columnIndexOfPlaceholder)) {
          _item.placeholder = null;
        } else {
          _item.placeholder = _stmt.d0(_columnIndexOfPlaceholder);
        }
        if (_stmt.isNull(_columnIndexOfNetwork)) {
          _item.network = null;
        } else {
          _item.network = _stmt.d0(_columnIndexOfNetwork);
        }
        _item.timestamp = _stmt.getLong(_columnIndexOfTimestamp);
        _result.add(_item);
      }
      return _result;
    } finally {
      _stmt.close();
    }
  }

  private static String runFindContractAddress(final String contractAddress,
      final b_2 __connection) {
    // This acts as an existence check. It returns the address when a row exists and null when none
    // does; a null argument always gives null.
    final String _sql = "SELECT contractAddress FROM WatchlistCoins WHERE contractAddress=?";
    final d_2 _stmt = __connection.N0(_sql);
    try {
      int _argIndex = 1;
      if (contractAddress == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.P(_argIndex, contractAddress);
      }
      final String _result;
      if (_stmt.G0()) {
        // The column is checked for NULL before it is read, so a stored NULL comes back as null.
        if (_stmt.isNull(0)) {
          _result = null;
        } else {
          _result = _stmt.d0(0);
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
