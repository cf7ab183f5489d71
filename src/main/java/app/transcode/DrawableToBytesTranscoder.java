/*
 * Converts a Drawable resource to bytes according to its runtime type. BitmapDrawables are
 * rewrapped as Bitmap resources and handed to the bitmap transcoder, GifDrawables go to the gif
 * transcoder, and any other drawable gives null. Both delegate transcoders are supplied by the
 * caller, so the caller decides the output encoding.
 */
package app.transcode;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import app.cache.key.LoadOptions;
import image.GifDrawable;
import pool.BitmapPool;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

public final class DrawableToBytesTranscoder implements ResourceTranscoder<Drawable, byte[]> {
    private final BitmapPool bitmapPool;
    private final ResourceTranscoder<Bitmap, byte[]> bitmapTranscoder;
    private final ResourceTranscoder<GifDrawable, byte[]> gifTranscoder;

    public DrawableToBytesTranscoder(@NonNull BitmapPool bitmapPool,
                                           @NonNull ResourceTranscoder<Bitmap, byte[]> bitmapTranscoder,
                                           @NonNull ResourceTranscoder<GifDrawable, byte[]> gifTranscoder) {
        this.bitmapPool = bitmapPool;
        this.bitmapTranscoder = bitmapTranscoder;
        this.gifTranscoder = gifTranscoder;
    }

    @Nullable
    @Override
    public Resource<byte[]> transcode(
            @NonNull Resource<Drawable> toTranscode, @NonNull LoadOptions options) {
        Drawable drawable = toTranscode.get();
        if (drawable instanceof BitmapDrawable) {
            // Builds a new Bitmap resource around the drawable's bitmap with the shared pool,
            // because the bitmap transcoder accepts only Resource<Bitmap>.
            Resource<Bitmap> bitmapResource =
                    BitmapResource.obtain(((BitmapDrawable) drawable).getBitmap(), bitmapPool);
            return bitmapTranscoder.transcode(bitmapResource, options);
        } else if (drawable instanceof GifDrawable) {
            // The original resource is passed on, retyped by castResource, so the gif transcoder
            // works on the same underlying object.
            return gifTranscoder.transcode(castResource(toTranscode), options);
        } else {
            // We can only handle bitmaps and gifs.
            return null;
        }
    }

    /**
     * The double cast through the raw type only makes the compiler accept the change of type
     * argument; no runtime check takes place.
     */
    @NonNull
    private static Resource<GifDrawable> castResource(@NonNull Resource<Drawable> resource) {
        // Only called after the drawable was checked to be a GifDrawable.
        return (Resource<GifDrawable>) (Resource) resource;
    }
}
