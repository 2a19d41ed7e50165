/*
 * Checks GroupedLinkedMap and ObjectPool using Key, a poolable whose equality and hash are its
 * size and which counts its recycle calls.
 */
package app.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class PoolTest {

    static class Key implements Poolable {
        final int size;
        int recycled;

        Key(int size) {
            this.size = size;
        }

        @Override public void recycle() { recycled++; }
        @Override public boolean equals(Object o) { return o instanceof Key && ((Key) o).size == size; }
        @Override public int hashCode() { return size; }
    }

    @Test
    public void mapHandsBackLeastRecentlyUsedFirst() {
        GroupedLinkedMap<Key, String> map = new GroupedLinkedMap<>();
        map.put(new Key(1), "a1");
        map.put(new Key(2), "b1");
        Key again = new Key(1);
        assertEquals("a1", map.get(again));
        // get recycled the key it was given exactly once.
        assertEquals(1, again.recycled);
        map.put(new Key(1), "a2");

        // get removed a1 and made key 1 the most recently used, and a2 then joined key 1. So b1
        // comes out first, then a2, then nothing.
        assertEquals("b1", map.removeLeastRecent());
        assertEquals("a2", map.removeLeastRecent());
        assertNull(map.removeLeastRecent());
    }

    @Test
    public void poolKeepsTwentyAndCreatesPastThat() {
        ObjectPool<Key> pool = new ObjectPool<Key>() {
            @Override Key createInstance() { return new Key(-1); }
        };
        List<Key> released = new ArrayList<>();
        for (int i = 0; i < 21; i++) {
            Key key = new Key(i);
            released.add(key);
            pool.release(key);
        }
        // The pool hands back the first 20 of the 21 released keys in release order. The 21st is
        // not returned, so the next acquire creates a new Key(-1).
        for (int i = 0; i < 20; i++) {
            assertSame(released.get(i), pool.acquire());
        }
        Key created = pool.acquire();
        assertEquals(-1, created.size);
        assertNotSame(released.get(20), created);
    }
}
