/*
 * RecyclerView adapter for a chat-style message list in which each row holds both a left and a
 * right bubble layout, and onBindViewHolder shows one of them according to the message's msgType.
 * Bound-number icons and the right-hand avatar come from the static UserSession.sgUser, compared
 * against each message's bindTel, so rows reflect whatever session user is set at bind time. A
 * date header appears above the first message and above any message whose time is far enough from
 * the previous message's time.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talvelor.yunxiaohao.R;
import com.talvelor.yunxiaohao.bean.sg.SgUserBean;
import com.talvelor.yunxiaohao.entity.Message;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import app.common.BitmapLoader;
import app.common.TimeUtils;
import state.UserSession;

/**
 * 消息列表适配器
 */
public class MessageAdapter2 extends RecyclerView.Adapter<MessageAdapter2.MessageViewHolder> {
    /**
     * Caller's list, read in place; binds index into it by position and also read position - 1 for
     * the header check.
     */
    private List<Message> messages;
    private Context context;

    public MessageAdapter2(List<Message> messages, Context context) {
        this.messages = messages;
        this.context = context;
    }

    /**
     * Looks up every child view once when the row is created, so binds only set values.
     */
    static class MessageViewHolder extends RecyclerView.ViewHolder {
        LinearLayout leftLayout;
        RelativeLayout rightLayout;
        CircleImageView leftAvatar, rightAvatar;
        TextView leftContent, leftTime, rightContent, rightTime, timeHeader, sendStatus;
        ImageView leftBindIcon, rightBindIcon, failIcon;

        public MessageViewHolder(View view) {
            super(view);
            leftLayout = view.findViewById(R.id.left_layout);
            rightLayout = view.findViewById(R.id.right_layout);
            leftAvatar = view.findViewById(R.id.who_avatar);
            rightAvatar = view.findViewById(R.id.mine_avatar);
            leftContent = view.findViewById(R.id.who_content);
            rightContent = view.findViewById(R.id.mine_content);
            timeHeader = view.findViewById(R.id.time_header);
            failIcon = view.findViewById(R.id.failed_icon);
            leftTime = view.findViewById(R.id.who_time);
            rightTime = view.findViewById(R.id.mine_time);
            sendStatus = view.findViewById(R.id.send_status_view);
            leftBindIcon = view.findViewById(R.id.who_called_icon);
            rightBindIcon = view.findViewById(R.id.mine_call_icon);
        }
    }

