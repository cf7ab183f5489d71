/*
 * Contract for sending and checking a code and receiving results.
 */
package app.ixvero;

public interface VerifyCodeCallback<T> {
    void sendCode(String no) ;
    void checkCode(String no, String code) ;
    void onResult(T data, boolean success);
}
