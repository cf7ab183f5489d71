/*
 * Shows a list of items, each with a type icon, name, subtitle, check mark and type-dependent
 * controls. getView binds a recycled row and sets the check image from the item's isCheck flag. It
 * then uses the item's type code to choose which of the recording icon, play button and duration
 * text are visible. Check, recording-icon and duration taps go to the listener by position. The
 * play button drives the static MusicPlayer directly, using a playing flag shared by all rows that
 * stopPlayback clears.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.audio.MusicPlayer;

import com.talvelor.yunxiaohao.R;
import com.talvelor.yunxiaohao.bean.DzkcBean;

import java.util.List;

public class DzkcListAdapter extends BaseAdapter {

    private List<DzkcBean> items;
    private Context context;
    /**
     * Shared by all rows and true from a play call until the next stop. No completion callback
     * clears it.
     */
    private boolean playing = false;
    private OnDzkcActionListener listener;

    public DzkcListAdapter(List<DzkcBean> items, Context context) {
        super();
        this.items = items;
        this.context = context;
    }

    /**
     * Each helper sets all three controls, so for a known type code a recycled row does not keep
     * the visibility of the item it showed before.
     */
    private void showPlayControls(DzkcViewHolder viewHolder) {
        viewHolder.recordingIcon.setVisibility(View.GONE);
        viewHolder.playButton.setVisibility(View.VISIBLE);
        viewHolder.durationView.setVisibility(View.VISIBLE);
    }

    private void hideAllControls(DzkcViewHolder viewHolder) {
        viewHolder.recordingIcon.setVisibility(View.GONE);
        viewHolder.playButton.setVisibility(View.GONE);
        viewHolder.durationView.setVisibility(View.GONE);
    }

    private void showRecordingIcon(DzkcViewHolder viewHolder) {
        viewHolder.recordingIcon.setVisibility(View.VISIBLE);
        viewHolder.playButton.setVisibility(View.GONE);
        viewHolder.durationView.setVisibility(View.GONE);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        DzkcViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new DzkcViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.dzkc, null);
            viewHolder.icon = convertView.findViewById(R.id.pic);
            viewHolder.titleView = convertView.findViewById(R.id.content);
            viewHolder.subtitleView = convertView.findViewById(R.id.time);
            viewHolder.recordingIcon = convertView.findViewById(R.id.luzhi);
            viewHolder.playButton = convertView.findViewById(R.id.bofang);
            viewHolder.durationView = convertView.findViewById(R.id.miao);
            viewHolder.checkIcon = convertView.findViewById(R.id.gou);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (DzkcViewHolder) convertView.getTag();
        }
        final DzkcBean dzkc = items.get(position);
        viewHolder.titleView.setText(dzkc.getName());
        viewHolder.subtitleView.setText(dzkc.getWelcomesubject());
        // The image follows the item's own flag. The adapter never changes that flag, so a tap
        // only moves the mark once the item is updated and the list rebinds.
        if (dzkc.isCheck()) {
            viewHolder.checkIcon.setImageResource(R.drawable.checked);
        } else {
            viewHolder.checkIcon.setImageResource(R.drawable.checknull);
        }
        viewHolder.checkIcon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCheckClicked(position);
                }
            }
        });
        // A tap on the recording icon is reported as onRemoveClicked with the row position.
        viewHolder.recordingIcon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onRemoveClicked(position);
                }
            }
        });
        // A final copy of the holder is needed so the anonymous click listener can capture it.
        final DzkcViewHolder finalHolder = viewHolder;
        viewHolder.playButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // callOnClick re-enters this handler with the flag now false and takes the play
                // branch. So a tap during any playback restarts with this row's audio rather than
                // pausing.
                if (playing) {
                    // stop the current playback, then start this item again
                    MusicPlayer.stop();
                    playing = false;
                    finalHolder.playButton.callOnClick();
                } else {
                    // Passing null for the completion listener means the flag stays true after the
                    // audio ends, until the next tap or stopPlayback.
                    MusicPlayer.play(context, dzkc.getAudiourl(), null);
                    playing = true;
                }
            }
        });
        // The duration text doubles as the tap target for onDetailClicked.
        viewHolder.durationView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDetailClicked(position);
                }
            }
        });
        // Type "1" hides all three controls, "2" shows only the recording icon, and "3" shows the
        // play button and duration, each with its own icon. Any other code leaves visibility and
        // icon as the recycled row had them.
        switch (dzkc.getType()) {
            case "1":
                hideAllControls(viewHolder);
                viewHolder.icon.setImageResource(R.drawable.tts);
                break;
            case "2":
                showRecordingIcon(viewHolder);
                viewHolder.icon.setImageResource(R.drawable.more);
                break;
            case "3":
                showPlayControls(viewHolder);
                viewHolder.icon.setImageResource(R.drawable.mp3);
                break;
            default:
                break;
        }
        return convertView;
    }

    class DzkcViewHolder {
        ImageView icon;
        TextView titleView;
        TextView subtitleView;
        ImageView recordingIcon;
        ImageView playButton;
        TextView durationView;
        ImageView checkIcon;
    }

    /**
     * Stops the player only when the flag is set, so a call while idle does nothing.
     */
    public void stopPlayback() {
        if (playing) {
            MusicPlayer.stop();
            playing = false;
        }
    }

    public interface OnDzkcActionListener {
        void onDetailClicked(int position);

        void onCheckClicked(int position);

        void onRemoveClicked(int position);
    }

    /**
     * The listener is read on each tap, so it can be set after the rows are shown.
     */
    public void setListener(OnDzkcActionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so no row is bound from it.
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
