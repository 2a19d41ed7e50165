/*
 * Declares get, find, put, remove-by-size and clear for a store of typed objects.
 */
package app.cache;

public interface ObjectStore {
    <T> T get ( int size, Class<T> type );

    <T> T find ( int token, Class<T> type );

    <T> void put ( T array );

    void remove ( int size );

    /**
     * Clears the cache.
     */
    void clear ();
}
