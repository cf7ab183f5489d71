/*
 * Records a voice clip of up to about 15 seconds to a WAV file, shows it as a live waveform, plays
 * it back with a countdown, and uploads it. A single 10 ms interval timer drives both phases
 * through the shared `elapsedMillis` counter. While `recording` is true, each tick stores the
 * samples gathered by onPcmData into `segments` under the elapsed-millisecond key; during playback
 * the same keys are read back to redraw the waveform. The recorder callbacks switch state:
 * onRecordStart starts the timer, and onRecordStop saves the whole-second length and shows the
 * after-record layout. Submitting uploads the file, the upload result triggers a prologue update,
 * and that result returns `position` to the caller.
 */
package com.talvelor.yunxiaohao.activity.main.jx;

import recorder.AudioRecorder;
import recorder.RecordCallback;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.audio.AppUtils;
import app.audio.DurationFormatter;
import app.audio.StorageUtils;
import app.dialog.RichContentDialog;

import com.talvelor.yunxiaohao.R;
import com.talvelor.yunxiaohao.base.BaseView;
import com.talvelor.yunxiaohao.bean.BaseEntity;
import com.talvelor.yunxiaohao.bean.UploadAudioBean;
import com.talvelor.yunxiaohao.view.MyWaveView;
import com.talvelor.yunxiaohao.view.WaveView;

import upload.UploadController;
import upload.UploadResultCallback;

import statusbar.StatusBarUtils;

import toast.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import io.reactivex.disposables.CompositeDisposable;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.functions.Consumer;

import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.observers.DisposableObserver;

/**
 * 开场白录制页面
 * 支持录音 & 播放波形动画，录制完成后上传结果。
 */
public class LzActivity extends BaseView<UploadController, UploadResultCallback> {


    // 返回按钮布局
    private RelativeLayout backLayout;

    // 结束录音按钮（未在录音时提示先录制）
    private Button recordButton;

    // 提交按钮
    private Button submitButton;

    // 状态提示文字（点击开始录制 / 正在录音 / 录制完成）
    private TextView statusText;

    // 辅助提示文字（例如：最多15s）
    private TextView hintText;

    // 开始录制波形（录音中展示）
    private WaveView recordWaveView;

    // 录音按钮图标（点击开始/完成）
    private ImageView recordIcon;

    // 顶部录制时长文本（例如：00:00:03）
    private TextView timeText;

    // 录音中波形动画
    private MyWaveView recordLiveWaveView;

    // 播放时波形动画
    private MyWaveView playbackWaveView;

    // 重新录制按钮（重置）
    private TextView resetButton;

    // 播放按钮图标
    private ImageView playIcon;

    // 播放时按 segments 绘制的波形
    private WaveView playbackWaveView2;

    // 播放倒计时文本（基于录制时长 - 当前播放时间）
    private TextView countdownText;

    // 录音前布局（未开始录制时展示）
    private RelativeLayout preRecordLayout;

    // 录音中布局（录制状态展示）
    private RelativeLayout recordingLayout;

    // 录音后布局（录制完成后展示）
    private RelativeLayout afterRecordLayout;

    // 外部欢迎语ID（从Intent传入）
    private String welcomeId;

    /**
     * 返回给上一页的位置
     */
    private int position;

    /**
     * 录音文件名（例如 recode1700000000.wav）
     */
    private String recordFileName;

    /**
     * 录音文件完整路径
     */
    private String recordFilePath = "";

    /**
     * 录音过程累计时长（毫秒，ms）
     */
    private long elapsedMillis = 0;

    /**
     * 录音总时长（秒）用于播放进度计算
     */
    private int recordedSeconds = 0;

    /**
     * RxJava 订阅管理器：用于定时器/流订阅统一释放
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    /**
     * 录音 PCM 采样点分片缓存（用于播放时回放波形）
     * key: elapsedMillis（时间戳字符串）
     * value: 该时间段内的 PCM 点集合
     */
    private Map<String, List<Short>> segments = new LinkedHashMap<>();

    /**
     * 录音中实时 PCM 缓存（定时打包进 segments）
     */
    private ArrayList<Short> pendingSamples = new ArrayList<>();

    /**
     * 当前是否处于录音状态
     */
    private boolean recording = false;

