/*
 * Measures an ImageView at the width it is offered, with the height following the drawable's
 * aspect ratio. Without a drawable it measures as a normal ImageView.
 */
package com.talvelor.yunxiaohao.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 按图片宽高比，根据宽度计算高度的 ImageView
 */
public class ResizableImageView extends ImageView {

    public ResizableImageView(Context context) {
        super(context);
    }

    public ResizableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable drawable = getDrawable();
        if (drawable != null) {
            int specWidth = ResizableImageView.MeasureSpec.getSize(widthMeasureSpec);
            // Example: width 1080 with an 800 × 600 drawable gives ceil(1080 * 600 / 800) = 810.
            // The height spec is not consulted.
            int specHeight = (int) Math.ceil(
                    ((float) specWidth * drawable.getIntrinsicHeight())
                            / drawable.getIntrinsicWidth());
            setMeasuredDimension(specWidth, specHeight);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }

    }

}
