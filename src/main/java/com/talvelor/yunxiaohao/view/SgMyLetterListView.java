/*
 * Draws an index strip of letters stacked top to bottom and reports the letter under the finger.
 * setLetters supplies the array, and onDraw splits the height evenly among the letters.
 * dispatchTouchEvent maps the touch y to the same slots, calls the listener whenever the slot
 * changes and clears the selection on release.
 */
package com.talvelor.yunxiaohao.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.talvelor.yunxiaohao.R;

/**
 * 字母列表视图，用于显示A-Z等字母并在触摸时回调对应的字母
 */
public class SgMyLetterListView extends View {

    private String[] letters = null;
    OnTouchingLetterChangedListener listener;
    /**
     * Index of the last reported letter, or -1 with no touch. It is used only to suppress repeat
     * callbacks for the same slot.
     */
    int selectedIndex = -1;
    Paint paint = new Paint();
    boolean touching = false;
    private float textSize;

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String string);
    }

    public SgMyLetterListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SgMyLetterListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Stays 14 raw pixels unless the attribute is set, because initAttrs visits only
        // attributes that carry a value.
        this.textSize = 14;
        initAttrs(context, attrs, defStyleAttr);
    }

    private void initAttrs(Context context, AttributeSet attrs, int defStyleAttr) {

        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.SgMyLetterListView, defStyleAttr, 0);
        int n = a.getIndexCount();
        for (int i = 0; i < n; i++) {
            int attr = a.getIndex(i);
            if (attr == 0) {
                this.textSize = a.getDimensionPixelSize(attr, (int) TypedValue
                        .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, getResources()
                                .getDisplayMetrics()));
            }
        }
        a.recycle();

    }



    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (letters == null || letters.length <= 0) {
            return super.dispatchTouchEvent(event);
        }
        final int action = event.getAction();
        final float y = event.getY();
        final int oldSelected = selectedIndex;
        final OnTouchingLetterChangedListener listener = SgMyLetterListView.this.listener;
        // Uses the same slot math as onDraw. On a 780 px view with 26 letters, y = 100 gives
        // (int)(100 / 780 * 26) = 3. Indexes from touches well outside the strip are rejected by
        // the bounds checks below.
        final int c = (int) (y / getHeight() * letters.length);

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                touching = true;
                // With no listener set, nothing is reported and selectedIndex stays unchanged.
                if (oldSelected != c && listener != null) {
                    if (c >= 0 && c < letters.length) {
                        listener.onTouchingLetterChanged(letters[c]);
                        selectedIndex = c;
                        invalidate();
                    }
                }
                break;

            case MotionEvent.ACTION_MOVE:
                if (oldSelected != c && listener != null) {
                    if (c >= 0 && c < letters.length) {
                        listener.onTouchingLetterChanged(letters[c]);
                        selectedIndex = c;
                        invalidate();
                    }
                }
                break;

            case MotionEvent.ACTION_UP:
                // Clearing the selection lets a new touch on the same letter report it again.
                touching = false;
                selectedIndex = -1;
                invalidate();
                break;
        }
        // Once letters exist, every event is consumed without calling super.dispatchTouchEvent, so
        // onTouchEvent and any OnTouchListener are bypassed.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (letters == null || letters.length <= 0)
            return;

        int height = getHeight();// 获取对应高度
        int width = getWidth();// 获取对应宽度
        // Integer division leaves any remainder unused at the bottom. Each baseline sits at the
        // bottom of its slot, for example 30 * (i + 1) for 30 px slots.
        int singleHeight = height / letters.length;// 获取每一个letter的高度

        for (int i = 0; i < letters.length; i++) {
            paint.setColor(Color.parseColor("#000000"));

            paint.setTextSize(textSize);
            // 抗锯齿
            paint.setAntiAlias(true);
            float xPos = width / 2 - paint.measureText(letters[i]) / 2;
            float yPos = singleHeight * i + singleHeight;
            canvas.drawText(letters[i], xPos, yPos, paint);
            // reset clears color, size and anti-aliasing, so they are set again at the top of each
            // pass.
            paint.reset();// 重置画笔
        }

    }

    public void setLetters(String[] letters) {

        // A null or empty array is ignored, and the previous letters stay.
        if ((letters != null) && (letters.length > 0)) {
            this.letters = letters;
            invalidate();
        }

    }

    public void setOnTouchingLetterChangedListener(
            OnTouchingLetterChangedListener onTouchingLetterChangedListener) {
        this.listener = onTouchingLetterChangedListener;
    }
}
