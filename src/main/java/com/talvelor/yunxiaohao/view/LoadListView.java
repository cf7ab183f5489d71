/*
 * Pages in more rows when scrolling comes to rest at the bottom, and reports an estimated vertical
 * scroll offset. onScroll records the visible range and caches the first visible row's height and
 * top, then pushes the summed offset to the ScrollHeightListener. A load starts only while the
 * footer row is visible. The loading flag blocks repeats until the caller calls stopLoading, and
 * setLastPage or setFooterStatus with true stops loads altogether.
 */
package com.talvelor.yunxiaohao.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.talvelor.yunxiaohao.R;

public class LoadListView extends ListView implements AbsListView.OnScrollListener {

    /**
     * Called without a null check, so it must be set through setInterface before the list can
     * reach its end.
     */
    LoadMoreListener loadMoreListener;
    /**
     * One past the last visible position; it equals totalCount exactly when the final row, the
     * footer, is on screen.
     */
    int lastVisibleItem;
    int totalCount;
    /**
     * Set when a load is requested and cleared only by stopLoading.
     */
    boolean loading;
    View footerView;
    private TextView footerText;
    private int firstVisibleItem = 0;

    public static interface ScrollHeightListener {
        void onScrollYChanged(int Y);
    }

    ScrollHeightListener scrollHeightListener;
    private SparseArray heightCache = new SparseArray(0);

    public LoadListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        footerView = LayoutInflater.from(context).inflate(R.layout.my_footer_more, null);
        footerView.findViewById(R.id.loading_page_tv).setVisibility(GONE);
        footerText = footerView.findViewById(R.id.my_info_tv);
        // The footer counts in totalItemCount, which is why reaching it marks the bottom.
        addFooterView(footerView);
        setOnScrollListener(this);
    }

    class ScrollInfo {
        int height = 0;
        int top = 0;
    }

    /**
     * Sums the cached heights of rows above the first visible one and subtracts that row's top:
     * rows 0 and 1 at 100 px each, with row 2 at top -30, give 100 + 100 + 30 = 230. Rows with no
     * cache entry add nothing.
     */
    private int getMyScrollY() {
        int height = 0;
        for (int i = 0; i < firstVisibleItem; i++) {
            ScrollInfo obj = (ScrollInfo) heightCache.get(i);
            if (obj != null)
                height += obj.height;
        }
        ScrollInfo obj = (ScrollInfo) heightCache.get(firstVisibleItem);
        if (obj == null) {
            obj = new ScrollInfo();
        }

        height = height - obj.top;

        return height;

    }

    /**
     * Clears the loading flag so the next stop at the bottom can request again; it does not change
     * the footer text or the progress indicator.
     */
    public void stopLoading() {
        loading = false;
        footerView.findViewById(R.id.loading_page_tv).setVisibility(View.GONE);
    }

    /**
     * Same as setLastPage but with caller text for the last page; false brings back the progress
     * indicator and the loading text.
     */
    public void setFooterStatus(boolean lastPage, String info) {
        this.lastPage = lastPage;
        if (lastPage) {
            footerView.findViewById(R.id.loading_page_tv).setVisibility(View.VISIBLE);
            footerView.findViewById(R.id.progress).setVisibility(GONE);
            footerText.setText(info);
        } else {
            footerView.findViewById(R.id.progress).setVisibility(View.VISIBLE);
            footerText.setText("正在加载......");
        }
    }

    boolean lastPage = false;


    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        lastVisibleItem = firstVisibleItem + visibleItemCount;
        totalCount = totalItemCount;

        try {

            this.firstVisibleItem = firstVisibleItem;
            View child = view.getChildAt(0);
            if (child != null) {
                ScrollInfo c = (ScrollInfo) heightCache.get(firstVisibleItem);
                if (c == null) {
                    c = new ScrollInfo();
                }
                c.height = child.getHeight();
                c.top = child.getTop();

                // append replaces the entry when the position is already cached.
                heightCache.append(firstVisibleItem, c);

                int scrollY = getMyScrollY();
                if (scrollHeightListener != null) {
                    scrollHeightListener.onScrollYChanged(scrollY);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // SCROLL_STATE_IDLE limits this to the moment a drag or fling ends, so a load fires once
        // per stop at the bottom rather than on every scroll frame.
        if (totalCount == lastVisibleItem && scrollState == SCROLL_STATE_IDLE) {
            if (lastPage || loading) {
                return;
            }
            //显示加载页
            loading = true;
            footerView.findViewById(R.id.loading_page_tv).setVisibility(View.VISIBLE);
            loadMoreListener.onLoadMore();
        }
    }

    /**
     * 显示加载完成的页面
     *
     * @param lastPage 是否是末页
     */
    public void setLastPage(boolean lastPage) {
        this.lastPage = lastPage;
        if (lastPage) {
            //显示加载完成页
            footerView.findViewById(R.id.loading_page_tv).setVisibility(View.VISIBLE);
            footerView.findViewById(R.id.progress).setVisibility(GONE);
            footerText.setText("没有更多隐私号了");
        } else {
            footerView.findViewById(R.id.progress).setVisibility(View.VISIBLE);
            footerText.setText("正在加载......");
        }
    }

    /**
     * 加载更多监听器
     */
    public interface LoadMoreListener {
        void onLoadMore();
    }

    public void setInterface(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    public void setiScrollHeightListener(ScrollHeightListener scrollHeightListener) {
        this.scrollHeightListener = scrollHeightListener;
    }
}
