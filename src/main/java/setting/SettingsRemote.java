/*
 * Remote operations for the settings model: an info request and a version check.
 */
package setting;

public interface SettingsRemote {
    void fetchInfo(String apiName);

    void checkVersion(String url, String pkgName, String channel) throws Exception;
}
