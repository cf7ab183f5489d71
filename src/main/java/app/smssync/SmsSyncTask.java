package app.smssync;

/**
 * One sync run built by SmsSyncPresenter.newTask(); nothing is sent until run() is called.
 */
public interface SmsSyncTask {

    /**
     * Nothing is sent before this call.
     */
    void run();

}
