/*
 * Two-way contract between LoginPresenter and LoginRequester. The on* methods carry a result and a
 * success flag toward the screen, and the fetch* methods start the matching requests.
 * LoginPresenter passes fetchToken's brandTimbre argument on as the scene argument.
 */
package app.qy.login;

public interface LoginView<T> {
    /**
     * 返回结果
     */
    void onToken(T bean, boolean success);

    void onUser(T bean, boolean success);

    void onActivate(T bean, boolean success);

    void fetchUser(String userId, String deviceId);

    void fetchActive(String userId, String deviceId);

    /**
     * 请求token
     */
    void fetchToken(String appSecret, String appId, String userId, String deviceId,
                    String timestamp, String random, String signature, String brandTimbre,
                    String version);
}
