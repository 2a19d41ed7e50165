/*
 * Room's implementation of the empty TokenStats DAO; it uses no database and depends on no tables.
 */
package token;

import androidx.room.RoomDatabase;

import java.util.Collections;
import java.util.List;

public final class TokenStatsDaoImpl implements TokenStats.TokenStatsDao {
  public TokenStatsDaoImpl(final RoomDatabase __db) {
  }

  public static List<Class<?>> getDependencies() {
    return Collections.emptyList();
  }
}
