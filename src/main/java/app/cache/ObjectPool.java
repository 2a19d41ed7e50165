/*
 * Hands out reusable instances: acquire takes one from a queue or makes one with createInstance,
 * and release queues it back unless 20 are already held.
 */
package app.cache;

import com.bumptech.glide.util.Util;

import java.util.Queue;

abstract class ObjectPool<T extends Poolable> {

    private final Queue<T> pool = Util.createQueue ( 20 );

    T acquire () {
        T instance = pool.poll ();

        return instance != null ?
            instance : createInstance ();
    }

    public void release ( T instance ) {
        // Keeps at most 20 pooled instances.
        if ( pool.size () < 20 )
            pool.offer ( instance );
    }

    abstract T createInstance ();
}
