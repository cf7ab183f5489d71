/*
 * Binds SgMsg items to a row that holds two layouts, showing one and hiding the other on each
 * bind. Messages whose send_type is "2" get the sent layout with a tag icon. The icon comes from
 * the message's nickId or, when that is empty, from the neckid of the first query-result entry
 * with the same private number. An optional LorriMexXhBean set through setQueryResult decides
 * which icon variant is used and causes every row to be bound again. The other layout trims a
 * receiver suffix from the text and shows the send state with a failure icon.
 */
package app.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvelor.yunxiaohao.R;
import com.talvelor.yunxiaohao.bean.sg.LorriMexXhBean;
import com.talvelor.yunxiaohao.entity.SgMsg;

import app.common.TimeUtils;

import java.util.List;

public class MessageRecyclerAdapter extends RecyclerView.Adapter<MessageRecyclerAdapter.MessageViewHolder>{

    private List<SgMsg> messages;
    /**
     * Null until setQueryResult is called; while it is null every sent row uses the flag -1
     * variants.
     */
    private LorriMexXhBean queryResult;
    private Context context;

    public MessageRecyclerAdapter(List<SgMsg> messages, Context context) {
        this.messages = messages;
        this.context = context;
    }

    @NonNull
    @Override
    public MessageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_layout, parent, false);
        MessageViewHolder viewHolder = new MessageViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull MessageViewHolder holder, int position) {
        SgMsg msg = messages.get(position);

        // getSend_type must be non-null; any value other than "2", including "", selects the other
        // layout. Both visibilities are set each time because a recycled holder keeps the last
        // row's state.
        if (msg.getSend_type().equals("2")){
            holder.sentLayout.setVisibility(View.VISIBLE);
            holder.receivedLayout.setVisibility(View.GONE);

            holder.sentTime.setText(TimeUtils.formatTime(msg.getCrt_time()));
            holder.sentContent.setText(msg.getMsg());
            holder.sentClock.setText(TimeUtils.formatTimeWithPattern(msg.getCrt_time(), "", "HH:mm"));

            // 查询对比结果：-1 无查询结果，0 号码在查询结果中，1 不在
            int queryFlag = -1;
            // The flag starts at 1 when a result exists and drops to 0 on any match. The loop does
            // not stop early, so later entries cannot undo a match. Example: entries A and B with
            // a message number of B give 0. getData() and each entry's privMobile must be
            // non-null.
            if (queryResult!=null){
                queryFlag = 1;
                for (LorriMexXhBean.DataBean value:queryResult.getData()){
                    if (value.getPrivMobile().equals(msg.getPrivMobile())){
                        queryFlag = 0;
                    }
                }
            }

            // With a nickId, the flag only picks the variant: -1 or 0 gives ic_sms_not2 or
            // ic_sms_2, and 1 gives ic_sms_not or ic_sms_3. A nickId of "3" or any other value
            // leaves the tag image untouched.
            if (!TextUtils.isEmpty(msg.getNickId())){
                if (msg.getNickId().equals("1")){
                    if (queryFlag==-1||queryFlag==0){
                        holder.sentTag.setImageResource(R.mipmap.ic_sms_not2);
                    }else {
                        holder.sentTag.setImageResource(R.mipmap.ic_sms_not);
                    }
                }else if (msg.getNickId().equals("2")){
                    if (queryFlag==-1||queryFlag==0){
                        holder.sentTag.setImageResource(R.mipmap.ic_sms_2);
                    }else {
                        holder.sentTag.setImageResource(R.mipmap.ic_sms_3);
                    }
                }else if (msg.getNickId().equals("3")){

                }
            }else {
                // 取查询结果中第一个匹配的号码
                if (queryResult!=null){
                    // A match here means the loop above has already set queryFlag to 0, so every
                    // branch below picks ic_sms_not2 or ic_sms_2. An empty neckid is treated like
                    // "1".
                    for (LorriMexXhBean.DataBean value:queryResult.getData()){
                        if (msg.getPrivMobile().equals(value.getPrivMobile())){
                            if (TextUtils.isEmpty(value.getNeckid())){
                                if (queryFlag==-1||queryFlag==0){
                                    holder.sentTag.setImageResource(R.mipmap.ic_sms_not2);
                                }else {
                                    holder.sentTag.setImageResource(R.mipmap.ic_sms_not);
                                }
                            }else {
                                if (value.getNeckid().equals("1")){
                                    if (queryFlag==-1||queryFlag==0){
                                        holder.sentTag.setImageResource(R.mipmap.ic_sms_not2);
                                    }else {
                                        holder.sentTag.setImageResource(R.mipmap.ic_sms_not);
                                    }
                                }else if (value.getNeckid().equals("2")){
                                    if (queryFlag==-1||queryFlag==0){
                                        holder.sentTag.setImageResource(R.mipmap.ic_sms_2);
                                    }else {
                                        holder.sentTag.setImageResource(R.mipmap.ic_sms_3);
                                    }
                                }
                            }
                            // Stops at the first entry with this number; if no entry matches, the
                            // tag image stays as the holder last had it.
                            break;
                        }
                    }
                }
            }
        } else {
            holder.sentLayout.setVisibility(View.GONE);
            holder.receivedLayout.setVisibility(View.VISIBLE);

            holder.receivedTime.setText(TimeUtils.formatTime(msg.getCrt_time()));
            String content = msg.getMsg();
            // The trailing suffix is a space or "@" followed by the receiver. It must be exactly
            // 12 characters, so it matches only when the receiver string is 11 characters long.
            String str = " " + msg.getReceiver();
            String str2 = "@" + msg.getReceiver();

            // Example: receiver "abcdefghijk" and content "hi @abcdefghijk" (15 characters) leave
            // "hi ". Because of the strict > 12, content that is only the suffix is shown
            // unchanged.
            if (!TextUtils.isEmpty(content) && content.length() > 12) {
                String subStr = content.substring(content.length() - 12, content.length());
                if (str.equals(subStr) || str2.equals(subStr)) {
                    content = content.substring(0, content.length() - 12);
                }
            }

            holder.receivedContent.setText(content);

            // An empty send state hides the failure icon; the switch below sets it again for the
            // known states.
            if (!TextUtils.isEmpty(msg.getSendState())) {
                if (msg.getSendState().equals("3")){// 发送失败
                    holder.failIcon.setVisibility(View.VISIBLE);
                }else {
                    holder.failIcon.setVisibility(View.GONE);
                }
            } else {
                holder.failIcon.setVisibility(View.GONE);
            }

            // The received tag ignores the query result; nickId "1" and "2" map straight to an
            // icon, and other values leave the image unchanged.
            if (!TextUtils.isEmpty(msg.getNickId())){
                if (msg.getNickId().equals("1")){
                    holder.receivedTag.setImageResource(R.mipmap.ic_sms_not2);
                }else if (msg.getNickId().equals("2")){
                    holder.receivedTag.setImageResource(R.mipmap.ic_sms_2);
                }else if (msg.getNickId().equals("3")){

                }
            }

            holder.receivedClock.setText(TimeUtils.formatTimeWithPattern(msg.getCrt_time(), "", "HH:mm"));
            if (!TextUtils.isEmpty(msg.getSendState())) {
                // Only states "1", "2" and "3" set the status text; any other non-empty value, and
                // an empty one, leave the text the holder last showed.
                switch (msg.getSendState()) {
                    case "2":// 已经发送
                        holder.failIcon.setVisibility(View.GONE);
                        holder.statusText.setText("已发送");
                        break;
                    case "1":// 发送中
                        holder.failIcon.setVisibility(View.GONE);
                        holder.statusText.setText("发送中");
                        break;
                    case "3":// 发送失败
                        holder.failIcon.setVisibility(View.VISIBLE);
                        holder.statusText.setText("发送失败");
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Replaces the comparison data and binds every row again; passing null returns sent rows to
     * the flag -1 variants.
     */
    public void setQueryResult(LorriMexXhBean queryResult) {
        this.queryResult = queryResult;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // messages must be non-null; there is no empty fallback here.
        return messages.size();
    }

    /**
     * Looks each view up once when the row is created, so binding only sets values.
     */
    static class MessageViewHolder extends RecyclerView.ViewHolder {

        ImageView sentTag, receivedTag;
        TextView receivedContent, sentContent;
        TextView receivedTime, sentTime;
        TextView sentClock, receivedClock;
        TextView statusText;
        ImageView failIcon;
        LinearLayout sentLayout;
        RelativeLayout receivedLayout;

        public MessageViewHolder(View view) {
            super(view);
            sentLayout = view.findViewById(R.id.sent_layout);
            receivedLayout = view.findViewById(R.id.received_layout);

            sentTime = view.findViewById(R.id.sent_time);
            sentContent = view.findViewById(R.id.sent_content);

            receivedTime = view.findViewById(R.id.received_time);
            receivedContent = view.findViewById(R.id.received_content);
            failIcon = view.findViewById(R.id.iv_sending);

            receivedClock = view.findViewById(R.id.tv_received_clock);
            statusText = view.findViewById(R.id.received_state);
            receivedTag = view.findViewById(R.id.iv_received_tag);

            sentClock = view.findViewById(R.id.tv_send_clock);
            sentTag = view.findViewById(R.id.iv_sent_tag);
        }
    }

}
