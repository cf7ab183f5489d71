/*
 * Tracks which swipe rows are open for a list adapter. In Single mode one position is recorded and
 * opening a row closes the other tracked layouts; in Multiple mode a set of positions is kept.
 * ItemSwipeListener updates these records as rows open and close, and LayoutStateListener
 * reapplies them when a reused row is laid out.
 */
package app.widget.swipe;

import android.support.v7.widget.RecyclerView;
import android.widget.BaseAdapter;

import com.daimajia.swipe.SimpleSwipeListener;
import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.interfaces.SwipeAdapterInterface;
import com.daimajia.swipe.interfaces.SwipeItemMangerInterface;
import com.daimajia.swipe.util.Attributes;

import java.util.HashSet;
import java.util.Set;

public abstract class SwipeItemManager implements  SwipeItemMangerInterface {

    protected BaseAdapter baseAdapter;
    protected RecyclerView.Adapter recyclerAdapter;

    /**
     * Marks no open row in Single mode, and is also returned as the layout id when no adapter is
     * set.
     */
    public final int invalidPosition = -1;
    private Attributes.Mode mode = Attributes.Mode.Single;

    protected int openPosition = invalidPosition;
    /**
     * Used only in Multiple mode, while openPosition is used only in Single mode.
     */
    protected Set<Integer> openPositions = new HashSet<>();
    /**
     * Holds layouts added at initialisation, open or not; closeOthers iterates it.
     */
    protected Set<SwipeLayout> openLayouts = new HashSet<>();

    public SwipeItemManager(BaseAdapter adapter) {
        if (adapter == null) {
            throw new IllegalArgumentException("Adapter can not be null");
        }
        // The check is against SwipeItemMangerInterface.
        if (!(adapter instanceof SwipeItemMangerInterface)) {
            throw new IllegalArgumentException("adapter should implement the SwipeAdapterInterface");
        }
        // recyclerAdapter is not set by this constructor, so getSwipeLayoutId uses this adapter.
        baseAdapter = adapter;
    }

    public void closeOthers(SwipeLayout layout) {
        // Closes every tracked layout except the given one, compared by identity.
        for (SwipeLayout sl : openLayouts) {
            if (sl != layout) {
                sl.close();
            }
        }
    }

    public int getSwipeLayoutId(int position) {
        // The BaseAdapter is checked first; -1 comes back only when neither adapter is set.
        if (baseAdapter != null) return ((SwipeAdapterInterface) baseAdapter).getSwipeLayoutResourceId(position);
        if (recyclerAdapter != null) return ((SwipeAdapterInterface) recyclerAdapter).getSwipeLayoutResourceId(position);
        return invalidPosition;
    }

    class ViewHolderTag {
        ItemSwipeListener swipeListener;
        LayoutStateListener layoutListener;
        int position;

        ViewHolderTag(int position, ItemSwipeListener swipeListener, LayoutStateListener layoutListener) {
            this.swipeListener = swipeListener;
            this.layoutListener = layoutListener;
            this.position = position;
        }
    }

    /**
     * Example: in Single mode after row 3 opens, isOpen(3) is true and isOpen(5) false; in
     * Multiple mode after rows 2 and 4 open, both return true.
     */
    public boolean isOpen(int positon) {
        if (mode == Attributes.Mode.Multiple) {
            return openPositions.contains(positon);
        } else {
            return openPosition == positon;
        }
    }

    class ItemSwipeListener extends SimpleSwipeListener {

        private int position;

        ItemSwipeListener(int position) {
            this.position = position;
        }

        @Override
        public void onStartOpen(SwipeLayout layout) {
            // Other rows start closing as soon as this one begins to open, not only once it is
            // fully open.
            if (mode == Attributes.Mode.Single) {
                closeOthers(layout);
            }
        }

        @Override
        public void onOpen(SwipeLayout layout) {

            if (mode == Attributes.Mode.Multiple)
                openPositions.add(position);
            else {
                closeOthers(layout);
                openPosition = position;
            }
        }

        @Override
        public void onClose(SwipeLayout layout) {
            if (mode == Attributes.Mode.Multiple)
                openPositions.remove(position);
            else {
                // Any close clears the record, even if the closed row was not the recorded one.
                openPosition = invalidPosition;
            }
        }

        public void setPosition(int position) {
            this.position = position;
        }
    }

    /**
     * Reapplies the recorded state for the current position when a recycled layout is laid out. It
     * opens it if that position is open, closes it otherwise.
     */
    class LayoutStateListener implements SwipeLayout.OnLayout {
        private int position;

        LayoutStateListener(int position) {
            this.position = position;
        }

        @Override
        public void onLayout(SwipeLayout layout) {
            // open and close are called without animation and without notifying listeners, so
            // reapplying state leaves the records unchanged.
            if (isOpen(position)) {
                layout.open(false, false);
            } else {
                layout.close(false, false);
            }
        }

        public void setPosition(int position) {
            this.position = position;
        }
    }


}
