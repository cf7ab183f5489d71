/*
 * Checks the call-detail screen built from a JxTempRecordBean passed as the thxqList extra. The
 * screen shows a 65-second recording label and the caller number, and lists two transcript lines.
 * It plays the recording with a countdown that resets on stop, starts a call to the caller and
 * saves a caller mark. The mark is checked on the call map registered with AssistantRoutes, the
 * same object the test holds.
 */
package com.talvelor.yunxiaohao.activity.main.jx;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.talvelor.yunxiaohao.R;
import com.talvelor.yunxiaohao.activity.main.SignIn;
import com.talvelor.yunxiaohao.bean.CallQueryBean.DataBean.ListBean.RecordListBean;
import com.talvelor.yunxiaohao.bean.JxTempRecordBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import standin.server.ApiServer;
import standin.server.AssistantRoutes;

@RunWith(RobolectricTestRunner.class)
public class ThxqActivityTest {

    /** The call detail plays the recording with a countdown, shows the transcript, calls back and marks the caller. */
    @Test
    public void detailPlaysCountsDownCallsBackAndMarksTheCaller() throws Exception {
        ApiServer server = Screens.user("13900040002", false);
        Map<String, Object> call = new LinkedHashMap<>();
        call.put("callernum", "13800002222");
        // Registers a call from 13800002222 under this user on the server, so a mark for that
        // caller has a record to land on. The same map is read at the end.
        AssistantRoutes.addCall(server.state, "13900040002", call);
        String url = "http://127.0.0.1/rec.mp3";
        // Gives the URL a media length of 65000 ms so the shadow player can prepare and play it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.parse(url)),
                new ShadowMediaPlayer.MediaInfo(65000, 0));
        List<MediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        JxTempRecordBean record = new JxTempRecordBean("13800002222", "杭州");
        // The duration text and the 65000 ms media length agree on 65 seconds, the number the
        // label shows before playback.
        record.setDurationStr("通话65秒");
        record.setAudiourl(url);
        record.setCallermark("快递");
        List<RecordListBean> lines = new ArrayList<>();
        // Each pair is a role followed by a sentence. Two pairs give the two transcript items
        // asserted below.
        for (String[] l : new String[][]{{"AGENT", "您好，请问您是哪位？"}, {"CLIENT", "我是快递员"}}) {
            RecordListBean b = new RecordListBean();
            b.setRolecategory(l[0]);
            b.setSentence(l[1]);
            lines.add(b);
        }
        record.setRecords(lines);
        ThxqActivity a = Robolectric.buildActivity(ThxqActivity.class, new Intent().putExtra("thxqList", record)).setup().get();
        TextView label = a.findViewById(R.id.play_record_text);
        assertEquals("播放录音“65”", label.getText().toString());
        assertEquals("13800002222", ((TextView) a.findViewById(R.id.thxq_number_txt)).getText().toString());
        RecyclerView transcript = a.findViewById(R.id.tdmx_list);
        assertEquals(2, transcript.getAdapter().getItemCount());

        a.findViewById(R.id.play_record_bg).performClick();
        SignIn.await(() -> !players.isEmpty() && players.get(0).isPlaying());
        // Once playback is under way, the countdown drops from 65 to 64.
        SignIn.await(() -> label.getText().toString().equals("播放录音“64”"));
        a.findViewById(R.id.play_record_bg).performClick();
        // Stopping puts the label back at the full 65 at once, without any wait.
        assertEquals("播放录音“65”", label.getText().toString());

        shadowOf(a.getApplication()).grantPermissions("android.permission.CALL_PHONE");
        a.findViewById(R.id.btn_calldial).performClick();
        assertEquals("tel:13800002222", shadowOf(a).getNextStartedActivity().getDataString());
        // the mark is stored on the caller's assistant records, which aide/call/query returns
        a.findViewById(R.id.btn_sms).performClick();
        // Waits for the mark 快递 to appear on the server's call map, which covers the request round
        // trip.
        SignIn.await(() -> "快递".equals(call.get("callermark")));
    }
}
