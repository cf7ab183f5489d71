/*
 * Feeds a ListView with assistant reply rows, each showing an avatar, a dialog name and the reply
 * text behind a fixed prefix label. getView reuses a recycled row through the holder stored in its
 * tag and fills it from the item at the requested position. getCount and getItem both read the
 * list passed to the constructor.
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

import com.bumptech.glide.Glide;
import com.talvelor.yunxiaohao.R;
import com.talvelor.yunxiaohao.bean.TscjBean;

import java.util.List;

public class AssistantReplyAdapter extends BaseAdapter {
    private List<TscjBean> items;
    private Context context;

    public AssistantReplyAdapter(Context context, List<TscjBean> items) {
        super();
        this.context = context;
        this.items = items;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        AssistantReplyViewHolder viewHolder;
        // A row is inflated only when no recycled view is supplied. Storing the holder as the tag
        // lets later calls skip the findViewById lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.assistant_reply_item, null);
            viewHolder = new AssistantReplyViewHolder();
            viewHolder.avatar = convertView.findViewById(R.id.img);
            viewHolder.titleView = convertView.findViewById(R.id.dialogname);
            viewHolder.contentView = convertView.findViewById(R.id.content);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (AssistantReplyViewHolder) convertView.getTag();
        }
        TscjBean item = (TscjBean) getItem(position);
        // An empty or null image URL falls back to the bundled assistant drawable. Otherwise Glide
        // loads the URL into the same ImageView, replacing any image left over from a recycled
        // row.
        if (TextUtils.isEmpty(item.getImgUrl())) {
            viewHolder.avatar.setImageResource(R.drawable.assistant);
        } else {
            String photoUrl = item.getImgUrl();
            Glide.with(context).load(photoUrl).into(viewHolder.avatar);
        }
        viewHolder.titleView.setText(item.getDialogname());
        viewHolder.contentView.setText("助理回复：" + item.getDialogtext());
        return convertView;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the list shows nothing instead of failing on
        // items.size().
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

    /**
     * Caches the three child views found once per inflated row, so rebinding only sets content.
     */
    class AssistantReplyViewHolder {
        ImageView avatar;
        TextView titleView;
        TextView contentView;
    }
}
