/*
 * Binds user messages to rows showing a type icon, a title, an HTML-rendered body and a formatted
 * creation time. The message type selects the icon and the fallback title used when the message
 * has no title of its own.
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
import com.talvelor.yunxiaohao.bean.sg.SgUserMsgBean;

import java.util.List;

import app.common.TimeUtils;

public class MessageAdapter extends BaseAdapter {

    private Context context;
    private List<SgUserMsgBean.DataBean> messages;
    /**
     * Set here but never read in the shown code.
     */
    private String defaultType = "2";

    public MessageAdapter(Context context, List<SgUserMsgBean.DataBean> list) {
        this.context = context;
        this.messages = list;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_message, null);
            holder.icon = convertView.findViewById(R.id.item_message_icon);
            holder.titleView = convertView.findViewById(R.id.item_message_title);
            holder.bodyView = convertView.findViewById(R.id.item_message_body);
            holder.timeView = convertView.findViewById(R.id.item_message_time);
            holder.divider = convertView.findViewById(R.id.item_message_divider);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        SgUserMsgBean.DataBean info = (SgUserMsgBean.DataBean) getItem(position);
        // Type "1" is a notice and "2" an order message; any other value, including an unknown
        // one, gets the promotion icon. getMsgType must not be null, because equals is called on
        // it.
        if (info.getMsgType().equals("1")) {
            holder.icon.setImageResource(R.drawable.icon_notice);
            // TextUtils.isEmpty treats both null and "" as missing, so either gives the type's
            // default title.
            holder.titleView.setText(TextUtils.isEmpty(info.getMsgTitle()) ? "通知" : info.getMsgTitle());
        } else if (info.getMsgType().equals("2")) {
            holder.icon.setImageResource(R.drawable.icon_order);
            holder.titleView.setText(TextUtils.isEmpty(info.getMsgTitle()) ? "订单信息" : info.getMsgTitle());
        } else {
            holder.icon.setImageResource(R.drawable.icon_promot);
            holder.titleView.setText(TextUtils.isEmpty(info.getMsgTitle()) ? "活动" : info.getMsgTitle());
        }

        // An empty body clears the recycled view's text, so a reused row never shows the
        // previous message's body.
        if (!TextUtils.isEmpty(info.getMsgBody())) {
            // The body is parsed as HTML, so markup in the message is rendered as styled text and
            // not shown raw.
            holder.bodyView.setText(
                    android.text.Html.fromHtml(info.getMsgBody())
            );
        } else {
            holder.bodyView.setText("");
        }

        // The creation time goes through TimeUtils.formatTime before display.
        holder.timeView.setText(TimeUtils.formatTime(info.getCrtTime()));


        // The divider is hidden on every row, whatever its position.
        holder.divider.setVisibility(View.GONE);
        return convertView;
    }

    @Override
    public int getCount() {
        // A null list gives a count of zero.
        return messages == null ? 0 : messages.size();
    }

    @Override
    public Object getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    class ViewHolder {
        ImageView icon;
        TextView titleView;
        TextView bodyView;
        TextView timeView;
        View divider;
    }
}
