/*
 * Outcome callbacks: done, failure with an error code and message, or cancelled.
 */
package chatlistener;

public interface ChatItemCallback {

    void onDone();

    void onFailure(String errorCode, String msg);

    void onCancel();
}
