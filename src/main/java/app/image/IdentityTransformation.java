/*
 * Supplies one shared Glide transformation that hands back each resource unchanged and adds
 * nothing to the disk cache key. It fits anywhere a transformation is required but the image must
 * stay as it is; getInstance returns the same object for every type.
 */
package app.image;

import com.bumptech.glide.load.Transformation;

import com.bumptech.glide.load.engine.Resource;

import android.content.Context;

import java.security.MessageDigest;

/**
 * An identity transformation that does nothing.
 *
 * @param <T> The type of resource being transformed.
 */
public final class IdentityTransformation<T> implements Transformation<T> {
    private static final Transformation<?> INSTANCE = new IdentityTransformation<>();

    private IdentityTransformation() { }

    @SuppressWarnings("unchecked")
    public static <T> IdentityTransformation<T> getInstance() {
        // The unchecked cast is sound because the instance never uses its type parameter.
        return (IdentityTransformation<T>) INSTANCE;
    }

    @Override
    public Resource<T> transform(
            Context context,
            Resource<T> resource,
            int outWidth,
            int outHeight) {
        return resource;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) { }
}
