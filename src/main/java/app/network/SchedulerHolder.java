package app.network;

import g8.k_2;

import java.util.concurrent.Executors;

/**
 * 工具类
 */
public class SchedulerHolder {

    private static k_2 scheduler;

    private SchedulerHolder() {
        scheduler = q8.a_2.b(Executors.newFixedThreadPool(10));
    }


    public static k_2 getScheduler() {
        if (scheduler == null) {
            new SchedulerHolder();
        }
        return scheduler;
    }
}
