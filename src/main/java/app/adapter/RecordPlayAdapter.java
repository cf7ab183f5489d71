/*
 * Shows call records as rows with an inline audio player and plays one recording at a time through
 * the static MusicPlayer. Playback state is held once for the whole adapter: the playing flag, the
 * play button of the row that started playback, and that row's record. getView compares these to
 * stop playback when a recycled row is rebound to another record. progressHandler drives progress:
 * a play tap posts a tick that moves the row's bar one step per second and reposts itself until
 * the bar reaches its total. Pause clears pending ticks, stop resets the bar, and release clears
 * pending ticks and drops the handler.
 */
package app.adapter;

import state.ApiConfig;
import android.annotation.SuppressLint;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.audio.MusicPlayer;
import app.common.TimeUtils;

import com.talvelor.yunxiaohao.R;
import com.talvelor.yunxiaohao.entity.LorvaLixRecord;
import com.talvelor.yunxiaohao.view.MyProgressLy;

import java.util.List;

public class RecordPlayAdapter extends BaseAdapter {
    private Context context;
    private List<LorvaLixRecord> records;

    private MediaPlayer mediaPlayer = null;

    /**
     * One flag covers the whole list, so while any row is playing, a tap on any row's play button
     * takes the pause path.
     */
    private boolean playing = false;
    /**
     * getView compares this by identity with a row's play button, and holding the view rather than
     * a position is what lets a recycled row be recognised. It is set to null on stop and when
     * playback reaches the end.
     */
    private ImageView playingIcon;
    /**
     * The record that was bound to playingIcon when playback started. A mismatch on rebind means
     * the row now shows a different call.
     */
    private LorvaLixRecord playingRecord;

    public RecordPlayAdapter(Context context, List<LorvaLixRecord> records) {
        this.context = context;
        this.records = records;
    }

