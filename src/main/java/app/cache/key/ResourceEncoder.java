/*
 * A data encoder for resources that also picks an EncodeStrategy from the load options.
 */
package app.cache.key;

import android.support.annotation.NonNull;

import com.bumptech.glide.load.EncodeStrategy;
import com.bumptech.glide.load.engine.Resource;

/**
 * 【资源编码器】
 */

public interface ResourceEncoder<T>  extends DataEncoder<Resource<T>> {
    @NonNull
    EncodeStrategy getEncodeStrategy(@NonNull LoadOptions options);
}
