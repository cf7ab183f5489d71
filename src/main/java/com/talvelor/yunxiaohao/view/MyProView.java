/*
 * Draws a progress bar from two bitmaps: a frame drawn as is, and a fill that slides in from the
 * left and is clipped to the frame's shape. The fill and its mask are drawn in their own layer, so
 * the DST_IN blend affects only the fill and not the frame beneath it. The view's size follows the
 * frame bitmap; setCurPercentage moves the fill and redraws.
 */
package com.talvelor.yunxiaohao.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.View;

import com.talvelor.yunxiaohao.R;

public class MyProView extends View{
    private Bitmap progressBitmap;
    private Bitmap frameBitmap;
    private Paint basePaint;
    private Paint bitmapPaint;
    private float curPercentage;
    private PorterDuffXfermode xfermode;
    private int offsetX;
    private int offsetY;
    public MyProView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    public MyProView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }
    private void initView() {
        setLayerType(LAYER_TYPE_SOFTWARE,null);
        // DST_IN keeps the pixels already in the layer only where the bitmap drawn next is opaque,
        // scaled by its alpha.
        xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
        progressBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.mask_bitmap);
        frameBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.main_progress);
        basePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    }
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Centers the fill inside the frame; this runs on each size change, which the view
        // receives before its first draw.
        offsetY = (frameBitmap.getHeight() - progressBitmap.getHeight()) / 2;
        offsetX = (frameBitmap.getWidth() - progressBitmap.getWidth()) / 2;
    }
    /**
     * All three modes give the same size from the frame bitmap and padding, ignoring both specSize
     * and the default.
     */
    private int measureHeight(int defaultHeight, int measureSpec) {
        int resultHeight = defaultHeight;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        switch (specMode) {
            case MeasureSpec.UNSPECIFIED:
                resultHeight = frameBitmap.getHeight() + getPaddingTop() + getPaddingBottom();
                break;
            case MeasureSpec.EXACTLY:
                resultHeight  = frameBitmap.getHeight() + getPaddingTop() + getPaddingBottom();
                break;
            case MeasureSpec.AT_MOST:
                resultHeight = frameBitmap.getHeight() + getPaddingTop() + getPaddingBottom();
                break;
        }
        return resultHeight;
    }

    /**
     * As with height, neither the spec mode nor the spec size changes the result.
     */
    private int measureWidth(int defaultWidth, int measureSpec) {
        int resultWidth = defaultWidth;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        switch (specMode){
            case MeasureSpec.UNSPECIFIED:
                resultWidth = frameBitmap.getWidth() + getPaddingTop() + getPaddingBottom();
                break;
            case MeasureSpec.EXACTLY:
                resultWidth = frameBitmap.getWidth() + getPaddingTop() + getPaddingBottom();
                break;
            case MeasureSpec.AT_MOST:
                resultWidth = frameBitmap.getWidth() + getPaddingTop() + getPaddingBottom();
                break;
        }
        return resultWidth;
    }
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawBase(canvas);
        // The layer isolates the fill and its mask, so restoring composites only the clipped fill
        // over the frame drawn just before.
        int saved = canvas.saveLayer(0, 0, getWidth(), getHeight(), bitmapPaint, Canvas.ALL_SAVE_FLAG);
        drawProgress(canvas);
        canvas.restoreToCount(saved);
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSize = getSuggestedMinimumWidth();
        int heightSize = getSuggestedMinimumHeight();

        widthSize = measureWidth(widthSize,widthMeasureSpec);
        heightSize = measureHeight(heightSize,heightMeasureSpec);
        setMeasuredDimension(widthSize,heightSize);

    }
    private void drawBase(Canvas canvas) {
        canvas.drawBitmap(frameBitmap, 0, 0, basePaint);
    }
    private void drawProgress(Canvas canvas) {
        // Slides the fill's left edge from one full fill width left of its centered spot at 0 to
        // that spot at 1. A frame of 200 px and a fill of 180 px give offsetX 10, and 0.5 gives 10
        // - 180 + 90 = -80, so the fill covers x -80 to 100.
        float left = (offsetX - progressBitmap.getWidth())+ progressBitmap.getWidth()*curPercentage;
        canvas.drawBitmap(progressBitmap, left, offsetY, bitmapPaint);
        bitmapPaint.setXfermode(xfermode);
        canvas.drawBitmap(frameBitmap, 0, 0, bitmapPaint);
        // Cleared so that the fill bitmap on the next draw, which uses the same paint, blends
        // normally.
        bitmapPaint.setXfermode(null);
    }
    public void setCurPercentage(float percentage) {
        this.curPercentage = percentage;
        invalidate();
    }
}