    /**
     * Removes every pending tick so none can repost, then nulls the handler.
     */
    public void release() {
        if (progressHandler != null) {
            progressHandler.removeCallbacksAndMessages(null);
            progressHandler = null;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RecordViewHolder holder;
        View view;
        if (convertView == null) {
            holder = new RecordViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.sg_record_play_item, null);
            holder.startTimeView = view.findViewById(R.id.tv_start_time);
            holder.callingView = view.findViewById(R.id.tv_calling);
            holder.statusView = view.findViewById(R.id.tv_status);
            holder.divider = view.findViewById(R.id.line);
            holder.progressContainer = view.findViewById(R.id.fl_progress);
            holder.progressBar = view.findViewById(R.id.pb_progressbar);
            holder.stopButton = view.findViewById(R.id.iv_stop);
            holder.playButton = view.findViewById(R.id.iv_play_status);
            holder.currentTimeView = view.findViewById(R.id.tv_curr_time);
            holder.durationView = view.findViewById(R.id.tv_duration);
            holder.noRecordView = view.findViewById(R.id.tv_norecord);
            holder.recordIcon = view.findViewById(R.id.iv_record);
            holder.playerLayout = view.findViewById(R.id.cl_player);
            holder.controlLayout = view.findViewById(R.id.rl_vioce_control);
            view.setTag(holder);
        } else {
            holder = (RecordViewHolder) convertView.getTag();
            view = convertView;
        }
        // The last row hides its divider.
        if (position != getCount() - 1) {
            holder.divider.setVisibility(View.VISIBLE);
        } else {
            holder.divider.setVisibility(View.GONE);
        }
        LorvaLixRecord record = (LorvaLixRecord) getItem(position);
        // A recycled view that was tracking playback now shows another record, so playback ends.
        if (playingIcon == holder.playButton && playingRecord != record) {
            progressHandler.removeCallbacksAndMessages(null);
            MusicPlayer.stop();
            playing = false;
            playingIcon = null;
            playingRecord = null;
            holder.playButton.setImageResource(R.drawable.ic_play_arrow_gold);
            // The recycled bar is put back to zero so the new record does not inherit the old
            // progress.
            holder.progressBar.setCurrPositionIcon(0);
        }
        holder.startTimeView.setText(TimeUtils.formatTime(record.getStaTime()));
        holder.callingView.setText(record.getCalling());
        holder.currentTimeView.setText("00:00");

        // A missing duration counts as 0 seconds; for example, "75" becomes 75000 ms for
        // formatDuration.
        String dur = TextUtils.isEmpty(record.getDuration()) ? "0" : record.getDuration();
        long ms = Integer.valueOf(dur).intValue() * 1000L;
        holder.durationView.setText(TimeUtils.formatDuration(ms));

        // This is the same connected test as the select list: the state must be exactly "Caller
        // Hang up" and a duration must be present. Otherwise the whole player area is hidden.
        if (TextUtils.isEmpty(record.getConnect_state()) || !record.getConnect_state().equals("Caller Hang up") || TextUtils.isEmpty(record.getDuration())) {
            holder.statusView.setText("未接通");
            holder.progressContainer.setVisibility(View.GONE);
            holder.progressBar.setVisibility(View.GONE);

            holder.playerLayout.setVisibility(View.GONE);
            holder.controlLayout.setVisibility(View.GONE);
        } else {
            // Only records whose isRecord is "1" get a player; connected calls without it show
            // status only.
            if (!TextUtils.isEmpty(record.getIsRecord()) && record.getIsRecord().equals("1")) {
                long startTime = TimeUtils.parseToMillis(record.getStaTime(), "");

                long current = System.currentTimeMillis();
                long differ = current - startTime;
                // the player is only shown once five minutes have passed since the call started
                if (differ >= 5 * 60 * 1000) {
                    holder.statusView.setText("已接通");
                    holder.progressContainer.setVisibility(View.VISIBLE);

                    holder.recordIcon.setVisibility(View.VISIBLE);
                    holder.noRecordView.setVisibility(View.GONE);
                    holder.progressBar.setVisibility(View.VISIBLE);

                    holder.playerLayout.setVisibility(View.VISIBLE);
                    holder.controlLayout.setVisibility(View.VISIBLE);
                    // The bar's total is the duration in seconds, which the handler's
                    // one-step-per-second ticks count up to.
                    holder.progressBar.setTotalTime(Integer.valueOf(record.getDuration()));
                } else {
                    // Under five minutes the no-record label is shown in place of the player,
                    // though the bar's total is still set.
                    holder.statusView.setText("已接通");
                    holder.progressContainer.setVisibility(View.VISIBLE);

                    holder.recordIcon.setVisibility(View.GONE);
                    holder.noRecordView.setVisibility(View.VISIBLE);
                    holder.progressBar.setVisibility(View.GONE);

                    holder.playerLayout.setVisibility(View.GONE);
                    holder.controlLayout.setVisibility(View.GONE);
                    holder.progressBar.setTotalTime(Integer.valueOf(record.getDuration()));
                }
            } else {
                holder.statusView.setText("已接通");
                holder.progressContainer.setVisibility(View.GONE);
                holder.progressBar.setVisibility(View.GONE);

                holder.playerLayout.setVisibility(View.GONE);
                holder.controlLayout.setVisibility(View.GONE);
            }
        }

        //暂停或者播放录音
        holder.playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!playing) {
                    // The audio URL uses baseUrl, or a fixed host when baseUrl is empty. The call
                    // id goes in as udi and the first ten characters of the start time as crtDate.
                    String url = (TextUtils.isEmpty(ApiConfig.baseUrl) ? "http://203.0.113.10:8009/" : ApiConfig.baseUrl) + "cms/record/audio?udi=" + record.getCallId() + "&crtDate=" + record.getStaTime().substring(0, 10);
                    MusicPlayer.play(context, url, null);

                    // The first tick is posted one second later and carries this row's progress
                    // bar, so the handler advances the bar of the row that was tapped.
                    Message message = new Message();
                    message.obj = holder.progressBar;
                    message.what = 2;
                    progressHandler.sendMessageDelayed(message, 1000);

                    playing = true;
                    holder.playButton.setImageResource(R.drawable.ic_pause_gold);
                    // Remembering the button and the record lets getView stop playback if this row
                    // is recycled for another record.
                    playingIcon = holder.playButton;
                    playingRecord = record;
                } else {
                    // Message 4 only clears pending ticks, so the bar freezes at its current step
                    // and a later play resumes ticking from there.
                    Message message = new Message();
                    message.what = 4;
                    progressHandler.sendMessage(message);

                    MusicPlayer.pause();
                    playing = false;
                    holder.playButton.setImageResource(R.drawable.ic_play_arrow_gold);
                }
            }
        });

        // 停止
        holder.stopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Message 3 resets the bar to zero and clears pending ticks; the player is stopped
                // after the message is sent.
                Message message = new Message();
                message.obj = holder.progressBar;
                message.what = 3;
                progressHandler.sendMessage(message);

                MusicPlayer.stop();
                playing = false;
                holder.playButton.setImageResource(R.drawable.ic_play_arrow_gold);
                playingIcon = null;
            }
        });

        return view;
    }

    @Override
    public int getCount() {
        // A null list is treated as empty.
        return records != null ? records.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return records.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("HandlerLeak")
    private Handler progressHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            if (what == 2) {
                MyProgressLy bar = (MyProgressLy) msg.obj;
                int currIndex = bar.getCurrIndex();
                int total = bar.getTotal();
                // Once the index reaches the total, playback ends and the bar resets. For example,
                // with a total of 3, ticks at 1 s, 2 s and 3 s move the index to 1, 2 and 3, and
                // the tick at 4 s sees 3 >= 3 and stops.
                if (currIndex >= total) {
                    bar.setCurrPositionIcon(0);
                    playing = false;
                    if (playingIcon != null) {
                        playingIcon.setImageResource(R.drawable.ic_play_arrow_gold);
                        playingIcon = null;
                    }
                    MusicPlayer.stop();
                } else {
                    currIndex++;
                    bar.setCurrPositionIcon(currIndex);
                    Message sub = new Message();
                    sub.what = 2;
                    sub.obj = bar;
                    // Each tick posts the next one, so the chain runs until message 3 or 4,
                    // release, or the end of the recording clears it.
                    progressHandler.sendMessageDelayed(sub, 1000);
                }
            } else if (what == 3) {
                MyProgressLy bar = (MyProgressLy) msg.obj;
                bar.setCurrPositionIcon(0);
                // Clears all queued ticks, including any for other rows' bars.
                progressHandler.removeCallbacksAndMessages(null);
            } else if (what == 4) {
                progressHandler.removeCallbacksAndMessages(null);
            }
        }
    };

    /**
     * Caches each row's child views for reuse through the view tag.
     */
    class RecordViewHolder {
        TextView startTimeView;
        TextView callingView;
        TextView durationView;
        TextView statusView;
        View divider;

        FrameLayout progressContainer;
        MyProgressLy progressBar;

        ImageView stopButton;
        ImageView playButton;
        TextView currentTimeView;
        TextView noRecordView;

        ImageView recordIcon;
        RelativeLayout playerLayout;
        RelativeLayout controlLayout;
    }
}
