/*
 * Lazily creates a single RxJava Scheduler backed by a fixed pool of ten threads. The private
 * constructor fills the static field as a side effect, and getScheduler calls it only while the
 * field is still null.
 */
package app.network;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.Executors;

/**
 * 工具类
 */
public class SchedulerHolder {

    private static Scheduler scheduler;

    private SchedulerHolder() {
        scheduler = Schedulers.from(Executors.newFixedThreadPool(10));
    }


    public static Scheduler getScheduler() {
        if (scheduler == null) {
            new SchedulerHolder();
        }
        return scheduler;
    }
}
