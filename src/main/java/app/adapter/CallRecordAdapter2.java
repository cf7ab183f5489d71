/*
 * Shows call records as cards with phone, city, duration, two date fields, a short text preview in
 * a nested list, and play, call and share icons. getView fills each recycled row and builds the
 * preview from the record's summary or, if there is none, from its first transcript sentences.
 * Playback goes through the static MusicPlayer and a single playing flag shared by all rows.
 * stopPlayback clears that flag and redraws the rows. Share, call and card clicks are forwarded by
 * position to the listener given to setListener.
 */
package app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.audio.MusicPlayer;
import app.audio.OnPlayCompleteListener;

import com.talvelor.yunxiaohao.R;
import com.talvelor.yunxiaohao.bean.CallQueryBean;
import com.talvelor.yunxiaohao.bean.JxTempRecordBean;

import java.util.ArrayList;
import java.util.List;

public class CallRecordAdapter2 extends BaseAdapter {
    private OnCallRecordActionListener listener;
    private List<JxTempRecordBean> records;
    private Context context;
    /**
     * One flag covers the whole adapter, not each row. It is set when any row starts playback and
     * cleared by a stop tap, by playback completion, or by stopPlayback.
     */
    private boolean playing = false;

    public CallRecordAdapter2(Context context, List<JxTempRecordBean> records) {
        super();
        this.context = context;
        this.records = records;
    }

    /**
     * Stops the audio and clears the flag. notifyDataSetChanged then makes every visible row
     * rebind, which resets each play icon to the idle drawable.
     */
    public void stopPlayback() {
        MusicPlayer.stop();
        playing = false;
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        CallRecordViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new CallRecordViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_new_record, null);
            viewHolder.container = convertView.findViewById(R.id.jianju);
            viewHolder.backgroundLayout = convertView.findViewById(R.id.xiajtl);
            viewHolder.phoneView = convertView.findViewById(R.id.hj);
            viewHolder.cityView = convertView.findViewById(R.id.md);
            viewHolder.durationView = convertView.findViewById(R.id.sj);
            viewHolder.topDateView = convertView.findViewById(R.id.rq);
            viewHolder.bottomDateView = convertView.findViewById(R.id.time);
            viewHolder.playIcon = convertView.findViewById(R.id.bf);
            viewHolder.callIcon = convertView.findViewById(R.id.dh);
            viewHolder.shareIcon = convertView.findViewById(R.id.fx);
            viewHolder.sentenceList = convertView.findViewById(R.id.lv);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (CallRecordViewHolder) convertView.getTag();
        }
        // Disabling the nested list keeps its preview lines from acting as clickable items inside
        // the card.
        viewHolder.sentenceList.setEnabled(false);
        // The first row gets its own background drawable, and every later row shares the other
        // one.
        if (position == 0) {
            viewHolder.backgroundLayout.setBackground(context.getResources().getDrawable(R.drawable.lastlay));
        } else {
            viewHolder.backgroundLayout.setBackground(context.getResources().getDrawable(R.drawable.xlay));
        }
        final JxTempRecordBean contents = (JxTempRecordBean) getItem(position);
        viewHolder.phoneView.setText(contents.getPhoneStr());
        viewHolder.cityView.setText(contents.getCityStr());
        viewHolder.durationView.setText(contents.getDurationStr());
        viewHolder.topDateView.setText(contents.getTopDate());
        viewHolder.bottomDateView.setText(contents.getBottomDate());
        // The preview list is rebuilt on every bind. A non-empty summary becomes the single line;
        // otherwise sentences are taken from the transcript records in order.
        List<String> abstruct = new ArrayList();
        if (TextUtils.isEmpty(contents.getCollectabstract())) {
            // without a summary, show up to two agent sentences, else up to two client sentences
            for (CallQueryBean.DataBean.ListBean.RecordListBean voice : contents.getRecords()) {
                if (voice.getRolecategory().equals("AGENT")) {
                    abstruct.add(voice.getSentence());
                }
                // The loop breaks as soon as two lines are collected. For example, roles AGENT,
                // CLIENT, AGENT, AGENT add the first and third sentences and stop at size 2.
                if (abstruct.size() <= 1) {
                    continue;
                } else {
                    break;
                }
            }
            // Client sentences are used only when no agent sentence exists. A single agent
            // sentence is shown alone, not padded with client lines.
            if (abstruct.size() == 0) {
                for (CallQueryBean.DataBean.ListBean.RecordListBean voice : contents.getRecords()) {
                    if (voice.getRolecategory().equals("CLIENT")) {
                        abstruct.add(voice.getSentence());
                    }
                    if (abstruct.size() <= 1) {
                        continue;
                    } else {
                        break;
                    }
                }
            }
        } else {
            abstruct.add(contents.getCollectabstract());
        }
        // A new ArrayAdapter per bind replaces the preview a recycled row held. With only a layout
        // id given, ArrayAdapter requires call_record_line_item to be a TextView.
        ArrayAdapter itemAdapter1 = new ArrayAdapter<String>(context, R.layout.call_record_line_item, abstruct);
        viewHolder.sentenceList.setAdapter(itemAdapter1);
        // Every bind resets the icon to idle, so a row that scrolls away and back shows the play
        // image even while audio continues.
        viewHolder.playIcon.setImageResource(R.drawable.play_blue);
        // The holder is copied into a final local so the anonymous listeners can capture it.
        final CallRecordViewHolder finalHolder = viewHolder;
        viewHolder.playIcon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // While any playback is active, a tap stops it and restores this row's idle icon;
                // a further tap is needed to start this row's audio.
                if (playing) {
                    playing = false;
                    MusicPlayer.stop();
                    finalHolder.playIcon.setImageResource(R.drawable.play_blue);
                } else {
                    playing = true;
                    // The completion callback clears the shared flag and restores the captured
                    // holder's icon. The pause image is set right after play returns.
                    MusicPlayer.play(context, contents.getAudiourl(), new OnPlayCompleteListener() {

                        @Override
                        public void onPlayComplete() {
                            playing = false;
                            finalHolder.playIcon.setImageResource(R.drawable.play_blue);
                        }
                    });
                    finalHolder.playIcon.setImageResource(R.drawable.pause);
                }
            }
        });
        viewHolder.shareIcon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onShareClicked(position);
                }
            }
        });
        viewHolder.callIcon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCallClicked(position);
                }
            }
        });
        // The whole card is the item click target, separate from the three icon taps.
        viewHolder.container.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClicked(position);
                }
            }
        });
        return convertView;
    }

    /**
     * Each callback receives only the adapter position captured when the row was last bound.
     */
    public interface OnCallRecordActionListener {
        void onShareClicked(int position);

        void onItemClicked(int position);

        void onCallClicked(int position);
    }

    class CallRecordViewHolder {
        LinearLayout container;
        LinearLayout backgroundLayout;
        TextView phoneView;
        TextView cityView;
        TextView durationView;
        TextView topDateView;
        TextView bottomDateView;
        ListView sentenceList;
        ImageView playIcon;
        ImageView callIcon;
        ImageView shareIcon;
    }

    public void setListener(OnCallRecordActionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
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
}
