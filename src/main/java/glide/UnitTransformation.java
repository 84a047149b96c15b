/*
 * Provides a single shared Glide Transformation that does nothing: getInstance casts the one
 * wildcard-typed object to whatever type is asked for, which works because transform returns its
 * input unchanged and updateDiskCacheKey adds nothing to the key.
 */
package glide;

import android.content.Context;

import java.security.MessageDigest;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.Transformation;

public final class UnitTransformation<T> implements Transformation<T> {

    private static final Transformation<?> INSTANCE = new UnitTransformation<>();

    private UnitTransformation() { }

    @SuppressWarnings("unchecked")
    public static <T> UnitTransformation<T> getInstance() {
        return (UnitTransformation<T>) INSTANCE;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) { }

    @Override
    public Resource<T> transform(Context ctx, Resource<T> resource, int outWidth, int outHeight) {
        return resource;
    }
}
