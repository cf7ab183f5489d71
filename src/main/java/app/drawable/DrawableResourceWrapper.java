/*
 * Wraps any Drawable as a Glide resource whose size is estimated from its intrinsic dimensions and
 * whose recycling does nothing.
 */
package app.drawable;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.load.engine.Resource;

final class DrawableResourceWrapper extends DrawableResource<Drawable> {

    private DrawableResourceWrapper(Drawable drawable) {
        super(drawable);
    }

    @Nullable
    static Resource<Drawable> create(@Nullable Drawable drawable) {
        if (drawable != null) {
            return new DrawableResourceWrapper(drawable);
        } else {
            return null;
        }
    }

    @Override
    public int getSize() {
        // Estimates four bytes per pixel, so 100 by 50 gives 20000; an intrinsic width of -1 with
        // a height of 50 gives -200, and the floor of 1 applies instead.
        return Math.max(
                1, drawable.getIntrinsicWidth() * drawable.getIntrinsicHeight() * 4 /* Argb bytes per pixel */);
    }

    @Override
    public void recycle() {
        /* do nothing */
    }

    @NonNull
    @Override
    public Class<Drawable> getResourceClass() {
        return (Class<Drawable>) drawable.getClass();
    }
}
