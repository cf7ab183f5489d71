/*
 * Loads a model into a resource in two steps: handles checks whether this factory accepts the
 * model under the given options, then decode produces a sized resource or null.
 */
package app.cache.key;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.load.engine.Resource;

import java.io.IOException;

public interface ModelLoaderFactory<T, Z> {
    //判断当前model，当前option，是否可以处理
    boolean handles(@NonNull T model, @NonNull LoadOptions options) throws IOException;

    //将model解码为资源
    @Nullable
    Resource<Z> decode(@NonNull T model, int width, int height, @NonNull LoadOptions options) throws IOException;
}
