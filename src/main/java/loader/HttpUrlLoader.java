/*
 * Builds network load data for GlideUrl models, using an HttpUrlFetcher with a timeout read from
 * the load options. The Factory owns one ModelCache and passes it to every loader it builds, so
 * equal urls requested through different loaders resolve to the same cached instance. Each load
 * looks the model up in that cache first and stores the model when it is absent.
 */
package loader;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import fetcher.HttpUrlFetcher;

import java.io.InputStream;

import model.GlideUrl;
import model.ModelCache;
import model.ModelLoader;
import model.ModelLoaderFactory;
import model.MultiModelLoaderFactory;
import app.cache.key.LoadOptions;
import app.cache.key.Option;

public class HttpUrlLoader implements ModelLoader<GlideUrl, InputStream> {
    /**
     * 2500 is the value options.get returns when the request sets nothing for this key. It is
     * passed unchanged to HttpUrlFetcher.
     */
    public static final Option<Integer> TIMEOUT =
            Option.memory("com.bumptech.glide.load.model.stream.HttpGlideUrlLoader.Timeout", 2500);

    public static class Factory implements ModelLoaderFactory<GlideUrl, InputStream> {
        private final ModelCache<GlideUrl, GlideUrl> modelCache =
                new ModelCache<>(500L);

        @Override
        @NonNull
        public ModelLoader<GlideUrl, InputStream> build(
                @NonNull MultiModelLoaderFactory multiFactory) {
            return new HttpUrlLoader(modelCache);
        }

    }

    @Nullable
    private final ModelCache<GlideUrl, GlideUrl> modelCache;

    public HttpUrlLoader(@Nullable ModelCache<GlideUrl, GlideUrl> modelCache) {
        this.modelCache = modelCache;
    }


    @Override
    public boolean handles(@NonNull GlideUrl model) {
        return true;
    }


    @Override
    public ModelLoader.LoadData<InputStream> buildLoadData(@NonNull GlideUrl model, int width, int height,
            @NonNull LoadOptions options) {
        // Reuse a cached equal url if present, otherwise cache this one.
        GlideUrl url = model;
        if (modelCache != null) {
            // Width and height are fixed at 0 for both get and put, so entries are keyed only by
            // the url.
            url = modelCache.get(model, 0, 0);
            if (url == null) {
                modelCache.put(model, 0, 0, model);
                url = model;
            }
        }
        int timeout = options.get(TIMEOUT);
        return new ModelLoader.LoadData<>(url, new HttpUrlFetcher(url, timeout));
    }
}
