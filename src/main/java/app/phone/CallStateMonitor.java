/*
 * Follows one call through telephony state changes and, once it goes idle after being off-hook,
 * reads the call's duration from the call log and passes it to the registered callback. Off-hook
 * starts a task on a single-thread executor that counts seconds until the end flag is set. Idle
 * after a started call sets that flag, shuts the executor down and starts a thread that waits 400
 * ms and then queries CallLogReader with the number and date stored by setCallParams.
 * setCallParams and setCallback therefore need to be called before the call ends.
 */
package app.phone;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CallStateMonitor extends PhoneStateListener {

    private final Context context;
    private ExecutorService executor;
    private CallEndCallback callback;

    boolean callStarted;
    boolean callEnded;
    /**
     * Incremented once per second by the counter task while the call is off-hook and reset to zero
     * at hang-up.
     */
    int elapsedSeconds = 0;

    private String number;
    private String date;

    public CallStateMonitor(Context context) {
        this.context = context;
        executor = Executors.newSingleThreadExecutor();
    }

    public void setCallParams(String number, String date) {
        this.number = number;
        this.date = date;
    }

    @Override
    public void onCallStateChanged(int state, String incomingNumber) {
        switch (state) {
            case TelephonyManager.CALL_STATE_IDLE: // 0 挂断
                // Idle with no call started is ignored, so only a hang-up that follows off-hook
                // triggers the lookup.
                if (callStarted) {
                    callStarted = false;
                    callEnded = true;
                    executor.shutdown();
                    elapsedSeconds = 0;

                    new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            try {
                                Thread.sleep(400);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            // The pause above leaves time for the new entry to reach the call log;
                            // 5 limits the search to the five newest entries.
                            String duration = CallLogReader.queryLastCallDuration(context,5,
                                    number,date);
                            callback.onResult(duration);
                        }
                    }.start();
                }
                break;
            case TelephonyManager.CALL_STATE_RINGING: // 1 响铃
                callEnded = false;
                // A shut-down executor rejects new tasks, so a fresh one is created before the
                // next call starts counting.
                if (executor.isShutdown()) {
                    executor = Executors.newSingleThreadExecutor();
                }
                break;
            case TelephonyManager.CALL_STATE_OFFHOOK: // 2 接听
                if (executor.isShutdown()) {
                    executor = Executors.newSingleThreadExecutor();
                }
                callStarted = true;
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        // The loop stops at the next check after callEnded is set, so the counter
                        // task ends within about a second of hang-up.
                        while (!callEnded) {
                            try {
                                Thread.sleep(1000);
                                elapsedSeconds++;
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
                break;
        }
    }

    public void setCallback(CallEndCallback callback) {
        this.callback = callback;
    }

    public interface CallEndCallback {
        void onResult(String seconds);
    }
}
