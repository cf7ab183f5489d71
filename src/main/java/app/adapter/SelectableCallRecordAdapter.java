/*
 * Call record list with an edit mode in which each row shows a checkbox in place of the direction
 * icon. The checkbox listener updates two things together: the record's isDelete flag (1 checked,
 * 0 not) and selectedPositions, the checked positions stored as strings. getView restores each
 * checkbox from isDelete on every bind. In edit mode, a tap anywhere on the row toggles the
 * checkbox, which runs the same listener.
 */
package app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvelor.yunxiaohao.R;
import com.talvelor.yunxiaohao.entity.CallRecord;

import java.util.ArrayList;
import java.util.List;

public class SelectableCallRecordAdapter extends BaseAdapter
{

    private Context context;
    private List<CallRecord> records;

    /**
     * Positions as decimal strings, added on check and removed on uncheck.
     */
    private List<String> selectedPositions = new ArrayList<>();

    public SelectableCallRecordAdapter(Context context,
                                       List<CallRecord> records)
    {
        this.context = context;
        this.records = records;
    }

    /**
     * Returns the adapter's own list, not a copy, so the caller sees later changes and its own
     * edits affect the adapter.
     */
    public List<String> getSelectedPositions()
    {
        return selectedPositions;
    }

    @Override
    public int getCount()
    {
        // A null list counts as empty.
        return records == null ? 0 : records.size();
    }

