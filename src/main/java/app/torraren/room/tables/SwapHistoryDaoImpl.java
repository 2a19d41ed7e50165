/*
 * Implements the swap-history DAO over Room's connection API. insert binds an item's nine fields
 * into a prepared INSERT OR REPLACE, and getAll reads every row back into fresh items, latest date
 * first. Both run through DBUtil.performBlocking, so they block the calling thread until the
 * database work finishes.
 */
package app.torraren.room.tables;

import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Backs SwapHistoryDao with statements on the SwapHistory table.
 */
public final class SwapHistoryDaoImpl implements SwapHistoryTableItem.SwapHistoryDao {
  private final RoomDatabase __db;

  private final EntityInsertAdapter<SwapHistoryTableItem> __insertionAdapterOfSwapHistory;

  public SwapHistoryDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    // The adapter owns both the insert SQL and the field-to-placeholder binding; placeholders 1 to
    // 9 follow the column list in createQuery, so adding a column means changing both in step.
    this.__insertionAdapterOfSwapHistory = new EntityInsertAdapter<SwapHistoryTableItem>() {
      @Override
      protected String createQuery() {
        // OR REPLACE makes an insert that collides with an existing row's key overwrite that row
        // instead of failing.
        return "INSERT OR REPLACE INTO `SwapHistory` (`transactionHash`,`network`,`contractAddress`,`name`,`symbol`,`amount`,`isBuy`,`date`,`status`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SQLiteStatement statement, final SwapHistoryTableItem entity) {
        statement.bindText(1, entity.transactionHash);
        statement.bindText(2, entity.network);
        statement.bindText(3, entity.contractAddress);
        statement.bindText(4, entity.name);
        statement.bindText(5, entity.symbol);
        statement.bindText(6, entity.amount);
        // isBuy is stored as an integer, 1 for true and 0 for false, and getAll turns any non-zero
        // value back into true.
        statement.bindLong(7, entity.isBuy ? 1 : 0);
        statement.bindText(8, entity.date);
        statement.bindLong(9, entity.status);
      }
    };
  }

  @Override
  public void insert(final SwapHistoryTableItem item) {
    // Writable and run inside a transaction, since it changes the table.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertionAdapterOfSwapHistory.insert(_connection, item);
      return null;
    });
  }

  @Override
  public List<SwapHistoryTableItem> getAll() {
    // Read-only and without a transaction, since it only queries.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      // date is text, so DESC sorts by string comparison; rows come newest first only when the
      // stored date strings sort in time order.
      final SQLiteStatement _stmt = _connection.prepare("SELECT * FROM SwapHistory ORDER BY date DESC");
      try {
        // Column positions are looked up once by name before stepping; a missing column throws
        // here instead of filling the wrong fields.
        final int _columnIndexOfTransactionHash = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "transactionHash");
        final int _columnIndexOfNetwork = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "network");
        final int _columnIndexOfContractAddress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "contractAddress");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _columnIndexOfSymbol = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "symbol");
        final int _columnIndexOfAmount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "amount");
        final int _columnIndexOfIsBuy = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isBuy");
        final int _columnIndexOfDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "date");
        final int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status");
        final List<SwapHistoryTableItem> _result = new ArrayList<>();
        while (_stmt.step()) {
          final SwapHistoryTableItem _item = new SwapHistoryTableItem();
          _item.transactionHash = _stmt.getText(_columnIndexOfTransactionHash);
          _item.network = _stmt.getText(_columnIndexOfNetwork);
          _item.contractAddress = _stmt.getText(_columnIndexOfContractAddress);
          _item.name = _stmt.getText(_columnIndexOfName);
          _item.symbol = _stmt.getText(_columnIndexOfSymbol);
          _item.amount = _stmt.getText(_columnIndexOfAmount);
          _item.isBuy = _stmt.getLong(_columnIndexOfIsBuy) != 0;
          _item.date = _stmt.getText(_columnIndexOfDate);
          _item.status = (int) _stmt.getLong(_columnIndexOfStatus);
          _result.add(_item);
        }
        return _result;
      } finally {
        // Closed in finally so the statement is released even when reading a row throws.
        _stmt.close();
      }
    });
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
