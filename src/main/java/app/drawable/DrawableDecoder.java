/*
 * Acts as a pass-through Glide decoder from Drawable to Drawable: it accepts every source and
 * wraps it unchanged in a DrawableResourceWrapper, ignoring the requested width, height and
 * options.
 */
package app.drawable;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;

/**
 * drawable解码器
 */
public class DrawableDecoder implements ResourceDecoder<Drawable, Drawable> {
    @Nullable
    @Override
    public Resource<Drawable> decode(@NonNull Drawable source, int width, int height, @NonNull Options options) {
        return DrawableResourceWrapper.create(source);
    }

    @Override
    public boolean handles(@NonNull Drawable source, @NonNull Options options) {
        return true;
    }
}
