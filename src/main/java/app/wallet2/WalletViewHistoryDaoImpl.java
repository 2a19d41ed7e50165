package app.wallet2;

import D0.m_2;

import G0.b_2;
import G0.d_2;

import N8.G_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import u0.C_2;
import u0.h_2;

public final class WalletViewHistoryDaoImpl implements WalletViewHistory.WalletViewHistoryDao {
  private final C_2 __db;

  private final u0.j_2<WalletViewHistory> __insertionAdapterOfWalletViewHistory;

  private final h_2<WalletViewHistory> __deletionAdapterOfWalletViewHistory;

  public WalletViewHistoryDaoImpl(final C_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfWalletViewHistory = new u0.j_2<WalletViewHistory>() {
      @Override
      protected String b() {
        // OR IGNORE silently skips a row that breaks a uniqueness constraint, so the stored tag,
        // network and timestamp stay as they were.
        return "INSERT OR IGNORE INTO `WalletViewHistory` (`address`,`addressFormatted`,`network`,`tag`,`timestamp`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void a(final d_2 statement,
          final WalletViewHistory entity) {
        if (entity.address == null) {
          statement.bindNull(1);
        } else {
          statement.P(1, entity.address);
        }
        if (entity.addressFormatted == null) {
          statement.bindNull(2);
        } else {
          statement.P(2, entity.addressFormatted);
        }
        if (entity.network == null) {
          statement.bindNull(3);
        } else {
          statement.P(3, entity.network);
        }
        if (entity.tag == null) {
          statement.bindNull(4);
        } else {
          statement.P(4, entity.tag);
        }
        // The timestamp is a primitive, so it is always bound and never NULL.
        statement.bindLong(5, entity.timestamp);
      }
    };
    this.__deletionAdapterOfWalletViewHistory = new h_2<WalletViewHistory>() {
      @Override
      protected String b() {
        // Only the address is bound. Every row with that address is removed, whatever the entity's
        // other fields hold.
        return "DELETE FROM `WalletViewHistory` WHERE `address` = ?";
      }

      @Override
      protected void a(final d_2 statement,
          final WalletViewHistory entity) {
        if (entity.address == null) {
          statement.bindNull(1);
        } else {
          statement.P(1, entity.address);
        }
      }
    };
  }

  public static List<Class<?>> getAutoMigrationSpecs() {
    return Collections.emptyList();
  }

  @Override
  public k8.b_2 insert(final WalletViewHistory view) {
    return B0.b_2.a(__db, false, true, (__connection) -> runInsert(view, __connection));
  }

  @Override
  public k8.h_2<List<WalletViewHistory>> observeAll() {
    // The query re-runs when the named table changes, so this name must match the table in the
    // SQL.
    return B0.b_2.b(__db, false, new String[]{"WalletViewHistory"}, (__connection) -> {
      return runQueryAll(__connection);
    });
  }

  @Override
  public k8.b_2 updateTag(final String address, final String tag) {
    return B0.b_2.a(__db, false, true, (__connection) -> runTagUpdate(tag, address, __connection));
  }

  @Override
  public k8.b_2 updateNetwork(final String address, final String network) {
    return B0.b_2.a(__db, false, true, (__connection) -> runNetworkUpdate(network, address, __connection));
  }

  @Override
  public k8.b_2 delete(final WalletViewHistory view) {
    return B0.b_2.a(__db, false, true, (__connection) -> runDelete(view, __connection));
  }

  @Override
  public void deleteUntagged() {
    // Nothing is returned to defer the work, so the delete runs within this call.
    D0.b_2.d(__db, false, true, (__connection) -> runDeleteUntagged(__connection));
  }

  @Override
  public int count() {
    // This is a read-only call that returns its result directly.
    return D0.b_2.d(__db, true, false, (__connection) -> runCount(__connection));
  }

  private static G_2 runTagUpdate(final String tag, final String address, final b_2 __connection) {
    // A null address binds NULL, and "address = NULL" is never true, so nothing is updated.
    final String _sql = "UPDATE WalletViewHistory SET tag=? WHERE address=?";
    final d_2 _stmt = __connection.N0(_sql);
    try {
      int _argIndex = 1;
      if (tag == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.P(_argIndex, tag);
      }
      _argIndex = 2;
      if (address == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.P(_argIndex, address);
      }
      _stmt.G0();
    } finally {
      _stmt.close();
    }
    return G_2.a;
  }

