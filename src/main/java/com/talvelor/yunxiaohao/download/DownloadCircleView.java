/*
 * Draws a circular download progress ring: a gray full circle, a colored arc running clockwise
 * from the top in proportion to progress out of maxProgress, a filled dot at the arc's end, and
 * the whole-number percentage centred on that dot. Every constructor calls initPaints, which
 * builds the four Paint objects once. onMeasure supplies a default size when the parent gives no
 * exact one, and setProgress only stores the value that the next onDraw uses.
 */
package com.talvelor.yunxiaohao.download;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

public class DownloadCircleView extends View {
    Paint grayPaint;
    Paint progressPaint;
    Paint dotPaint;
    Paint textPaint;
    Context context;
    //半径
    int radius = 160;
    //线宽
    int strokeWidth = 8;
    /**
     * Text size in pixels; onDraw also uses it to shift the label's baseline down by half so the
     * text sits roughly centred on the dot.
     */
    float textSize = 24;
    public DownloadCircleView(Context context) {
        super(context);
        initPaints(context);
    }

    public DownloadCircleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaints(context);
    }

    public DownloadCircleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int width;
        int height;
        //view绘制尺寸的测量模式
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY){
            // 模式为确切模式
            width = MeasureSpec.getSize(widthMeasureSpec);
        }else {
            // Without an exact size the view asks for the circle diameter plus one dot diameter,
            // e.g. 160*2+2*40 = 400 pixels, so the dot on the ring's edge is not clipped.
            width = radius * 2 + radius / 2;
        }

        // Height follows the same rule as width, so an unconstrained view is square.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY){
            height = MeasureSpec.getSize(heightMeasureSpec);

        }else {
            height = radius * 2 + radius / 2;
        }
        setMeasuredDimension(width,height);

    }

    /**
     * progress is read against maxProgress, so a value of 100 gives a full 360-degree arc.
     */
    float maxProgress = 100;
    float progress = 0.0f;
    private void initPaints(Context context) {
        this.context = context;
        grayPaint = new Paint();
        grayPaint.setStrokeWidth(strokeWidth);
        grayPaint.setColor(Color.GRAY);
        grayPaint.setAntiAlias(true);
        grayPaint.setStyle(Paint.Style.STROKE);

        progressPaint = new Paint();
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setColor(Color.parseColor("#3B4463"));
        progressPaint.setAntiAlias(true);
        progressPaint.setStyle(Paint.Style.STROKE);

        dotPaint = new Paint();
        dotPaint.setColor(Color.parseColor("#3B4463"));
        dotPaint.setAntiAlias(true);
        dotPaint.setStyle(Paint.Style.FILL);

        textPaint = new Paint();
        textPaint.setTextSize(textSize);
        textPaint.setColor(Color.WHITE);
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL);

    }

    public void setProgress(float progress){
        // Does not invalidate the view; the new value shows only once onDraw runs again.
        this.progress = progress;
    }
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Both coordinates of the centre come from the width, so the ring relies on the view being
        // square or at least as tall as it is wide.
        int centre = getWidth()/2;
        canvas.drawCircle(centre,centre,radius,grayPaint);
        RectF rectF = new RectF();
        rectF.left = centre - radius;
        rectF.top = centre - radius;
        rectF.right = centre + radius;
        rectF.bottom = centre + radius;
        float endAngle = (progress / maxProgress) * 360;
        // A start angle of -90 puts zero progress at the top, and the positive sweep runs
        // clockwise.
        canvas.drawArc(rectF,-90,endAngle,false,progressPaint);
        // Converts the end position to radians from the x axis. For example, progress 25 gives
        // endAngle 90 and angle 0, which puts the dot at (centre + 160, centre), the rightmost
        // point of the ring.
        double angle = (endAngle - 90) * 3.14/180;
        float endX = (float) ((centre)+radius*Math.cos(angle));
        float endY = (float) ((centre)+radius*Math.sin(angle));
        // The dot's radius is a quarter of the ring's, 40 pixels by default.
        canvas.drawCircle(endX,endY,radius/4,dotPaint);

        // The cast truncates, so a progress of 99.9 shows as 99%.
        String progressStr = (int)progress + "%";
        float textWidth = textPaint.measureText(progressStr);
        canvas.drawText(progressStr,endX-(textWidth/2),endY+(textSize/2),textPaint);
    }
}
