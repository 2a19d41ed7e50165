package app.image;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.util.Preconditions;

/**
 * A basic {@link Resource } implementation that wraps a given
 * resource with no special cleanup or pooling behavior.
 *
 * @param <T> the type of resource wrapped by this {@link Resource }
 */
public class SimpleResource<T> implements Resource<T> {
    protected final T value;

    /**
     * Create a new {@link SimpleResource} wrapping the given value.
     *
     * @param value The value that is being wrapped. This value will not be
     * recycled, cleared, or otherwise modified.
     */
    public SimpleResource(T value) {
        this.value = Preconditions.checkNotNull(value);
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
    public void recycle() {
        // Do nothing.
    }

    @SuppressWarnings("unchecked")
    @Override
    public Class<T> getResourceClass() {
        // The runtime class of the value, which may be a subclass of T.
        return (Class<T>) value.getClass();
    }
}
