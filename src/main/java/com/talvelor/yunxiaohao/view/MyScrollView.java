/*
 * Extends ScrollView to report each vertical scroll change to a single registered listener,
 * passing the previous and current offsets; horizontal offsets are not passed on.
 */
package com.talvelor.yunxiaohao.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 监听ScollView是否滚动
 */
public class MyScrollView extends ScrollView {

    private OnScrollListener listener;

    public MyScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (listener != null) {
            // Arguments are the old and new vertical scroll positions, in that order.
            listener.onScroll(oldt, t);
        }
    }

    public interface OnScrollListener {
        void onScroll(int oldY, int currentY);
    }

    /**
     * Replaces any previous listener; passing null stops notifications.
     */
    public void setOnScrollListener(OnScrollListener listener) {
        this.listener = listener;
    }

}
