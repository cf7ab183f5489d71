/*
 * Callback for a tapped menu entry, given the anchor view, the item's position and its group
 * index.
 */
package app.menu;

import android.view.View;

public interface ItemClickListener {

    void onItemClick(View anchor, int position, int groupIndex);
}
