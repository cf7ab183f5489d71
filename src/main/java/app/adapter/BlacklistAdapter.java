/*
 * Lists blacklisted entries and shows each one as its name with the number in parentheses, or as
 * the bare number when no name is set. getView binds recycled rows through a holder stored in the
 * tag. It also wires each row's icon to the listener registered with setListener, which receives
 * only the row position.
 */
package app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvelor.yunxiaohao.R;
import com.talvelor.yunxiaohao.bean.HmdSelectBean;

import java.util.List;

public class BlacklistAdapter extends BaseAdapter {
    private OnBlacklistClickListener listener;
    private List<HmdSelectBean.DataBean> items;
    private Context context;

    public BlacklistAdapter(Context context, List<HmdSelectBean.DataBean> items) {
        super();
        this.context = context;
        this.items = items;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        BlacklistViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.hmd_list_item, null);
            viewHolder = new BlacklistViewHolder();
            viewHolder.titleView = convertView.findViewById(R.id.content);
            viewHolder.actionIcon = convertView.findViewById(R.id.jian);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (BlacklistViewHolder) convertView.getTag();
        }
        HmdSelectBean.DataBean data = (HmdSelectBean.DataBean) getItem(position);
        // For example, name "A" with number "123" shows "A(123)", while an empty or null name
        // shows just "123".
        String content = TextUtils.isEmpty(data.getBlackname()) ? data.getBlacknum() : data.getBlackname() + "(" + data.getBlacknum() + ")";
        viewHolder.titleView.setText(content);
        // A new click listener is attached on every bind, so a recycled icon reports the position
        // of the row it now shows rather than the one it was first created for.
        viewHolder.actionIcon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Clicks that arrive before setListener is called are ignored.
                if (listener != null) {
                    listener.onItemClicked(position);
                }
            }
        });
        return convertView;
    }

    class BlacklistViewHolder {
        TextView titleView;
        ImageView actionIcon;
    }

    public interface OnBlacklistClickListener {
        void onItemClicked(int position);
    }

    /**
     * The field is read on each click, so replacing the listener takes effect for rows already on
     * screen.
     */
    public void setListener(OnBlacklistClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows, so the list view requests no items from it.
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
