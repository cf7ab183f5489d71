package app.widget.swipe;

import android.support.v7.widget.RecyclerView;
import android.widget.BaseAdapter;

import app.widget.swipe.api.SwipeAdapterInterface;
import app.widget.swipe.api.SwipeItemManagerInterface;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.util.Attributes;

import java.util.HashSet;
import java.util.Set;

/**
 * Records which positions are open: a single openPosition in Single mode, the openPositions set in
 * Multiple mode.
 */
public abstract class SwipeItemManager implements  SwipeItemManagerInterface {

    protected BaseAdapter baseAdapter;
    protected RecyclerView.Adapter recyclerAdapter;

    /**
     * -1 means no open position, and is also the id returned when no adapter is set.
     */
    public final int invalidPosition = -1;
    /**
     * Starts in Single mode.
     */
    private Attributes.Mode mode = Attributes.Mode.Single;

    protected int openPosition = invalidPosition;
    protected Set<Integer> openPositions = new HashSet<>();
    protected Set<SwipeLayout> openLayouts = new HashSet<>();

    public SwipeItemManager(BaseAdapter adapter) {
        if (adapter == null) {
            throw new IllegalArgumentException("Adapter can not be null");
        }
        // The check is against SwipeItemManagerInterface.
        if (!(adapter instanceof SwipeItemManagerInterface)) {
            throw new IllegalArgumentException("adapter should implement the SwipeAdapterInterface");
        }
        baseAdapter = adapter;
    }

    public void closeOthers(SwipeLayout layout) {
        // Calls n() on every tracked layout except the given one, compared by identity.
        for (SwipeLayout sl : openLayouts) {
            if (sl != layout) {
                sl.n();
            }
        }
    }

    public int getSwipeLayoutId(int position) {
        // baseAdapter takes precedence over recyclerAdapter.
        if (baseAdapter != null) return ((SwipeAdapterInterface) baseAdapter).getSwipeLayoutId(position);
        if (recyclerAdapter != null) return ((SwipeAdapterInterface) recyclerAdapter).getSwipeLayoutId(position);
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
     * The answer depends on mode; both the set and the single field are read by value.
     */
    public boolean isOpen(int positon) {
        if (mode == Attributes.Mode.Multiple) {
            return openPositions.contains(positon);
        } else {
            return openPosition == positon;
        }
    }

    /**
     * Position is mutable because views are recycled; updateSwipeLayout rewrites it.
     */
    class ItemSwipeListener extends com.daimajia.swipe.a_2 {

        private int position;

        ItemSwipeListener(int position) {
            this.position = position;
        }

        @Override
        public void a(SwipeLayout layout) {
            if (mode == Attributes.Mode.Single) {
                closeOthers(layout);
            }
        }

        @Override
        public void e(SwipeLayout layout) {

            // Multiple mode adds to the set. Single mode first closes every other layout, then
            // records this position.
            if (mode == Attributes.Mode.Multiple)
                openPositions.add(position);
            else {
                closeOthers(layout);
                openPosition = position;
            }
        }

        @Override
        public void f(SwipeLayout layout) {
            if (mode == Attributes.Mode.Multiple)
                openPositions.remove(position);
            else {
                openPosition = invalidPosition;
            }
        }

        public void setPosition(int position) {
            this.position = position;
        }
    }

    /**
     * Reapplies the recorded state for the current position when a recycled layout fires a(). It
     * calls J if that position is open, o otherwise.
     */
    class LayoutStateListener implements SwipeLayout.f_2 {
        private int position;

        LayoutStateListener(int position) {
            this.position = position;
        }

        @Override
        public void a(SwipeLayout layout) {
            if (isOpen(position)) {
                layout.J(false, false);
            } else {
                layout.o(false, false);
            }
        }

        public void setPosition(int position) {
            this.position = position;
        }
    }


}
