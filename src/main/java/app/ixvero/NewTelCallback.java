/*
 * Contract to submit a number change and receive its result.
 */
package app.ixvero;

public interface NewTelCallback<T> {
    void submitNewTel(String oldTel, String newTel, String msgCode) ;
    void onResult(T data , boolean success) ;
}
