/*
 * Accepts any java.net.URL, wraps it in GlideUrl and delegates to the GlideUrl loader that the
 * Factory fetches from the multi-factory, passing size and options through unchanged.
 */
package loader;

import android.support.annotation.NonNull;

import java.io.InputStream;
import java.net.URL;

import model.GlideUrl;
import model.ModelLoader;
import model.ModelLoaderFactory;
import model.MultiModelLoaderFactory;
import app.cache.key.LoadOptions;

public class UrlLoader implements ModelLoader<URL, InputStream> {
    private final ModelLoader<GlideUrl, InputStream> loader;

    public UrlLoader(ModelLoader<GlideUrl, InputStream> urlLoader) {
        this.loader = urlLoader;
    }


    @Override
    public boolean handles(@NonNull URL url) {
        // There is no filtering here; whether a URL can actually be loaded is left to the
        // delegate's buildLoadData.
        return true;
    }

    @Override
    public LoadData<InputStream> buildLoadData(@NonNull URL url, int width, int height,
            @NonNull LoadOptions options) {
        return loader.buildLoadData(new GlideUrl(url), width, height, options);
    }

    public static class Factory implements ModelLoaderFactory<URL, InputStream> {
        @NonNull
        @Override
        public ModelLoader<URL, InputStream> build(@NonNull MultiModelLoaderFactory multiFactory) {
            return new UrlLoader(multiFactory.build(GlideUrl.class, InputStream.class));
        }
    }
}
