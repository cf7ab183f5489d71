/*
 * Shows playback progress as a bar, a thumb image, elapsed time and remaining time, all driven by
 * millisecond values. setDuration and setCurrentPos store their value and post a refresh on
 * remainTimeText's queue. The refresh writes the remaining time, then the elapsed text, the bar
 * position in whole seconds and the thumb's left margin. The thumb's travel, maxOffset, is fixed
 * at the first layout as bar width minus thumb width.
 */
package com.talvelor.yunxiaohao.view;

import android.annotation.SuppressLint;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

@SuppressLint("ClickableViewAccessibility")
public class PlayerProgressBar extends RelativeLayout {
    private ProgressBar progressBar;
    private TextView currentTimeText;
    private ImageView thumb;
    private TextView remainTimeText;
    private int duration;
    private int currentPos;
    private float maxOffset = -1;
    private RelativeLayout.LayoutParams thumbParams;
    private StringBuilder timeBuilder;
    private PlayerProgressBar.OnProgressChangedListener progressListener;

    protected PlayerProgressBar() {
        super(null);
    }

    /**
     * 刷新进度条状态
     */
    private void refreshProgress() {
        // A negative position shows zero time and an empty bar, and leaves the thumb where it was.
        if (currentPos < 0) {
            currentTimeText.setText("00:00:00");
            progressBar.setProgress(0);
        } else {
            currentTimeText.setText(formatTime(currentPos));
            // 进度条以秒为单位
            progressBar.setProgress(currentPos / 1000);
            updateThumbPosition();
        }
    }

    /**
     * 更新滑块位置
     */
    private void updateThumbPosition() {
        // Maps position linearly to margin: 30000 ms of 60000 ms with maxOffset 400 px gives 200
        // px. requestLayout makes the new margin take effect.
        thumbParams.leftMargin = (int) ((float) currentPos / duration * maxOffset);
        requestLayout();
    }

    /**
     * 更新剩余时间
     */
    private void updateRemainTime() {
        if (duration < 0) {
            remainTimeText.setText("00:00:00");
        } else {
            remainTimeText.setText(formatTime(duration - currentPos));
        }
    }

    /**
     * 根据给出的毫秒值，返回指定格式的时分秒拼接的形式
     *
     * @param msec 毫秒值
     * @return 格式化后的时间，如50s，返回00:00:50
     */
    private String formatTime(int msec) {
        // Seconds are truncated, so 59999 ms prints 00:00:59. The shared timeBuilder is emptied on
        // each call, so calls must not overlap.
        if (msec < 1) {
            return "00:00:00";
        }
        timeBuilder.delete(0, timeBuilder.length());
        if (msec < 60000) {//小于一分钟，显示成00:00:ss的形式
            timeBuilder.append("00:00:");
            if (msec < 10000) {
                timeBuilder.append("0");
            }
            timeBuilder.append(msec / 1000);
        } else if (msec < 3600000) {//小于1小时，显示成00:mm:ss的形式
            timeBuilder.append("00:");
            int min = msec / 60000;
            if (min < 10) {
                timeBuilder.append("0");
            }
            timeBuilder.append(min);
            timeBuilder.append(":");
            msec %= 60000;
            if (msec < 10000) {
                timeBuilder.append("0");
            }
            timeBuilder.append(msec / 1000);
        } else if (msec < 360000000) {//不超过99小时59分59秒，显示成hh:mm:ss的形式
            // Example: 3725000 ms gives hour 01, then 125000 ms gives minute 02, then 5000 ms
            // gives 05, printing 01:02:05.
            int hour = msec / 3600000;
            if (hour < 10) {
                timeBuilder.append("0");
            }
            timeBuilder.append(hour);
            timeBuilder.append(":");
            msec %= 3600000;
            int min = msec / 60000;
            if (min < 10) {
                timeBuilder.append("0");
            }
            timeBuilder.append(min);
            timeBuilder.append(":");
            msec %= 60000;
            if (msec < 10000) {
                timeBuilder.append("0");
            }
            timeBuilder.append(msec / 1000);
        } else {
            // From 360000000 ms (100 hours) on, the text is capped at this value.
            timeBuilder.append("99:59:59");
        }

        return timeBuilder.toString();
    }


    /**
     * 布局完成后，计算最大偏移量（进度条宽度减去滑块宽度的值）
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // The -1 sentinel means this runs once, so later layouts do not change it even if the bar
        // or thumb is resized.
        if (maxOffset == -1) {
            maxOffset = (float) progressBar.getWidth() - thumb.getWidth();
        }
    }

    /**
     * 设置当前位置，大于duration时不处理
     *
     * @param pos 毫秒值
     */
    public void setCurrentPos(int pos) {
        // A position equal to duration is accepted; a larger one is dropped without a refresh.
        if (pos > duration) {
            return;
        }
        currentPos = pos;
        this.postRefresh();
    }

    /**
     * 设置最大进度duration
     *
     * @param duration 毫秒值，如60000 ms
     */
    public void setDuration(int duration) {
        // The bar's max is in whole seconds, so 90500 ms gives 90. currentPos is not rechecked
        // against the new duration.
        if (duration < 0) {
            return;
        }
        this.duration = duration;
        this.progressBar.setMax(duration / 1000);
        this.postRefresh();
    }

    private void postRefresh() {
        // The runnable reads the fields when it runs, so several quick calls all show the latest
        // values, and the view updates happen on the UI thread.
        this.remainTimeText.post(new Runnable() {
            public void run() {
                PlayerProgressBar.this.updateRemainTime();
                PlayerProgressBar.this.refreshProgress();
            }
        });
    }

    /**
     * 获取当前播放位置，返回毫秒值，格式如65230ms
     */
    public int getCurDuration() {
        return this.currentPos;
    }

    public void setOnProgressChangedListener(
            PlayerProgressBar.OnProgressChangedListener progressChangedListener) {
        this.progressListener = progressChangedListener;
    }

    public interface OnProgressChangedListener {
    }
}
