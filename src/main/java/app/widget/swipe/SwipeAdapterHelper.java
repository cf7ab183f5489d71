/*
 * Attaches swipe-state tracking to the SwipeLayout inside each BaseAdapter row. initSwipeLayout
 * must run once for a newly inflated row before updateSwipeLayout, which only retargets the stored
 * listeners when the row view is reused for another position.
 */
package app.widget.swipe;

import android.view.View;
import android.widget.BaseAdapter;

import com.daimajia.swipe.SwipeLayout;

public class SwipeAdapterHelper extends SwipeItemManager {
    protected BaseAdapter adapter;
    public SwipeAdapterHelper(BaseAdapter adapter) {
        super(adapter);
        this.adapter = adapter;
    }

    public void initSwipeLayout(View layoutParent, int position) {

        // The SwipeLayout's view id comes from the adapter per position, and the same id also keys
        // the view tag below.
        int swipeId = getSwipeLayoutId(position);
        LayoutStateListener layoutStateListener = new LayoutStateListener(position);
        SwipeLayout swipeLayout = (SwipeLayout) layoutParent.findViewById(swipeId);
        if (swipeLayout != null) {
            ItemSwipeListener swipeListener = new ItemSwipeListener(position);
            swipeLayout.addSwipeListener(swipeListener);
            swipeLayout.addOnLayoutListener(layoutStateListener);
            // The tag keeps both listeners so a later rebind can change their position without
            // adding listeners again.
            swipeLayout.setTag(swipeId, new ViewHolderTag(position, swipeListener, layoutStateListener));
            // Every initialised layout is tracked so closeOthers can close it later.
            openLayouts.add(swipeLayout);
        } else {
            throw new IllegalStateException("can not find SwipeLayout in target view");
        }
    }

    public void updateSwipeLayout(View layoutParent, int position) {

        int swipeId = getSwipeLayoutId(position);
        SwipeLayout swipeLayout = (SwipeLayout) layoutParent.findViewById(swipeId);
        if (swipeLayout != null) {
            ViewHolderTag tag = (ViewHolderTag) swipeLayout.getTag(swipeId);
            tag.swipeListener.setPosition(position);
            tag.layoutListener.setPosition(position);
            tag.position = position;
        } else {
            throw new IllegalStateException("can not find SwipeLayout in target view");
        }
    }
}