    // 音频录制器
    private AudioRecorder recorder;

    // 录音配置
    private AudioRecorder.AudioConfig recordConfig;

    // 媒体播放器（播放录音时使用）
    private MediaPlayer player = null;

    /**
     * The recorder is stopped first so it stops feeding callbacks. The wave views are then nulled,
     * which makes the null guards in recordListener drop anything that still arrives. The
     * recording file is deleted on exit whether or not it was submitted.
     */
    @Override
    protected void onDestroy() {
        // 停止正在进行的录音
        if (recording && recorder != null) {
            recorder.stop();
            recording = false;
        }

        // 释放波形控件（避免内存泄漏）
        if (recordLiveWaveView != null) {
            recordLiveWaveView.stopWave();
            // A null recordLiveWaveView is the signal that makes onRecordStart and onRecordStop
            // return early after teardown.
            recordLiveWaveView = null;
        }
        if (playbackWaveView != null) {
            playbackWaveView.stopWave();
            playbackWaveView = null;
        }
        if (recordWaveView != null) {
            recordWaveView.clearSamples();
            // A null recordWaveView makes onPcmData discard late PCM buffers.
            recordWaveView = null;
        }

        // 释放媒体播放器资源
        if (player != null) {
            // The player is stopped, reset and released, then nulled, so no released instance is
            // kept.
            player.stop();
            player.reset();
            player.release();
            player = null;
        }
        if (playbackWaveView2 != null) {
            playbackWaveView2.clearSamples();
            playbackWaveView2 = null;
        }

        // 停止所有定时器订阅
        disposables.clear();

        // 删除未提交的临时录音文件
        File file = new File(recordFilePath);
        // The exists() check skips deletion when nothing was recorded or the file was already
        // removed by a reset.
        if (file.exists()) {
            file.delete();
        }

        // The superclass teardown runs only after all local resources are released.
        super.onDestroy();
    }

    @Override
    protected void setUpViewAndData(@Nullable Bundle savedInstanceState) {
        // The layout must be inflated before any findViewById call below, including the ones in
        // initView.
        setContentView(R.layout.activity_lz);

        // 刘海屏顶部留白处理（API 23+）
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Adds the display-cutout height from the base class to the container's top padding
            // and keeps the other three paddings unchanged.
            RelativeLayout rlContainer = findViewById(R.id.container);
            rlContainer.setPadding(rlContainer.getPaddingLeft(), heightForDisplayCutout(), rlContainer.getPaddingRight(), rlContainer.getPaddingBottom());
        }

        StatusBarUtils.setStatusBarMode(false, this);

        // 加载父页面传参
        welcomeId = getIntent().getStringExtra("welcomeid");
        // `position` is not used on this page; it is only echoed back in the result intent after a
        // successful prologue update. It defaults to 0 when absent.
        position = getIntent().getIntExtra("position", 0);
        // A missing or empty extra is normalised to "", so updatePrologue always receives a
        // non-null id.
        if (TextUtils.isEmpty(welcomeId)) {
            welcomeId = "";
        }

