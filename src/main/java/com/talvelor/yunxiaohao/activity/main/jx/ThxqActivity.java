/*
 * Shows one call record, received as the Intent extra thxqList: its number, its city, its duration
 * label and its conversation records in a RecyclerView. The play button toggles MusicPlayer on the
 * record's audio URL. While audio plays, a Timer runs a DurationTimerTask every second so that
 * DurationUpdater counts durationText down. A stop tap, playback completion or onDestroy cancels
 * the timer and, for the first two, restores the full-duration label. The call button dials the
 * record's number once CALL_PHONE is granted. The smsLayout button passes the number and caller
 * mark to the presenter's model.
 */
package com.talvelor.yunxiaohao.activity.main.jx;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import com.talvelor.yunxiaohao.R;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.adapter.ConversationAdapter;

import app.audio.AppUtils;
import app.audio.MusicPlayer;
import app.audio.OnPlayCompleteListener;

import app.phone.CallDialer;

import com.tbruyelle.rxpermissions2.RxPermissions;

import com.talvelor.yunxiaohao.base.BaseView;
import com.talvelor.yunxiaohao.bean.BaseEntity;
import com.talvelor.yunxiaohao.bean.CallQueryBean;
import com.talvelor.yunxiaohao.bean.JxTempRecordBean;
import com.talvelor.yunxiaohao.widget.MyLinearLayoutManager;

import statusbar.StatusBarUtils;

import thxq.ThxqContract;
import thxq.ThxqPresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import io.reactivex.functions.Consumer;

/**
 * 通话详情
 */
public class ThxqActivity extends BaseView<ThxqPresenter, ThxqContract> {

    private TextView phoneText, cityText;
    /**
     * Package-private because DurationUpdater writes the countdown into it.
     */
    TextView durationText;
    private LinearLayout callLayout, smsLayout, emptyLayout;
    private RelativeLayout playLayout, backLayout;
    private ImageView playIcon;
    private RecyclerView recordList;
    private MyLinearLayoutManager layoutManager;
    private List<CallQueryBean.DataBean.ListBean.RecordListBean> records;
    private ConversationAdapter recordAdapter;

    /**
     * True from a tap that starts playback until a stop tap or completion; it decides which branch
     * the play button takes.
     */
    private boolean playing = false;

    /**
     * Package-private so that DurationUpdater can read its duration string. initData reads it from
     * the Intent.
     */
    JxTempRecordBean jxRecord;

    /**
     * Both fields are null while nothing plays. init builds them and cancelTimer cancels and
     * clears them, because a cancelled Timer, or a TimerTask that has already been scheduled,
     * cannot be scheduled again.
     */
    private Timer timer;
    private TimerTask timerTask;

    @Override
    protected void setUpViewAndData(@Nullable Bundle view) {
        setContentView(R.layout.activity_thxq);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            RelativeLayout mRlRootView = findViewById(R.id.container);
            mRlRootView.setPadding(mRlRootView.getPaddingLeft(), heightForDisplayCutout(), mRlRootView.getPaddingRight(), mRlRootView.getPaddingBottom());
        }

        StatusBarUtils.setLightStatusBar(false, this);

