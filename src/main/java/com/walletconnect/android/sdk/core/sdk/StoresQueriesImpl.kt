/*
 * Runs the reads and the single insert for the Stores table through one SqlDriver. Each read
 * returns a Query whose execute method binds its arguments and runs its SQL, with a mapper turning
 * each cursor row into a value. Each Query is built with one of six listener lists declared below.
 * After insertOrAbortStore writes a row, it notifies all six lists, fetched through
 * database.storesQueries, so that any registered query can run again against the new table
 * contents.
 */
package com.walletconnect.android.sdk.core.sdk

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.`internal`.copyOnWriteList
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.walletconnect.android.sdk.storage.data.dao.sync.Stores
import com.walletconnect.android.sdk.storage.data.dao.sync.StoresQueries

public class StoresQueriesImpl(
  private val database: AndroidCoreDatabaseImpl,
  private val driver: SqlDriver,
) : TransacterImpl(driver), StoresQueries {
  /**
   * Each list is handed to the Query constructors of one read, and notifyQueries after an insert
   * goes through these lists.
   */
  internal val getStoresByAccountId: MutableList<Query<*>> = copyOnWriteList()

  internal val getStoreIdByAccountIdAndName: MutableList<Query<*>> = copyOnWriteList()

  internal val getStoreTopicByAccountIdAndName: MutableList<Query<*>> = copyOnWriteList()

  internal val getStoreByTopic: MutableList<Query<*>> = copyOnWriteList()

  internal val getAllTopics: MutableList<Query<*>> = copyOnWriteList()

  internal val doesStoreNotExists: MutableList<Query<*>> = copyOnWriteList()

  /**
   * The mapper reads columns 0 to 4 in the order of the SELECT list, so changing that list means
   * changing these indices. Each !! throws if the column comes back null.
   */
  override fun <T : Any> getStoreByTopic(topic: String, mapper: (
    id: Long,
    accountId: String,
    name: String,
    symKey: String,
    topic: String,
  ) -> T): Query<T> = GetStoreByTopicQuery(topic) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getString(4)!!
    )
  }

  /**
   * The lambda parameter is named topic_ so that it does not shadow the method's topic parameter.
   */
  override fun getStoreByTopic(topic: String): Query<Stores> = getStoreByTopic(topic) { id, accountId, name, symKey, topic_ ->
    Stores(
      id,
      accountId,
      name,
      symKey,
      topic_
    )
  }

  /**
   * Any number of rows can match one accountId, so this query can yield several Stores or none.
   */
  override fun <T : Any> getStoresByAccountId(accountId: String,
      mapper: (
    id: Long,
    accountId: String,
    name: String,
    symKey: String,
    topic: String,
  ) -> T): Query<T> = GetStoresByAccountIdQuery(accountId) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getString(4)!!
    )
  }

  override fun getStoresByAccountId(accountId: String): Query<Stores> = getStoresByAccountId(accountId) { id, accountId_, name, symKey, topic ->
    Stores(
      id,
      accountId_,
      name,
      symKey,
      topic
    )
  }

  /**
   * NOT EXISTS returns 1 when no row has this accountId and name. So no match gives 1 and true,
   * and any match gives 0 and false.
   */
  override fun doesStoreNotExists(accountId: String, name: String): Query<Boolean> = DoesStoreNotExistsQuery(accountId, name) { cursor ->
    cursor.getLong(0)!! == 1L
  }

  /**
   * This query has no arguments to bind, so it is built inline with a plain Query rather than an
   * inner class. It returns the topic of every row in the table.
   */
  override fun getAllTopics(): Query<String> = Query(
    -402681346,
    getAllTopics,
    driver,
    "Stores.sq",
    "getAllTopics",
    """
        |SELECT topic
        |FROM Stores
        """.trimMargin()
  ) { cursor ->
    cursor.getString(0)!!
  }

  /**
   * Only id is selected, so the single column sits at index 0.
   */
  override fun getStoreIdByAccountIdAndName(accountId: String, name: String): Query<Long> =
      GetStoreIdByAccountIdAndNameQuery(accountId, name) { cursor ->
    cursor.getLong(0)!!
  }

  override fun getStoreTopicByAccountIdAndName(accountId: String, name: String): Query<String> =
      GetStoreTopicByAccountIdAndNameQuery(accountId, name) { cursor ->
    cursor.getString(0)!!
  }

  /**
   * With INSERT OR ABORT, a constraint conflict aborts the statement. If driver.execute throws,
   * notifyQueries below is never reached and no listener is told.
   */
  override fun insertOrAbortStore(
    accountId: String,
    name: String,
    symKey: String,
    topic: String,
  ) {
    driver.execute(-1783935364, """
        |INSERT OR ABORT INTO Stores(accountId, name, symKey, topic)
        |VALUES (?, ?, ?, ?)
        """.trimMargin(), 4) {
          // Bind indices start at 1 and follow the column order in the INSERT list.
          bindString(1, accountId)
          bindString(2, name)
          bindString(3, symKey)
          bindString(4, topic)
        }
    // Every query reading from Stores has to be refreshed after an insert.
    notifyQueries(-1783935364, {database.storesQueries.getStoreIdByAccountIdAndName +
        database.storesQueries.getStoreByTopic + database.storesQueries.getAllTopics +
        database.storesQueries.getStoresByAccountId + database.storesQueries.getStoreTopicByAccountIdAndName +
        database.storesQueries.doesStoreNotExists})
  }

  /**
   * An inner class can reach the outer driver and the getStoreByTopic list. The topic is kept in
   * the object and bound again on every execute, so a rerun after a notify uses the same topic.
   */
  inner class GetStoreByTopicQuery<out T : Any>(
    public val topic: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(getStoreByTopic, mapper) {
    /**
     * The SQL runs again on each call, so the cursor reflects the table at the time of that call.
     */
    override fun execute(): SqlCursor = driver.executeQuery(-556632962, """
    |SELECT id, accountId, name, symKey, topic
    |FROM Stores
    |WHERE topic = ?
    """.trimMargin(), 1) {
      bindString(1, topic)
    }

    override fun toString(): String = "Stores.sq:getStoreByTopic"
  }

  inner class GetStoresByAccountIdQuery<out T : Any>(
    public val accountId: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(getStoresByAccountId, mapper) {
    override fun execute(): SqlCursor = driver.executeQuery(454183256, """
    |SELECT id, accountId, name, symKey, topic
    |FROM Stores
    |WHERE accountId = ?
    """.trimMargin(), 1) {
      bindString(1, accountId)
    }

    override fun toString(): String = "Stores.sq:getStoresByAccountId"
  }

  /**
   * Both accountId and name must match, and the SQL puts them in that order in the two bind slots.
   */
  inner class GetStoreIdByAccountIdAndNameQuery<out T : Any>(
    public val accountId: String,
    public val name: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(getStoreIdByAccountIdAndName, mapper) {
    override fun execute(): SqlCursor = driver.executeQuery(-592408826, """
    |SELECT id
    |FROM Stores
    |WHERE accountId = ? AND name = ?
    """.trimMargin(), 2) {
      bindString(1, accountId)
      bindString(2, name)
    }

    override fun toString(): String = "Stores.sq:getStoreIdByAccountIdAndName"
  }

  inner class GetStoreTopicByAccountIdAndNameQuery<out T : Any>(
    public val accountId: String,
    public val name: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(getStoreTopicByAccountIdAndName, mapper) {
    /**
     * Apart from the selected column, the WHERE clause and bindings are the same as in
     * GetStoreIdByAccountIdAndNameQuery.
     */
    override fun execute(): SqlCursor = driver.executeQuery(527432486, """
    |SELECT topic
    |FROM Stores
    |WHERE accountId = ? AND name = ?
    """.trimMargin(), 2) {
      bindString(1, accountId)
      bindString(2, name)
    }

    override fun toString(): String = "Stores.sq:getStoreTopicByAccountIdAndName"
  }

  inner class DoesStoreNotExistsQuery<out T : Any>(
    public val accountId: String,
    public val name: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(doesStoreNotExists, mapper) {
    /**
     * The outer SELECT always yields exactly one row, even on an empty table, so the mapper always
     * has a value at index 0. LIMIT 1 lets the inner search stop at the first match.
     */
    override fun execute(): SqlCursor = driver.executeQuery(544412502, """
    |SELECT NOT EXISTS (
    |    SELECT 1
    |    FROM Stores
    |    WHERE accountId = ? AND name = ?
    |    LIMIT 1
    |)
    """.trimMargin(), 2) {
      bindString(1, accountId)
      bindString(2, name)
    }

    override fun toString(): String = "Stores.sq:doesStoreNotExists"
  }
}
