/*
 * Lists selectable voice entries, each with an icon, name, check mark, play icon and delete icon.
 * getView binds a recycled row from the item's icon URL, name, and isCheck and isPlay flags.
 * Select, play and delete taps are forwarded by position to the listener set through setListener.
 * The adapter keeps no selection or playback state itself, so what it shows changes only when the
 * items' flags change and the list is redrawn.
 */
package app.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.talvelor.yunxiaohao.R;
import com.talvelor.yunxiaohao.bean.TimbrelistBean;

import java.util.List;

public class TimbreListAdapter extends BaseAdapter {
    private OnTimbreActionListener listener;
    private List<TimbrelistBean.DataBean> items;
    private Context context;

    public TimbreListAdapter(Context context, List<TimbrelistBean.DataBean> items) {
        super();
        this.context = context;
        this.items = items;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        TimbreViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new TimbreViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.timbre_list_item, null);
            viewHolder.icon = convertView.findViewById(R.id.touxiang);
            viewHolder.nameView = convertView.findViewById(R.id.name);
            viewHolder.deleteIcon = convertView.findViewById(R.id.shanchu);
            viewHolder.playIcon = convertView.findViewById(R.id.bofang);
            viewHolder.checkIcon = convertView.findViewById(R.id.gou);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (TimbreViewHolder) convertView.getTag();
        }
        TimbrelistBean.DataBean item = (TimbrelistBean.DataBean) getItem(position);
        // An empty or null URL shows the default avatar directly. Otherwise Glide shows that same
        // drawable while loading and on failure, so a recycled row does not keep the previous
        // item's image.
        if (TextUtils.isEmpty(item.getIconUrl())) {
            viewHolder.icon.setImageResource(R.drawable.default_touxiang);
        } else {
            Drawable drawable = context.getResources().getDrawable(R.drawable.default_touxiang);
            Glide.with(context).load(item.getIconUrl()).apply(new RequestOptions().placeholder(drawable).error(drawable)).into(viewHolder.icon);
        }
        viewHolder.nameView.setText(item.getSpeechname());
        // The check image follows the item's isCheck flag on every bind, so recycled rows match
        // their current item.
        if (item.isCheck()) {
            viewHolder.checkIcon.setImageResource(R.drawable.checked);
        } else {
            viewHolder.checkIcon.setImageResource(R.drawable.checknull);
        }
        // Visibility of both the delete and play icons is set on every bind, so a recycled row
        // never carries over the previous item's state.
        viewHolder.deleteIcon.setVisibility(View.GONE);
        // The play icon appears only for items whose isPlay flag is true.
        if (item.isPlay()) {
            viewHolder.playIcon.setVisibility(View.VISIBLE);
        } else {
            viewHolder.playIcon.setVisibility(View.GONE);
        }
        viewHolder.deleteIcon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDeleteClicked(position);
                }
            }
        });
        viewHolder.playIcon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onPlayClicked(position);
                }
            }
        });
        // The check mark is the select target. The adapter does not toggle isCheck itself, so the
        // mark moves only after the owner updates the flag and refreshes the list.
        viewHolder.checkIcon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSelectClicked(position);
                }
            }
        });
        return convertView;
    }

    /**
     * The listener is read at click time, so replacing it affects rows already on screen.
     */
    public void setListener(OnTimbreActionListener listener) {
        this.listener = listener;
    }

    class TimbreViewHolder {
        ImageView icon;
        TextView nameView;
        ImageView deleteIcon;
        ImageView playIcon;
        ImageView checkIcon;
    }

    /**
     * Each callback receives the adapter position captured at the row's last bind.
     */
    public interface OnTimbreActionListener {
        void onSelectClicked(int position);

        void onPlayClicked(int position);

        void onDeleteClicked(int position);
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so getItem is not reached for it.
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
