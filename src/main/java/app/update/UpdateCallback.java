/*
 * Starts an update check and receives its result with a success flag.
 */
package app.update;

public interface UpdateCallback<T> {
     void startUpdate(String ylmhm, String upgradeVersion, String upgradeType,
                      String packageType, String deviceInfo);
    void onResult(T o, boolean isSuc);
}
