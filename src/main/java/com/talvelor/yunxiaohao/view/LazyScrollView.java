/*
 * Reports when scrolling is pushed past the top or bottom edge. onOverScrolled records which edge
 * clamped the scroll, and dispatchScrollEdge calls the listener. Top hits are reported every time,
 * bottom hits at most once per two seconds, and a background thread clears the throttle flag after
 * the pause.
 */
package com.talvelor.yunxiaohao.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class LazyScrollView extends ScrollView {

    private ScrollEdgeListener scrollListener;
    private boolean atTop = true;
    private boolean atBottom = false;
    private boolean throttling = false;

    public LazyScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public LazyScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onScrollChanged(int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        super.onScrollChanged(scrollX, scrollY, oldScrollX, oldScrollY);
    }

    private void dispatchScrollEdge() {
        if (atTop) {
            if (scrollListener == null) return;
            scrollListener.onTopReached();
        } else if (atBottom) {
            // While throttling is set, further bottom hits are dropped rather than queued.
            if (scrollListener == null || throttling) return;
            scrollListener.onBottomReached();
            throttling = true;
            new Thread() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(2000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // The flag is cleared after the two-second sleep even if the sleep is
                    // interrupted, so the next bottom hit notifies again.
                    throttling = false;
                }
            }.start();
        }
    }

    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);

        // At scrollY 0 a clamped scroll means the top; anywhere else it means the bottom, so the
        // two flags are never both true.
        if (scrollY == 0) {
            atTop = clampedY;
            atBottom = false;
        } else {
            atTop = false;
            atBottom = clampedY;
        }

        dispatchScrollEdge();

    }

    public void setScanScrollChangedListener(ScrollEdgeListener listener) {
        scrollListener = listener;
    }

    public interface ScrollEdgeListener {
        void onTopReached();
        void onBottomReached();
    }
}
