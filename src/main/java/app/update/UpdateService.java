/*
 * Runs an update check; it may throw, and UpdateDelegate catches it.
 */
package app.update;

public interface UpdateService {
    void checkUpdate(String ylmhm, String upgradeVersion, String upgradeType,
                     String packageType, String deviceInfo) throws Exception;
}
