// Stand-in for the WalletConnect Kotlin SDK's generated database class (com.walletconnect:android-core),
// holding only the sync storage tables that StoresQueriesImpl and StoreValuesQueriesImpl query.
package com.walletconnect.android.sdk.core.sdk

import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlDriver

public class AndroidCoreDatabaseImpl(driver: SqlDriver) : TransacterImpl(driver) {
  public val storesQueries: StoresQueriesImpl = StoresQueriesImpl(this, driver)

  public val storeValuesQueries: StoreValuesQueriesImpl = StoreValuesQueriesImpl(this, driver)

  public object Schema : SqlDriver.Schema {
    override val version: Int = 1

    override fun create(driver: SqlDriver) {
      driver.execute(null, """
          |CREATE TABLE Stores (
          |  id INTEGER PRIMARY KEY AUTOINCREMENT,
          |  accountId TEXT NOT NULL,
          |  name TEXT NOT NULL,
          |  symKey TEXT NOT NULL,
          |  topic TEXT NOT NULL,
          |  UNIQUE(accountId, name)
          |)
          """.trimMargin(), 0)
      driver.execute(null, """
          |CREATE TABLE StoreValues (
          |  id INTEGER PRIMARY KEY AUTOINCREMENT,
          |  storeId INTEGER NOT NULL,
          |  key TEXT NOT NULL,
          |  value TEXT NOT NULL,
          |  timestamp INTEGER NOT NULL,
          |  UNIQUE(storeId, key)
          |)
          """.trimMargin(), 0)
    }

    override fun migrate(driver: SqlDriver, oldVersion: Int, newVersion: Int) {
    }
  }
}