        // initView must come first, since initData writes into the views and initListener attaches
        // to them.
        initView();
        initData();
        initListener();
    }

    private void initListener() {
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        playLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (playing) {
                    playing = false;
                    MusicPlayer.stop();
                    cancelTimer();
                    // Puts back the full duration in place of the countdown, e.g. 通话12秒 shows 12.
                    String recordTime = jxRecord.getDurationStr();
                    String playDurationTime = recordTime.replaceAll("通话", "").replaceAll("秒", "");
                    durationText.setText("播放录音“" + playDurationTime + "”");
                    playIcon.setImageResource(R.mipmap.play_icon);
                } else {
                    playing = true;
                    // The completion listener repeats the stop branch, so the button icon and the
                    // label reset when the audio ends on its own.
                    MusicPlayer.play(ThxqActivity.this, jxRecord.getAudiourl(), new OnPlayCompleteListener() {
                        @Override
                        public void onPlayComplete() {
                            playing = false;
                            MusicPlayer.stop();
                            cancelTimer();
                            String recordTime = jxRecord.getDurationStr();
                            String playDurationTime = recordTime.replaceAll("通话", "").replaceAll("秒", "");
                            durationText.setText("播放录音“" + playDurationTime + "”");
                            playIcon.setImageResource(R.mipmap.play_icon);
                        }
                    });
                    // Builds a fresh Timer and DurationTimerTask after the last cancelTimer
                    // cleared them, so the tick count restarts at 0.
                    init();
                    // The first tick comes after one second and shows the full duration; each
                    // later second shows one less, floored at 0.
                    timer.schedule(timerTask, 1000, 1000); // 开始定时
                    playIcon.setImageResource(R.mipmap.pause_record);
                }
            }
        });

        callLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RxPermissions permissionRequester = new RxPermissions(ThxqActivity.this);
                permissionRequester.request("android.permission.CALL_PHONE")
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) throws Exception {
                                if (!aBoolean) {
                                    return;
                                }
                                // No call-state listener is passed, so nothing on this screen
                                // reacts to the call's end.
                                CallDialer.dialNumber(ThxqActivity.this, 0, jxRecord.getPhoneStr(),null);
                            }
                        });
            }
        });

        emptyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        smsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                p.getModel().requestCallerMark("", jxRecord.getPhoneStr(), jxRecord.getCallermark());
            }
        });
    }

    private void initView() {
        phoneText = this.findViewById(R.id.thxq_number_txt);
        cityText = this.findViewById(R.id.thxq_position_txt);
        callLayout = this.findViewById(R.id.btn_calldial);
        emptyLayout = this.findViewById(R.id.btn_empty);
        smsLayout = this.findViewById(R.id.btn_sms);
        playLayout = this.findViewById(R.id.play_record_bg);
        durationText = this.findViewById(R.id.play_record_text);
        recordList = this.findViewById(R.id.tdmx_list);
        backLayout = this.findViewById(R.id.back_layout);
        playIcon = this.findViewById(R.id.tdmx_play);
    }

    /**
     * Creates only what is missing, so a second call without cancelTimer in between reuses the
     * same objects.
     */
    private void init() {
        if (timer == null) {
            timer = new Timer();
        }
        if (timerTask == null) {
            timerTask = new DurationTimerTask(this);
        }
    }

    /**
     * cancel stops future runs and purge drops cancelled tasks from the queue. Nulling both lets
     * init build new ones for the next play. The method does nothing when both are already null,
     * as after a stop tap followed by onDestroy.
     */
    private void cancelTimer(){
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }

        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }

    private void initData() {
        // records is never null and is handed to the adapter, so the list is built even when the
        // extra is missing; it then stays empty and the views keep their layout text.
        records = new ArrayList<>();
        jxRecord = (JxTempRecordBean) getIntent().getSerializableExtra("thxqList");
        if (jxRecord != null) {
            phoneText.setText(jxRecord.getPhoneStr());
            cityText.setText(jxRecord.getCityStr());
            String time = jxRecord.getDurationStr();
            String durationTime = time.replaceAll("通话", "").replaceAll("秒", "");
            durationText.setText("播放录音“" + durationTime + "”");

            if (jxRecord.getRecords().size() > 0) {
                records.addAll(jxRecord.getRecords());
            }
        }

        layoutManager = new MyLinearLayoutManager(this);
        recordList.setLayoutManager(layoutManager);
        recordAdapter = new ConversationAdapter(records, this);
        recordList.setAdapter(recordAdapter);
    }

    @Override
    public ThxqContract getContract() {
        return new ThxqContract() {
            @Override
            public void handleResult(BaseEntity base, boolean success) {
                // TO_SIGN_OUT logs the user out. Any other code, whether success or failure, shows
                // the server message in a dialog.
                if (base.getCode().equals("TO_SIGN_OUT")) {
                    AppUtils.logout(ThxqActivity.this);
                } else {
                    AppUtils.showDialog(ThxqActivity.this, "", base.getMessage());
                }
            }
        };
    }

    @Override
    public ThxqPresenter getPresenter() {
        return new ThxqPresenter();
    }

    @Override
    protected void onDestroy() {
        // Stops the audio and the timer so that no further ticks are scheduled after the activity
        // is gone.
        MusicPlayer.stop();
        cancelTimer();
        super.onDestroy();
    }

}
