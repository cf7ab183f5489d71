/*
 * Wraps a Bitmap resource as a BitmapDrawable resource bound to the given Resources, delegating to
 * Glide's LazyBitmapDrawableResource instead of building the drawable here.
 */
package app.transcode;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import app.cache.key.LoadOptions;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.LazyBitmapDrawableResource;

import util.Preconditions;

public class BitmapToDrawableTranscoder implements ResourceTranscoder<Bitmap, BitmapDrawable> {
    private final Resources resources;

    public BitmapToDrawableTranscoder(@NonNull Resources resources) {
        // Checked by Preconditions.checkNotNull before being stored; transcode passes it on with
        // every bitmap it wraps.
        this.resources = Preconditions.checkNotNull(resources);
    }

    @Nullable
    @Override
    public Resource<BitmapDrawable> transcode(
            @NonNull Resource<Bitmap> toTranscode,
            @NonNull LoadOptions options) {
        return LazyBitmapDrawableResource.obtain(resources, toTranscode);
    }
}
