/*
 * Four requests that SgPresenter implements, each reporting its outcome later through SgView.
 */
package app.lorvalix;

public interface SgOperations {
    void queryXh();
    void queryCallLogs(String staTime, String endTime);
    void syncCallRecords();
    void queryCallDetails(String caller,String called,String id);

}