    @Override
    public MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row layout params from the RecyclerView
        // without adding it, since RecyclerView attaches rows itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.v_message, parent, false);
        return new MessageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MessageViewHolder holder, int position) {
        Message message = messages.get(position);
        // Holds the matched bound number's status string and starts empty on every bind.
        String bindTel = "";
        // msgType 0 uses the left layout and 1 the right one; any other value changes neither
        // layout's visibility.
        if (message.getMsgType() == 0) {
            holder.leftLayout.setVisibility(View.VISIBLE);
            holder.rightLayout.setVisibility(View.GONE);

            // The left avatar is decoded from the message's own image path; a null bitmap falls
            // back to the anon drawable.
            Bitmap txBitmap = BitmapLoader.decodeBitmapFile(message.getTxPath());
            Glide.with(context)
                    .load(txBitmap == null ? R.drawable.anon : txBitmap)
                    .into(holder.leftAvatar);

            holder.leftContent.setText(message.getContent());
            // The failure icon only applies to right-side messages, so it is hidden here in case
            // the recycled row last showed a failed send.
            holder.failIcon.setVisibility(View.GONE);
            holder.leftTime.setText(TimeUtils.formatTime(message.getTime(), "", "HH:mm"));
            SgUserBean userBean1 = UserSession.sgUser;
            // Each link of the session chain is null-checked before use. A missing user, missing
            // data or an empty bind list leaves the left bind icon unchanged.
            if (userBean1 != null && userBean1.getData() != null) {
                if (UserSession.sgUser.getData().getBindTels() != null && UserSession.sgUser.getData().getBindTels().size() > 0) {
                    // Only bind lists of exactly one or two numbers are matched; with three or
                    // more, no icon is set.
                    if (UserSession.sgUser.getData().getBindTels().size() == 1) {
                        if (UserSession.sgUser.getData().getBindTels().get(0) != null && !TextUtils.isEmpty(UserSession.sgUser.getData().getBindTels().get(0).getBindCellnumber())
                                && UserSession.sgUser.getData().getBindTels().get(0).getBindCellnumber().equals(message.getBindTel())) {
                            bindTel = UserSession.sgUser.getData().getBindTels().get(0).getBindStatus();
                            // A null status becomes empty so the equals call below cannot throw.
                            // Only the exact value "on" picks the online icon.
                            if (TextUtils.isEmpty(bindTel)) {
                                bindTel = "";
                            }
                            holder.leftBindIcon.setImageResource(bindTel.equals("on") ? R.drawable.on_line : R.drawable.off_line);
                        }
                    } else if (UserSession.sgUser.getData().getBindTels().size() == 2) {
                        if (UserSession.sgUser.getData().getBindTels().get(0) != null && !TextUtils.isEmpty(UserSession.sgUser.getData().getBindTels().get(0).getBindCellnumber())
                                && UserSession.sgUser.getData().getBindTels().get(0).getBindCellnumber().equals(message.getBindTel())) {
                            bindTel = UserSession.sgUser.getData().getBindTels().get(0).getBindStatus();
                            if (TextUtils.isEmpty(bindTel)) {
                                bindTel = "";
                            }
                            holder.leftBindIcon.setImageResource(bindTel.equals("on") ? R.drawable.on_line : R.drawable.off_line);
                        } else if (UserSession.sgUser.getData().getBindTels().get(1) != null && !TextUtils.isEmpty(UserSession.sgUser.getData().getBindTels().get(1).getBindCellnumber())
                                && UserSession.sgUser.getData().getBindTels().get(1).getBindCellnumber().equals(message.getBindTel())) {
                            bindTel = UserSession.sgUser.getData().getBindTels().get(1).getBindStatus();
                            if (TextUtils.isEmpty(bindTel)) {
                                bindTel = "";
                            }
                            // A match on the second bound number uses the _new icon pair, so the
                            // two numbers are told apart visually.
                            holder.leftBindIcon.setImageResource(bindTel.equals("on") ? R.drawable.on_line_new : R.drawable.off_line_new);
                        }
                    }
                }
            }
        } else if (message.getMsgType() == 1) {
            holder.rightLayout.setVisibility(View.VISIBLE);
            holder.leftLayout.setVisibility(View.GONE);

            // The right avatar is the session user's headimg string, loaded by Glide. An empty
            // value or a missing session user gives the anon drawable.
            SgUserBean userBean = UserSession.sgUser;
            if (userBean != null && userBean.getData() != null) {
                Glide.with(context)
                        .load(TextUtils.isEmpty(UserSession.sgUser.getData().getHeadimg()) ? R.drawable.anon : UserSession.sgUser.getData().getHeadimg())
                        .into(holder.rightAvatar);
            } else {
                Glide.with(context)
                        .load(R.drawable.anon)
                        .into(holder.rightAvatar);
            }

            holder.rightContent.setText(message.getContent());
            if (UserSession.sgUser != null && UserSession.sgUser.getData() != null && UserSession.sgUser.getData().getBindTels() != null && UserSession.sgUser.getData().getBindTels().size() > 0) {
                // The right-side icon depends only on which bound number matches: the first gives
                // on_line and the second on_line_new. The bind status is not consulted here.
                if (UserSession.sgUser.getData().getBindTels().get(0) != null && !TextUtils.isEmpty(UserSession.sgUser.getData().getBindTels().get(0).getBindCellnumber())
                        && message.getBindTel().equals(UserSession.sgUser.getData().getBindTels().get(0).getBindCellnumber())) {
                    holder.rightBindIcon.setImageResource(R.drawable.on_line);
                } else if (UserSession.sgUser.getData().getBindTels().size() > 1) {
                    if (UserSession.sgUser.getData().getBindTels().get(1) != null && !TextUtils.isEmpty(UserSession.sgUser.getData().getBindTels().get(1).getBindCellnumber())
                            && message.getBindTel().equals(UserSession.sgUser.getData().getBindTels().get(1).getBindCellnumber())) {
                        holder.rightBindIcon.setImageResource(R.drawable.on_line_new);
                    }
                }
            }

            holder.rightTime.setText(TimeUtils.formatTime(message.getTime(), "", "HH:mm"));
            // Types 0, 1 and 2 are sending, sent and failed, and only 2 shows the failure icon.
            // Any other value leaves both the icon and the status text as they were.
            switch (message.getType()) {
                case 0:
                    holder.failIcon.setVisibility(View.GONE);
                    holder.sendStatus.setText("发送中");
                    break;
                case 1:
                    holder.failIcon.setVisibility(View.GONE);
                    holder.sendStatus.setText("已发送");
                    break;
                case 2:
                    holder.failIcon.setVisibility(View.VISIBLE);
                    holder.sendStatus.setText("发送失败");
                    break;
            }

        }
        // The header shows the date as yyyy-MM-dd, and the first row always gets one.
        if (position == 0) {
            holder.timeHeader.setVisibility(View.VISIBLE);
            holder.timeHeader.setText(TimeUtils.formatTime(message.getTime(), "", "yyyy-MM-dd"));
        } else {
            // 10 * 60 * 1000L is 600000 ms, ten minutes. TimeUtils.isOverInterval checks this
            // message's time against the previous message's time over that span. Otherwise the
            // header is hidden, which also clears one left on a recycled row.
            if (TimeUtils.isOverInterval(message.getTime(), messages.get(position - 1).getTime(), 10 * 60 * 1000L)) {
                holder.timeHeader.setVisibility(View.VISIBLE);
                holder.timeHeader
                        .setText(TimeUtils.formatTime(message.getTime(), "", "yyyy-MM-dd"));
            } else {
                holder.timeHeader.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }
}
