/*
 * Adapts http and https Uri models to the GlideUrl loader that the Factory obtains from the
 * multi-factory. handles filters by scheme. buildLoadData converts the Uri to its string form,
 * wraps it in GlideUrl and delegates with unchanged size and options, so the key and fetcher both
 * come from the delegate.
 */
package loader;

import android.net.Uri;
import android.support.annotation.NonNull;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import model.GlideUrl;
import model.ModelLoader;
import model.ModelLoaderFactory;
import model.MultiModelLoaderFactory;
import app.cache.key.LoadOptions;

public class HttpUriLoader implements ModelLoader<Uri, InputStream> {

    public static class Factory implements ModelLoaderFactory<Uri, InputStream> {
        @NonNull
        @Override
        public ModelLoader<Uri, InputStream> build(@NonNull MultiModelLoaderFactory multiFactory) {
            return new HttpUriLoader(multiFactory.build(GlideUrl.class, InputStream.class));
        }
    }

    /**
     * Scheme matching is exact and case-sensitive. A Uri without a scheme gives null, which the
     * set does not contain, so that Uri is not handled.
     */
    private static final Set<String> SUPPORTED_SCHEMES = Collections.unmodifiableSet(
            new HashSet<String>(Arrays.asList("http", "https")));
    private final ModelLoader<GlideUrl, InputStream> loader;

    public HttpUriLoader(ModelLoader<GlideUrl, InputStream> urlLoader) {
        this.loader = urlLoader;
    }

    @Override
    public LoadData<InputStream> buildLoadData(@NonNull Uri model, int width, int height,
            @NonNull LoadOptions options) {
        return loader.buildLoadData(new GlideUrl(model.toString()), width, height, options);
    }

    @Override
    public boolean handles(@NonNull Uri model) {
        return SUPPORTED_SCHEMES.contains(model.getScheme());
    }
}
