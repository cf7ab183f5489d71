/*
 * Holds a non-null Drawable as a Glide resource, prepares its bitmap for drawing when initialized,
 * and hands each caller its own copy of the drawable.
 */
package app.drawable;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.Initializable;
import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.util.Preconditions;
import app.image.c_2;

public abstract class DrawableResource<T extends Drawable> implements Resource<T>, Initializable {
    protected final T drawable;

    public DrawableResource(T drawable) {
        // A null drawable fails here at construction, so later methods use the field without a
        // check.
        this.drawable = Preconditions.checkNotNull(drawable);
    }

    @Override
    public void initialize() {
        if (drawable instanceof BitmapDrawable) {
            ((BitmapDrawable) drawable).getBitmap().prepareToDraw();
        } else if (drawable instanceof c_2) {
            ((c_2) drawable).e().prepareToDraw();
        }
    }

    @NonNull
    @Override
    public final T get() {
        // Copies made from a constant state share their pixels but keep their own bounds and
        // alpha, so callers cannot disturb each other; without a constant state the one stored
        // instance is returned.
        Drawable.ConstantState constantState = drawable.getConstantState();
        if (constantState == null) {
            return drawable;
        } else {
            return (T) constantState.newDrawable();
        }
    }
}
