/*
 * Implements CoinSummary's DAO interface for a Room database and declares no required type
 * converters.
 */
package wallet;

import androidx.room.RoomDatabase;

import app.wallet2.CoinSummary;

import java.util.Collections;
import java.util.List;

public final class CoinSummaryDaoImpl implements CoinSummary.CoinSummaryDao {
  public CoinSummaryDaoImpl(final RoomDatabase __db) {
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
