/*
 * Lists SgMsg items with their sender, private number, trimmed content and time, with an optional
 * check overlay on each row. Selection is stored on each message's enable flag, not in the
 * adapter, so it stays with the message when views are recycled; the selected messages are those
 * whose isEnable is true. setSelectMode switches the overlay on or off, and turning it off clears
 * every flag before the list is drawn again.
 */
package app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvelor.yunxiaohao.R;
import com.talvelor.yunxiaohao.entity.SgMsg;

import app.common.TimeUtils;

import java.util.List;

public class MessageSelectAdapter extends BaseAdapter {

    private List<SgMsg> messages;
    private Context context;
    /**
     * Read on every bind to show or hide the check overlay; changed only through setSelectMode.
     */
    private boolean selectMode = false;

    public MessageSelectAdapter(Context context, List<SgMsg> messages) {
        this.context = context;
        this.messages = messages;
    }

    @Override
    public int getCount() {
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

    /**
     * Turning select mode on keeps any existing flags. Turning it off clears every flag first, so
     * a later select session starts with nothing checked.
     */
    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
        if (!selectMode) {// 清除选中状态
            if (messages != null && messages.size() > 0) {
                for (SgMsg message : messages) {
                    message.setEnable(false);
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MessageHolder holder;

        if (convertView == null) {
            holder = new MessageHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_message2_layout, null);
            holder.contentView = convertView.findViewById(R.id.content);
            holder.sourceView = convertView.findViewById(R.id.source);
            holder.avatarView = convertView.findViewById(R.id.avatar);
            holder.timeView = convertView.findViewById(R.id.time);
            holder.phoneView = convertView.findViewById(R.id.phone);

            holder.checkBox = convertView.findViewById(R.id.fl_select);
            holder.checkedIcon = convertView.findViewById(R.id.iv_check);

            convertView.setTag(holder);
        } else {
            holder = (MessageHolder) convertView.getTag();
        }

        // Set on each bind because a recycled row may come from a row drawn under the other mode.
        if (selectMode) {
            holder.checkBox.setVisibility(View.VISIBLE);
            holder.checkBox.setEnabled(true);
        } else {
            holder.checkBox.setVisibility(View.GONE);
            holder.checkBox.setEnabled(false);
        }

        SgMsg message = (SgMsg) getItem(position);
        // The tap toggles the message's flag and this holder's icon directly, without binding the
        // list again. A later bind replaces this listener with one for the row's new message.
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!message.isEnable()) {
                    holder.checkedIcon.setVisibility(View.VISIBLE);
                    message.setEnable(true);
                } else {
                    holder.checkedIcon.setVisibility(View.GONE);
                    message.setEnable(false);
                }
            }
        });

        // The icon is restored from the flag so a recycled row does not show another message as
        // checked.
        if (message.isEnable()) {
            holder.checkedIcon.setVisibility(View.VISIBLE);
        } else {
            holder.checkedIcon.setVisibility(View.GONE);
        }

        // An empty name falls back to the receiver.
        holder.sourceView.setText("来自："+(TextUtils.isEmpty(message.getName())? message.getReceiver() : message.getName()));

        // Without a private number the line is hidden rather than left with old text.
        if (TextUtils.isEmpty(message.getPrivMobile())){
            holder.phoneView.setVisibility(View.GONE);
        }else {
            holder.phoneView.setVisibility(View.VISIBLE);
            holder.phoneView.setText("小号："+message.getPrivMobile());
        }

        String content = message.getMsg();
        String str = " " + message.getReceiver();
        String str2 = "@" + message.getReceiver();

        // Cuts a trailing 12-character space-or-"@" plus receiver suffix, under the same strict
        // length rule as the message rows.
        if (!TextUtils.isEmpty(content) && content.length() > 12) {
            String subStr = content.substring(content.length() - 12, content.length());
            if (str.equals(subStr) || str2.equals(subStr)) {
                content = content.substring(0, content.length() - 12);
            }
        }
        // The content always starts with the same fixed run of spaces, even when it is empty.
        if (TextUtils.isEmpty(content)) {
            holder.contentView.setText("            ");
        } else {
            holder.contentView.setText("            "+content);
        }
        // The time is written only when present; an empty time leaves whatever the recycled row
        // last showed.
        if (!TextUtils.isEmpty(message.getCrt_time())) {
            holder.timeView.setText(TimeUtils.formatTime(message.getCrt_time()));
        }
        return convertView;
    }

    class MessageHolder {
        TextView sourceView, contentView, timeView ,phoneView;
        FrameLayout checkBox;
        ImageView checkedIcon, avatarView;
    }
}
