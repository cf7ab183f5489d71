/*
 * A cache key that can transform a resource to a target width and height.
 */
package app.cache.key;

import android.content.Context;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.Resource;

public interface ResourceTransformation<T> extends Key {
    @NonNull
    Resource<T> transform(@NonNull Context context, @NonNull Resource<T> resource, int outWidth, int outHeight);
}
