/*
 * Converts a resource of type Z into one of type R using load options; an implementation may
 * return null, as DrawableToBytesTranscoder does for drawables it cannot handle.
 */
package app.transcode;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import app.cache.key.LoadOptions;

import com.bumptech.glide.load.engine.Resource;

public interface ResourceTranscoder<Z, R> {

    @Nullable
    Resource<R> transcode(
            @NonNull Resource<Z> toTranscode, @NonNull LoadOptions options);
}
