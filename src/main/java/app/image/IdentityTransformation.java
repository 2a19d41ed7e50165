package app.image;

import B2.l_2;

import D2.v_2;

import android.content.Context;

import java.security.MessageDigest;

/**
 * An identity transformation that does nothing.
 *
 * @param <T> The type of resource being transformed.
 */
public final class IdentityTransformation<T> implements l_2<T> {
    /**
     * One stateless instance serves every type; the unchecked cast holds because no T is ever
     * stored.
     */
    private static final l_2<?> INSTANCE = new IdentityTransformation<>();

    private IdentityTransformation() { }

    @SuppressWarnings("unchecked")
    public static <T> IdentityTransformation<T> getInstance() {
        return (IdentityTransformation<T>) INSTANCE;
    }

    @Override
    public v_2<T> b(
            Context context,
            v_2<T> resource,
            int outWidth,
            int outHeight) {
        // Returns the same resource, ignoring the requested width and height.
        return resource;
    }

    @Override
    public void a(MessageDigest messageDigest) { }
}
