/*
 * Reads and writes key/value rows with a timestamp in the StoreValues table through a SQLDelight
 * driver, grouped by a numeric storeId. Read methods return lazy Query objects built from three
 * private inner classes. Each inner class is tied to one of three copy-on-write listener lists,
 * and its execute binds its parameters and runs its SELECT. Insert, update and delete run through
 * driver.execute and then call notifyQueries on all three lists, reached through
 * database.storeValuesQueries, so observers of any read re-run after any write.
 */
package com.walletconnect.android.sdk.core.sdk

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.`internal`.copyOnWriteList
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.walletconnect.android.sdk.storage.data.dao.sync.GetStoreValueByStoreIdAndKey
import com.walletconnect.android.sdk.storage.data.dao.sync.GetStoreValuesByStoreId
import com.walletconnect.android.sdk.storage.data.dao.sync.StoreValuesQueries

public class StoreValuesQueriesImpl(
    database: AndroidCoreDatabaseImpl,
    private val driver: SqlDriver,
) : TransacterImpl(driver), StoreValuesQueries {
  private val database: AndroidCoreDatabaseImpl

  /**
   * Each list holds the queries currently being listened to; it is handed to the Query base class
   * in a query's constructor, and notifyQueries joins all three lists after every write.
   */
  internal val getStoreValuesByStoreId: MutableList<Query<*>> = copyOnWriteList()

  internal val getStoreValueByStoreIdAndKey: MutableList<Query<*>> = copyOnWriteList()

  internal val doesStoreValueNotExists: MutableList<Query<*>> = copyOnWriteList()

  init {
    this.database = database
  }

  /**
   * The cursor is read by position in SELECT order: 0 is key, 1 is value, 2 is timestamp. The !!
   * throws if any of these is null in a row.
   */
  public override fun <T : Any> getStoreValueByStoreIdAndKey(
    storeId: Long,
    key: String,
    mapper: (key: String, `value`: String, timestamp: Long) -> T,
  ): Query<T> = GetStoreValueByStoreIdAndKeyQuery(storeId, key) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getLong(2)!!
    )
  }

  public override fun <T : Any> getStoreValuesByStoreId(storeId: Long,
      mapper: (key: String, `value`: String, timestamp: Long) -> T): Query<T> =
      GetStoreValuesByStoreIdQuery(storeId) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getLong(2)!!
    )
  }

  /**
   * Delegates to the mapper overload, with a mapper that packs the three columns into the data
   * class; the per-key and per-store overloads below work the same way.
   */
  public override fun getStoreValueByStoreIdAndKey(storeId: Long, key: String):
      Query<GetStoreValueByStoreIdAndKey> = getStoreValueByStoreIdAndKey(storeId, key) {
      key_, value_, timestamp ->
    GetStoreValueByStoreIdAndKey(
      key_,
      value_,
      timestamp
    )
  }

  public override fun getStoreValuesByStoreId(storeId: Long): Query<GetStoreValuesByStoreId> =
      getStoreValuesByStoreId(storeId) { key_, value_, timestamp ->
    GetStoreValuesByStoreId(
      key_,
      value_,
      timestamp
    )
  }

  /**
   * Removes rows that match both storeId and key. If none match, nothing changes, but listeners
   * are still notified.
   */
  public override fun deleteStoreValue(storeId: Long, key: String): Unit {
    driver.execute(845266269, """
        |DELETE FROM StoreValues
        |WHERE storeId = ? AND key = ?
        """.trimMargin(), 2) {
          bindLong(1, storeId)
          bindString(2, key)
        }
    // All three read lists are notified because a delete can change any of them; for example,
    // doesStoreValueNotExists for that key goes from false to true.
    notifyQueries(845266269) {
        database.storeValuesQueries.getStoreValueByStoreIdAndKey + database.storeValuesQueries.doesStoreValueNotExists + database.storeValuesQueries.getStoreValuesByStoreId
    }
  }

  /**
   * NOT EXISTS yields the integer 1 or 0, so comparing with 1L gives true only when no row has
   * this storeId and key.
   */
  public override fun doesStoreValueNotExists(storeId: Long, key: String): Query<Boolean> = DoesStoreValueNotExistsQuery(storeId, key) { cursor ->
    cursor.getLong(0)!! == 1L
  }

  public override fun insertOrAbortStoreValue(
    storeId: Long,
    key: String,
    value_: String,
    timestamp: Long,
  ): Unit {
    // With OR ABORT, a constraint violation aborts the statement and the driver throws, so
    // notifyQueries below is not reached.
    driver.execute(-1005312062, """
        |INSERT OR ABORT INTO StoreValues(storeId, key, value, timestamp)
        |VALUES (?, ?, ?, ?)
        """.trimMargin(), 4) {
          bindLong(1, storeId)
          bindString(2, key)
          bindString(3, value_)
          bindLong(4, timestamp)
        }
    notifyQueries(-1005312062) {
        database.storeValuesQueries.getStoreValueByStoreIdAndKey + database.storeValuesQueries.doesStoreValueNotExists + database.storeValuesQueries.getStoreValuesByStoreId
    }
  }

  /**
   * Parameters follow placeholder order: value and timestamp first, then the WHERE keys. Because
   * timestamp and storeId are both Long, swapping them at a call site compiles and updates the
   * wrong rows.
   */
  public override fun updateStoreValue(
    value_: String,
    timestamp: Long,
    storeId: Long,
    key: String,
  ): Unit {
    driver.execute(1082434299, """
        |UPDATE OR ABORT StoreValues
        |SET value = ?, timestamp = ?
        |WHERE storeId = ? AND key = ?
        """.trimMargin(), 4) {
          bindString(1, value_)
          bindLong(2, timestamp)
          bindLong(3, storeId)
          bindString(4, key)
        }
    notifyQueries(1082434299) {
        database.storeValuesQueries.getStoreValueByStoreIdAndKey + database.storeValuesQueries.doesStoreValueNotExists + database.storeValuesQueries.getStoreValuesByStoreId
    }
  }

  /**
   * Being inner gives it access to driver and the listener list. storeId and key are fixed at
   * creation, and every execute re-runs the SELECT with them.
   */
  private inner class GetStoreValueByStoreIdAndKeyQuery<out T : Any>(
    public val storeId: Long,
    public val key: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(getStoreValueByStoreIdAndKey, mapper) {
    public override fun execute(): SqlCursor = driver.executeQuery(-1930579383, """
    |SELECT key, value, timestamp
    |FROM StoreValues
    |WHERE storeId = ? AND key = ?
    """.trimMargin(), 2) {
      bindLong(1, storeId)
      bindString(2, key)
    }

    public override fun toString(): String = "StoreValues.sq:getStoreValueByStoreIdAndKey"
  }

  private inner class GetStoreValuesByStoreIdQuery<out T : Any>(
    public val storeId: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(getStoreValuesByStoreId, mapper) {
    public override fun execute(): SqlCursor = driver.executeQuery(-192632490, """
    |SELECT key, value, timestamp
    |FROM StoreValues
    |WHERE storeId = ?
    """.trimMargin(), 1) {
      bindLong(1, storeId)
    }

    public override fun toString(): String = "StoreValues.sq:getStoreValuesByStoreId"
  }

  /**
   * LIMIT 1 in the subquery ends the search at the first matching row.
   */
  private inner class DoesStoreValueNotExistsQuery<out T : Any>(
    public val storeId: Long,
    public val key: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(doesStoreValueNotExists, mapper) {
    public override fun execute(): SqlCursor = driver.executeQuery(-942421980, """
    |SELECT NOT EXISTS (
    |    SELECT 1
    |    FROM StoreValues
    |    WHERE storeId = ? AND key = ?
    |    LIMIT 1
    |)
    """.trimMargin(), 2) {
      bindLong(1, storeId)
      bindString(2, key)
    }

    public override fun toString(): String = "StoreValues.sq:doesStoreValueNotExists"
  }
}
