package wheelpicker;

import android.view.View;
import android.widget.LinearLayout;

import com.talvelor.yunxiaohao.widget.popwindow.sg.time.WheelView;

import java.util.LinkedList;
import java.util.List;

/**
 * Keeps detached item views of one WheelView so they can be reused instead of inflated again.
 */
public class WheelViewRecycler{

    private WheelView wheel;
    public WheelViewRecycler(WheelView wheel) {
        this.wheel = wheel;
    }


    // Cache of recycled views
    private List<View> recycledItems;

    // Cache of item views outside the adapter range
    private List<View> overflowItems;



    /**
     * Recycles items from specified layout. There are saved only items not included to specified range. All the cached
     * items are removed from original layout.
     *
     * @param layout
     *            the layout containing items to be cached
     * @param firstItem
     *            the number of first item in layout
     * @param range
     *            the range of current wheel items
     * @return the new value of first item number
     */
    public int recycleViews(LinearLayout layout, int firstItem, ItemRange range) {
        // index tracks the adapter position of child i; removing a child does not advance i, so
        // the next child moves into slot i.
        int index = firstItem;
        for (int i = 0; i < layout.getChildCount();) {
            if (!range.contains(index)) {
                recycleView(layout.getChildAt(i), index);
                layout.removeViewAt(i);
                // Each removal at the front shifts the layout's first item one position forward.
                if (i == 0) { // first item
                    firstItem++;
                }
            } else {
                i++; // go to next item
            }
            index++;
        }
        // For example, firstItem 3 with range 5 to 9 and children for 3 to 9 recycles 3 and 4 and
        // returns 5.
        return firstItem;
    }

    // Adds view to specified cache. Creates a cache list if it is null.
    private List<View> addToRecycled(View view, List<View> cache) {
        if (cache == null) {
            cache = new LinkedList<View>();
        }
        cache.add(view);
        return cache;
    }

    private void recycleView(View view, int index) {

        int count = wheel.getViewAdapter().getItemsCount();

        // A wheel that is not cyclic sends out-of-range positions to the overflow cache; a cyclic
        // wheel wraps them.
        if (!((index < 0 || index >= count) && !wheel.isCyclic())) {
            // valid index, add it to recycled collection
            while (index < 0) {
                // Adds count until non-negative; for example, -7 with count 5 becomes 3. A count
                // of zero with a negative index never ends the loop.
                index = count + index;
            }
            // With a count of zero this divides by zero.
            int itemType = index % count;
            recycledItems = addToRecycled(view, recycledItems);
        } else {
            // invalid index, add it to out of range collection
            overflowItems = addToRecycled(view, overflowItems);
        }
    }

    // Gets the view from specified cache.
    private View pollFirstView(List<View> cache) {
        if (cache == null || cache.size() <= 0) {
            return null;
        }
        View view = cache.get(0);
        // Removes the view from the front, so cached views are reused in the order they were
        // stored.
        cache.remove(0);
        return view;
    }

    // Clears all views
    public void clear() {

        if (recycledItems != null) {
            recycledItems.clear();
        }
        if (overflowItems != null) {
            overflowItems.clear();
        }
    }


    // Gets the next recycled view. Returns null if there are no recycled views.
    public View pollRecycledView() {
        return pollFirstView(recycledItems);
    }

    // Gets the next view outside the adapter range
    public View pollOverflowView() {
        return pollFirstView(overflowItems);
    }

}
