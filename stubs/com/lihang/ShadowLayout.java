// Stand-in for ShadowLayout (com.lihang, JitPack only, not served): a frame that paints a shadow edge in the colour set.
package com.lihang;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ShadowLayout extends FrameLayout {

    private final Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int shadowSize;

    public ShadowLayout(Context context) {
        this(context, null);
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        shadowSize = (int) (4 * context.getResources().getDisplayMetrics().density);
        shadowPaint.setStyle(Paint.Style.STROKE);
        shadowPaint.setStrokeWidth(shadowSize);
        shadowPaint.setColor(0x00000000);
        setPadding(shadowSize, shadowSize, shadowSize, shadowSize);
        setWillNotDraw(false);
    }

    public void setmShadowColor(int color) {
        shadowPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = shadowSize / 2f;
        // A solid stroke is drawn, not the blurred shadow the library paints.
        canvas.drawRoundRect(half, half, getWidth() - half, getHeight() - half, shadowSize * 2, shadowSize * 2, shadowPaint);
    }
}
