/*
 * Binds a list of CallRecord entries to list rows, showing a direction icon, a formatted start
 * time, a status or duration text and a divider. getView inflates the row layout only when no
 * recycled view is passed in and caches the row's child views in a CallRecordViewHolder kept as
 * the view's tag. After that it refills every field from the record at the given position. The
 * adapter keeps the caller's list rather than a copy, so later changes to that list show up in
 * rows bound afterwards.
 */
package app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvelor.yunxiaohao.R;
import com.talvelor.yunxiaohao.entity.CallRecord;

import java.util.List;

import app.common.TimeUtils;

public class CallRecordAdapter extends BaseAdapter
{

    private Context context;
    /**
     * Shared with the caller; getCount, getItem and getView all index straight into it by
     * position.
     */
    private List<CallRecord> records;

    public CallRecordAdapter(Context context,
                             List<CallRecord> records)
    {
        this.context = context;
        this.records = records;
    }

    @Override
    public int getCount()
    {
        return records.size() > 0 ? records.size() : 0;
    }

    @Override
    public Object getItem(int position)
    {
        return records.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        // Row ids are plain positions, so an id changes whenever the list is reordered.
        return position;
    }

    /**
     * Caches the row's child views so findViewById runs only when a row is first inflated, not on
     * every rebind.
     */
    class CallRecordViewHolder
    {
        ImageView typeIcon;
        TextView timeView;
        TextView statusView;
        View dividerView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        CallRecordViewHolder callRecordViewHolder;
        // Null means there is no recycled row: inflate one and store its holder as the tag.
        // Otherwise the holder is taken back from the tag.
        if (convertView == null)
        {
            callRecordViewHolder = new CallRecordViewHolder();
            convertView = View.inflate(context,
                    R.layout.adapter_record_item, null);
            callRecordViewHolder.typeIcon = (ImageView) convertView
                    .findViewById(R.id.call_type_view);
            callRecordViewHolder.timeView = (TextView) convertView
                    .findViewById(R.id.time_view);
            callRecordViewHolder.statusView = (TextView) convertView
                    .findViewById(R.id.status_view);
            callRecordViewHolder.dividerView = convertView
                    .findViewById(R.id.divider_line);
            convertView.setTag(callRecordViewHolder);
        } else
        {
            callRecordViewHolder = (CallRecordViewHolder) convertView.getTag();
        }

        // Call type 0 gets the outgoing icon; any other value gets the incoming icon.
        callRecordViewHolder.typeIcon
                .setImageResource(records.get(position).getCallType() == 0 ?
                        R.drawable.outcall_icon :
                        R.drawable.incall_icon);
        callRecordViewHolder.timeView
                .setText(TimeUtils.formatRecordTime(records.get(position).getStartTime()));
        // Status 0 shows either a no-answer text or the duration. Status 1 shows the unanswered
        // text in nonsupport_color, and status 2 shows the called text. Any other status leaves
        // the status text untouched.
        switch (records.get(position).getCallStatus())
        {
            case 0:
                // An empty or null duration string counts as 0 seconds; otherwise the string is
                // parsed as a whole number of seconds.
                Integer callDuration =
                        !TextUtils.isEmpty(records.get(position).getCallDuration()) ?
                                Integer.valueOf(
                                        records.get(position).getCallDuration()) :
                                0;
                String timeText = "";
                // For a zero duration, type 0 rows read as not answered and all other types as
                // rejected.
                if (callDuration == 0)
                {
                    if (records.get(position).getCallType() == 0)
                    {
                        callRecordViewHolder.statusView.setText("未接听");
                    }else
                    {
                        callRecordViewHolder.statusView.setText("已拒接");
                    }
                } else
                {
                    int duration = callDuration;
                    // Splits the seconds into hours, minutes and seconds and drops leading zero
                    // units. For example, 3725 gives 3725/3600 = 1 hour, then 125/60 = 2 minutes
                    // and 125%60 = 5 seconds, printing "1时2分5秒". 75 prints "1分15秒" and 45 prints
                    // "45秒".
                    int hour = duration / (3600);
                    int minute = (duration % 3600) / 60;
                    int second = (duration % 3600) % 60;
                    if (hour > 0)
                    {
                        timeText = hour + "时" + minute + "分" + second + "秒";
                    } else if (minute > 0)
                    {
                        timeText = minute + "分" + second + "秒";
                    } else
                    {
                        timeText = second + "秒";
                    }
                    callRecordViewHolder.statusView.setText(timeText);
                }
                break;
            case 1:
                callRecordViewHolder.statusView.setText("未接听");
                callRecordViewHolder.statusView.setTextColor(context.getResources().getColor(R.color.nonsupport_color));
                break;
            case 2:
                callRecordViewHolder.statusView.setText("已呼叫");
                break;
        }
        // The last row hides its divider. Every other row sets it visible again, because a
        // recycled view may still carry the hidden state.
        if (position == records.size() - 1)
        {
            callRecordViewHolder.dividerView.setVisibility(View.GONE);
        } else
        {
            callRecordViewHolder.dividerView.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

}
