/*
 * Shows a countdown in whole seconds. A java.util.Timer task decrements remainingSeconds once a
 * second on the timer thread and posts message 1 to a Handler. On reaching zero, the Handler
 * rewrites the text, cancels the task and timers, calls the finish listener and drops pending
 * messages. Callers run setCountdown first, which creates the timers map and sets the start value,
 * then startTimer, while stopTimer tears everything down.
 */
package com.talvelor.yunxiaohao.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * desc: 倒计时
 */
public class CountdownTextView extends TextView {
    /**
     * Used as a case label, so it must stay a final int set from a constant.
     */
    final int messageWhat = 1;
    private int timerId;
    //倒计时结束回调
    private CountdownFinishListener resultCallback;

    private String content = "";

    public interface CountdownFinishListener {
        void onResult();
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setOnResultCallBackInterface(CountdownFinishListener resultCallback) {
        this.resultCallback = resultCallback;
    }

    public CountdownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    Map<Integer, Timer> timers;//定时器
    String timeFormat;    //格式
    long remainingSeconds;   //剩余秒数
    TimerTask timerTask;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case messageWhat:
                    // The timer task stops decrementing at 0, so the last message it posts is the
                    // one that reaches this branch.
                    if (remainingSeconds <= 0) {
                        setText((timeFormat == null ? "0" : String.format(timeFormat, "0")) + "s");
                        if (timerTask != null) {
                            timerTask.cancel();
                            timerTask = null;
                        }
                        cancelTimers();

                        // resultCallback is called without a null check, so a listener must be set
                        // before the count reaches zero.
                        resultCallback.onResult();

                        handler.removeMessages(messageWhat);
                        return;
                    }
                    // With no format the text is formatTime's output; with one, that output is the
                    // single argument to String.format, so "%s left" gives "09s left".
                    setText((timeFormat == null ? formatTime(remainingSeconds) :String.format(timeFormat,formatTime(remainingSeconds))));
                    break;
            }
        }
    };

    private String formatTime(long mSeconds) {
        long hour_result = mSeconds / 3600;
        long min_result = (mSeconds % 3600) / 60;
        long second_result = mSeconds % 60;
        String hour = hour_result < 10 ? hour_result == 0 ? "00" :"0" + hour_result + "" : hour_result + "";
        String min = min_result < 10 ? min_result == 0 ? "00" :"0" + min_result + "" : min_result + "";
        String second = second_result < 10 ? second_result == 0 ? "00" :"0" + second_result + "" : second_result + "";
        // Only the seconds within the current minute reach the result: 75 gives "15s", 5 gives
        // "05s", 0 gives "00s".
        return  second + "s" ;
    }

    public void setCountdown(String timeFormat, long mSeconds) {
        // Creates the map startTimer writes into; an empty or null format leaves any earlier
        // format in place.
        this.timers = new HashMap<>();
        if (!TextUtils.isEmpty(timeFormat)) {
            this.timeFormat = timeFormat;
        }
        this.remainingSeconds = mSeconds;
    }

    private void cancelTimers() {
        if (timers == null) {
            return;
        }
        for (Timer timer : timers.values()) {
            timer.cancel();
        }
        timers.clear();
    }

    public void startTimer(int timerId) {
        // Any earlier task and timers are cancelled first, so a new call replaces the running
        // countdown.
        if (timerTask != null) {
            timerTask.cancel();
        }
        cancelTimers();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                if (remainingSeconds > 0) {
                    remainingSeconds--;
                    handler.sendEmptyMessage(messageWhat);
                }
            }
        };
        this.timerId = timerId;
        Timer timer = new Timer();
        timers.put(timerId, timer);
        // A delay of 0 fires the first tick at once, so setCountdown(null, 10) followed by
        // startTimer shows "09s" immediately and reaches 0 after nine more seconds.
        timers.get(timerId).schedule(timerTask, 0, 1000);
    }

    public void stopTimer() {
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        cancelTimers();
        if (handler != null) {
            handler.removeMessages(messageWhat);
            handler = null;
        }
    }

    public void setmSeconds(long mSeconds) {
        // Changes the count directly; a running task keeps decrementing from the new value.
        this.remainingSeconds = mSeconds;
    }

    @Override
    public void removeOnAttachStateChangeListener(View.OnAttachStateChangeListener listener) {
        super.removeOnAttachStateChangeListener(listener);
    }

    @Override
    public void removeOnLayoutChangeListener(View.OnLayoutChangeListener listener) {
        super.removeOnLayoutChangeListener(listener);
    }
}
