/*
 * A LinearLayout that watches every touch passing through it for a horizontal swipe, while still
 * handing events on to its children. On release, a drag of more than 120 px to the right calls
 * onPrevPage, and one of more than 120 px to the left calls onNextPage. When swiping is enabled by
 * attribute, it also draws the drag line over the children. Past the threshold it adds a gray
 * overlay with a hint.
 */
package com.talvelor.yunxiaohao.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.talvelor.yunxiaohao.R;

public class MyLinearLayout extends LinearLayout {
    private Paint linePaint;
    private Paint overlayPaint;
    private Paint textPaint;
    /**
     * Defaults used when the styled attribute is missing; textSize is in raw pixels here but in sp
     * when set by attribute.
     */
    private int lineColor = Color.GREEN;
    private int textColor = Color.RED;
    private int textSize = 18;
    private boolean showHint = false;
    private String hintText;
    /**
     * Coordinates from the last down and move; they are zeroed on release so the drawn line
     * shrinks to a point.
     */
    float downX ,downY,moveX, moveY;
    public interface PageSwipeListener {
        void onPrevPage();
        void onNextPage();
    }
    private PageSwipeListener resultListener;
    /**
     * Only controls drawing; the page callbacks fire whether or not it is set.
     */
    private boolean swipeEnabled = false;
    public MyLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    public MyLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.MyLinearLayout, defStyleAttr, 0);
        int n = a.getIndexCount();
        for(int i=0; i<n; i++){
            int attr = a.getIndex(i);
            // 属性下标：0 是否启用滑动，1 线条颜色，2 文字颜色，3 文字大小
            switch (attr){
                case 0:
                    swipeEnabled = a.getBoolean(attr,false);
                    break;
                case 1:
                    lineColor = a.getColor(attr,Color.GREEN);
                    break;
                case 2:
                    textColor = a.getColor(attr,Color.BLACK);
                    break;
                case 3:
                    textSize = a.getDimensionPixelSize(attr,(int)TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_SP,18,getResources().getDisplayMetrics()));
                    break;
            }
        }
        a.recycle();
        initPaints();
    }



    private void initPaints() {
        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setColor(lineColor);
        linePaint.setStyle(Paint.Style.FILL);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setStrokeWidth(8);

        overlayPaint = new Paint();
        overlayPaint.setAntiAlias(true);
        overlayPaint.setColor(Color.GRAY);
        overlayPaint.setAlpha(120);
        overlayPaint.setStyle(Paint.Style.FILL);
        overlayPaint.setStrokeWidth(3);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(textColor);
        textPaint.setStrokeWidth(2);
        textPaint.setTextSize(textSize);

    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Drawn after the children, so the line and overlay cover them.
        super.dispatchDraw(canvas);
        if (swipeEnabled) {
            canvas.drawLine(downX, downY, moveX, moveY,linePaint);
            if(showHint){
                canvas.drawRect(new Rect(0,0,getWidth(),getHeight()),overlayPaint);
                canvas.drawText(hintText, getWidth() / 2 - textPaint.measureText("返回上一页") / 2, getHeight() / 2, textPaint);
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                moveX = downX;
                moveY = downY;
                break;
            case MotionEvent.ACTION_MOVE:
                moveX = ev.getX();
                moveY = ev.getY();
                // The hint follows the drag live: for a down at x 300, a move to 450 shows the
                // previous-page hint, and a move back to 380 hides it again.
                if(moveX>downX &&  moveX - downX > 120) {
                    hintText = "返回上一页";
                    showHint = true;
                } else if(moveX<downX && downX - moveX > 120) {
                    hintText = "进入下一页";
                    showHint = true;
                }else{
                    showHint = false;
                }
                if(swipeEnabled)
                    postInvalidate();
                return super.dispatchTouchEvent(ev);
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
                // A tap with no move keeps moveX equal to downX, so it counts as neither page.
                if(moveX>downX &&  moveX - downX > 120) {
                    if(resultListener != null)
                        resultListener.onPrevPage();
                } else if(moveX<downX && downX - moveX > 120) {
                    if(resultListener != null)
                        resultListener.onNextPage();
                }
                // Cleared after the callback so the next gesture and the next draw start from
                // zero.
                downX = 0;
                downY = 0;
                moveX = 0;
                moveY = 0;
                showHint = false;
                if(swipeEnabled)
                    postInvalidate();
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Claims every touch that reaches it, so when no child takes the down event the layout
        // still receives the rest of the gesture.
        return true;
    }

    /**
     * Only one listener is held; a new call replaces it, and null turns the callbacks off.
     */
    public void setOnResultListener(PageSwipeListener resultListener) {
        this.resultListener = resultListener;
    }
}
