/*
 * Contract to submit an operType and reason and receive the result.
 */
package app.melvenia;

public interface SqtkCallback<T> {
    void submit(String operType , String reason);
    void onResult(T data, boolean success);
}
