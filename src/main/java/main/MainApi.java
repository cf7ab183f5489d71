/*
 * Operations the main screen can request; each reports its outcome through MainCallback, never by
 * return value.
 */
package main;

public interface MainApi {

    void checkUserActive(String userId, String authToken);

    void loadUser(String userId, String authToken);

    void checkVersion(String applicationName, String deviceClient, String versionName);

    void sendVerifyCode(String imei);

    void queryBindStatus(String imei);

}
