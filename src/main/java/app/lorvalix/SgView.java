/*
 * Pairs the four SgOperations requests with their result callbacks. SgPageHost's implementation
 * sends requests to SgPresenter and results to the view's callback.
 */
package app.lorvalix;

public interface SgView<T> {
    void onXhResult(T t,boolean b);
    void queryXh();
    void queryCallLogs(String staTime, String endTime);
    void onCallLogsResult(T t,boolean b);
    void onCallDetailResult(T t,boolean b);
    void syncCallRecords();
    void queryCallDetails(String caller,String called,String id);
    void onCallRecordsResult(T t,boolean b);
}
