/*
 * Runs once per tick on the UI thread. It shows the seconds left of the recording, which is the
 * parsed duration minus the ticks so far, floored at zero, and then advances the tick count.
 */
package com.talvelor.yunxiaohao.activity.main.jx;

class DurationUpdater implements Runnable {

    final DurationTimerTask owner;

    DurationUpdater(DurationTimerTask TimerTask) {
        owner = TimerTask;
    }

    @Override
    public void run() {
        // Strips 通话 and 秒 so that only digits remain, e.g. 通话12秒 becomes 12; any other leftover
        // text makes Integer.valueOf throw NumberFormatException.
        int recordTime = Integer.valueOf(owner.activity.jxRecord.getDurationStr().replaceAll("通话", "").replaceAll("秒", ""));
        // With a duration of 12, the first tick (i = 0) shows 12, the thirteenth shows 0, and
        // every later tick stays at 0.
        int playDurationTime = recordTime - owner.i;
        if (playDurationTime <= 0) {
            playDurationTime = 0;
        }
        owner.activity.durationText.setText("播放录音“" + playDurationTime + "”");
        owner.i++;
    }
}
