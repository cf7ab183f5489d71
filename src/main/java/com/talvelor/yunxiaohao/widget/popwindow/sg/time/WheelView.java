/*
 * Vertical picker built on a LinearLayout. buildItems fills visibleItems rows centered on
 * currentItem, reusing views through the recycler and filling out-of-range slots with blank views.
 * setCurrentItem clamps the index, rebuilds the rows and notifies change listeners. Touch handling
 * turns each item height of drag into a one-step change, and a tap into a jump to the tapped row;
 * scroll listeners hear the start and end of a drag. An adapter must be set before anything is
 * shown or selected.
 */
package com.talvelor.yunxiaohao.widget.popwindow.sg.time;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import wheeladapter.WheelTextAdapter;
import wheelpicker.ItemRange;
import wheelpicker.OnWheelChangedListener;
import wheelpicker.OnWheelScrollListener;
import wheelpicker.WheelViewRecycler;

/**
 * 滚轮选择器：竖直排列 visibleItems 个条目，当前项居中；上下拖动一个条目高度切换一项，点中某一项则选中它。
 */
public class WheelView extends LinearLayout {

    private WheelTextAdapter viewAdapter;
    private int currentItem;
    /**
     * Defaults to 5 rows. With an odd count the current item sits in the middle row, since
     * visibleItems / 2 rows are placed above it.
     */
    private int visibleItems = 5;
    /**
     * Always false, so isCyclic reports false and indices are clamped, never wrapped.
     */
    private final boolean cyclic = false;
    private final WheelViewRecycler recycler = new WheelViewRecycler(this);
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();
    /**
     * Distance the finger must move before a drag counts as scrolling.
     */
    private final int touchSlop;
    private float lastY;
    /**
     * Drag distance not yet turned into item steps; a negative value means the finger moved up.
     */
    private float dragged;
    private boolean scrolling;
    /**
     * Adapter index of the top row from the last build, handed to the recycler on the next
     * rebuild.
     */
    private int firstItem;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        buildItems();
    }

    public void setViewAdapter(WheelTextAdapter adapter) {
        viewAdapter = adapter;
        // Clearing the recycler and removing the children stop views from the old adapter being
        // reused with the new one.
        recycler.clear();
        removeAllViews();
        buildItems();
    }

    public WheelTextAdapter getViewAdapter() {
        return viewAdapter;
    }

    public boolean isCyclic() {
        return cyclic;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        // With no adapter, or an adapter with no items, the call is ignored and currentItem stays
        // unchanged.
        if (viewAdapter == null || viewAdapter.getItemsCount() == 0) {
            return;
        }
        // Clamps into range; for example index 12 with 10 items becomes 9, and -3 becomes 0.
        index = Math.max(0, Math.min(index, viewAdapter.getItemsCount() - 1));
        if (index == currentItem) {
            // The same index still rebuilds the rows but notifies no listener.
            buildItems();
            return;
        }
        int old = currentItem;
        currentItem = index;
        buildItems();
        // Iterating over a copy lets a listener register more listeners during the callback
        // without a ConcurrentModificationException.
        for (OnWheelChangedListener listener : new ArrayList<OnWheelChangedListener>(changingListeners)) {
            listener.onChanged(this, old, currentItem);
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    /** 按当前项重建可见条目：现有条目全部交给回收器，再按新的位置取回复用 */
    private void buildItems() {
        if (viewAdapter == null) {
            return;
        }
        int height = itemHeight();
        recycler.recycleViews(this, firstItem, new ItemRange(firstItem, 0));
        // Index of the top row; for example currentItem 0 with 5 visible gives -2, so the two top
        // rows are blanks.
        int first = currentItem - visibleItems / 2;
        for (int i = first; i < first + visibleItems; i++) {
            boolean inRange = i >= 0 && i < viewAdapter.getItemsCount();
            // Only in-range slots ask the adapter for a view, offering it a recycled view to
            // reuse.
            View item = inRange ? viewAdapter.getItem(i, recycler.pollRecycledView(), this) : null;
            if (item == null) {
                // A slot outside the range, or one for which the adapter returns null, reuses a
                // spare view or gets a new empty View. Each filler gets the item height so the
                // current row stays in the middle.
                item = recycler.pollOverflowView();
                if (item == null) {
                    item = new View(getContext());
                }
                item.setMinimumHeight(height);
            }
            // Rows are appended in order, so child order follows index order starting at first.
            addView(item, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        firstItem = first;
    }

    private int itemHeight() {
        // Measures the middle child; before layout its height is 0, so 40 dp is used instead, for
        // example 120 px at density 3.
        View view = getChildCount() > 0 ? getChildAt(getChildCount() / 2) : null;
        int height = view != null ? view.getHeight() : 0;
        return height > 0 ? height : (int) (40 * getResources().getDisplayMetrics().density);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // DOWN is always consumed so the view keeps receiving the MOVE and UP events that
                // follow.
                lastY = event.getY();
                dragged = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - lastY;
                lastY = event.getY();
                dragged += dy;
                // Scrolling starts only once the total drag exceeds touchSlop, so small jitter
                // still counts as a tap.
                if (!scrolling && Math.abs(dragged) > touchSlop) {
                    scrolling = true;
                    for (OnWheelScrollListener listener : scrollingListeners) {
                        listener.onScrollingStarted(this);
                    }
                }
                int height = itemHeight();
                // Each full item height of drag moves one step and is taken off; for example -130
                // px with 40 px rows steps forward three items and leaves -10.
                while (scrolling && Math.abs(dragged) >= height) {
                    // 手指上移显示后面的条目
                    setCurrentItem(currentItem + (dragged < 0 ? 1 : -1));
                    dragged += dragged < 0 ? height : -height;
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!scrolling) {
                    // A tap selects the touched row; for example y=130 with 40-pixel rows is row
                    // 3, giving offset 3 - 2 = +1 with 5 visible rows.
                    int offset = (int) (event.getY() / itemHeight()) - visibleItems / 2;
                    setCurrentItem(currentItem + offset);
                }
                // fall through
            case MotionEvent.ACTION_CANCEL:
                // Shared by UP and CANCEL: ends a drag and tells the scroll listeners. A tap never
                // starts a drag, so for a tap they hear nothing.
                if (scrolling) {
                    scrolling = false;
                    for (OnWheelScrollListener listener : scrollingListeners) {
                        listener.onScrollingFinished(this);
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
