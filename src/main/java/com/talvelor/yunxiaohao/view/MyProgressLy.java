/*
 * Draws a horizontal track line with a bitmap icon that slides along it to mark the current step
 * out of a total. setTotalTime registers a layout listener that divides the measured track width
 * by the total to get stepWidth. setCurrPositionIcon multiplies the step index by stepWidth and
 * animates offsetX, the icon's left edge, from its old value to the new one. onDraw reads offsetX
 * on each frame, so the animator and the drawing share that one field. The icon only reaches a
 * non-zero position after a layout pass has run following setTotalTime; until then stepWidth is 0.
 */
package com.talvelor.yunxiaohao.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.LinearInterpolator;

import com.talvelor.yunxiaohao.R;

public class MyProgressLy extends View {
    //圆的画笔
    private Paint paint;
    /**
     * Decoded once in initPaint; its height sets the wrapped view height and the vertical position
     * of the track line.
     */
    private Bitmap icon;
    //圆的单位宽度
    private float stepWidth;

    //圆的左边位置
    private float offsetX;
    //轨道宽度
    private int trackWidth;
    //当前圆所在位置
    private int currIndex;

    //总圆个数
    private int total;
    //画笔宽度
    private int strokeWidth = 8;

    public MyProgressLy(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyProgressLy(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Runs during construction, so the icon is decoded and the track-width listener registered
        // before the view is measured or drawn.
        initPaint();
    }

    /**
     * 属性动画控制圆形移动
     * @param start
     * @param end
     */
    private void animateTo(float start, float end) {
        //创建属性动画
        ValueAnimator animator = ValueAnimator.ofFloat(start, end);
        // Each move takes one second at constant speed, whatever the distance.
        animator.setDuration(1000);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                //获取当前值
                offsetX = (float) animation.getAnimatedValue();
                //重绘制圆形坐标随滑动变化位置
                invalidate();
            }
        });
        //开始属性动画
        animator.start();
    }

    /**
     * 初始化画笔
     */
    private void initPaint() {
        paint = new Paint();
        // 填充
        paint.setStyle(Paint.Style.FILL);
        // 画笔抗锯齿
        paint.setAntiAlias(true);
        // 画笔颜色
        paint.setColor(Color.parseColor("#3165EC"));
        //描绘笔类型
        paint.setStrokeCap(Paint.Cap.ROUND);
        //描绘笔宽度
        paint.setStrokeWidth(strokeWidth);
        //获取自定义图片
        icon = BitmapFactory.decodeResource(getResources(), R.mipmap.track_icon);
        //布局加载完成后，获取View的宽度，操作之前，要获取一下view的宽度，方便后面计算。
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Recomputed on every global layout pass, so trackWidth follows size changes; it
                // is the width between left and right padding, e.g. width 1080 with 40 px padding
                // on each side gives 1000.
                trackWidth = getWidth() - getPaddingLeft() - getPaddingRight();
            }
        });
    }

    /**
     * 设置当前View的高度
     * @param defaultHeight
     * @param measureSpec
     * @return
     */
    private int measureHeight(int defaultHeight, int measureSpec) {
        int result = defaultHeight;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        // UNSPECIFIED and AT_MOST both wrap to the icon height plus vertical padding;
        // defaultHeight is returned only for a mode outside these three cases.
        switch (specMode) {
            case MeasureSpec.UNSPECIFIED:
                result = icon.getHeight() + getPaddingTop() + getPaddingBottom();
                break;
            case MeasureSpec.AT_MOST:
                result = icon.getHeight() + getPaddingTop() + getPaddingBottom();
                break;
            case MeasureSpec.EXACTLY:
                result = specSize;
                break;
        }

        return result;
    }

    /**
     * 设置当前View的宽度
     * @param defaultWidth
     * @param measureSpec
     * @return
     */
    private int measureWidth(int defaultWidth, int measureSpec) {
        int result = defaultWidth;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        // Unlike the height, the width never wraps content: AT_MOST takes all the space offered,
        // and UNSPECIFIED takes the larger of the suggested minimum and the spec size.
        switch (specMode) {
            case MeasureSpec.UNSPECIFIED:
                result = Math.max(defaultWidth, specSize);
                break;
            case MeasureSpec.AT_MOST:
            case MeasureSpec.EXACTLY:
                result = specSize;
                break;
        }
        return result;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The track sits at half the icon height minus half the stroke, in integer arithmetic, so
        // a 40 px icon gives y = 20 - 4 = 16; the icon is drawn at top 0 and left offsetX, with no
        // top or left padding added.
        super.onDraw(canvas);
        // 画基准线
        canvas.drawLine(getPaddingLeft(), icon.getHeight() / 2 - strokeWidth / 2,
                getWidth() - getPaddingRight(),
                icon.getHeight() / 2 - strokeWidth / 2, paint);
        //画图标
        canvas.drawBitmap(icon, offsetX, 0, paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int defaultWidth = getSuggestedMinimumWidth();
        int defaultHeight = getSuggestedMinimumHeight();
        // super.onMeasure runs first, and its result is then overwritten with the custom width and
        // height.
        setMeasuredDimension(measureWidth(defaultWidth, widthMeasureSpec), measureHeight(defaultHeight, heightMeasureSpec));
    }

    /**
     * 设置当前View的坐标位置
     * @param position
     */
    public void setCurrPositionIcon(int position) {
        currIndex = position;
        // For example, with stepWidth 333 and position 2 the icon's target left edge is 666.
        float end = currIndex * stepWidth;
        float start = offsetX;
        //设置偏移量
        offsetX = end;
        // offsetX already holds the target, but the first animation frame sets it back to start
        // and it then moves linearly to end, so the icon slides rather than jumps.
        animateTo(start, end);
    }

    /**
     * 设置需要显示的总圆个数，方便计算布局中圆的位置
     * @param totalTime
     */
    public void setTotalTime(final int totalTime) {
        total = totalTime;
        // Each call adds another listener that stays registered, so stepWidth is recomputed on
        // every layout pass from the latest trackWidth. Integer division truncates: trackWidth
        // 1000 with totalTime 3 gives 333, and a zero total yields 0 instead of throwing.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //轨道宽度除以圆的总个数可以得到每个Item的坐标位置
                stepWidth = totalTime == 0 ? 0 : trackWidth / totalTime;
            }
        });
    }

    public int getCurrIndex() {
        return currIndex;
    }

    public void setCurrIndex(int currIndex) {
        // Only stores the index; it neither moves the icon nor redraws, unlike
        // setCurrPositionIcon.
        this.currIndex = currIndex;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        // Only stores the count; stepWidth is derived solely from the value passed to
        // setTotalTime.
        this.total = total;
    }
}
