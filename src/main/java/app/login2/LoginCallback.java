/*
 * Declares the actions a login screen triggers, plus onResult for delivering each outcome with its
 * status.
 */
package app.login2;

public interface LoginCallback<T> {

    void onSendCode(String phoneNumber);

    void onPwdLogin(String platform, String username,String password);

    void onRegister(String platform, String username,String userKey);

    void onResult(T t, boolean status) ;

}
