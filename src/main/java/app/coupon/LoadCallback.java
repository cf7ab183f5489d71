/*
 * Callback pair for a load: either a result with a load flag, or an error message.
 */
package app.coupon;

public interface LoadCallback<T> {

    void onResult(T result, boolean load);

    void onError(String msg);
}
