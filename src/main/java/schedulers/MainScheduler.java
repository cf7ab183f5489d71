/*
 * Exposes RxAndroid's main-thread Scheduler for delivering Rx results on the UI thread.
 */
package schedulers;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * 主线程调度器
 */
public class MainScheduler {

    public static Scheduler mainThread() {
        return AndroidSchedulers.mainThread();
    }
}
