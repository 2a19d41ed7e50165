/*
 * Runs the WalletConnect store queries on an in-memory SQLite database through a JDBC driver, with
 * no Android runtime. The test creates the schema and inserts a store keyed by account id and
 * name, then checks that a duplicate insert fails. It then inserts, updates, reads and deletes one
 * value under that store's id. The id returned by getStoreIdByAccountIdAndName is what ties values
 * to their store.
 */
package com.walletconnect.android.sdk.core.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.squareup.sqldelight.sqlite.driver.JdbcSqliteDriver;
import com.walletconnect.android.sdk.storage.data.dao.sync.GetStoreValueByStoreIdAndKey;

import java.util.Properties;

import org.junit.Test;

public class StoreQueriesTest {

    @Test
    public void insertReadAndDeleteAValue() {
        // In memory, so each run starts with an empty database and nothing is kept afterwards.
        JdbcSqliteDriver driver = new JdbcSqliteDriver(JdbcSqliteDriver.IN_MEMORY, new Properties());
        // Creates the tables on this driver before the database object wraps it.
        AndroidCoreDatabaseImpl.Schema.INSTANCE.create(driver);
        AndroidCoreDatabaseImpl database = new AndroidCoreDatabaseImpl(driver);
        StoresQueriesImpl stores = database.getStoresQueries();
        StoreValuesQueriesImpl values = database.getStoreValuesQueries();

        assertTrue(stores.doesStoreNotExists("eip155:1:0xabc", "contacts").executeAsOne());
        stores.insertOrAbortStore("eip155:1:0xabc", "contacts", "sym", "topic1");
        assertFalse(stores.doesStoreNotExists("eip155:1:0xabc", "contacts").executeAsOne());
        // A second insert with the same account and name aborts even with a different symkey and
        // topic.
        assertThrows(Exception.class, () -> stores.insertOrAbortStore("eip155:1:0xabc", "contacts", "sym2", "topic2"));
        long storeId = stores.getStoreIdByAccountIdAndName("eip155:1:0xabc", "contacts").executeAsOne();
        assertEquals("topic1", stores.getStoreByTopic("topic1").executeAsOne().getTopic());

        values.insertOrAbortStoreValue(storeId, "alice", "0x01", 10L);
        // The arguments come in a different order from the insert: value and timestamp first, then
        // store id and key.
        values.updateStoreValue("0x02", 11L, storeId, "alice");
        GetStoreValueByStoreIdAndKey row = values.getStoreValueByStoreIdAndKey(storeId, "alice").executeAsOne();
        assertEquals("0x02", row.getValue_());
        assertEquals(11L, row.getTimestamp());
        assertEquals(1, values.getStoreValuesByStoreId(storeId).executeAsList().size());

        values.deleteStoreValue(storeId, "alice");
        // executeAsOneOrNull gives null when there are no rows, where executeAsOne would throw.
        assertNull(values.getStoreValueByStoreIdAndKey(storeId, "alice").executeAsOneOrNull());
        assertTrue(values.doesStoreValueNotExists(storeId, "alice").executeAsOne());
    }
}
