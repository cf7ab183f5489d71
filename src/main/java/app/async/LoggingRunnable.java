/*
 * Runs a wrapped BackgroundTask as a Runnable and passes any Exception it throws to
 * ActivityModel.onError instead of letting it escape.
 */
package app.async;

final class LoggingRunnable implements Runnable {
    final BackgroundTask task;

    LoggingRunnable(BackgroundTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        try {
            task.runTask();
        } catch (Exception e) {
            ActivityModel.onError(e);
        }
    }
}