    @Override
    public CallRecord getItem(int position)
    {
        return records.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    class SelectableCallRecordViewHolder
    {
        private ImageView typeIcon;
        private CheckBox selectBox;
        private TextView nameView;
        private TextView numberView;
        private TextView statusView;
        private View dividerView;
        private RelativeLayout itemLayout;
    }

    /**
     * Read at bind time and inside the row click handler. setEditMode only stores the value, so
     * rows already on screen change only once they are bound again, for example after
     * notifyDataSetChanged.
     */
    private boolean editMode = false;

    public void setEditMode(boolean editMode)
    {
        this.editMode = editMode;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        SelectableCallRecordViewHolder selectableCallRecordViewHolder;
        if (convertView == null)
        {
            selectableCallRecordViewHolder =
                    new SelectableCallRecordViewHolder();
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.adapter_selectable_record_item, null);
            selectableCallRecordViewHolder.typeIcon = (ImageView) convertView
                    .findViewById(R.id.record_type_view);
            selectableCallRecordViewHolder.selectBox = (CheckBox) convertView
                    .findViewById(R.id.check_box);
            selectableCallRecordViewHolder.nameView = (TextView) convertView
                    .findViewById(R.id.record_name_view);
            selectableCallRecordViewHolder.numberView = (TextView) convertView
                    .findViewById(R.id.number_view);

            selectableCallRecordViewHolder.statusView = (TextView) convertView
                    .findViewById(R.id.record_status_view);
            selectableCallRecordViewHolder.dividerView = convertView
                    .findViewById(R.id.record_divider_line);
            selectableCallRecordViewHolder.itemLayout = (RelativeLayout) convertView
                    .findViewById(R.id.item_layout);
            convertView.setTag(selectableCallRecordViewHolder);
        } else
        {
            selectableCallRecordViewHolder =
                    (SelectableCallRecordViewHolder) convertView.getTag();
        }

        final CallRecord record = records.get(position);

        // A recycled view still carries the listener bound to its previous position
        selectableCallRecordViewHolder.selectBox.setOnCheckedChangeListener(null);
        // In edit mode the checkbox replaces the type icon and is set from isDelete. These
        // setChecked calls run while no listener is attached, so they leave selectedPositions and
        // the flag alone.
        if (editMode)
        {
            selectableCallRecordViewHolder.typeIcon.setVisibility(View.GONE);
            selectableCallRecordViewHolder.selectBox.setVisibility(View.VISIBLE);
            if (record.getIsDelete() == 0)
            {
                selectableCallRecordViewHolder.selectBox.setChecked(false);
            } else
            {
                selectableCallRecordViewHolder.selectBox.setChecked(true);
            }
        } else
        {
            // Outside edit mode the checkbox is hidden but keeps whatever checked state it had.
            selectableCallRecordViewHolder.typeIcon.setVisibility(View.VISIBLE);
            selectableCallRecordViewHolder.selectBox.setVisibility(View.GONE);
        }

        if (record.getCallType() == 0)
        {
            selectableCallRecordViewHolder.typeIcon.setImageResource(R.drawable.outcall_icon);
        } else
        {
            selectableCallRecordViewHolder.typeIcon.setImageResource(R.drawable.incall_icon);
        }
        selectableCallRecordViewHolder.nameView.setText(record.getCalledName());
        selectableCallRecordViewHolder.numberView.setText(record.getCalling());

        switch (record.getCallStatus())
        {
            case 0:
                // Duration string in seconds; an empty or null value is treated as 0.
                Integer callDuration =
                        !TextUtils.isEmpty(record.getCallDuration()) ?
                                Integer.valueOf(
                                        record.getCallDuration()) :
                                0;
                String timeText = "";
                if (callDuration == 0)
                {
                    if (record.getCallType() == 0)
                    {
                        selectableCallRecordViewHolder.statusView.setText("未接听");
                    }else
                    {
                        selectableCallRecordViewHolder.statusView.setText("已拒接");
                    }
                } else
                {
                    // Same split as in the plain record list: for example, 125 seconds gives 0
                    // hours, 2 minutes and 5 seconds and prints "2分5秒".
                    int duration = callDuration;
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
                    selectableCallRecordViewHolder.statusView.setText(timeText);
                    // Durations and status 2 are drawn in text_red, and status 1 in
                    // nonsupport_color.
                    selectableCallRecordViewHolder.statusView.setTextColor(context.getResources().getColor(R.color.text_red));
                }
                break;
            case 1:
                selectableCallRecordViewHolder.statusView.setText("未接听");
                selectableCallRecordViewHolder.statusView.setTextColor(context.getResources().getColor(R.color.nonsupport_color));
                break;
            case 2:
                selectableCallRecordViewHolder.statusView.setText("已呼叫");
                selectableCallRecordViewHolder.statusView.setTextColor(context.getResources().getColor(R.color.text_red));
                break;
        }
        // The last row hides its divider, and every other row shows it again so recycled rows are
        // correct.
        if (position == records.size() - 1)
        {
            selectableCallRecordViewHolder.dividerView.setVisibility(View.GONE);
        } else
        {
            selectableCallRecordViewHolder.dividerView.setVisibility(View.VISIBLE);
        }

        final SelectableCallRecordViewHolder finalSelectableCallRecordViewHolder =
                selectableCallRecordViewHolder;
        // Row clicks only act in edit mode. Flipping the checkbox fires the listener below, which
        // updates isDelete and selectedPositions.
        selectableCallRecordViewHolder.itemLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (editMode)
                {
                    if (finalSelectableCallRecordViewHolder.selectBox.isChecked())
                    {
                        finalSelectableCallRecordViewHolder.selectBox.setChecked(false);
                    } else
                    {
                        finalSelectableCallRecordViewHolder.selectBox.setChecked(true);
                    }
                }
            }
        });

        // The listener captures this bind's final position and is replaced on every bind after
        // being cleared above, so it refers to the position the view currently shows.
        selectableCallRecordViewHolder.selectBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if (isChecked)
                {
                    records.get(position).setIsDelete(1);
                    // CompoundButton fires this only when the checked state actually changes, so a
                    // repeated setChecked(true) does not add a duplicate.
                    selectedPositions.add(String.valueOf(position));
                } else
                {
                    records.get(position).setIsDelete(0);
                    // Removal by String uses equals, so it matches the same decimal text that was
                    // added and removes one entry.
                    selectedPositions.remove(String.valueOf(position));
                }
            }
        });
        return convertView;
    }

}
