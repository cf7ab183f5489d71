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

    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    public interface SideBarCallback {
        void onSelect(int position, String str);
    }

    private SideBarCallback callback;
    private int selectedIndex = -1;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SgSideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public void setOnStrSelectCallBack(SideBarCallback callback) {
        this.callback = callback;
    }

    /** 触摸高度对应的字母下标，超出范围时取两端 */
    static int letterIndex(float y, int height) {
        int index = (int) (y / height * LETTERS.length);
        return Math.max(0, Math.min(index, LETTERS.length - 1));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                int index = letterIndex(event.getY(), getHeight());
                if (index != selectedIndex) {
                    selectedIndex = index;
                    if (callback != null) {
                        callback.onSelect(index, LETTERS[index]);
                    }
                    invalidate();
                }
                return true;
            default:
                selectedIndex = -1;
                invalidate();
                return true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float single = (float) getHeight() / LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == selectedIndex ? Color.parseColor("#5B94FF") : Color.parseColor("#666666"));
            float x = (getWidth() - paint.measureText(LETTERS[i])) / 2;
            canvas.drawText(LETTERS[i], x, single * (i + 1), paint);
        }
    }
}
