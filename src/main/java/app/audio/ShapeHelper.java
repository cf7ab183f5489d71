/*
 * Fills a drawable resource with a color resource and sets it as a view's background.
 */
package app.audio;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.view.View;

/**
 * 给控件设置形状背景，并按颜色资源着色
 */
public class ShapeHelper {

    public static void setShapeBackground(Context context, View view, int colorRes, int drawableRes) {
        // mutate gives this view its own drawable state, so tinting does not change other views
        // using the same resource.
        Drawable drawable = ContextCompat.getDrawable(context, drawableRes).mutate();
        int color = ContextCompat.getColor(context, colorRes);
        // A GradientDrawable gets a solid fill; any other drawable gets a SRC_IN filter, which
        // keeps its alpha shape and replaces its colors.
        if (drawable instanceof GradientDrawable) {
            ((GradientDrawable) drawable).setColor(color);
        } else {
            drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
        view.setBackground(drawable);
    }
}
