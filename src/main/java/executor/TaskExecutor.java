/*
 * Process-wide singleton around a cached thread pool; tasks may run concurrently and in no fixed
 * order.
 */
package executor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 后台任务执行器：耗时工作（城市数据导入、闪屏等待等）在工作线程上执行
 */
public class TaskExecutor {
    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance.
     */
    private static volatile TaskExecutor instance;
    private final ExecutorService executor = Executors.newCachedThreadPool();

    public static TaskExecutor getInstance() {
        if (instance == null) {
            synchronized (TaskExecutor.class) {
                if (instance == null) {
                    instance = new TaskExecutor();
                }
            }
        }
        return instance;
    }

    public void execute(Runnable task) {
        executor.execute(task);
    }
}
