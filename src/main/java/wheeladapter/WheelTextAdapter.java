/*
 * Supplies text item views for a wheel. Subclasses give the item count and the text for each
 * index. getItem inflates a row or reuses the given one, fills its text view, and sizes the text
 * by whether the index equals the fixed current index. Each distinct text view it fills is
 * remembered in a list that callers read to resize entries later.
 */
package wheeladapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * 滚轮的文字适配器：每个条目由 itemResourceId 布局生成，文字放进 itemTextResourceId 指定的 TextView
 * （为 0 时布局本身就是 TextView）。当前项用 maxsize 字号，其余用 minsize。
 */
public abstract class WheelTextAdapter {

    protected final Context context;
    private final LayoutInflater inflater;
    private final int itemResourceId;
    private int itemTextResourceId;
    /**
     * Set only at construction, so the large size marks this one index for the adapter's whole
     * life; setItemTextResource changes the text view id but not this.
     */
    private final int currentIndex;
    private final int maxsize;
    private final int minsize;
    /**
     * Grows with each distinct text view that getItem fills and is never cleared, so it can hold
     * views from rows that were recycled.
     */
    private final ArrayList<View> itemViews = new ArrayList<View>();

    protected WheelTextAdapter(Context context, int itemResource, int itemTextResource, int currentIndex,
                               int maxsize, int minsize) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.itemResourceId = itemResource;
        this.itemTextResourceId = itemTextResource;
        this.currentIndex = currentIndex;
        this.maxsize = maxsize;
        this.minsize = minsize;
    }

    public void setItemTextResource(int itemTextResourceId) {
        this.itemTextResourceId = itemTextResourceId;
    }

    public abstract int getItemsCount();

    protected abstract CharSequence getItemText(int index);

    /** 已生成的条目文字控件，供调用方按选中项调整字号 */
    public ArrayList<View> getItemViews() {
        return itemViews;
    }

    public View getItem(int index, View convertView, ViewGroup parent) {
        // Any out-of-range index gets null instead of a view, and so does every index when the
        // count is 0.
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        if (convertView == null) {
            convertView = inflater.inflate(itemResourceId, parent, false);
        }
        // With id 0 the whole inflated row is cast to TextView, so the layout must then be a
        // TextView or the cast fails.
        TextView textView = (TextView) (itemTextResourceId == 0 ? convertView : convertView.findViewById(itemTextResourceId));
        // The contains check stops a reused convertView from adding its text view to the list a
        // second time.
        if (!itemViews.contains(textView)) {
            itemViews.add(textView);
        }
        textView.setText(getItemText(index));
        // Example: with currentIndex 2, maxsize 18 and minsize 14, index 2 gets size 18 and every
        // other index gets 14, both taken as sp.
        textView.setTextSize(index == currentIndex ? maxsize : minsize);
        return convertView;
    }
}
