/*
 * Draws a circular download indicator: a grey ring, a dark arc that grows clockwise from the top
 * in proportion to progress, and a dot on the arc's leading end that carries the whole-number
 * percentage. The ring geometry is fixed in pixels by radius and padding rather than derived from
 * the view size, and onMeasure picks a 400 px side whenever a dimension is not exact. setProgress
 * only stores the value, and drawing reads it on the next onDraw pass.
 */
package com.talvelor.yunxiaohao.utils.download;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

public class DownloadCircleView extends View {
    Paint trackPaint;
    Paint progressPaint;
    Paint dotPaint;
    Paint textPaint;

    /**
     * Ring radius in pixels (160); padding is used as the stroke width of both ring paints, not as
     * spacing.
     */
    int radius = 80 * 2;
    int padding = 8;
    float progress = 0;
    float maxProgress = 100;
    float textSize = 24;

    Context context;

    public DownloadCircleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaints(context);
    }

    private void initPaints(Context context) {
        this.context = context;
        trackPaint = new Paint();
        trackPaint.setStrokeWidth(padding);
        trackPaint.setColor(Color.GRAY);
        trackPaint.setAntiAlias(true);
        trackPaint.setStyle(Paint.Style.STROKE);

        progressPaint = new Paint();
        progressPaint.setStrokeWidth(padding);
        progressPaint.setColor(Color.parseColor("#3B4463"));
        progressPaint.setAntiAlias(true);
        progressPaint.setStyle(Paint.Style.STROKE);

        dotPaint = new Paint();
        dotPaint.setColor(Color.parseColor("#3B4463"));
        dotPaint.setAntiAlias(true);
        dotPaint.setStyle(Paint.Style.FILL);

        // 设置进度文字画笔
        textPaint = new Paint();
        textPaint.setTextSize(textSize);
        textPaint.setColor(Color.WHITE);
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Both centre coordinates come from the width, so the ring sits at (width/2, width/2) and
        // the view is expected to be at least as tall as it is wide.
        int centerX = getWidth() / 2;

        canvas.drawCircle(centerX, centerX, radius, trackPaint);
        RectF oval = new RectF();
        oval.left = centerX - radius;  // 左上角x
        oval.top = centerX - radius;  // 左上角y
        oval.right = centerX + radius;  // 右下角x
        oval.bottom = centerX + radius;  // 右下角y
        // Progress 25 of 100 gives 90 degrees; drawArc starts at -90, the 12 o'clock position, and
        // sweeps clockwise.
        float sweepAngle = progress / maxProgress * 360;

        // 绘制进度圆弧
        canvas.drawArc(oval, -90, sweepAngle, false, progressPaint);//绘制弧形
        // 计算小圆点的位置
        double radians = (sweepAngle - 90) * 3.14 / 180;
        // With progress 25 the angle is (90 - 90) = 0 radians, so the dot lands at (centerX + 160,
        // centerX), the 3 o'clock point where the arc ends.
        float positionX = (float) (radius * Math.cos(radians) + centerX);
        float positionY = (float) (centerX + radius * Math.sin(radians));
        // The dot radius is radius / 4 in integer division, 40 px.
        canvas.drawCircle(positionX, positionY, radius / 4, dotPaint);
        // 绘制进度百分比文字
        String text = (int) progress + "%";

        // The label is centred horizontally on the dot by half its measured width and lowered by
        // half the text size (12 px) so it sits across the dot's middle; progress 99.7 reads 99%
        // because of the int cast.
        canvas.drawText(text, positionX - textPaint.measureText(text) / 2, positionY + textSize / 2, textPaint);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        //对wrap_content进行处理
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        // Any mode other than EXACTLY gets 2*160+2*40 = 400 px, enough for the ring plus the dot on its edge.
        if (widthSpecMode != MeasureSpec.EXACTLY) {
            width = (radius * 2 + radius / 2);
        }
        int height = MeasureSpec.getSize(heightMeasureSpec);
        //对wrap_content进行处理
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        if (heightSpecMode != MeasureSpec.EXACTLY) {
            height = (radius * 2 + radius / 2);
        }
        setMeasuredDimension(width, height);
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }
}
