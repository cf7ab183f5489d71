/*
 * Lists named items with a status image for each, and reports taps on that image to a listener by
 * position. getView reuses a holder stored in the row's tag and picks the image from the item's
 * effective-status string. A fresh click listener is attached on every bind so recycled rows
 * report their current position.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvelor.yunxiaohao.R;
import com.talvelor.yunxiaohao.bean.HjhfItemBean;

import java.util.List;

public class HjhfListAdapter extends BaseAdapter {
    private List<HjhfItemBean> items;
    private Context context;
    private OnHjhfClickListener listener;

    public HjhfListAdapter(Context context, List<HjhfItemBean> items) {
        super();
        this.context = context;
        this.items = items;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        HjhfViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new HjhfViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_hjhf, null);
            viewHolder.titleView = convertView.findViewById(R.id.dialogname);
            viewHolder.statusIcon = convertView.findViewById(R.id.stt);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (HjhfViewHolder) convertView.getTag();
        }
        // The list is read directly here rather than through getItem, so the position must index
        // the same list getCount measured.
        HjhfItemBean item = items.get(position);
        viewHolder.titleView.setText(item.getDialogname());
        // Only the exact string "0" selects the yes drawable. Any other value, including an empty
        // string, selects the no drawable.
        if (item.getEffectivestatus().equals("0")) {
            viewHolder.statusIcon.setImageResource(R.drawable.yes);
        } else {
            viewHolder.statusIcon.setImageResource(R.drawable.no);
        }
        // The adapter does not change the status itself. The tap only passes the position, so the
        // image changes after the item is updated and the list rebinds.
        viewHolder.statusIcon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemToggled(position);
                }
            }
        });
        return convertView;
    }

    /**
     * Taps made before a listener is set are ignored.
     */
    public void setListener(OnHjhfClickListener listener) {
        this.listener = listener;
    }

    class HjhfViewHolder {
        TextView titleView;
        ImageView statusIcon;
    }

    public interface OnHjhfClickListener {
        void onItemToggled(int position);
    }

    @Override
    public int getCount() {
        // A null list yields zero rows, so the list view requests no rows from it.
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
