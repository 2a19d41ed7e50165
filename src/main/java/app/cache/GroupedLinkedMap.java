/*
 * Keeps a list of values per key and threads the keys' entries through a circular doubly linked
 * list around a sentinel, so that get moves an entry to the head and removeLeastRecent scans from
 * the tail. put adds new keys at the tail, so a key that has only been put is evicted before any
 * key that has been read. Keys are pooled: a key passed to get or put is recycled when an entry
 * for an equal key already exists, and a stored key is recycled when its emptied entry is dropped.
 * Each key's values come back last in, first out.
 */
package app.cache;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A map that allows multiple values to be associated with and cached by a single key.
 */
class GroupedLinkedMap<K extends Poolable, V> {
    /**
     * The sentinel has a null key and starts linked to itself, so an empty list is the sentinel
     * alone and every traversal stops when it comes back to it.
     */
    private final LinkedEntry<K, V> sentinel = new LinkedEntry<> ();
    private final Map<K, LinkedEntry<K, V>> keyToEntry = new HashMap<> ();

    private void moveToHead ( LinkedEntry<K, V> entry ) {
        // On a fresh entry, which points to itself, unlink only rewrites the entry's own links, so
        // the same path serves new and already linked entries.
        unlink ( entry );

        entry.prev = sentinel;
        entry.next = sentinel.next;

        linkNeighbors ( entry );
    }

    private void insertAtTail ( LinkedEntry<K, V> entry ) {
        unlink ( entry );

        // Placing the entry before the sentinel makes it the tail, the first place
        // removeLeastRecent looks.
        entry.prev = sentinel.prev;
        entry.next = sentinel;

        linkNeighbors ( entry );
    }

    private static <K, V> void unlink ( LinkedEntry<K, V> entry ) {
        LinkedEntry<K, V> prev = entry.prev;
        LinkedEntry<K, V> next = entry.next;

        prev.next = next;
        next.prev = prev;
    }

    /**
     * Requires entry.prev and entry.next to be set first; it then points both neighbours back at
     * the entry.
     */
    private static <K, V> void linkNeighbors ( LinkedEntry<K, V> entry ) {
        entry.next.prev = entry;
        entry.prev.next = entry;
    }

    /**
     * Returns a value for the given key or null if none is present.
     */
    public V get ( K key ) {
        LinkedEntry<K, V> entry = keyToEntry.get ( key );

        // A missing key still gets an empty entry at the head, so get returns null and the entry
        // stays until a removeLeastRecent sweep drops it.
        if ( entry == null ) {
            entry = new LinkedEntry<> ( key );

            keyToEntry.put ( key, entry );
        } else key.recycle ();

        moveToHead ( entry );

        return entry.removeLast ();
    }

    /**
     * Adds the given value to the list of values for the given key.
     *
     * @param key   The identifier for the list to add the value to
     * @param value THe value to add.
     */
    public void put ( K key, V value ) {
        LinkedEntry<K, V> entry = keyToEntry.get ( key );

        if ( entry == null ) {
            entry = new LinkedEntry<> ( key );

            insertAtTail ( entry );
            keyToEntry.put ( key, entry );
        } else key.recycle ();

        entry.add ( value );
    }

    public V removeLeastRecent () {
        LinkedEntry<K, V> entry = sentinel.prev;
        // Walks from tail toward head; empty entries are unlinked, unmapped and their keys
        // recycled, and the first entry holding a value gives up its last one.
        while ( !entry.equals ( sentinel ) ) {
            V removed = entry.removeLast ();

            if ( removed != null ) return removed;
            else {
                unlink ( entry );
                keyToEntry.remove ( entry.key );
                entry.key.recycle ();
            }

            // Still valid after unlink, because unlink changes only the neighbours' links and
            // leaves the entry's own prev pointer intact.
            entry = entry.prev;
        }

        return null;
    }

    @Override
    public String toString () {
        StringBuilder builder = new StringBuilder ( "GroupedLinkedMap( " );

        boolean hadAtLeastOneItem = false;
        LinkedEntry<K, V> entry = sentinel.next;

        while ( !entry.equals ( sentinel ) ) {
            hadAtLeastOneItem = true;
            builder.append ( '{' ).append ( entry.key ).append ( ':' ).append ( entry.size () ).append ( "}, " );
            entry = entry.next;
        }

        // Drops the trailing ", " left by the last item.
        if ( hadAtLeastOneItem ) builder.delete ( builder.length () - 2, builder.length () );

        return builder.append ( " )" ).toString ();
    }

    private static class LinkedEntry<K, V> {
        final K key;
        LinkedEntry<K, V> prev = this;
        LinkedEntry<K, V> next = this;

        private List<V> values;

        LinkedEntry () {
            this ( null );
        }

        LinkedEntry ( K key ) {
            this.key = key;
        }

        public void add ( V value ) {
            if ( values == null )
                values = new ArrayList<> ();
            values.add ( value );
        }

        public V removeLast () {
            int valueCount = size ();

            // Removing from the end keeps the list removal cheap and gives last-in, first-out
            // order.
            return valueCount > 0 ? values.remove ( valueCount - 1 ) : null;
        }

        public int size () {
            return values != null ? values.size () : 0;
        }
    }
}