        // 初始化控件/录音器/事件监听
        initView();
        // initView must run before initListener, because the listeners are attached to the views
        // it looks up.
        initRecorder();
        initListener();
    }

    /**
     * 计时器 Observer：
     * - 录制中：每隔一段时间收集 pendingSamples 分片存入 segments
     * - 播放中：每隔一段时间渲染对应的 segments 波形
     */
    private DisposableObserver createTimerObserver() {
        // Each emission counts as 10 ms, whatever the real delay was. Both branches add to the
        // same `elapsedMillis`, which onRecordStop resets to 0 before playback and which this
        // observer resets when playback ends.
        return new DisposableObserver<Object>() {
            @Override
            public void onNext(@io.reactivex.annotations.NonNull Object o) {

                // The branch is chosen on every tick from the current `recording` flag. The same
                // observer therefore serves both recording and playback.
                if (recording) {
                    // 录制中累计时间
                    elapsedMillis += 10;

                    // 将当前实时波形采样点打包成一段
                    List<Short> list = new ArrayList<>();
                    // The pending samples are copied and then cleared, so each segment holds only
                    // what arrived since the previous tick. On the 250th tick, for example, they
                    // are stored under the key "2500".
                    list.addAll(pendingSamples);
                    segments.put(elapsedMillis + "", list);
                    pendingSamples.clear();

                    // Integer division truncates the value: 14990 ms gives 14 and 15000 ms gives
                    // 15.
                    int duration = (int) (elapsedMillis / (long) 1000);
                    timeText.setText(DurationFormatter.formatDuration(elapsedMillis));

                    // 录音达到 15 秒上限时自动停止
                    if (duration == 15) {
                        // Stopping here makes the recorder fire onRecordStop, which clears the
                        // timer. Ticks from 15000 to 15990 ms still see duration 15 until that
                        // happens.
                        recorder.stop();
                    }

                } else {

                    // 播放中累计时间
                    elapsedMillis += 10;

                    // Example: with recordedSeconds 7 and elapsedMillis 2500, duration is 2, i1 is
                    // 5 and the text becomes "00:00:05".
                    int duration = (int) (elapsedMillis / (long) 1000);

                    // 倒计时显示：总时长 - 当前播放时间
                    int i1 = recordedSeconds - duration;
                    // A single-digit count is padded to two digits, so 5 becomes "05".
                    String s = String.valueOf(i1);
                    countdownText.setText("00:00:" + (s.length() < 2 ? "0" + s : s));

                    // 播放结束条件：剩余时长用完 / 达到15秒 / 当前时间段无数据
                    if (i1 < 1 || duration == 15 || segments.get(elapsedMillis + "") == null) {
                        // Ending playback here stops only the timer and resets the counter; the
                        // MediaPlayer keeps playing until its completion listener or a tap stops
                        // it. A tick whose key has no segment also ends it.
                        elapsedMillis = 0;
                        disposables.clear();
                    } else {
                        // 将当前时间段的波形采样点绘制到 playbackWaveView2
                        for (Short pcm : segments.get(elapsedMillis + "")) {
                            // Replays the samples captured in the same 10 ms slot during
                            // recording, so the playback waveform follows the recording timeline.
                            playbackWaveView2.addSample(pcm);
                        }
                    }
                }
            }

            // Errors from the interval stream are ignored, so the timer simply stops with no
            // message to the user.
            @Override
            public void onError(@io.reactivex.annotations.NonNull Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        };
    }

    /**
     * 启动定时器（开始录制或开始播放时启动）
     */
    private void startTimer() {
        // The interval emits immediately and then every 10 ms, and its values are delivered on the
        // main thread so the observer can update views. Each call adds a new subscription, so the
        // callers clear `disposables` before starting another one.
        disposables.add(Observable.interval(0, 10, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(createTimerObserver()));
    }

    /**
     * 初始化控件引用
     */
    private void initView() {
        // Every view field used by the listeners and callbacks is looked up here; the IDs must
        // exist in activity_lz.
        backLayout = findViewById(R.id.back_layout);
        recordButton = findViewById(R.id.record);
        statusText = findViewById(R.id.text);
        hintText = findViewById(R.id.text1);
        recordIcon = findViewById(R.id.isrecord);
        timeText = findViewById(R.id.time);
        recordWaveView = findViewById(R.id.recordWaveView);
        recordLiveWaveView = findViewById(R.id.recordLiveWaveView);
        playbackWaveView = findViewById(R.id.playbackWaveView);
        preRecordLayout = findViewById(R.id.pre_record_layout);
        recordingLayout = findViewById(R.id.recording_layout);
        afterRecordLayout = findViewById(R.id.after_record_layout);
        submitButton = findViewById(R.id.submit);
        resetButton = findViewById(R.id.reset);
        playIcon = findViewById(R.id.start_play);
        playbackWaveView2 = findViewById(R.id.playbackWaveView2);
        countdownText = findViewById(R.id.countdown_time);
    }

    /**
     * 初始化录音器与录音配置
     */
    private void initRecorder() {
        recorder = AudioRecorder.getInstance();
        // The config is created once and applied to the recorder at every start in startRecording.
        recordConfig = new AudioRecorder.AudioConfig(1, 22050, 16, 2);
    }

    /**
     * 绑定事件监听（返回、提交、重录、录音/播放）
     */
    private void initListener() {

        // 返回
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing leads to onDestroy, which stops any recording and deletes the recorded
                // file.
                finish();
            }
        });

        // 结束录音按钮
        recordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This button can only stop a recording; it does not start one.
                if (!recording) {
                    ToastUtils.show(LzActivity.this, "请先录制语音");
                    return;
                }

                if (recorder != null) {
                    // The stop triggers onRecordStop, which performs the state change to the
                    // after-record layout.
                    recorder.stop();
                }
            }
        });

        // 录音开始/结束按钮
        recordIcon.setOnClickListener(new View.OnClickListener() {
            // The subscription returned by subscribe is not kept, hence the CheckResult
            // suppression.
            @SuppressLint("CheckResult")
            @Override
            public void onClick(View v) {
                // Both audio and storage permissions are requested on every tap. The callback only
                // starts recording when the permissions are granted; stopping works either way.
                new RxPermissions(LzActivity.this)
                        .request(
                                android.Manifest.permission.RECORD_AUDIO,
                                android.Manifest.permission.WRITE_EXTERNAL_STORAGE
                        ).subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        // The flag is read when the permission result arrives, not at the moment
                        // of the tap.
                        if (!recording) {
                            if (!aBoolean) {
                                return;
                            }
                            // The flag is set before startRecording, so a quick second tap goes to
                            // the stop branch even before onRecordStart has fired.
                            recording = true;
                            startRecording();
                        } else {
                            if (recorder != null) {
                                recorder.stop();
                            }
                        }
                    }
                });

            }
        });

        // 提交：将录音文件交给 Presenter 上传
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // An empty recordFilePath after a reset, or a deleted file, sends the page back to
                // the pre-record state instead of uploading.
                File file = new File(recordFilePath);
                if (!file.exists()) {
                    resetButton.callOnClick();
                    return;
                }

                List<File> files = new ArrayList<>();
                files.add(file);

                // Uploads a single-file list; the server response arrives in onUploadResult of the
                // contract below.
                p.createContract().uploadAudio("", "", files);
            }
        });

        // 重置：删除录音文件，清理波形与播放器，回到录音前状态
        resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Undoes a take: deletes the file, clears every sample buffer and view, stops the
                // timer and player, and restores the initial texts.
                File file = new File(recordFilePath);
                if (file.exists()) {
                    file.delete();
                }

                // Clearing the path keeps submit and onDestroy from acting on the deleted file.
                recordFilePath = "";
                segments.clear();
                playbackWaveView2.clearSamples();
                playbackWaveView.stopWave();
                pendingSamples.clear();
                recordWaveView.clearSamples();

                recording = false;
                recordedSeconds = 0;
                elapsedMillis = 0;
                // Stops whichever timer is running, whether it belongs to recording or playback.
                disposables.clear();

                if (player != null) {
                    player.stop();
                    player.reset();
                    player.release();
                    player = null;
                }

                // The pre-record and recording layouts are both made visible here, as the starting
                // layout shows both.
                preRecordLayout.setVisibility(View.VISIBLE);
                recordingLayout.setVisibility(View.VISIBLE);
                afterRecordLayout.setVisibility(View.GONE);

                statusText.setText("点击开始录制");
                hintText.setText("（注意：录音时长最多15s）");
                timeText.setText("00:00:00");
            }
        });

        // 播放/停止：点击播放录音文件，并同步播放时间轴与波形动画
        playIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null player means nothing is playing, so this tap starts playback; otherwise
                // the tap stops it.
                if (player == null) {
                    player = new MediaPlayer();
                    try {
                        player.setDataSource(recordFilePath);
                        // prepare() is synchronous, so the data source must be a readable file at
                        // this point.
                        player.prepare();
                        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                            @Override
                            public void onPrepared(MediaPlayer mp) {
                                // When onPrepared runs, playback and the timer start together, so
                                // the countdown and waveform begin from elapsedMillis 0.
                                player.start();
                                startTimer();

                                // The playback wave is given the whole-second length saved in
                                // onRecordStop.
                                playbackWaveView.setTotalTime(recordedSeconds);
                                playbackWaveView.startWave();
                                playIcon.setImageResource(R.mipmap.record_playing);
                            }
                        });
                    } catch (IOException e) {
                        // On an IOException only the stack trace is printed, and the player field
                        // stays non-null.
                        e.printStackTrace();
                    }

                    // 播放结束：停止并重置播放器，回到“录音完成状态”
                    player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            // Same teardown as a manual stop: the player is released and nulled,
                            // the timer is cleared, the waves are stopped and the full countdown
                            // is shown again.
                            player.stop();
                            player.reset();
                            player.release();
                            player = null;

                            disposables.clear();
                            playbackWaveView2.clearSamples();
                            playbackWaveView.stopWave();

                            // showAfterRecordState resets the countdown text to the full recorded
                            // length.
                            showAfterRecordState();
                            playIcon.setImageResource(R.mipmap.record_start);
                        }
                    });
                } else {

                    // 用户手动停止播放
                    player.stop();
                    player.reset();
                    player.release();
                    player = null;

                    // The timer is cleared along with the player, so no tick redraws the waveform
                    // after stopping.
                    disposables.clear();
                    playbackWaveView2.clearSamples();
                    playbackWaveView.stopWave();

                    showAfterRecordState();
                    playIcon.setImageResource(R.mipmap.record_start);
                }
            }
        });
    }

    /**
     * 开始录音：
     * - 生成录音文件路径
     * - 配置录音器参数
     * - 注册录音回调
     */
    private void startRecording() {
        // The millisecond timestamp gives each take a new name, so a re-recording does not reuse
        // the previous file.
        recordFileName = "recode" + System.currentTimeMillis() + ".wav";
        recordFilePath = StorageUtils.getRecordDir(recordFileName);
        recorder.setOutputPath(recordFilePath);
        // The recorder's maximum duration is left effectively unbounded; the 15-second cap is
        // enforced by the timer instead.
        recorder.setConfig(recordConfig)
                .setMaxDuration(Integer.MAX_VALUE)
                .setCallbackInterval(200);

        // The callback is registered before start(), so onRecordStart and the PCM data reach this
        // page.
        recorder.setCallback(recordListener);
        recorder.start();
    }

    /**
     * 切换到“录音完成后界面”：
     * - 隐藏录音前/录音中布局
     * - 显示录音后布局（支持重录/播放/提交）
     * - 倒计时文本初始化
     */
    private void showAfterRecordState() {
        // Only the after-record layout stays visible; it holds the playback, reset and submit
        // controls.
        preRecordLayout.setVisibility(View.GONE);
        recordingLayout.setVisibility(View.GONE);
        afterRecordLayout.setVisibility(View.VISIBLE);

        // Example: 7 seconds gives "00:00:07" and 12 seconds gives "00:00:12".
        String s = String.valueOf(recordedSeconds);
        String text = "00:00:" + (s.length() < 2 ? "0" + s : s);
        countdownText.setText(text);
    }

    /**
     * 录音回调 Listener：
     * 1) PCM 数据回调：实时采集 PCM 数据
     * 2) 每采样点取样间隔较大（i+=60），降低 UI 绘制压力
     * 3) 录音开始/完成时更新 UI 状态
     */
    private RecordCallback recordListener = new RecordCallback() {

        @Override
        public void onRecordPrepared(String path) {
            // 未使用
        }

        @Override
        public void onRecordSaved(String path) {
            // 未使用
        }

        @Override
        public void onPcmData(short[] pcmdata, int sampleNum) {
            // 实时采集 PCMData：做降采样处理，仅保留部分采样点用于波形渲染
            // Data that the recorder posts after onDestroy finds the views gone and is dropped.
            if (recordWaveView == null) return;
            // Keeps every 60th sample. For a 4410-sample buffer that is indices 0, 60, …, 4380, or
            // 74 points. Each kept point goes both to the live view and to pendingSamples, which
            // the timer moves into `segments` for replay.
            for (int i = 0; i < sampleNum; i += 60) {
                pendingSamples.add(pcmdata[i]);
                recordWaveView.addSample(pcmdata[i]);
            }
        }

        @Override
        public void onError(int i, String message) {
            // 未使用
        }

        @Override
        public void onRecordStart() {
            // 录音开始时：更新图标与文案，并启动计时器
            if (recordLiveWaveView == null) return;
            // Starting the timer and then clearing the buffers discards any data left from a
            // previous take before the first segment is stored.
            recordIcon.setImageResource(R.mipmap.record_stop);
            startTimer();

            segments.clear();
            pendingSamples.clear();
            recordWaveView.clearSamples();
            recordLiveWaveView.startWave();

            statusText.setText("正在录音");
            hintText.setText("（注意：录音时长最多15s）");
        }

        @Override
        public void onRecordStop() {
            // 录音完成时：记录总时长，停止定时器，切换结果页面
            if (recordLiveWaveView == null) return;
            // Clearing the flag lets the next icon tap start a new recording instead of calling
            // stop.
            recording = false;
            recordIcon.setImageResource(R.mipmap.recode_end);

            statusText.setText("录制完成");
            hintText.setText("提交即可生成开场白");

            // The value is truncated to whole seconds, so 7990 ms gives 7. This value drives both
            // the countdown and the playback wave length.
            recordedSeconds = (int) (elapsedMillis / 1000L);
            // The counter is reset so that playback ticks start counting from zero.
            elapsedMillis = 0;
            disposables.clear();
            recordLiveWaveView.stopWave();

            showAfterRecordState();
        }

        @Override
        public void onVolume(int i) {
            // 未使用
        }
    };

    /**
     * 上传结果回调：
     * - TO_SIGN_OUT：退出登录
     * - 提交结果弹窗 + 返回上一页
     * - audioUrl/audioDuration 透传给接口
     */
    @Override
    public UploadResultCallback getContract() {
        // A new callback object is returned on each call. Both results handle the "TO_SIGN_OUT"
        // code first by logging out and returning.
        return new UploadResultCallback() {

            // 提交结果回调
            @Override
            public void onPrologueResult(BaseEntity result, boolean success) {

                if (result.getCode().equals("TO_SIGN_OUT")) {
                    AppUtils.logout(LzActivity.this);
                    return;
                }

                if (success) {
                    try {
                        // On confirm, RESULT_OK is sent with the original `position`. If showing
                        // the dialog throws, the catch block does the same thing, so the page
                        // still closes.
                        AppUtils.showConfirmDialog(LzActivity.this, "", result.getMessage(), new RichContentDialog.RichListener() {
                            @Override
                            public void onClick(Dialog dialog, boolean confirmed) {

                                Intent intent = new Intent();
                                intent.putExtra("position", position);
                                setResult(RESULT_OK, intent);
                                finish();

                            }
                        });
                    } catch (Exception e) {

                        Intent intent = new Intent();
                        intent.putExtra("position", position);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                } else {
                    // A failure only shows the server message; the page stays open for another
                    // try.
                    AppUtils.showMessageDialog(LzActivity.this, "", result.getMessage());
                }
            }

            @Override
            public void onUploadResult(BaseEntity result, boolean success) {
                if (result.getCode().equals("TO_SIGN_OUT")) {
                    AppUtils.logout(LzActivity.this);
                    return;
                }
                if (success) {
                    // On success the upload result is cast to UploadAudioBean to read the returned
                    // audio data.
                    UploadAudioBean answerBean = (UploadAudioBean) result;
                    // Without a returned audio URL nothing further happens and no message is
                    // shown.
                    if (!TextUtils.isEmpty(answerBean.getData().getAudioUrl())) {
                        // Passes welcomeId, the fixed "3", and the returned text, URL and
                        // duration. The duration is sent as a string; its reply arrives in
                        // onPrologueResult.
                        p.createContract().updatePrologue(
                                "",
                                "",
                                welcomeId,//欢迎语id
                                "3",
                                answerBean.getData().getText(),//欢迎语文本
                                answerBean.getData().getAudioUrl(),//欢迎语音频地址
                                answerBean.getData().getAudioDuration() != 0 ? String.valueOf(answerBean.getData().getAudioDuration()) : "0"//欢迎语音频时长
                        );
                    }
                } else {
                    AppUtils.showMessageDialog(LzActivity.this, "", result.getMessage());
                }
            }


        };
    }

    /**
     * 提供 Presenter（Controller）给 BaseView 使用
     */
    @Override
    public UploadController getPresenter() {
        // Returns a new controller each time it is called; the uploads go through
        // `p.createContract()`.
        return new UploadController();
    }


}
