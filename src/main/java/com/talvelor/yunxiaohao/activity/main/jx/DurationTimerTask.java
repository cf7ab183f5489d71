/*
 * Counts playback ticks for ThxqActivity. Each tick of the Timer's background thread posts a
 * DurationUpdater to the UI thread, because only that thread may touch the views.
 */
package com.talvelor.yunxiaohao.activity.main.jx;

import java.util.TimerTask;

class DurationTimerTask extends TimerTask {

    final ThxqActivity activity;
    /**
     * The tick count: it is read and incremented only by DurationUpdater on the UI thread, and it
     * starts at 0 for each new task.
     */
    int i = 0;

    DurationTimerTask(ThxqActivity thxqActivity) {
        activity = thxqActivity;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new DurationUpdater(this));
    }
}
