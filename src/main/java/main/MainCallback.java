/*
 * Presenter-side callback that both starts main-screen operations and receives their outcomes as
 * data plus a success flag, which MainPresenter forwards on to the view's MainContract.
 */
package main;

public interface MainCallback<T> {

    void loadUser(String userId, String authToken);

    void deliverVersion(T data,boolean success);

    void deliverUserActive(T data,boolean success);

    void checkUserActive(String userId, String authToken);

    void deliverUser(T data,boolean success);

    void checkVersion(String applicationName, String deviceClient, String versionName);

    void deliverVerifyCode(T data,boolean success) ;

    void deliverBindStatus(T data,boolean success);

    void sendVerifyCode(String imei);

    void queryBindStatus(String imei);
}
