/*
 * Loads video URIs through a fetcher from ContentUriResolver.buildVideoFetcher, keyed by the URI
 * itself. A request is accepted only when UriChecks.isVideoUri passes, the size is supported and
 * the options hold -1 under v_2.d. In every other case buildLoadData returns null. The Factory
 * passes its Context on, and the loader keeps only the application context.
 */
package loader;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.load.resource.bitmap.v_2;

import java.io.InputStream;

import media.ContentUriResolver;
import media.UriChecks;
import model.ModelLoader;
import model.ModelLoaderFactory;
import model.MultiModelLoaderFactory;
import app.cache.key.LoadOptions;
import signature.ObjectKey;

public class VideoUriLoader implements ModelLoader<Uri, InputStream> {

    public static class Factory implements ModelLoaderFactory<Uri, InputStream> {
        private final Context context;

        public Factory(Context context) {
            this.context = context;
        }

        @NonNull
        @Override
        public ModelLoader<Uri, InputStream> build(@NonNull MultiModelLoaderFactory multiFactory) {
            return new VideoUriLoader(context);
        }
    }

    private final Context context;

    public VideoUriLoader(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public boolean handles(@NonNull Uri uri) {
        return UriChecks.isVideoUri(uri);
    }

    @Nullable
    @Override
    public ModelLoader.LoadData<InputStream> buildLoadData(@NonNull Uri uri, int width, int height,
            @NonNull LoadOptions options) {
        if (UriChecks.isSupportedSize(width, height) && isDefaultFrame(options)) {
            return new ModelLoader.LoadData<>(new ObjectKey(uri),
                    ContentUriResolver.buildVideoFetcher(context, uri));
        }
        return null;
    }

    private boolean isDefaultFrame(LoadOptions options) {
        // A missing option yields null and therefore false, so requests without the value are
        // declined, and any value other than -1 is declined too. The null check must come first
        // because the comparison unboxes the Long.
        Long frame = options.get(v_2.d);
        return frame != null && frame == -1;
    }
}
