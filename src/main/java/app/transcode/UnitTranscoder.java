/*
 * Identity transcoder that returns the given resource unchanged. One shared instance is cast to
 * whatever Z a caller asks for, which is sound because the resource is never read or altered.
 */
package app.transcode;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import app.cache.key.LoadOptions;

import com.bumptech.glide.load.engine.Resource;

public class UnitTranscoder<Z> implements ResourceTranscoder<Z, Z> {
    private static final UnitTranscoder<?> INSTANCE = new UnitTranscoder<>();

    public static <Z> ResourceTranscoder<Z, Z> get() {
        return (ResourceTranscoder<Z, Z>) INSTANCE;
    }

    @Nullable
    @Override
    public Resource<Z> transcode(
            @NonNull Resource<Z> toTranscode, @NonNull LoadOptions options) {
        return toTranscode;
    }
}