  private static G_2 runNetworkUpdate(final String network, final String address,
      final b_2 __connection) {
    // The same NULL rule applies here: a null address updates no row.
    final String _sql = "UPDATE WalletViewHistory SET network=? WHERE address=?";
    final d_2 _stmt = __connection.N0(_sql);
    try {
      int _argIndex = 1;
      if (network == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.P(_argIndex, network);
      }
      _argIndex = 2;
      if (address == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.P(_argIndex, address);
      }
      _stmt.G0();
    } finally {
      _stmt.close();
    }
    return G_2.a;
  }

  private G_2 runInsert(final WalletViewHistory view, final b_2 __connection) {
    __insertionAdapterOfWalletViewHistory.c(__connection, view);
    return G_2.a;
  }

  private G_2 runDelete(final WalletViewHistory view, final b_2 __connection) {
    __deletionAdapterOfWalletViewHistory.c(__connection, view);
    return G_2.a;
  }

  private static Object runDeleteUntagged(final b_2 __connection) {
    // Rows whose tag is NULL are kept, because NULL = 'NONE' is not true. Only the exact text
    // 'NONE' matches.
    final String _sql = "DELETE FROM WalletViewHistory WHERE tag = 'NONE'";
    final d_2 _stmt = __connection.N0(_sql);
    try {
      _stmt.G0();
    } finally {
      _stmt.close();
    }
    return null;
  }

  private static Integer runCount(final b_2 __connection) {
    // This only checks whether any row exists. The result is 1 or 0, never the number of rows.
    final String _sql = "SELECT 1 FROM WalletViewHistory LIMIT 1";
    final d_2 _stmt = __connection.N0(_sql);
    try {
      final Integer _result;
      if (_stmt.G0()) {
        // Column 0 is the constant 1, so this yields 1 whenever a row exists.
        _result = (int) (_stmt.getLong(0));
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _stmt.close();
    }
  }

  private static List runQueryAll(final b_2 __connection) {
    // Tagged rows come first in ascending tag order, and 'NONE' rows come last. For example, tags
    // b, NONE, a read back as a, b, NONE. A NULL tag falls into the ELSE 0 group and sorts before
    // other tags in SQLite. Rows with the same tag have no fixed order.
    final String _sql = "SELECT * FROM WalletViewHistory ORDER BY CASE WHEN tag = 'NONE' THEN 1 ELSE 0 END, tag ASC";
    final d_2 _stmt = __connection.N0(_sql);
    try {
      // Columns are looked up by name, so the column order of SELECT * does not matter.
      final int _columnIndexOfAddress = m_2.c(_stmt, "address");
      final int _columnIndexOfAddressFormatted = m_2.c(_stmt, "addressFormatted");
      final int _columnIndexOfNetwork = m_2.c(_stmt, "network");
      final int _columnIndexOfTag = m_2.c(_stmt, "tag");
      final int _columnIndexOfTimestamp = m_2.c(_stmt, "timestamp");
      final List<WalletViewHistory> _result = new ArrayList<WalletViewHistory>();
      while (_stmt.G0()) {
        final WalletViewHistory _item;
        // The constructor's "NONE" default is always overwritten below, and a NULL column leaves
        // tag null.
        _item = new WalletViewHistory();
        if (_stmt.isNull(_columnIndexOfAddress)) {
          _item.address = null;
        } else {
          _item.address = _stmt.d0(_columnIndexOfAddress);
        }
        if (_stmt.isNull(_columnIndexOfAddressFormatted)) {
          _item.addressFormatted = null;
        } else {
          _item.addressFormatted = _stmt.d0(_columnIndexOfAddressFormatted);
        }
        if (_stmt.isNull(_columnIndexOfNetwork)) {
          _item.network = null;
        } else {
          _item.network = _stmt.d0(_columnIndexOfNetwork);
        }
        if (_stmt.isNull(_columnIndexOfTag)) {
          _item.tag = null;
        } else {
          _item.tag = _stmt.d0(_columnIndexOfTag);
        }
        _item.timestamp = _stmt.getLong(_columnIndexOfTimestamp);
        _result.add(_item);
      }
      return _result;
    } finally {
      _stmt.close();
    }
  }
}
