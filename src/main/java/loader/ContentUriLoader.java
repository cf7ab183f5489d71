/*
 * Turns content URIs into load data whose cache key wraps the URI and whose fetcher comes from
 * ContentUriResolver. The nested Factory keeps a Context and builds a new loader on each call,
 * ignoring the multi-factory argument. handles decides which URIs ever reach buildLoadData.
 */
package loader;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;

import java.io.InputStream;

import media.ContentUriResolver;
import media.UriChecks;
import model.ModelLoader;
import model.ModelLoaderFactory;
import model.MultiModelLoaderFactory;
import app.cache.key.LoadOptions;
import signature.ObjectKey;

public class ContentUriLoader implements ModelLoader<Uri, InputStream> {

    private final Context context;

    public ContentUriLoader(Context context) {
        // Keeps the application context rather than the caller's, so a loader does not hold onto a
        // shorter-lived context.
        this.context = context.getApplicationContext();
    }

    public static class Factory implements ModelLoaderFactory<Uri, InputStream> {
        private final Context context;

        public Factory(Context context) {
            this.context = context;
        }

        @NonNull
        @Override
        public ModelLoader<Uri, InputStream> build(@NonNull MultiModelLoaderFactory unused) {
            return new ContentUriLoader(context);
        }
    }

    @Override
    public boolean handles(@NonNull Uri uri) {
        return UriChecks.isContentUri(uri);
    }

    @Override
    public ModelLoader.LoadData<InputStream> buildLoadData(@NonNull Uri uri, int width, int height,
            @NonNull LoadOptions options) {
        if (UriChecks.isSupportedSize(width, height)) {
            return new ModelLoader.LoadData<>(new ObjectKey(uri),
                    ContentUriResolver.buildContentFetcher(context, uri));
        }
        // Sizes rejected by UriChecks.isSupportedSize yield null, meaning this loader produces no
        // load data for that request.
        return null;
    }
}
