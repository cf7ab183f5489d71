/*
 * Pairs request calls with their result callbacks, for both version and info.
 */
package setting;

public interface SettingCallback<T> {
    void onVersionResult(T result, boolean value);

    void requestInfo(String api);

    void onInfoResult(T result, boolean value);

    void requestVersion(String url, String pkgName, String channel);
}
