/*
 * Vertical letter index drawn as rows of equal height. A touch at height y maps through
 * letterIndex to a row. On DOWN or MOVE into a new row, that row becomes selectedIndex, the
 * callback fires once and the row is redrawn highlighted. Any other action clears the highlight.
 * Touch handling and onDraw both read the letters array, which subclasses may replace.
 */
package com.talvelor.yunxiaohao.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 联系人列表右侧的字母索引条：按下或滑动到某个字母时回调它的下标和字母
 */
public class SgSideBar extends View {

    /**
     * Protected so a subclass can swap it; the default holds 27 entries with '#' last.
     */
    protected String[] letters = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    public interface SideBarCallback {
        void onSelect(int position, String str);
    }

    private SideBarCallback callback;
    /**
     * -1 means no row is highlighted; onDraw compares each index against it.
     */
    private int selectedIndex = -1;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SgSideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Text size is 12 scaled pixels, converted with scaledDensity so it follows the user's
        // font scale.
        paint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public void setOnStrSelectCallBack(SideBarCallback callback) {
        this.callback = callback;
    }

    /** 触摸高度对应的字母下标，超出范围时取两端 */
    int letterIndex(float y, int height) {
        // Splits the height into letters.length equal bands; for example y=150 on a 540-pixel bar
        // with 27 letters gives 7.5, truncated to 7 ('H'). A y above the top or past the bottom is
        // clamped to the first or last index.
        int index = (int) (y / height * letters.length);
        return Math.max(0, Math.min(index, letters.length - 1));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (letters == null || letters.length == 0) {
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                int index = letterIndex(event.getY(), getHeight());
                // The callback fires only when the finger enters a different row, not on every
                // move event.
                if (index != selectedIndex) {
                    selectedIndex = index;
                    if (callback != null) {
                        callback.onSelect(index, letters[index]);
                    }
                    invalidate();
                }
                return true;
            default:
                // UP, CANCEL and any other action clear the highlight without a callback.
                selectedIndex = -1;
                invalidate();
                return true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float single = (float) getHeight() / letters.length;
        for (int i = 0; i < letters.length; i++) {
            paint.setColor(i == selectedIndex ? Color.parseColor("#5B94FF") : Color.parseColor("#666666"));
            float x = (getWidth() - paint.measureText(letters[i])) / 2;
            // Each letter's baseline sits at the bottom of its row; for example row 0 of a
            // 540-pixel bar is drawn at y=20, centered horizontally by its measured width.
            canvas.drawText(letters[i], x, single * (i + 1), paint);
        }
    }
}
