/*
 * Binds a list of call records to reusable rows and adds a select mode, in which tapping a row's
 * select area toggles that record's enable flag; the checked mark shows that flag. Rows are
 * recycled through a holder kept in the view tag, so each bind must reset every visibility it
 * touches. The select flag is shared by all rows, and switching it off clears every record's flag
 * and redraws. Each row shows the name or the calling number, the start time, the call direction,
 * and either a not-connected label or the talk time worked out from start time and duration.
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

import app.common.TimeUtils;

import com.talvelor.yunxiaohao.R;
import com.talvelor.yunxiaohao.entity.LorvaLixRecord;

import java.text.ParseException;
import java.util.List;

public class CallRecordSelectAdapter extends BaseAdapter {
    private Context context;
    /**
     * The list is stored by reference, so the enable flags set here live on the caller's own
     * record objects.
     */
    private List<LorvaLixRecord> records;

    public CallRecordSelectAdapter(Context context, List<LorvaLixRecord> mData) {
        this.context = context;
        this.records = mData;
    }


    //默认不选择状态
    private boolean selectMode = false;


    /**
     * Turning select mode on keeps existing flags, and a null or empty list skips the loop.
     * Turning it off sets every record's enable flag to false so nothing stays checked.
     * notifyDataSetChanged then rebinds all rows with the new visibility.
     */
    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
        if (!selectMode) {
            if (records != null && records.size() > 0) {
                for (LorvaLixRecord record : records) {
                    record.setEnable(false);
                }
            }
        }
        notifyDataSetChanged();
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CallRecordViewHolder holder;
        View view;
        if (convertView == null) {
            holder = new CallRecordViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.sg_myrecord_list_item, null);
            holder.nameView = view.findViewById(R.id.tv_name);
            holder.timeView = view.findViewById(R.id.tv_time);
            holder.typeView = view.findViewById(R.id.tv_type);
            holder.durationView = view.findViewById(R.id.tv_duration);
            holder.divider = view.findViewById(R.id.line);

            holder.checkBox = view.findViewById(R.id.checkbox);
            holder.checkedMark = view.findViewById(R.id.iv_checked);
            holder.unselectedMark = view.findViewById(R.id.iv_unchecked);
            holder.selectArea = view.findViewById(R.id.fl_select_area);

            holder.directionIcon = view.findViewById(R.id.iv_istalking);

            view.setTag(holder);
        } else {
            holder = (CallRecordViewHolder) convertView.getTag();
            view = convertView;
        }

        // In select mode the select controls are shown and the area is enabled. Otherwise the area
        // is disabled, so it does not respond to taps, and the unchecked mark shows instead. The
        // checked mark set here is overridden below from the record's own flag.
        if (selectMode) {
            holder.checkBox.setVisibility(View.VISIBLE);
            holder.checkedMark.setVisibility(View.VISIBLE);
            holder.unselectedMark.setVisibility(View.GONE);
            holder.selectArea.setEnabled(true);
        }
        else{
            holder.checkBox.setVisibility(View.GONE);
            holder.checkedMark.setVisibility(View.GONE);
            holder.unselectedMark.setVisibility(View.VISIBLE);
            holder.selectArea.setEnabled(false);
        }

        try {
            LorvaLixRecord record = (LorvaLixRecord) getItem(position);

            // holder is assigned in two branches, so the anonymous listener needs a separate final
            // copy to capture.
            CallRecordViewHolder finalHolder = holder;
            // The listener is replaced on every bind, so a recycled row toggles the record it
            // currently shows. A tap flips the flag and updates the mark directly, without a
            // redraw.
            holder.selectArea.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!record.isEnable()){
                        finalHolder.checkedMark.setVisibility(View.VISIBLE);
                        record.setEnable(true);
                    }
                    else{
                        finalHolder.checkedMark.setVisibility(View.GONE);
                        record.setEnable(false);
                    }
                }
            });

            if (record.isEnable()){
                holder.checkedMark.setVisibility(View.VISIBLE);
            }
            else{
                holder.checkedMark.setVisibility(View.GONE);
            }

            // An empty name falls back to the calling number.
            String name = TextUtils.isEmpty(record.getName()) ? record.getCalling() : record.getName();
            holder.nameView.setText(name);
            if (TextUtils.isEmpty(record.getStaTime())) {
                holder.timeView.setText("");
            } else {
                holder.timeView.setText(TimeUtils.formatTime(record.getStaTime()));
            }
            // Type "1" is labelled outgoing and shows the direction icon, and type "2" is labelled
            // incoming and hides it. An empty type only hides the icon.
            if (!TextUtils.isEmpty(record.getConnect_type())) {
                if (record.getConnect_type().equals("1")) {
                    holder.typeView.setText("呼出");
                    holder.directionIcon.setVisibility(View.VISIBLE);
                } else if (record.getConnect_type().equals("2")) {
                    holder.typeView.setText("呼入");
                    holder.directionIcon.setVisibility(View.GONE);
                }
            } else {
                holder.directionIcon.setVisibility(View.GONE);
            }

            // A call counts as connected only when its state is exactly "Caller Hang up" and a
            // duration is present. Anything else is shown as not connected, with a gray name.
            if (TextUtils.isEmpty(record.getConnect_state()) || !record.getConnect_state().equals("Caller Hang up") || TextUtils.isEmpty(record.getDuration())) {
                holder.durationView.setText("未接通");
                holder.nameView.setTextColor(context.getResources().getColor(R.color.text_gray));
            } else {
                holder.nameView.setTextColor(context.getResources().getColor(R.color.sg_text_black));
                // The end time is the start in milliseconds plus the duration in seconds times
                // 1000. For example, a start of 1,000,000 ms with duration "90" gives 1,090,000
                // ms, which is formatted back to a string so getTimeDifference can compare two
                // time strings.
                Long recordStartTime = TimeUtils.parseToMillis(record.getStaTime(), "");
                Long end = recordStartTime + Integer.valueOf(record.getDuration()) * 1000;
                String endTime = TimeUtils.formatMillis(end, "");
                try {
                    holder.durationView.setText("通话" + TimeUtils.getTimeDifference(record.getStaTime(), endTime));
                } catch (ParseException e) {
                    // If the difference cannot be parsed, the raw seconds are shown instead, e.g.
                    // "通话90秒".
                    holder.durationView.setText("通话" + record.getDuration() + "秒");
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            // Any other failure, such as a duration that is not an integer, is only logged. The
            // row is returned with whatever was bound before the failure.
            e.printStackTrace();
        }

        return view;
    }

    @Override
    public int getCount() {
        return records.size();
    }

    @Override
    public Object getItem(int position) {
        return records.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id.
        return position;
    }

    /**
     * Caches a row's child views so that recycled rows skip repeated findViewById lookups.
     */
    class CallRecordViewHolder {
        TextView nameView;
        TextView timeView;
        TextView durationView;
        TextView typeView;
        View divider;

        ImageView directionIcon;

        ImageView checkBox;
        ImageView checkedMark;
        ImageView unselectedMark;
        FrameLayout selectArea;
    }
}
