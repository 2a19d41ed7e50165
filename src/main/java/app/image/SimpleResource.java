package app.image;

import D2.v_2;

import W2.l_2;

/**
 * A basic {@link v_2 } implementation that wraps a given
 * resource with no special cleanup or pooling behavior.
 *
 * @param <T> the type of resource wrapped by this {@link v_2 }
 */
public class SimpleResource<T> implements v_2<T> {
    protected final T value;

    /**
     * Create a new {@link SimpleResource} wrapping the given value.
     *
     * @param value The value that is being wrapped. This value will not be
     * recycled, cleared, or otherwise modified.
     */
    public SimpleResource(T value) {
        this.value = l_2.d(value);
    }

    @Override
    public final T get() {
        return value;
    }

    @Override
    public final int getSize() {
        // Reported as 1 whatever the wrapped value is.
        return 1;
    }

    @Override
    public void b() {
        // Do nothing.
    }

    @SuppressWarnings("unchecked")
    @Override
    public Class<T> c() {
        // The runtime class of the value, which may be a subclass of T.
        return (Class<T>) value.getClass();
    }
}
