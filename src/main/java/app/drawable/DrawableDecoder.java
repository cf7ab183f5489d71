package app.drawable;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.load.engine.Resource;

import i0.d_2;
import i0.e_2;

/**
 * drawable解码器
 */
public class DrawableDecoder implements e_2<Drawable, Drawable> {
    /**
     * Ignores the requested width, height and options and wraps the source as is.
     */
    @Nullable
    @Override
    public Resource<Drawable> a(@NonNull Drawable source, int width, int height, @NonNull d_2 options) {
        return DrawableResourceWrapper.create(source);
    }

    /**
     * Accepts every drawable source.
     */
    @Override
    public boolean b(@NonNull Drawable source, @NonNull d_2 options) {
        return true;
    }
}
