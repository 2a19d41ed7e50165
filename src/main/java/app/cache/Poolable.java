package app.cache;

/**
 * A pooled key or object; recycle hands it back to its pool once it is no longer used.
 */
interface Poolable {
    void recycle();
}
