// Stand-in for the sync storage types of the WalletConnect Kotlin SDK (com.walletconnect:android-core):
// the query interfaces and rows that the app's StoresQueriesImpl and StoreValuesQueriesImpl implement.
// The served artifact keeps its database class private to its generated file, so these files can't
// be compiled against it.
package com.walletconnect.android.sdk.storage.`data`.dao.sync

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

public data class Stores(
  public val id: Long,
  public val accountId: String,
  public val name: String,
  public val symKey: String,
  public val topic: String,
)

public data class GetStoreValueByStoreIdAndKey(
  public val key: String,
  public val value_: String,
  public val timestamp: Long,
)

public data class GetStoreValuesByStoreId(
  public val key: String,
  public val value_: String,
  public val timestamp: Long,
)

public interface StoresQueries : Transacter {
  public fun <T : Any> getStoreByTopic(topic: String, mapper: (id: Long, accountId: String, name: String, symKey: String, topic: String) -> T): Query<T>

  public fun getStoreByTopic(topic: String): Query<Stores>

  public fun <T : Any> getStoresByAccountId(accountId: String, mapper: (id: Long, accountId: String, name: String, symKey: String, topic: String) -> T): Query<T>

  public fun getStoresByAccountId(accountId: String): Query<Stores>

  public fun getStoreIdByAccountIdAndName(accountId: String, name: String): Query<Long>

  public fun getStoreTopicByAccountIdAndName(accountId: String, name: String): Query<String>

  public fun getAllTopics(): Query<String>

  public fun doesStoreNotExists(accountId: String, name: String): Query<Boolean>

  public fun insertOrAbortStore(accountId: String, name: String, symKey: String, topic: String): Unit
}

public interface StoreValuesQueries : Transacter {
  public fun <T : Any> getStoreValueByStoreIdAndKey(storeId: Long, key: String, mapper: (key: String, value_: String, timestamp: Long) -> T): Query<T>

  public fun getStoreValueByStoreIdAndKey(storeId: Long, key: String): Query<GetStoreValueByStoreIdAndKey>

  public fun <T : Any> getStoreValuesByStoreId(storeId: Long, mapper: (key: String, value_: String, timestamp: Long) -> T): Query<T>

  public fun getStoreValuesByStoreId(storeId: Long): Query<GetStoreValuesByStoreId>

  public fun deleteStoreValue(storeId: Long, key: String): Unit

  public fun doesStoreValueNotExists(storeId: Long, key: String): Query<Boolean>

  public fun insertOrAbortStoreValue(storeId: Long, key: String, value_: String, timestamp: Long): Unit

  public fun updateStoreValue(value_: String, timestamp: Long, storeId: Long, key: String): Unit
}
