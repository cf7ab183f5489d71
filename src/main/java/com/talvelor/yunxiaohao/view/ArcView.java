/*
 * Draws a block whose top edge is a quadratic curve: a filled rectangle from arcHeight down to the
 * bottom, a filled curve above it bulging up toward the top centre, and a 2 px outline along that
 * curve. The fill comes from a vertical gradient built in onSizeChanged, running from startColor
 * at the bottom to endColor at the top. The size it draws with is whatever onMeasure last stored
 * in viewWidth and viewHeight.
 */
package com.talvelor.yunxiaohao.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.talvelor.yunxiaohao.R;

public class ArcView extends View {

    private int viewWidth;
    private int viewHeight;
    //弧高度
    private int arcHeight;
    //起始颜色
    private int startColor;
    //结束颜色
    private int endColor;
    //画笔
    private Paint fillPaint;
    //边框画笔
    private Paint strokePaint;
    private LinearGradient gradientShader;
    //矩形
    private Rect bounds=new Rect(0,0,0,0);
    //弧形
    private Path arcPath=new Path();

    public ArcView(Context context,  AttributeSet attr) {
        this(context, attr, 0);
    }

    public ArcView(Context context,  AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);

        TypedArray typedArray = context.obtainStyledAttributes(attr, R.styleable.ArcView);

        // Attributes are read by index 0, 1 and 2 of R.styleable.ArcView, so their order there
        // decides which value is the arc height, the start colour and the end colour; the height
        // defaults to 65 px.
        arcHeight = typedArray.getDimensionPixelSize(0, 65);
        startColor = typedArray.getColor(1, Color.parseColor("#303F9F"));
        // Without an end colour the gradient runs from startColor to itself, which gives a flat
        // fill.
        endColor = typedArray.getColor(2, startColor);
        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        //使用完成后调用回收，避免浪费
        typedArray.recycle();
        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setColor(getResources().getColor(R.color.B2DEFD));
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(2f);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //绘制矩形
        fillPaint.setStyle(Paint.Style.FILL);
        //前景色为设定的前景色
        fillPaint.setColor(startColor);
        //边界矫正
        bounds.set(0, arcHeight, viewWidth, viewHeight);
        //绘制成矩形
        canvas.drawRect(bounds, fillPaint);

        //绘制弧形
        arcPath.moveTo(0, arcHeight);
        // The control point (width/2, 0) puts the curve's midpoint at y = 0.25*arcHeight +
        // 0.25*arcHeight, so with 65 px the top centre sits near 32.5 px while both ends meet the
        // rectangle at 65 px.
        arcPath.quadTo(viewWidth>>1, 0, viewWidth, arcHeight);
        canvas.drawPath(arcPath, fillPaint);

        // A second path with the same curve is stroked with strokePaint, outlining only the arc
        // edge and not the sides or bottom.
        Path path = new Path();
        path.moveTo(0, arcHeight);
        path.quadTo(viewWidth>>1, 0, viewWidth, arcHeight);
        canvas.drawPath(path, strokePaint);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //获取spec大小
        int height_specSize = MeasureSpec.getSize(widthMeasureSpec);
        int height_specMode = MeasureSpec.getMode(widthMeasureSpec);
        //获取高度大小
        int width_specSize = MeasureSpec.getSize(heightMeasureSpec);
        int weight_specMode = MeasureSpec.getMode(heightMeasureSpec);

        //假为view布局时赋予宽度的尺寸大小
        if (height_specMode == MeasureSpec.EXACTLY) {
            viewWidth = height_specSize;
        }
        if (weight_specMode == MeasureSpec.EXACTLY) {
            viewHeight = width_specSize;
        }

        //设置结果
        setMeasuredDimension(viewWidth, viewHeight);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        //创立渐变色
        gradientShader = new LinearGradient(0f, getMeasuredHeight(), 0f,
                0, startColor, endColor, Shader.TileMode.CLAMP);

        fillPaint.setShader(gradientShader);
    }

}
