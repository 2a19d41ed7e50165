/*
 * Stores price-chart responses for a token in the PriceChart table, one text column per range
 * (24H, 1W, 1M, 1Y), behind the TokenPool.TokenPoolDao interface. insert writes a whole TokenPool
 * row, each update method overwrites one range column plus the latestAMM flag for a
 * contractAddress, and each find method reads back that one range with the two addresses and the
 * flag. Every call runs through DBUtil.performBlocking on the RoomDatabase given to the
 * constructor and blocks the caller until it finishes; writes run in a transaction and reads are
 * marked read-only. Updates never create rows, so a row must be inserted before its ranges can be
 * updated.
 */
package app.database;

import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.sqlite.SQLiteStatement;

import java.util.Collections;
import java.util.List;

public final class PriceChartDaoImpl implements TokenPool.TokenPoolDao {
  /**
   * Database every call runs against; no connection is kept between calls, because each lambda
   * receives its own _connection from performBlocking.
   */
  private final RoomDatabase __db;
  /**
   * Built once in the constructor and reused by every insert; it pairs the INSERT OR REPLACE text
   * with the field-to-parameter binding below.
   */
  private final EntityInsertAdapter<TokenPool> __insertionAdapterOfTokenPool;

  public PriceChartDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTokenPool = new EntityInsertAdapter<TokenPool>() {
      @Override
      protected String createQuery() {
        // OR REPLACE means a row that clashes with the new one on a PriceChart primary or unique
        // key is removed first, so re-inserting a token overwrites all seven columns, and any
        // chart left null on the entity becomes NULL.
        return "INSERT OR REPLACE INTO `PriceChart` (`contractAddress`,`pairAddress`,`latestAMM`,`response24H`,`response1W`,`response1M`,`response1Y`) VALUES (?,?,?,?,?,?,?)";
      }

      // Parameters are numbered from 1 in the same order as the column list in createQuery, so the
      // two must change together.
      @Override
      protected void bind(final SQLiteStatement statement, final TokenPool entity) {
        // Mapping: tokenAddress to contractAddress, poolAddress to pairAddress, latestAmm to
        // latestAMM, dayChart to response24H, weekChart to response1W, monthChart to response1M,
        // yearChart to response1Y.
        if (entity.tokenAddress == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.tokenAddress);
        }
        if (entity.poolAddress == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.poolAddress);
        }
        // SQLite has no boolean type, so the flag is stored as 1 for true and 0 for false; the
        // find methods read any nonzero value back as true.
        final int _tmp = entity.latestAmm ? 1 : 0;
        statement.bindLong(3, _tmp);
        if (entity.dayChart == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.dayChart);
        }
        if (entity.weekChart == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.weekChart);
        }
        if (entity.monthChart == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.monthChart);
        }
        if (entity.yearChart == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.yearChart);
        }
      }
    };
  }

  @Override
  public void insert(final TokenPool entity) {
    // The flags false, true mean not read-only and inside a transaction, the same as every other
    // write here.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertionAdapterOfTokenPool.insert(_connection, entity);
      return null;
    });
  }

  @Override
  public void updateMonthChart(final String contractAddress, final boolean latestAMM, final String response1M) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // Sets the month response and the flag in one statement, so the flag holds the value passed
      // by whichever range was updated last. If no row has this contractAddress nothing changes
      // and no error is raised; a null contractAddress binds NULL, and contractAddress=NULL is
      // never true in SQL, so it matches no row.
      final String _sql = "UPDATE PriceChart SET response1M=?, latestAMM=? WHERE contractAddress=?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (response1M == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, response1M);
        }
        // Indexes follow the placeholder order in _sql: 1 is response1M, 2 is latestAMM, 3 is
        // contractAddress.
        _argIndex = 2;
        final int _tmp = latestAMM ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 3;
        if (contractAddress == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, contractAddress);
        }
        // An UPDATE returns no rows, so one step runs it to completion; the result is ignored, so
        // callers cannot tell whether any row matched.
        _stmt.step();
        return null;
      } finally {
        // Closing in finally frees the prepared statement even when binding or step throws.
        _stmt.close();
      }
    });
  }

  @Override
  public void updateWeekChart(final String contractAddress, final boolean latestAMM, final String response1W) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // Same steps as updateMonthChart, but for the response1W column.
      final String _sql = "UPDATE PriceChart SET response1W=?, latestAMM=? WHERE contractAddress=?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (response1W == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, response1W);
        }
        _argIndex = 2;
        final int _tmp = latestAMM ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 3;
        if (contractAddress == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, contractAddress);
        }
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public void updateYearChart(final String contractAddress, final boolean latestAMM, final String response1Y) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // Same steps as updateMonthChart, but for the response1Y column.
      final String _sql = "UPDATE PriceChart SET response1Y=?, latestAMM=? WHERE contractAddress=?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (response1Y == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, response1Y);
        }
        _argIndex = 2;
        final int _tmp = latestAMM ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 3;
        if (contractAddress == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, contractAddress);
        }
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public void updateDayChart(final String contractAddress, final boolean latestAMM, final String response24H) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // Same steps as updateMonthChart, but for the response24H column.
      final String _sql = "UPDATE PriceChart SET response24H=?, latestAMM=? WHERE contractAddress=?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (response24H == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, response24H);
        }
        _argIndex = 2;
        final int _tmp = latestAMM ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 3;
        if (contractAddress == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, contractAddress);
        }
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public TokenPool findWeekChart(final String contractAddress) {
    // The flags true, false mean read-only and not wrapped in a transaction, as in every find
    // method.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      // Only the first matching row is read; if several rows share a contractAddress, SQL without
      // ORDER BY does not fix which one comes first.
      final String _sql = "SELECT contractAddress, pairAddress, latestAMM, response1W FROM PriceChart WHERE contractAddress=?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (contractAddress == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, contractAddress);
        }
        // Column indexes are fixed by the order of the SELECT list and start at 0, unlike the
        // 1-based bind index, so they must change if that list changes.
        final int _columnIndexOfContractAddress = 0;
        final int _columnIndexOfPoolAddress = 1;
        final int _columnIndexOfLatestAmm = 2;
        final int _columnIndexOfWeekChart = 3;
        final TokenPool _result;
        if (_stmt.step()) {
          // Only the four selected columns are copied; dayChart, monthChart and yearChart on the
          // returned object are not set from the database.
          _result = new TokenPool();
          if (_stmt.isNull(_columnIndexOfContractAddress)) {
            _result.tokenAddress = null;
          } else {
            _result.tokenAddress = _stmt.getText(_columnIndexOfContractAddress);
          }
          if (_stmt.isNull(_columnIndexOfPoolAddress)) {
            _result.poolAddress = null;
          } else {
            _result.poolAddress = _stmt.getText(_columnIndexOfPoolAddress);
          }
          final int _tmp;
          // Any nonzero stored value reads as true, and a NULL flag reads as 0 and so as false.
          _tmp = (int) (_stmt.getLong(_columnIndexOfLatestAmm));
          _result.latestAmm = _tmp != 0;
          if (_stmt.isNull(_columnIndexOfWeekChart)) {
            _result.weekChart = null;
          } else {
            _result.weekChart = _stmt.getText(_columnIndexOfWeekChart);
          }
        } else {
          // No matching row, including a null contractAddress, gives null rather than an empty
          // TokenPool, so callers must check for null.
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public TokenPool findDayChart(final String contractAddress) {
    // Same as findWeekChart, but reads response24H into dayChart and leaves the other chart fields
    // unset.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final String _sql = "SELECT contractAddress, pairAddress, latestAMM, response24H FROM PriceChart WHERE contractAddress=?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (contractAddress == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, contractAddress);
        }
        final int _columnIndexOfContractAddress = 0;
        final int _columnIndexOfPoolAddress = 1;
        final int _columnIndexOfLatestAmm = 2;
        final int _columnIndexOfDayChart = 3;
        final TokenPool _result;
        if (_stmt.step()) {
          _result = new TokenPool();
          if (_stmt.isNull(_columnIndexOfContractAddress)) {
            _result.tokenAddress = null;
          } else {
            _result.tokenAddress = _stmt.getText(_columnIndexOfContractAddress);
          }
          if (_stmt.isNull(_columnIndexOfPoolAddress)) {
            _result.poolAddress = null;
          } else {
            _result.poolAddress = _stmt.getText(_columnIndexOfPoolAddress);
          }
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfLatestAmm));
          _result.latestAmm = _tmp != 0;
          if (_stmt.isNull(_columnIndexOfDayChart)) {
            _result.dayChart = null;
          } else {
            _result.dayChart = _stmt.getText(_columnIndexOfDayChart);
          }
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
  public TokenPool findMonthChart(final String contractAddress) {
    // Same as findWeekChart, but reads response1M into monthChart and leaves the other chart
    // fields unset.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final String _sql = "SELECT contractAddress, pairAddress, latestAMM, response1M FROM PriceChart WHERE contractAddress=?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (contractAddress == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, contractAddress);
        }
        final int _columnIndexOfContractAddress = 0;
        final int _columnIndexOfPoolAddress = 1;
        final int _columnIndexOfLatestAmm = 2;
        final int _columnIndexOfMonthChart = 3;
        final TokenPool _result;
        if (_stmt.step()) {
          _result = new TokenPool();
          if (_stmt.isNull(_columnIndexOfContractAddress)) {
            _result.tokenAddress = null;
          } else {
            _result.tokenAddress = _stmt.getText(_columnIndexOfContractAddress);
          }
          if (_stmt.isNull(_columnIndexOfPoolAddress)) {
            _result.poolAddress = null;
          } else {
            _result.poolAddress = _stmt.getText(_columnIndexOfPoolAddress);
          }
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfLatestAmm));
          _result.latestAmm = _tmp != 0;
          if (_stmt.isNull(_columnIndexOfMonthChart)) {
            _result.monthChart = null;
          } else {
            _result.monthChart = _stmt.getText(_columnIndexOfMonthChart);
          }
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
  public TokenPool findYearChart(final String contractAddress) {
    // Same as findWeekChart, but reads response1Y into yearChart and leaves the other chart fields
    // unset.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final String _sql = "SELECT contractAddress, pairAddress, latestAMM, response1Y FROM PriceChart WHERE contractAddress=?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (contractAddress == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, contractAddress);
        }
        final int _columnIndexOfContractAddress = 0;
        final int _columnIndexOfPoolAddress = 1;
        final int _columnIndexOfLatestAmm = 2;
        final int _columnIndexOfYearChart = 3;
        final TokenPool _result;
        if (_stmt.step()) {
          _result = new TokenPool();
          if (_stmt.isNull(_columnIndexOfContractAddress)) {
            _result.tokenAddress = null;
          } else {
            _result.tokenAddress = _stmt.getText(_columnIndexOfContractAddress);
          }
          if (_stmt.isNull(_columnIndexOfPoolAddress)) {
            _result.poolAddress = null;
          } else {
            _result.poolAddress = _stmt.getText(_columnIndexOfPoolAddress);
          }
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfLatestAmm));
          _result.latestAmm = _tmp != 0;
          if (_stmt.isNull(_columnIndexOfYearChart)) {
            _result.yearChart = null;
          } else {
            _result.yearChart = _stmt.getText(_columnIndexOfYearChart);
          }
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
  public void clearAll() {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // Removes every PriceChart row in one statement; after this, updates match nothing until
      // rows are inserted again.
      final String _sql = "DELETE FROM PriceChart";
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
   * Empty because every column maps to a String or boolean that the binding code handles directly,
   * with no type converters.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
